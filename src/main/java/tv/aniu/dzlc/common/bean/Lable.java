/*
 * Serializable label with an id, a name and a selected flag that starts false and changes only
 * through its setter.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;

/**
 * 课程筛选标签
 */
public class Lable implements Serializable {

    private int id;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
