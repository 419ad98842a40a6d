/*
 * One row of a filter list, carrying a view type, a group key, a label item and a boxed state;
 * nothing here ties which fields are filled to the view type.
 */
package tv.aniu.dzlc.common.bean;

/**
 * 筛选列表中的一行：HEAD 为分组标题，DATA 为分组中的标签
 */
public class SimpleAdapterBean {

    public static final int HEAD = 0;
    public static final int DATA = 1;

    private int viewType;
    private String key;
    private Lable item;
    /**
     * 分组的展开状态：0 隐藏，1 收起，2 展开
     */
    private Integer state;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Lable getItem() {
        return item;
    }

    public void setItem(Lable item) {
        this.item = item;
    }

    /**
     * Boxed, so it is null until set, and callers that unbox it must handle null.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
