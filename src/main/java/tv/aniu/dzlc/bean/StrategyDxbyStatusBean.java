/*
 * Holds two string ids and three int flags, each read and written through its own accessor with no
 * checks or derived values. Because the flags are primitive ints, a flag never set reads as 0, the
 * same as one explicitly set to 0.
 */
package tv.aniu.dzlc.bean;

public class StrategyDxbyStatusBean {

    private String aniuUid;
    private int    isPurchase;
    private int    showFlag;
    private int    showInstructionFlag;
    private String tpfId;

    public String getAniuUid() {
        return aniuUid;
    }

    public int getIsPurchase() {
        return isPurchase;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public int getShowInstructionFlag() {
        return showInstructionFlag;
    }

    public String getTpfId() {
        return tpfId;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public void setIsPurchase(int isPurchase) {
        this.isPurchase = isPurchase;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public void setShowInstructionFlag(int showInstructionFlag) {
        this.showInstructionFlag = showInstructionFlag;
    }

    public void setTpfId(String tpfId) {
        this.tpfId = tpfId;
    }

}
