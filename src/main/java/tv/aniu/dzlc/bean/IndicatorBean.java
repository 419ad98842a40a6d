/*
 * Describes one selectable item by id, name, an int typeId and boardType, plus mutable state: a
 * select flag, headTag, parentName and an int exState. Instances can be built empty or from the
 * four identifying values.
 */
package tv.aniu.dzlc.bean;

import tv.aniu.dzlc.common.listener.ExListable;

/**
 * Implements ExListable, so instances can be used wherever that interface type is expected.
 */
public class IndicatorBean implements ExListable {
    private String id;
    private String name;
    private int typeId;
    private String boardType;
    private String headTag;
    private boolean select;
    private String parentName;
    private int exState;

    /**
     * Leaves every String null, typeId and exState at 0, and select false.
     */
    public IndicatorBean() {
    }

    /**
     * Sets only the four identifying fields; headTag, parentName, select and exState keep their
     * defaults. The parameter order is id, typeId, name, boardType, which differs from the field
     * order.
     */
    public IndicatorBean(String id, int typeId, String name, String boardType) {
        this.id = id;
        this.typeId = typeId;
        this.name = name;
        this.boardType = boardType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getBoardType() {
        return boardType;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public String getHeadTag() {
        return headTag;
    }

    public void setHeadTag(String headTag) {
        this.headTag = headTag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getExState() {
        return exState;
    }

    public void setExState(int exState) {
        this.exState = exState;
    }
}
