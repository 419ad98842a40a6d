/*
 * Models a list response whose data entries are content rows for a multi-type list, with code and
 * msg as strings beside the data list. Each DataBean reports a view type from getItemType, derived
 * from its picture count and whether it has a video id, so an adapter built on the MultiItemEntity
 * interface can pick a layout per row. The nested tag beans hold article tags of three kinds; two
 * of them carry a check flag that starts false and changes only when its holder sets it.
 */
package tv.aniu.dzlc.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Top-level holder; every field starts null and stays null unless set, so getData can return null
 * as well as an empty list.
 */
public class CollegeItemBean {

    /**
     * Status code kept as a string, so checking it needs string equality rather than a numeric
     * comparison.
     */
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One content row. Fields typed Object accept any value and carry no type checking, so a
     * caller has to test with instanceof or cast before use; only pictureNembers and idOfVideo
     * feed getItemType.
     */
    public static class DataBean implements MultiItemEntity {
        //--内容项目类型  0-3：图片数量（超过3张归为3）  4：无图片的视频
        public static final int IMG0 = 0;
        public static final int IMG1 = 1;
        public static final int IMG2 = 2;
        public static final int IMG3 = 3;
        public static final int VIDEO = 4;

        /**
         * Video wins only when there are no pictures: pictureNembers 0 with idOfVideo "v1" gives
         * VIDEO (4), while 2 pictures with the same id gives IMG2 (2), so the video id is ignored
         * once any picture is counted. Only null counts as no video, so an empty idOfVideo string
         * still yields VIDEO. Counts above 3 collapse to IMG3, e.g. 7 gives 3, and a negative
         * count falls through to the last branch and is returned unchanged, matching no constant.
         */
        @Override
        public int getItemType() {
            if (pictureNembers == 0 && idOfVideo != null) {
                return VIDEO;
            } else if (pictureNembers > 3) { //--超过3张图的归为IMG3
                return IMG3;
            } else {
                // Reached for counts 0 to 3 or negatives; a 0 here means idOfVideo was null,
                // giving IMG0.
                return pictureNembers;
            }
        }

        private Object adURL;
        private Object buyCount;
        private Object ccContentId;
        private Object ccNoCodeContentId;
        private Object classType;
        private String content;
        private String contentType;
        private Object description;
        private String icon;
        private Object idOfAD;
        private String idOfArticle;
        /**
         * Only its nullness is read by getItemType; the text of the id plays no part in choosing
         * the row type.
         */
        private String idOfVideo;
        private String insertDate;
        private String insertDescription;
        private Object insertTime;
        private Object isMain;
        private Object labelId;
        private String mainTag;
        private String mainTagName;
        /**
         * Reported picture count; getItemType reads this value, not pictures.size(), and nothing
         * in this class keeps the two in step. An unset count is 0.
         */
        private int pictureNembers;
        private Object playCount;
        private Object prgId;
        private Object price;
        private Object productId;
        /**
         * Plain int, so an absent value reads as 0, unlike playCount, which is an Object and stays
         * null when absent.
         */
        private int readCount;
        private Object replyTime;
        private Object syContentId;
        private Object timeSpan;
        private String titleOfArticle;
        private String titleOfVideo;
        private String teacheruid;
        /**
         * Read and written only through getVideoTeacherAniuUid and setVideoTeacherAniuUid; the
         * accessor names do not follow the field name, so search for both when renaming either.
         */
        private String videoTeacherName;
        private Object virtualNumber;
        /**
         * Three separate tag lists of three bean types; nothing here links a second-level tag to a
         * first-level one or keeps the lists consistent with each other.
         */
        private List<ArticleTagsBean> articleTags;
        private List<FirstLevelArticleTagsBean> firstLevelArticleTags;
        private List<SecondLevelArticleTagsBean> secondLevelArticleTags;
        private List<String> pictures;
        /**
         * Boxed Integer elements, so a null element throws NullPointerException when unboxed into
         * an int.
         */
        private List<Integer> tagNumbers;

        public Object getAdURL() {
            return adURL;
        }

        public void setAdURL(Object adURL) {
            this.adURL = adURL;
        }

        public Object getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(Object buyCount) {
            this.buyCount = buyCount;
        }

        public Object getCcContentId() {
            return ccContentId;
        }

        public void setCcContentId(Object ccContentId) {
            this.ccContentId = ccContentId;
        }

        public Object getCcNoCodeContentId() {
            return ccNoCodeContentId;
        }

        public void setCcNoCodeContentId(Object ccNoCodeContentId) {
            this.ccNoCodeContentId = ccNoCodeContentId;
        }

        public Object getClassType() {
            return classType;
        }

        public void setClassType(Object classType) {
            this.classType = classType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Object getIdOfAD() {
            return idOfAD;
        }

        public void setIdOfAD(Object idOfAD) {
            this.idOfAD = idOfAD;
        }

        public String getIdOfArticle() {
            return idOfArticle;
        }

        public void setIdOfArticle(String idOfArticle) {
            this.idOfArticle = idOfArticle;
        }

        public String getIdOfVideo() {
            return idOfVideo;
        }

        public void setIdOfVideo(String idOfVideo) {
            this.idOfVideo = idOfVideo;
        }

        public String getInsertDate() {
            return insertDate;
        }

        public void setInsertDate(String insertDate) {
            this.insertDate = insertDate;
        }

        public String getInsertDescription() {
            return insertDescription;
        }

        public void setInsertDescription(String insertDescription) {
            this.insertDescription = insertDescription;
        }

        public Object getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(Object insertTime) {
            this.insertTime = insertTime;
        }

        public Object getIsMain() {
            return isMain;
        }

        public void setIsMain(Object isMain) {
            this.isMain = isMain;
        }

        public Object getLabelId() {
            return labelId;
        }

        public void setLabelId(Object labelId) {
            this.labelId = labelId;
        }

        public String getMainTag() {
            return mainTag;
        }

        public void setMainTag(String mainTag) {
            this.mainTag = mainTag;
        }

        public String getMainTagName() {
            return mainTagName;
        }

        public void setMainTagName(String mainTagName) {
            this.mainTagName = mainTagName;
        }

        public int getPictureNembers() {
            return pictureNembers;
        }

        public void setPictureNembers(int pictureNembers) {
            this.pictureNembers = pictureNembers;
        }

        public Object getPlayCount() {
            return playCount;
        }

        public void setPlayCount(Object playCount) {
            this.playCount = playCount;
        }

        public Object getPrgId() {
            return prgId;
        }

        public void setPrgId(Object prgId) {
            this.prgId = prgId;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getProductId() {
            return productId;
        }

        public void setProductId(Object productId) {
            this.productId = productId;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public Object getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(Object replyTime) {
            this.replyTime = replyTime;
        }

        public Object getSyContentId() {
            return syContentId;
        }

        public void setSyContentId(Object syContentId) {
            this.syContentId = syContentId;
        }

        public Object getTimeSpan() {
            return timeSpan;
        }

        public void setTimeSpan(Object timeSpan) {
            this.timeSpan = timeSpan;
        }

        public String getTitleOfArticle() {
            return titleOfArticle;
        }

        public void setTitleOfArticle(String titleOfArticle) {
            this.titleOfArticle = titleOfArticle;
        }

        public String getTitleOfVideo() {
            return titleOfVideo;
        }

        public void setTitleOfVideo(String titleOfVideo) {
            this.titleOfVideo = titleOfVideo;
        }

        public String getVideoTeacherAniuUid() {
            return teacheruid;
        }

        public void setVideoTeacherAniuUid(String teacheruid) {
            this.teacheruid = teacheruid;
        }

        public String getVideoTeacherName() {
            return videoTeacherName;
        }

        public void setVideoTeacherName(String videoTeacherName) {
            this.videoTeacherName = videoTeacherName;
        }

        public Object getVirtualNumber() {
            return virtualNumber;
        }

        public void setVirtualNumber(Object virtualNumber) {
            this.virtualNumber = virtualNumber;
        }

        public List<ArticleTagsBean> getArticleTags() {
            return articleTags;
        }

        public void setArticleTags(List<ArticleTagsBean> articleTags) {
            this.articleTags = articleTags;
        }

        public List<FirstLevelArticleTagsBean> getFirstLevelArticleTags() {
            return firstLevelArticleTags;
        }

        public void setFirstLevelArticleTags(List<FirstLevelArticleTagsBean> firstLevelArticleTags) {
            this.firstLevelArticleTags = firstLevelArticleTags;
        }

        public List<SecondLevelArticleTagsBean> getSecondLevelArticleTags() {
            return secondLevelArticleTags;
        }

        public void setSecondLevelArticleTags(List<SecondLevelArticleTagsBean> secondLevelArticleTags) {
            this.secondLevelArticleTags = secondLevelArticleTags;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public List<Integer> getTagNumbers() {
            return tagNumbers;
        }

        public void setTagNumbers(List<Integer> tagNumbers) {
            this.tagNumbers = tagNumbers;
        }

        /**
         * Tag entry whose check flag starts false, is private, and is changed only through
         * setCheck; each tag instance keeps its own flag.
         */
        public static class ArticleTagsBean {

            private int tagId;
            private String tagName;
            private int type;
            private boolean check;

            public boolean isCheck() {
                return check;
            }


            public void setCheck(boolean check) {
                this.check = check;
            }

            public int getTagId() {
                return tagId;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Same tagId, tagName and type as the other tag beans but with no check flag, so a
         * first-level tag has no check state of its own.
         */
        public static class FirstLevelArticleTagsBean {

            private int tagId;
            private String tagName;
            private int type;

            public int getTagId() {
                return tagId;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Its check field has package access, so other classes in this package can read or set it
         * directly without isCheck and setCheck; code outside the package reaches it only through
         * those accessors.
         */
        public static class SecondLevelArticleTagsBean {

            private int tagId;
            private String tagName;
            private int type;
            boolean check;

            public int getTagId() {
                return tagId;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
