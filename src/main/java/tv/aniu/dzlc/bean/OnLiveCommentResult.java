/*
 * Describes one comment as a DataBean with public fields and no accessors. Child comments of the
 * same type nest in childs, so a thread forms a tree of any depth. The outer class has no fields.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class OnLiveCommentResult {

    public static class DataBean {
        public List<DataBean> childs;
        public String aniuUid;
        public int id;
        public String uid;
        public int utype;
        public String nickname;
        public int type;
        public int msgType;
        public String insertDate;
        public String content;
        public int parentId;
        public int vipLevel;
        public int deviceType;
        public String replyUid;
        public int replyUtype;
        public boolean isReply;
        public String prgId;
        public String userAvatar;
        public String replyAuthTag;
        public String displayNickName;
        public int upcount;
        public String addOrBecomeVipTime;
        public List<DataBean.KeywordInfoListBean> keywordInfoList;
        public String keywordstr;

        /**
         * Has no fields, so keyword entries carry no data beyond how many there are.
         */
        public static class KeywordInfoListBean {
        }
    }
}
