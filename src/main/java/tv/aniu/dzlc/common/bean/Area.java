/*
 * Serializable node of a region tree: each carries an id, a name and a list of child areas of the
 * same type, so one object can hold every level below it.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区中的一项，children 为下一级
 */
public class Area implements Serializable {

    private int id;
    private String name;
    private List<Area> children;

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

    public List<Area> getChildren() {
        return children;
    }

    public void setChildren(List<Area> children) {
        this.children = children;
    }
}
