/*
 * Holds one TeacherBean under guestInfo, which is null until setGuestInfo is called.
 */
package tv.aniu.dzlc.bean;

public class LiveBean {
    private TeacherBean guestInfo;

    public TeacherBean getGuestInfo() {
        return guestInfo;
    }

    public void setGuestInfo(TeacherBean guestInfo) {
        this.guestInfo = guestInfo;
    }
}
