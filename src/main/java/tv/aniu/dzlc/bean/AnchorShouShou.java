/*
 * Holds one user-generated post and adapts it to UgcAnchorBean's display getters. getShowId,
 * getShowImg, getShowTime and getShowTitle are overridden to read id, imgUrlList, insertDate and
 * title, and getShowType always returns 1. Three nested static classes carry author details,
 * interaction counters and share statistics. Gson binds fields by their names, except insertDate,
 * which is read from "insertdate". The remaining accessors are plain.
 */
package tv.aniu.dzlc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tv.aniu.dzlc.common.util.CollectionUtils;

public class AnchorShouShou extends UgcAnchorBean {

    private Object attachedid;
    private AuthorInfoBean authorInfo;
    private int closeComment;
    private String content;
    private int display;
    /**
     * A primitive int, so an id missing from the payload reads as 0, and getShowId then yields
     * "0".
     */
    private int id;
    /**
     * imgUrlList and imgUrls are independent fields. getShowImg reads only the list, so setting
     * imgUrls alone leaves getShowImg returning null.
     */
    private List<String> imgUrlList;
    private String imgUrls;
    /**
     * Gson reads and writes this field under the all-lowercase key "insertdate". Without the
     * annotation it would look for "insertDate", leave the field null, and getShowTime would
     * return null.
     */
    @SerializedName("insertdate")
    private String insertDate;
    private InteractionInfoBean interactionInfo;
    private int isblog;
    private int marketTrends;
    private int pass;
    private StatisticMapBean statisticMap;
    private int status;
    private String subContent;
    private String summary;
    private String thumbnail;
    private String title;
    private int topts;
    private int type;

    public Object getAttachedid() {
        return attachedid;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    public int getCloseComment() {
        return closeComment;
    }

    public String getContent() {
        return content;
    }

    public int getDisplay() {
        return display;
    }

    public int getId() {
        return id;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public InteractionInfoBean getInteractionInfo() {
        return interactionInfo;
    }

    public int getIsblog() {
        return isblog;
    }

    public int getMarketTrends() {
        return marketTrends;
    }

    public int getPass() {
        return pass;
    }

    /**
     * Converts the int id with String.valueOf, e.g. 1024 becomes "1024". This never returns null.
     */
    @Override
    public String getShowId() {
        return String.valueOf(id);
    }

    /**
     * Returns only the first URL, e.g. ["a.jpg","b.jpg"] gives "a.jpg". It returns null when
     * CollectionUtils.isEmpty reports the list empty, so callers must handle null.
     */
    @Override
    public String getShowImg() {
        if (!CollectionUtils.isEmpty(imgUrlList)) {
            return imgUrlList.get(0);
        }
        return null;
    }

    /**
     * Passes insertDate through unformatted; any date parsing or display formatting happens
     * elsewhere.
     */
    @Override
    public String getShowTime() {
        return insertDate;
    }

    /**
     * Returns the same value as getTitle.
     */
    @Override
    public String getShowTitle() {
        return title;
    }

    public StatisticMapBean getStatisticMap() {
        return statisticMap;
    }

    public int getStatus() {
        return status;
    }

    public String getSubContent() {
        return subContent;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public int getTopts() {
        return topts;
    }

    public int getType() {
        return type;
    }

    public void setAttachedid(Object attachedid) {
        this.attachedid = attachedid;
    }

    public void setAuthorInfo(AuthorInfoBean authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void setCloseComment(int closeComment) {
        this.closeComment = closeComment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public void setInteractionInfo(InteractionInfoBean interactionInfo) {
        this.interactionInfo = interactionInfo;
    }

    public void setIsblog(int isblog) {
        this.isblog = isblog;
    }

    public void setMarketTrends(int marketTrends) {
        this.marketTrends = marketTrends;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public void setStatisticMap(StatisticMapBean statisticMap) {
        this.statisticMap = statisticMap;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopts(int topts) {
        this.topts = topts;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the constant 1 for every instance, regardless of the type field. getType returns the
     * stored field instead, so with type 3, getShowType gives 1 while getType gives 3.
     */
    @Override
    public int getShowType() {
        return 1;
    }

    /**
     * Author details attached to the post. authorLevel and userAuth read 0 and the strings read
     * null when absent.
     */
    public static class AuthorInfoBean {

        private String authorAniuuid;
        private int authorLevel;
        private String authorNickname;
        private String authorPortrait;
        private int userAuth;

        public String getAuthorAniuuid() {
            return authorAniuuid;
        }

        public int getAuthorLevel() {
            return authorLevel;
        }

        public String getAuthorNickname() {
            return authorNickname;
        }

        public String getAuthorPortrait() {
            return authorPortrait;
        }

        public int getUserAuth() {
            return userAuth;
        }

        public void setAuthorAniuuid(String authorAniuuid) {
            this.authorAniuuid = authorAniuuid;
        }

        public void setAuthorLevel(int authorLevel) {
            this.authorLevel = authorLevel;
        }

        public void setAuthorNickname(String authorNickname) {
            this.authorNickname = authorNickname;
        }

        public void setAuthorPortrait(String authorPortrait) {
            this.authorPortrait = authorPortrait;
        }

        public void setUserAuth(int userAuth) {
            this.userAuth = userAuth;
        }
    }

    /**
     * Interaction counters. afSum, downCount and voteCount are typed Object, so Gson fills them
     * with its generic form (a JSON number becomes a Double) and callers must check the type
     * before casting. The other counts are ints defaulting to 0, praiseRate is text, and ticketSum
     * is a double.
     */
    public static class InteractionInfoBean {

        private Object afSum;
        private int collectCount;
        private int commentCount;
        private Object downCount;
        private String praiseRate;
        private int readCount;
        private double ticketSum;
        private int upCount;
        private Object voteCount;

        public Object getAfSum() {
            return afSum;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public Object getDownCount() {
            return downCount;
        }

        public String getPraiseRate() {
            return praiseRate;
        }

        public int getReadCount() {
            return readCount;
        }

        public double getTicketSum() {
            return ticketSum;
        }

        public int getUpCount() {
            return upCount;
        }

        public Object getVoteCount() {
            return voteCount;
        }

        public void setAfSum(Object afSum) {
            this.afSum = afSum;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setDownCount(Object downCount) {
            this.downCount = downCount;
        }

        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public void setTicketSum(double ticketSum) {
            this.ticketSum = ticketSum;
        }

        public void setUpCount(int upCount) {
            this.upCount = upCount;
        }

        public void setVoteCount(Object voteCount) {
            this.voteCount = voteCount;
        }
    }

    /**
     * Holds only a share count, which reads 0 when the payload omits it or the whole object is
     * absent and then created empty.
     */
    public static class StatisticMapBean {

        private int share;

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }
    }
}
