/*
 * Wide record of one content item with public snake-case fields, plus nested types for guests, ad
 * materials, keywords and courses. There are no accessors, so code reads and writes fields
 * directly, and numeric-looking values are split between int, float and String types that callers
 * must handle separately.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class ContentBean {
    public int c_type;
    public int content_id;
    /**
     * Same element type as AdResult.DataBean.materialList, so both lists hold identical entries.
     */
    public List<MaterialListBean> materialList;
    public String update_time;
    public int id;
    public String insert_time;
    public int sync_status;
    public String sync_time;
    public int main_type;
    public String product_id;
    public int s_parent_id;
    public int c_parent_id;
    public String title;
    public String prg_list_id;
    public String prg_id;
    public String content;
    public String subject;
    public String sub_user_id;
    public String sub_user_nickname;
    public String sub_user_thumb;
    public String sub_user_type;
    public String sub_type;
    public String access;
    public String blog_type;
    public String is_blog;
    public String read_count;
    public String comment_count;
    public String is_delete;
    public String price;
    public String user_auth;
    public String qualification;
    public String close_comment;
    public String status;
    public String category;
    public String topts;
    public String icon;
    public String refuse_memo;
    public String keywordstr;
    public String stockkeyword;
    public String v_module;
    public String c_tag;
    public String commend;
    public String buy_count;
    public String reply_url;
    public String reply_time;
    public String sort;
    public String virtual_number;
    public String ty_content_id;
    public String sy_content_id;
    public String cc_content_id;
    public String play_count;
    public String time_span;
    public String host_id;
    public String guest_ids;
    public String label_id;
    public String prg_start_time;
    public int afsum;
    public List<Object> tsChargeList;
    public String prg_end_time;
    public String max_audience;
    public String show_audience;
    public String praise_rate;
    public int up_count;
    public int down_count;
    public String aniuuid;
    public int total;
    public int user_level;
    public int collected;
    public int has_buy;
    /**
     * labelMap is a String here, while ClassesBean keeps its label as a Map, so the two are not
     * interchangeable.
     */
    public String labelMap;
    /**
     * The only float field; price is a String, so comparing the two needs a conversion.
     */
    public float original_price;
    public String aniuGuestIdList;
    public String courseIdList;
    public List<KeywordInfoListBean> keywordInfoList;
    public List<CourseListBean> courseList;
    public List<String> img_urls;
    public int pass;
    /**
     * Uses the nested AniuGuestInfoListBean below, not the top-level class of that name, since the
     * member type shadows it inside ContentBean.
     */
    public List<AniuGuestInfoListBean> aniuGuestInfoList;

    public static class AniuGuestInfoListBean {
        /**
         * uid is an int here, while the top-level class keeps it as a string.
         */
        public int uid;
        public String name;
        public String subtitle;
        public String guestDesc;
        public String smallFace;
        public String bigFace;
        public String aniuuid;
        public String labelMap;
    }

    public static class MaterialListBean {
        /**
         * adId is a boxed Integer and so can be null, unlike the int id below, which defaults to
         * 0.
         */
        public Integer adId;
        public String name;
        public int type;
        public int width;
        public int hight;
        public int grade;
        public String hrefUrl;
        public int hrefUrlType;
        public String url;
        public String tyHrefUrl;
        public int enable;
        public String imgCacheAddress;
        public String createUser;
        public String createTime;
        public String updateUser;
        public String beginTime;
        public String endTime;
        public int priority;
        public int id;
        public String updateTime;
    }

    /**
     * KeywordInfoListBean and CourseListBean declare no fields, so their lists carry only a count
     * of entries, not content.
     */
    public static class KeywordInfoListBean {
    }

    public static class CourseListBean {
    }
}
