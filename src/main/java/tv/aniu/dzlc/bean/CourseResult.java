/*
 * Holds one course as public fields read and written directly, with no accessors or logic.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class CourseResult {
    /**
     * hidden is the only int; price, buyCount, maxAudience and the other counts and times are
     * Strings and need parsing before any arithmetic.
     */
    public int hidden;
    public String id;
    public String productId;
    public String prgId;
    public String title;
    public String prgSubject;
    public String description;
    public String prgDescription;
    public String guestNames;
    public String teachers;
    public String hostIds;
    public String contentId;
    public String ccContentId;
    public String ccNoCodeContentId;
    public String commend;
    public String price;
    public String icon;
    public String classType;
    public String buyCount;
    public String syContentId;
    public String timeSpan;
    public String prgDate;
    public String prgStartTime;
    public String prgEndTime;
    public String time;
    public String insertTime;
    public String guestIds;
    public String maxAudience;
    public String showAudience;
    public String virtualNumber;
    public String labelId;
    public String isDelete;
    public List<String> courseList;
    /**
     * The element type is the nested AniuGuestInfoListBean of the package's ContentBean, reachable
     * by simple name here because nothing in this class shadows it.
     */
    public List<ContentBean.AniuGuestInfoListBean> aniuGuestInfoList;
}
