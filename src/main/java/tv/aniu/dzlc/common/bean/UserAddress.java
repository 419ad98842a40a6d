/*
 * Serializable shipping address that holds contact fields and three region levels, each stored as
 * both an int id and a display name. Every field has its own setter and nothing links an id to its
 * name, so whoever changes a region must update both halves together.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;

/**
 * 收货地址：联系人、电话、邮编、详细地址和省市区（id 与名称）
 */
public class UserAddress implements Serializable {

    /**
     * The address record's own id, 0 until set.
     */
    private int id;
    private String linkman;
    private String mobile;
    /**
     * Postcode and mobile are strings, so leading zeros survive; no format is checked here.
     */
    private String postcode;
    private String address;
    /**
     * Province, city and district follow the same id-plus-name pattern; the ints default to 0 and
     * the names to null until assigned.
     */
    private int province;
    private String provinceName;
    private int city;
    private String cityName;
    private int district;
    private String districtName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
