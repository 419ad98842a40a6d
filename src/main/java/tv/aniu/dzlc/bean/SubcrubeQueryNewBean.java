/*
 * Holds three String values, an id, apt and sub, each stored and returned unchanged by its getter
 * and setter.
 */
package tv.aniu.dzlc.bean;

public class SubcrubeQueryNewBean {
    private String id;
    private String apt;
    private String sub;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApt() {
        return apt;
    }

    public void setApt(String apt) {
        this.apt = apt;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }
}
