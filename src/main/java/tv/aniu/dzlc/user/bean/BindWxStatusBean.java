/*
 * Plain data holder for a bind value and an id; both are ints that read 0 until their setters are
 * called.
 */
package tv.aniu.dzlc.user.bean;

/**
 * 微信绑定状态
 */
public class BindWxStatusBean {
    private int bind;
    private int id;

    public int getBind() {
        return bind;
    }

    public void setBind(int bind) {
        this.bind = bind;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
