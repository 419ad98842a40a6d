package tv.aniu.dzlc.bean;

/**
 * One row of an anchor's page: a post (说说), a course or an album. Each kind maps its own fields
 * onto these shared getShow* accessors; getShowType tells the kinds apart (1 说说, 2 course,
 * 3 album).
 */
public abstract class UgcAnchorBean {

    public abstract String getShowId();

    public abstract String getShowImg();

    public abstract String getShowTime();

    public abstract String getShowTitle();

    public abstract int getShowType();
}
