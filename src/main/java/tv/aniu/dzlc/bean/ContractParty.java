/*
 * Holds one party of a contract as six text fields (name, phone, license, orgCode, idCard and
 * email), each with a plain getter and setter. No field is checked or formatted, and each stays
 * null until its setter runs, so callers showing a party must allow for missing values.
 */
package tv.aniu.dzlc.bean;

public class ContractParty {
    private String name;
    private String phone;
    private String license;
    private String orgCode;
    private String idCard;
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
