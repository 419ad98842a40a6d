/*
 * A flat holder of three strings, id, iconaddress and classid. Each getter returns exactly what
 * its setter stored, with no checks, and all three start null.
 */
package tv.aniu.dzlc.bean;

public class PublicClassContent {
    private String id;
    private String iconaddress;
    private String classid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconaddress() {
        return iconaddress;
    }

    public void setIconaddress(String iconaddress) {
        this.iconaddress = iconaddress;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }
}
