/*
 * Holds three int values (dataStatus, mainTarget and indexTarget), each 0 until its setter runs,
 * with no range enforced.
 */
package tv.aniu.dzlc.bean;

public class KlineTargetBean {
    private int dataStatus;
    private int mainTarget;
    private int indexTarget;

    public int getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public int getMainTarget() {
        return mainTarget;
    }

    public void setMainTarget(int mainTarget) {
        this.mainTarget = mainTarget;
    }

    public int getIndexTarget() {
        return indexTarget;
    }

    public void setIndexTarget(int indexTarget) {
        this.indexTarget = indexTarget;
    }
}
