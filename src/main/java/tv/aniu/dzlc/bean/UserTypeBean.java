/*
 * Holds two int markers of a user's identity, advisor and manager, through plain getters and
 * setters; each reads 0 until set.
 */
package tv.aniu.dzlc.bean;

/**
 * 描述      用户身份
 */
public class UserTypeBean {

    // 投顾标记
    private int advisor;

    // 经理人标记
    private int manager;

    public int getAdvisor() {
        return advisor;
    }

    public int getManager() {
        return manager;
    }

    public void setAdvisor(int advisor) {
        this.advisor = advisor;
    }

    public void setManager(int manager) {
        this.manager = manager;
    }
}
