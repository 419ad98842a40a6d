package tv.aniu.dzlc.bean;

import java.util.List;

public class OnLiveCommentResult {

    public static class DataBean {
        public List<DataBean> childs;
        public String aniuUid;
        public String id;
        public String uid;
        public String utype;
        public String nickname;
        public String type;
        public String msgType;
        public String insertDate;
        public String content;
        public String parentId;
        public String vipLevel;
        public String deviceType;
        public String replyUid;
        public String replyUtype;
        public boolean isReply;
        public String prgId;
        public String userAvatar;
        public String replyAuthTag;
        public String displayNickName;
        public String upcount;
        public String addOrBecomeVipTime;
        public List<DataBean.KeywordInfoListBean> keywordInfoList;
        public String keywordstr;

        public static class KeywordInfoListBean {
        }
    }
}
