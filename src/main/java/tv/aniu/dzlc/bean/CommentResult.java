/*
 * Describes one comment with public fields; commentList holds DataBean items of this same type, so
 * comments can nest inside a comment to any depth.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class CommentResult {

    public static class DataBean {
        public List<DataBean> commentList;
        public int id;
        public String tabName;
        public String tabId;
        public String uid;
        public int utype;
        public String face;
        public String nickname;
        public String platform;
        public int vip;
        public String content;
        public String refuseMemo;
        public String insertDate;
        public boolean enable;
        public int parentId;
        public int replyId;
        public int count;
        public boolean hasBuy;
        public String rewardAmount;
        public String ip;
        public int upCount;
        public String aniuuid;
        public String para1;
        public String para2;
        public String para3;
        /**
         * KeywordInfoListBean declares no fields, so its entries carry no data of their own.
         */
        public List<DataBean.KeywordInfoListBean> keywordInfoList;
        /**
         * downCount is a string while upCount is an int, so the two counts are read differently.
         */
        public String downCount;
        public String keywordstr;

        public static class KeywordInfoListBean {
        }
    }
}
