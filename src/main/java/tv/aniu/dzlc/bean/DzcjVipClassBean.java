/*
 * Models a class entry with an id, a subject and one SubclassPage, whose content list holds
 * ClassContent items; each item can list GuestInfoBean users. The three nested types are inner
 * (non-static) classes, so Java code that creates one needs an enclosing DzcjVipClassBean
 * instance, as in outer.new ClassContent(). Apart from SubclassPage.getContent and
 * ClassContent.getSubscribe, every accessor reads or writes its field unchanged.
 */
package tv.aniu.dzlc.bean;

import java.util.ArrayList;
import java.util.List;

public class DzcjVipClassBean {

    private String classid;
    private String prgsubject;
    /**
     * May be null, because nothing here creates a default page; callers must check it before
     * calling getContent on it.
     */
    private SubclassPage subclassPage;

    public String getClassid() {
        return classid;
    }

    public String getPrgsubject() {
        return prgsubject;
    }

    public SubclassPage getSubclassPage() {
        return subclassPage;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setPrgsubject(String prgsubject) {
        this.prgsubject = prgsubject;
    }

    public void setSubclassPage(SubclassPage subclassPage) {
        this.subclassPage = subclassPage;
    }

    public class SubclassPage{
        private List<ClassContent> content;

        /**
         * A null list is replaced by a fresh empty ArrayList on every call and is not stored.
         * Loops therefore never see null, but items added to that returned list are lost; call
         * setContent to keep a list.
         */
        public List<ClassContent> getContent() {
            return content == null ? new ArrayList<>() : content;
        }

        public void setContent(List<ClassContent> content) {
            this.content = content;
        }
    }

    public class ClassContent{
        private String classid;
        /**
         * Unlike SubclassPage.content, this list has no null fallback in its getter.
         */
        private List<GuestInfoBean> esAniuProductUsers;
        private String firstbegintime;
        private String firstendtime;
        /**
         * hasBuy is returned as the raw int, while subscribe is reduced to a boolean by
         * getSubscribe.
         */
        private int hasBuy;
        private String iconaddress;
        private String id;
        private String prgdesc;
        private String prgid;
        private String prgsubject;
        private String productid;
        private String stype;
        private int subscribe;
        private String superid;

        public String getClassid() {
            return classid;
        }

        public List<GuestInfoBean> getEsAniuProductUsers() {
            return esAniuProductUsers;
        }

        public String getFirstbegintime() {
            return firstbegintime;
        }

        public String getFirstendtime() {
            return firstendtime;
        }

        public int getHasBuy() {
            return hasBuy;
        }

        public String getIconaddress() {
            return iconaddress;
        }

        public String getId() {
            return id;
        }

        public String getPrgdesc() {
            return prgdesc;
        }

        public String getPrgid() {
            return prgid;
        }

        public String getPrgsubject() {
            return prgsubject;
        }

        public String getProductid() {
            return productid;
        }

        public String getStype() {
            return stype;
        }

        /**
         * True only when the stored int is exactly 1, so 0, 2 and -1 all read as false. The int
         * itself cannot be read back through any getter.
         */
        public boolean getSubscribe() {
            return subscribe == 1;
        }

        public String getSuperid() {
            return superid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public void setEsAniuProductUsers(List<GuestInfoBean> esAniuProductUsers) {
            this.esAniuProductUsers = esAniuProductUsers;
        }

        public void setFirstbegintime(String firstbegintime) {
            this.firstbegintime = firstbegintime;
        }

        public void setFirstendtime(String firstendtime) {
            this.firstendtime = firstendtime;
        }

        public void setHasBuy(int hasBuy) {
            this.hasBuy = hasBuy;
        }

        public void setIconaddress(String iconaddress) {
            this.iconaddress = iconaddress;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrgdesc(String prgdesc) {
            this.prgdesc = prgdesc;
        }

        public void setPrgid(String prgid) {
            this.prgid = prgid;
        }

        public void setPrgsubject(String prgsubject) {
            this.prgsubject = prgsubject;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public void setSubscribe(int subscribe) {
            this.subscribe = subscribe;
        }

        public void setSuperid(String superid) {
            this.superid = superid;
        }
    }

    /**
     * Holds one entry of esAniuProductUsers. avatar and bigAvatar are separate strings, and
     * neither falls back to the other.
     */
    public class GuestInfoBean{

        private String aniuuid;
        private String avatar;
        private String bigAvatar;
        private String username;
        private String usernickname;

        public String getAniuuid() {
            return aniuuid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBigAvatar() {
            return bigAvatar;
        }

        public String getUsername() {
            return username;
        }

        public String getUsernickname() {
            return usernickname;
        }

        public void setAniuuid(String aniuuid) {
            this.aniuuid = aniuuid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBigAvatar(String bigAvatar) {
            this.bigAvatar = bigAvatar;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUsernickname(String usernickname) {
            this.usernickname = usernickname;
        }
    }

}
