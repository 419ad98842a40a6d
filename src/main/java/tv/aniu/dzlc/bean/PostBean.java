/*
 * Holds one post as a Serializable data bean, plus two nested types: PostsTrans with five int
 * counters and PostsStock with ntype, scode and sname strings. Most members store and return
 * fields unchanged, while getAllStockName, getDataFromText, getStocks and getTitle build their
 * results from the stored fields. getStocks and getAllStockName read the stocks list but never
 * write it, so calling them in any order gives the same results. getTopicTagList and getTopicTags,
 * and their two setters, share the single topicTags field.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PostBean
 * @Description: 帖子bean
 */

public class PostBean implements Serializable {

    private String accessType;
    private String aniuUid;
    private String content;
    private String dataFrom;
    private String dataId;
    private String id;
    private int innerUser;
    private String insertDate;
    private String isTop;
    private String picUrls;
    private String relayId;
    private String status;
    private String stockTags;
    /**
     * May be null or empty; getAllStockName and getStocks treat both cases alike and return a new
     * empty list.
     */
    private List<PostsStock> stocks;
    private String tags;
    private int tg;
    private String title;
    private String topicTags;
    private PostsTrans trans;
    private String uface;
    private String uid;
    private String uname;
    private String utype;
    private int vipLevel;

    public String getAccessType() {
        return accessType;
    }

    /**
     * 获取该帖子涉及的所有股票名称
     */
    public List<String> getAllStockName() {
        // Builds a fresh list on every call, in the order of stocks, so changing it leaves the
        // bean untouched; a stock with a null sname adds a null entry.
        List<String> stockNames = new ArrayList<>();
        if (stocks != null && !stocks.isEmpty())
            for (PostsStock postsStock : stocks) {
                stockNames.add(postsStock.getSname());
            }
        return stockNames;
    }

    public String getAniuUid() {
        return aniuUid;
    }

    public String getContent() {
        return content;
    }

    public String getDataFrom() {
        return dataFrom;
    }

    /**
     * 帖子来源对应的显示文字
     */
    public String getDataFromText() {
        // A null or empty dataFrom is returned unchanged, so the result can be null; this guard
        // also keeps the switch below from throwing NullPointerException, which a switch on a null
        // String does.
        if (TextUtils.isEmpty(dataFrom)) {
            return dataFrom;
        }
        // Only "1", "2" and "3" get their own labels; "0" and any other value, e.g. "9", end at
        // "帖子", because default is taken only when no case matches, wherever it is written.
        switch (dataFrom) {
            default:
                return "帖子";
            case "0":
                return "帖子";
            case "1":
                return "说说";
            case "2":
                return "好看";
            case "3":
                return "快评";
        }
    }

    public String getDataId() {
        return dataId;
    }

    public String getId() {
        return id;
    }

    public int getInnerUser() {
        return innerUser;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public String getRelayId() {
        return relayId;
    }

    public String getStatus() {
        return status;
    }

    public String getStockTags() {
        return stockTags;
    }

    /**
     * 获取股票列表：先是名称带代码的副本，再是原始股票（ntype 为 0 的在前）
     */
    public List<PostsStock> getStocks() {
        // This local list shadows the field, so the field is reached through this.stocks below.
        List<PostsStock> stocks = new ArrayList<>();
        if (this.stocks != null && !this.stocks.isEmpty()) {
            List<PostsStock> indexStocks = new ArrayList<>();
            List<PostsStock> otherStocks = new ArrayList<>();
            for (PostsStock tempStock : this.stocks) {
                // Each copy gets the name with its code in parentheses, e.g. sname "A" and scode
                // "600000" give "A(600000)"; a null part is joined as the text "null".
                PostsStock stock = new PostsStock();
                stock.setNtype(tempStock.getNtype());
                stock.setScode(tempStock.getScode());
                stock.setSname(tempStock.getSname() + "(" + tempStock.getScode() + ")");
                // The test reads the copy's ntype, which equals the original's; a null ntype goes
                // to otherStocks.
                if ("0".equals(stock.getNtype())) {
                    indexStocks.add(tempStock);
                } else {
                    otherStocks.add(tempStock);
                }
                stocks.add(stock);
            }
            // For n stocks the result holds 2n entries: n renamed copies in input order, then the
            // original objects with ntype "0", then the rest. E.g. [X ntype "1", Y ntype "0"]
            // gives [X copy, Y copy, Y, X]. The originals are the same objects the field holds, so
            // changing them changes this bean.
            stocks.addAll(indexStocks);
            stocks.addAll(otherStocks);
        }
        return stocks;
    }

    public String getTags() {
        return tags;
    }

    public int getTg() {
        return tg;
    }

    public String getTitle() {
        // A null title comes back as ""; an empty title stays empty.
        return title == null ? "" : title;
    }

    /**
     * Reads the same topicTags field as getTopicTags; setTopicTagList and setTopicTags likewise
     * write that one field.
     */
    public String getTopicTagList() {
        return topicTags;
    }

    public String getTopicTags() {
        return topicTags;
    }

    public PostsTrans getTrans() {
        return trans;
    }

    public String getUface() {
        return uface;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUtype() {
        return utype;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnerUser(int innerUser) {
        this.innerUser = innerUser;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public void setRelayId(String relayId) {
        this.relayId = relayId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStockTags(String stockTags) {
        this.stockTags = stockTags;
    }

    public void setStocks(List<PostsStock> stocks) {
        this.stocks = stocks;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTg(int tg) {
        this.tg = tg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicTagList(String topicTags) {
        this.topicTags = topicTags;
    }

    public void setTopicTags(String topicTags) {
        this.topicTags = topicTags;
    }

    public void setTrans(PostsTrans trans) {
        this.trans = trans;
    }

    public void setUface(String uface) {
        this.uface = uface;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * A non-static inner class: each instance needs an enclosing PostBean and keeps a reference to
     * it, so serializing a PostsTrans also serializes that PostBean.
     */
    public class PostsTrans implements Serializable {
        private int collect;
        private int commentcount;
        private int down;
        private int relay;
        private int up;

        public int getCollect() {
            return collect;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public int getDown() {
            return down;
        }

        public int getRelay() {
            return relay;
        }

        public int getUp() {
            return up;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public void setDown(int down) {
            this.down = down;
        }

        public void setRelay(int relay) {
            this.relay = relay;
        }

        public void setUp(int up) {
            this.up = up;
        }
    }

    /**
     * Static, so instances can be created without a PostBean, as getStocks does for its renamed
     * copies.
     */
    public static class PostsStock implements Serializable {

        /**
         * Gson fills each of these fields from either spelling given, e.g. "ntype" or "nType", and
         * writes it back under the first.
         */
        @SerializedName(value = "ntype", alternate = "nType")
        private String ntype;
        @SerializedName(value = "scode", alternate = "sCode")
        private String scode;
        @SerializedName(value = "sname", alternate = "sName")
        private String sname;

        public String getNtype() {
            return ntype;
        }

        public String getScode() {
            return scode;
        }

        public String getSname() {
            return sname;
        }

        public void setNtype(String ntype) {
            this.ntype = ntype;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }
    }

}
