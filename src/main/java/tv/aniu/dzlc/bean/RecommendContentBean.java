/*
 * One recommendation entry, held entirely in public fields with no accessors or logic, so callers
 * read and write each field directly. Int fields default to 0 and strings to null.
 */
package tv.aniu.dzlc.bean;

public class RecommendContentBean {
    public int id;
    public int category;
    public String label;
    public String title;
    public int titleColor;
    public String url;
    public int waptj;
    public String waptitle;
    public String wapUrl;
    public String pic;
    public int sort;
    public int xqytj;
    public int xqyType;
    public String xqytitle;
    public String wapXqyUrl;
    public String pcXqyUrl;
    public int xqyVideoType;
    public int xqyDataId;
    public int videoType;
    public String begTime;
    public String endTime;
    public int status;
    public String insertDate;
    public String insertUser;
    public String updateDate;
    public String updateUser;
    public PrgInfo prg;
    public int prgId;
    public int c_type;

    /**
     * PrgInfo has no fields, so prg carries no data beyond being present or null.
     */
    public static class PrgInfo {
    }
}
