/*
 * Holds one course entry in a mutable bean with string and int fields and plain accessors. Only
 * getTrans alters what it returns, turning null into an empty string. Every other getter, time
 * fields included, returns the stored value unchanged.
 */
package tv.aniu.dzlc.bean;

public class MySpecialCourseBean {

    private String avatar;
    private String classid;
    private String deleteStatus;
    /**
     * firstLiving, living and remindStatus are ints that read 0 when never set.
     */
    private int firstLiving;
    /**
     * Each time comes as a pair, a raw field and a Str field, set independently. Nothing here
     * derives one from the other, so the two can disagree.
     */
    private String firstLivingTime;
    private String firstLivingTimeStr;
    private String iconaddress;
    private int living;
    private String nextLivingTime;
    private String nextLivingTimeStr;
    private String prgsubject;
    private int remindStatus;
    private String teachername;
    private String trans;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public int getFirstLiving() {
        return firstLiving;
    }

    public void setFirstLiving(int firstLiving) {
        this.firstLiving = firstLiving;
    }

    public String getFirstLivingTime() {
        return firstLivingTime;
    }

    public void setFirstLivingTime(String firstLivingTime) {
        this.firstLivingTime = firstLivingTime;
    }

    public String getFirstLivingTimeStr() {
        return firstLivingTimeStr;
    }

    public void setFirstLivingTimeStr(String firstLivingTimeStr) {
        this.firstLivingTimeStr = firstLivingTimeStr;
    }

    public String getIconaddress() {
        return iconaddress;
    }

    public void setIconaddress(String iconaddress) {
        this.iconaddress = iconaddress;
    }

    public int getLiving() {
        return living;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public String getNextLivingTime() {
        return nextLivingTime;
    }

    public void setNextLivingTime(String nextLivingTime) {
        this.nextLivingTime = nextLivingTime;
    }

    public String getNextLivingTimeStr() {
        return nextLivingTimeStr;
    }

    public void setNextLivingTimeStr(String nextLivingTimeStr) {
        this.nextLivingTimeStr = nextLivingTimeStr;
    }

    public String getPrgsubject() {
        return prgsubject;
    }

    public void setPrgsubject(String prgsubject) {
        this.prgsubject = prgsubject;
    }

    public int getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    /**
     * Null becomes "", so callers can call string methods on the result without a null check. An
     * unset trans and an explicitly empty one therefore read the same.
     */
    public String getTrans() {
        return trans == null ? "" : trans;
    }

    /**
     * Stores null as given; only the getter substitutes the empty string.
     */
    public void setTrans(String trans) {
        this.trans = trans;
    }
}
