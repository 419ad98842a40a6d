/*
 * Holds a name and an avatar value, set through the constructor or the setters.
 */
package tv.aniu.dzlc.bean;

public class FundUserAliasBean {
    private String vestName;/*马甲名称*/
    private String vestAvatar;/*马甲头像*/

    public String getVestAvatar() {
        return vestAvatar;
    }

    public String getVestName() {
        return vestName;
    }

    public void setVestAvatar(String vestAvatar) {
        this.vestAvatar = vestAvatar;
    }

    public void setVestName(String vestName) {
        this.vestName = vestName;
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public FundUserAliasBean() {
    }

    /**
     * Sets both fields at once; the arguments are stored as given, with no checks.
     */
    public FundUserAliasBean(String vestName, String vestAvatar) {
        this.vestName = vestName;
        this.vestAvatar = vestAvatar;
    }
}
