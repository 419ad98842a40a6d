/*
 * Holds a single success flag, which is false until set.
 */
package tv.aniu.dzlc.bean;

public class SortHeadBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
