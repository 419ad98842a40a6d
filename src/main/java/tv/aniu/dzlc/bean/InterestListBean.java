/*
 * Models one page of a list response: the page's items as InterestBean objects plus the paging
 * fields size, hasNextPage and isLastPage. The class stores these fields but never checks them
 * against each other or against the list length. InterestBean is a static nested Serializable
 * type, so it can be created and passed around without any InterestListBean. Its getThumbUp
 * supplies "0" when the value is null, while every other accessor returns the raw value.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;
import java.util.List;

public class InterestListBean {
    private boolean hasNextPage;
    /**
     * The field is named isLastPage, with getter isLastPage() and setter setLastPage. This follows
     * the boolean property pattern in which the "is" prefix is dropped from the property name.
     */
    private boolean isLastPage;
    private List<InterestBean> list;
    /**
     * size is set independently of list, and nothing ensures it equals list.size(), so loops
     * should iterate over the list itself.
     */
    private int size;

    /**
     * Returns the stored list or null. An empty page and an unset list are different cases, and
     * callers must handle both.
     */
    public List<InterestBean> getList() {
        return this.list;
    }

    public int getSize() {
        return this.size;
    }

    public boolean isHasNextPage() {
        return this.hasNextPage;
    }

    public boolean isLastPage() {
        return this.isLastPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setList(List<InterestBean> list) {
        this.list = list;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Static nested, so it holds no reference to an outer InterestListBean and can also be used as
     * SubInterestBean's dataContentMap. It implements Serializable without declaring a
     * serialVersionUID, so the JVM derives one from the class shape. Adding or changing fields
     * changes that id, and instances serialized earlier will then fail to deserialize.
     */
    public static class InterestBean implements Serializable {
        private String avatar;
        private String ccContentId;
        private String description;
        private String icon;
        private String id;
        private String insertTime;
        private String prgId;
        private String productId;
        /**
         * recommend and sort are ints, so unset values read as 0 rather than null.
         */
        private int recommend;
        private int sort;
        private String teacherAniuUid;
        private String teacherId;
        private String teacherName;
        private String thumbUp;
        private String title;
        private String type;
        /**
         * upCount has no default, so its getter returns null when it is unset, unlike getThumbUp.
         */
        private String upCount;

        public String getAvatar() {
            return this.avatar;
        }

        public String getCcContentId() {
            return this.ccContentId;
        }

        public String getDescription() {
            return this.description;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getId() {
            return this.id;
        }

        public String getInsertTime() {
            return this.insertTime;
        }

        public String getPrgId() {
            return this.prgId;
        }

        public String getProductId() {
            return this.productId;
        }

        public int getRecommend() {
            return this.recommend;
        }

        public int getSort() {
            return this.sort;
        }

        public String getTeacherAniuUid() {
            return this.teacherAniuUid;
        }

        public String getTeacherId() {
            return this.teacherId;
        }

        public String getTeacherName() {
            return this.teacherName;
        }

        /**
         * Substitutes "0" only for null, and returns any other text unchanged. For example, null
         * gives "0" and "" gives "".
         */
        public String getThumbUp() {
            String thumbUp = this.thumbUp;
            return thumbUp == null ? "0" : thumbUp;
        }

        public String getTitle() {
            return this.title;
        }

        public String getType() {
            return this.type;
        }

        public String getUpCount() {
            return this.upCount;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCcContentId(String ccContentId) {
            this.ccContentId = ccContentId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public void setPrgId(String prgId) {
            this.prgId = prgId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTeacherAniuUid(String teacherAniuUid) {
            this.teacherAniuUid = teacherAniuUid;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setThumbUp(String thumbUp) {
            this.thumbUp = thumbUp;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpCount(String upCount) {
            this.upCount = upCount;
        }
    }
}
