/*
 * Holds an assessment outcome: a flag, a description and a level, all stored and returned
 * unchanged.
 */
package tv.aniu.dzlc.bean;

public class AssessmentResult {
    /**
     * False by default until setAgain(true) is called.
     */
    private boolean again;
    private String desc;
    private String level;

    public boolean isAgain() {
        return again;
    }

    public void setAgain(boolean again) {
        this.again = again;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
