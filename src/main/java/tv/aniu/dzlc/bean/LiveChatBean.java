/*
 * Models one chat or comment entry inside the nested DataBean. It holds the author (avatar,
 * nickname, vipLevel, uid, utype), the text, creation time and up and down counts, nested replies
 * in childs, referenced stocks, an auth record, an article record and a reply target.
 * turnToRelayBean is the only method with logic: it builds a DZCJReplyBean from most of these
 * fields so the entry can sit among replies. The outer class has no members besides DataBean.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * Has no fields of its own, so all data lives in DataBean.
 */
public class LiveChatBean {

    public static class DataBean {
        private String userAvatar;
        private int vipLevel;
        /**
         * uid is an int while id is a long, and turnToRelayBean passes both on unchanged.
         */
        private int uid;
        /**
         * upCount and downCount are plain ints that default to 0; nothing here increments them or
         * keeps them from going negative.
         */
        private int upCount;
        private long id;
        private int downCount;
        private String nickName;
        private String createTime;
        private String content;
        /**
         * Replies already attached to this entry, held as DZCJReplyBean objects, the same type
         * turnToRelayBean produces.
         */
        private List<DZCJReplyBean> childs;
        /**
         * targetId and replyNickName are both copied unchanged into the reply record.
         */
        private String targetId;
        private String replyNickName;
        /**
         * comefrom is an int copied unchanged into the reply record; this class does not interpret
         * its values.
         */
        private int comefrom;
        /**
         * Stocks referenced by the entry; each one is a code, a name and an int ntype.
         */
        private List<DataBean.StocksBean> stocks;
        /**
         * authList holds one AuthListBean object, not a List, and turnToRelayBean does not copy
         * it.
         */
        private DataBean.AuthListBean authList;
        /**
         * actInfo is not carried over by turnToRelayBean, so the reply record receives no article
         * data from this entry.
         */
        private DataBean.ArticleInfo actInfo;
        private String topicTags;
        /**
         * utype is copied into the reply record alongside vipLevel.
         */
        private int utype;
        /**
         * notice is public with no getter or setter, unlike every other field in DataBean, and
         * turnToRelayBean does not copy it.
         */
        public String notice;

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getUpCount() {
            return upCount;
        }

        public void setUpCount(int upCount) {
            this.upCount = upCount;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getDownCount() {
            return downCount;
        }

        public void setDownCount(int downCount) {
            this.downCount = downCount;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<DZCJReplyBean> getChilds() {
            return childs;
        }

        public void setChilds(List<DZCJReplyBean> childs) {
            this.childs = childs;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getReplyNickName() {
            return replyNickName;
        }

        public void setReplyNickName(String replyNickName) {
            this.replyNickName = replyNickName;
        }

        public int getComefrom() {
            return comefrom;
        }

        public void setComefrom(int comefrom) {
            this.comefrom = comefrom;
        }

        public List<DataBean.StocksBean> getStocks() {
            return stocks;
        }

        public void setStocks(List<DataBean.StocksBean> stocks) {
            this.stocks = stocks;
        }

        public DataBean.AuthListBean getAuthList() {
            return authList;
        }

        public void setAuthList(DataBean.AuthListBean authList) {
            this.authList = authList;
        }

        public DataBean.ArticleInfo getActInfo() {
            return actInfo;
        }

        public void setActInfo(DataBean.ArticleInfo actInfo) {
            this.actInfo = actInfo;
        }

        public String getTopicTags() {
            return topicTags;
        }

        public void setTopicTags(String topicTags) {
            this.topicTags = topicTags;
        }

        public int getUtype() {
            return utype;
        }

        public void setUtype(int utype) {
            this.utype = utype;
        }

        /**
         * Copies this comment into a reply record with the fields the two share, so a comment just saved
         * can be shown in a reply list.
         */
        public DZCJReplyBean turnToRelayBean() {
            // Builds a new DZCJReplyBean on every call and reads fields only, so this entry is
            // left unchanged. Unset String fields pass through as null and unset ints as 0.
            DZCJReplyBean bean = new DZCJReplyBean();
            // id is copied first, so the reply record keeps this entry's long id rather than
            // getting a new one.
            bean.setId(id);
            bean.setUid(uid);
            bean.setUserAvatar(userAvatar);
            bean.setNickName(nickName);
            bean.setVipLevel(vipLevel);
            bean.setUtype(utype);
            bean.setContent(content);
            bean.setCreateTime(createTime);
            bean.setUpCount(upCount);
            bean.setDownCount(downCount);
            // Passes the childs list object held here to the new record's setter.
            bean.setChilds(childs);
            bean.setTargetId(targetId);
            bean.setReplyNickName(replyNickName);
            bean.setComefrom(comefrom);
            // Passes the stocks list object held here to the new record's setter; no per-stock
            // conversion is done.
            bean.setStocks(stocks);
            // topicTags is the last field copied; actInfo, authList and notice are left out.
            bean.setTopicTags(topicTags);
            return bean;
        }

        /**
         * One referenced stock: scode and sname are strings, and ntype is an int that defaults to
         * 0.
         */
        public static class StocksBean {
            private String scode;
            private String sname;
            private int ntype;

            public String getScode() {
                return scode;
            }

            public void setScode(String scode) {
                this.scode = scode;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public int getNtype() {
                return ntype;
            }

            public void setNtype(int ntype) {
                this.ntype = ntype;
            }
        }

        /**
         * All eight fields are strings, including the three ids, so nothing is parsed or checked
         * here.
         */
        public static class ArticleInfo {
            private String actPic;
            private String productName;
            private String actDesc;
            private String actId;
            private String courseType;
            private String priceId;
            private String productId;
            private String productType;

            public String getActPic() {
                return actPic;
            }

            public void setActPic(String actPic) {
                this.actPic = actPic;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getActDesc() {
                return actDesc;
            }

            public void setActDesc(String actDesc) {
                this.actDesc = actDesc;
            }

            public String getActId() {
                return actId;
            }

            public void setActId(String actId) {
                this.actId = actId;
            }

            public String getCourseType() {
                return courseType;
            }

            public void setCourseType(String courseType) {
                this.courseType = courseType;
            }

            public String getPriceId() {
                return priceId;
            }

            public void setPriceId(String priceId) {
                this.priceId = priceId;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }
        }

        /**
         * Wraps a single int, zqxs, which defaults to 0 until set.
         */
        public static class AuthListBean {
            private int zqxs;

            public int getZqxs() {
                return zqxs;
            }

            public void setZqxs(int zqxs) {
                this.zqxs = zqxs;
            }
        }
    }
}
