/*
 * Response envelope for a list of chat items: code, msg and success describe the result, and data
 * carries LiveChatBean.DataBean entries. The nested DataDTO describes a single message, with its
 * author fields, counters, optional reply fields and a list of StocksDTO entries. Every member is
 * a plain field with a getter and a setter, and no value is converted.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class HHBean {

    /**
     * code is a string, so it has to be compared with equals rather than as a number.
     */
    private String code;
    private String msg;
    /**
     * success is a primitive and reads false when never set.
     */
    private boolean success;
    /**
     * The element type comes from LiveChatBean, not from the DataDTO declared below.
     */
    private List<LiveChatBean.DataBean> data;

    public String getCode() {
        return code;
    }

    public List<LiveChatBean.DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<LiveChatBean.DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested class, so it can be created without an HHBean instance.
     */
    public static class DataDTO {

        /**
         * id is a long, unlike parentId and topId, which are ints.
         */
        private long id;
        /**
         * uid is typed Object while aniuUid is a String, so callers must check uid's runtime type
         * before using it.
         */
        private Object uid;
        private String aniuUid;
        private String nickName;
        private String userAvatar;
        /**
         * utype, vipLevel, urole and innerUser are ints and default to 0 when never set.
         */
        private int utype;
        private int vipLevel;
        private int urole;
        private int innerUser;
        private String content;
        /**
         * createTime is kept as the raw string and is not parsed here.
         */
        private String createTime;
        /**
         * regTime and notice are Object, so the getters return exactly what was stored, with no
         * conversion.
         */
        private Object regTime;
        private int bizId;
        private Object notice;
        private String targetId;
        /**
         * parentId and topId are ints, so a missing value reads 0, not null.
         */
        private int parentId;
        /**
         * This field and the reply fields below it, including replyVipLevel and replyUtype, are
         * all Object and can each be null independently of the others.
         */
        private Object replyUid;
        private Object replyNickName;
        private Object replyUserAvatar;
        private Object replyContent;
        private String platForm;
        private int clevel;
        private int comefrom;
        private Object topicTags;
        /**
         * upCount and downCount are plain ints with no bounds checks here.
         */
        private int upCount;
        private int downCount;
        private int topId;
        private int msgType;
        private Object replyVipLevel;
        private Object replyUtype;
        /**
         * childs uses a wildcard type, so its elements can only be read as Object.
         */
        private List<?> childs;
        /**
         * stocks is null until set.
         */
        private List<StocksDTO> stocks;

        public String getAniuUid() {
            return aniuUid;
        }

        public int getBizId() {
            return bizId;
        }

        /**
         * With the wildcard return type, callers cannot add anything but null to this list.
         */
        public List<?> getChilds() {
            return childs;
        }

        public int getClevel() {
            return clevel;
        }

        public int getComefrom() {
            return comefrom;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDownCount() {
            return downCount;
        }

        /**
         * Returns the long id; narrowing it to an int can overflow.
         */
        public long getId() {
            return id;
        }

        public int getInnerUser() {
            return innerUser;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Returns Object, so cast it only after checking its type.
         */
        public Object getNotice() {
            return notice;
        }

        public int getParentId() {
            return parentId;
        }

        public String getPlatForm() {
            return platForm;
        }

        public Object getRegTime() {
            return regTime;
        }

        public Object getReplyContent() {
            return replyContent;
        }

        public Object getReplyNickName() {
            return replyNickName;
        }

        public Object getReplyUid() {
            return replyUid;
        }

        public Object getReplyUserAvatar() {
            return replyUserAvatar;
        }

        public Object getReplyUtype() {
            return replyUtype;
        }

        public Object getReplyVipLevel() {
            return replyVipLevel;
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it show up in this
         * object.
         */
        public List<StocksDTO> getStocks() {
            return stocks;
        }

        public String getTargetId() {
            return targetId;
        }

        public int getTopId() {
            return topId;
        }

        public Object getTopicTags() {
            return topicTags;
        }

        public Object getUid() {
            return uid;
        }

        public int getUpCount() {
            return upCount;
        }

        public int getUrole() {
            return urole;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public int getUtype() {
            return utype;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
        }

        public void setChilds(List<?> childs) {
            this.childs = childs;
        }

        public void setClevel(int clevel) {
            this.clevel = clevel;
        }

        public void setComefrom(int comefrom) {
            this.comefrom = comefrom;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDownCount(int downCount) {
            this.downCount = downCount;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInnerUser(int innerUser) {
            this.innerUser = innerUser;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNotice(Object notice) {
            this.notice = notice;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setPlatForm(String platForm) {
            this.platForm = platForm;
        }

        public void setRegTime(Object regTime) {
            this.regTime = regTime;
        }

        public void setReplyContent(Object replyContent) {
            this.replyContent = replyContent;
        }

        public void setReplyNickName(Object replyNickName) {
            this.replyNickName = replyNickName;
        }

        public void setReplyUid(Object replyUid) {
            this.replyUid = replyUid;
        }

        public void setReplyUserAvatar(Object replyUserAvatar) {
            this.replyUserAvatar = replyUserAvatar;
        }

        public void setReplyUtype(Object replyUtype) {
            this.replyUtype = replyUtype;
        }

        public void setReplyVipLevel(Object replyVipLevel) {
            this.replyVipLevel = replyVipLevel;
        }

        public void setStocks(List<StocksDTO> stocks) {
            this.stocks = stocks;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public void setTopId(int topId) {
            this.topId = topId;
        }

        public void setTopicTags(Object topicTags) {
            this.topicTags = topicTags;
        }

        public void setUid(Object uid) {
            this.uid = uid;
        }

        public void setUpCount(int upCount) {
            this.upCount = upCount;
        }

        public void setUrole(int urole) {
            this.urole = urole;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUtype(int utype) {
            this.utype = utype;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        /**
         * A single stock entry, with ntype as an int and scode and sname as strings.
         */
        public static class StocksDTO {
            private int ntype;
            private String scode;
            private String sname;

            /**
             * ntype defaults to 0 when never set.
             */
            public int getNtype() {
                return ntype;
            }

            public String getScode() {
                return scode;
            }

            public String getSname() {
                return sname;
            }

            public void setNtype(int ntype) {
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
}
