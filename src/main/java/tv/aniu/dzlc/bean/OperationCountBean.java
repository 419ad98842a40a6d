/*
 * Holds four int counters with plain accessors and no arithmetic. Each reads 0 until set, and
 * nothing prevents negative values or keeps the counts consistent with one another.
 */
package tv.aniu.dzlc.bean;

public class OperationCountBean {

    private int collect;
    private int commentcount;
    private int down;
    private int up;

    public int getCollect() {
        return collect;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public int getDown() {
        return down;
    }

    public int getUp() {
        return up;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public void setDown(int down) {
        this.down = down;
    }

    public void setUp(int up) {
        this.up = up;
    }
}
