/*
 * Holds a filter item with an id, name, type id and board type, all Strings stored and returned
 * unchanged with no checks, so unset values are null.
 */
package tv.aniu.dzlc.bean;

public class XgFilterData {
    private String id;
    private String name;
    private String typeid;
    private String boardType;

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

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getBoardType() {
        return boardType;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }
}
