/*
 * Holds the data of one detail record as plain mutable fields, with nested static types for its
 * course entries, its guest entries and two placeholder types that have no members. No method
 * computes anything: each getter shown returns its field and each setter shown assigns its
 * argument, with no checks, copies or conversions. A value read back is therefore exactly the
 * reference or primitive last stored. Instances share no state, and the nested types are static,
 * so they hold no link to an outer instance. Calls may come in any order, and a field never set
 * keeps its Java default: 0 for int, 0.0 for double, false for boolean and null for references.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * The outer record mixes three kinds of field: primitives, which can never be null and read 0 or
 * false until set; String fields; and fields typed Object, which accept any value. A caller
 * reading an Object field must check its runtime type before using it. No field is tied to
 * another, so setting prgId does not touch id, and setting courseList does not touch
 * aniuCcLiveList.
 */
public class DzcjVipLivingDetailBean {

    /**
     * Primitive int, so an unset id reads 0. This field alone cannot tell a missing id from a real
     * 0.
     */
    private int id;
    /**
     * Typed Object, so the stored value may be of any class or null. It is never converted to a
     * date type, so a caller must check its runtime type before casting.
     */
    private Object insertDate;
    /**
     * Held as int rather than boolean, so any int can be stored, not only 0 and 1. Callers
     * comparing it should not assume only two values.
     */
    private int hidden;
    /**
     * Text in this outer type, while CourseListBean declares its own classId as int. Copying
     * between the two needs an explicit parse or format, for example "12" here against 12 there,
     * and a non-numeric string has no int form.
     */
    private String classId;
    private String productId;
    /**
     * Object-typed, unlike classId and productId, which are String. getTeacherId returns whatever
     * was last stored, unconverted.
     */
    private Object teacherId;
    /**
     * hostIds and guestIds below are each a single String. If one string holds several ids,
     * callers must split it themselves, since no accessor parses it.
     */
    private String hostIds;
    private String guestIds;
    private String icon;
    private Object superId;
    private Object teacherName;
    private String prgDescription;
    /**
     * prgDate, prgStartTime and prgEndTime are kept as raw text. No format is checked, and nothing
     * ensures the start comes before the end.
     */
    private String prgDate;
    private String prgStartTime;
    private String prgEndTime;
    /**
     * Same name and int type as CourseListBean.property, so the value copies across without
     * conversion.
     */
    private int property;
    /**
     * originalPrice and price are ints, while seasonPrice, packageSeasonPrice and channelPrice are
     * Object. Arithmetic across them needs a type check and cast on the Object ones first, and int
     * sums past 2147483647 overflow without any error.
     */
    private int originalPrice;
    private Object seasonPrice;
    private Object packageSeasonPrice;
    private Object teachers;
    /**
     * prgId is stored separately from id, and nothing keeps the two equal or related.
     */
    private int prgId;
    /**
     * Stored beside prgDate as a second String. Setting one leaves the other unchanged, so both
     * must be set if both are read.
     */
    private String prgDateStr;
    private String prgSubject;
    /**
     * upCount, downCount and commentCount are plain ints starting at 0. No accessor increments
     * them or checks that they stay non-negative.
     */
    private int upCount;
    private int downCount;
    private int commentCount;
    /**
     * Defaults to false, so an instance whose setter was never called reads as not bought.
     */
    private boolean hasBuy;
    /**
     * A count held as a String, unlike the int counts above. A caller needing a number must parse
     * it: "35" gives 35, while null or non-numeric text makes Integer.parseInt throw.
     */
    private String buyCount;
    private Object recommendTypeByMain;
    private Object recommendRankByMain;
    private Object channelPrice;
    private Object channelCouponLimit;
    private String wechatId;
    /**
     * String here but Object in CourseListBean, so moving the value from a course entry into this
     * field needs a type check first.
     */
    private String prgReplyUrl;
    private Object prgActualStartTime;
    private Object prgActualEndTime;
    /**
     * playcount (int, lowercase c) and playCount (Object, capital C) below are two separate fields
     * with separate accessors. Writing one does not change the other, so a reader must pick the
     * intended one.
     */
    private int playcount;
    private int onlyliveprg;
    /**
     * An int despite the is-prefix. Its accessors are getIsDelete and setIsDelete, not a boolean
     * isXxx pair.
     */
    private int isDelete;
    private Object invitaionPosterImgInfo;
    private Object salesPosterImgInfo;
    /**
     * int, while priceDesc beside it is Object. The two are unrelated in code, so changing price
     * never updates a description.
     */
    private int price;
    private Object priceDesc;
    /**
     * int in this outer type but Object in CourseListBean. Copying from a course entry requires
     * checking that the stored object is an Integer first.
     */
    private int couponLimit;
    private String liveUserId;
    /**
     * maxAudience, showAudience and virtualNumber are independent ints here. No relation such as a
     * cap is enforced between them.
     */
    private int maxAudience;
    private String liveRoomId;
    private Object ccContentId;
    private Object ccNoCodeContentId;
    private Object liveName;
    /**
     * int here but Object in CourseListBean, so an unset value reads 0 here and null there.
     */
    private int onLive;
    private Object classType;
    private Object expDate;
    private Object collectCount;
    private Object playCount;
    private Object simpleDescription;
    private Object typeSort;
    private Object trainStartDate;
    private Object trainEndDate;
    private Object packList;
    private Object allDone;
    private int showAudience;
    private Object productType;
    private Object aniuPrgScheduleCode;
    private Object aniuPrgScheduleCodeIcon;
    /**
     * Typed with AniuCcRoomBean, which declares no fields, so a stored instance holds no readable
     * data; only null versus non-null can be told apart. In CourseListBean the field of the same
     * name is Object.
     */
    private AniuCcRoomBean aniuCcRoom;
    private Object aniuVideoList;
    /**
     * Typed with LabelMapBean, which declares no fields. Apart from whether it is null, nothing
     * can be read from it.
     */
    private LabelMapBean labelMap;
    private Object aniuClassVodPkgInfo;
    /**
     * Typed list of nested course entries. The getter returns this same list object, so changes a
     * caller makes to it are seen by every later reader of this bean.
     */
    private List<CourseListBean> courseList;
    /**
     * Wildcard list: elements can be read only as Object, and only null can be added through this
     * reference. The setter accepts a list of any element type.
     */
    private List<?> aniuCcLiveList;
    /**
     * Typed list of guest entries. Like courseList, it is stored and returned by reference and
     * stays null until set.
     */
    private List<AniuGuestInfoListBean> aniuGuestInfoList;
    /**
     * int here but Object in CourseListBean, so the course entry's value must be unboxed after a
     * type check before it can be stored here.
     */
    private int parentId;
    private int videoPlayFrom;
    private Object trySee;
    private String instructorQrCode;
    private String instructorQrCodeInfo;
    private Object priceId;
    /**
     * virtualNumber and liveStatus are ints here but Object in CourseListBean. Values read from
     * course entries must be type-checked before being set here.
     */
    private int virtualNumber;
    private int liveStatus;
    /**
     * directoryCount and directoryCountd are two distinct Object fields, each with its own
     * accessors. Neither is linked to or derived from the other.
     */
    private Object directoryCount;
    private Object directoryCountd;

    /**
     * Returns the stored Object unchanged: null until set, and any numeric use needs a runtime
     * type check.
     */
    public Object getDirectoryCount() {
        return directoryCount;
    }

    public void setDirectoryCount(Object directoryCount) {
        this.directoryCount = directoryCount;
    }

    /**
     * Returns the second directory value, which is independent of getDirectoryCount; setting one
     * never changes what the other returns.
     */
    public Object getDirectoryCountd() {
        return directoryCountd;
    }

    public void setDirectoryCountd(Object directoryCountd) {
        this.directoryCountd = directoryCountd;
    }

    /**
     * Returns the raw int, which reads 0 when unset. This class defines no named constants for its
     * values.
     */
    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getVirtualNumber() {
        return virtualNumber;
    }

    public void setVirtualNumber(int virtualNumber) {
        this.virtualNumber = virtualNumber;
    }

    public Object getPriceId() {
        return priceId;
    }

    public void setPriceId(Object priceId) {
        this.priceId = priceId;
    }

    public String getInstructorQrCode() {
        return instructorQrCode;
    }

    public void setInstructorQrCode(String instructorQrCode) {
        this.instructorQrCode = instructorQrCode;
    }

    public String getInstructorQrCodeInfo() {
        return instructorQrCodeInfo;
    }

    public void setInstructorQrCodeInfo(String instructorQrCodeInfo) {
        this.instructorQrCodeInfo = instructorQrCodeInfo;
    }

    public int getVideoPlayFrom() {
        return videoPlayFrom;
    }

    public void setVideoPlayFrom(int videoPlayFrom) {
        this.videoPlayFrom = videoPlayFrom;
    }

    public Object getTrySee() {
        return trySee;
    }

    public void setTrySee(Object trySee) {
        this.trySee = trySee;
    }

    /**
     * Returns the int, which is 0 both when never set and when set to 0.
     */
    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * Returns the int id. It changes only through setId and has no relation to getPrgId.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Object insertDate) {
        this.insertDate = insertDate;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Object getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Object teacherId) {
        this.teacherId = teacherId;
    }

    public String getHostIds() {
        return hostIds;
    }

    public void setHostIds(String hostIds) {
        this.hostIds = hostIds;
    }

    public String getGuestIds() {
        return guestIds;
    }

    public void setGuestIds(String guestIds) {
        this.guestIds = guestIds;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Object getSuperId() {
        return superId;
    }

    public void setSuperId(Object superId) {
        this.superId = superId;
    }

    public Object getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(Object teacherName) {
        this.teacherName = teacherName;
    }

    public String getPrgDescription() {
        return prgDescription;
    }

    public void setPrgDescription(String prgDescription) {
        this.prgDescription = prgDescription;
    }

    public String getPrgDate() {
        return prgDate;
    }

    public void setPrgDate(String prgDate) {
        this.prgDate = prgDate;
    }

    public String getPrgStartTime() {
        return prgStartTime;
    }

    public void setPrgStartTime(String prgStartTime) {
        this.prgStartTime = prgStartTime;
    }

    public String getPrgEndTime() {
        return prgEndTime;
    }

    public void setPrgEndTime(String prgEndTime) {
        this.prgEndTime = prgEndTime;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Object getSeasonPrice() {
        return seasonPrice;
    }

    public void setSeasonPrice(Object seasonPrice) {
        this.seasonPrice = seasonPrice;
    }

    public Object getPackageSeasonPrice() {
        return packageSeasonPrice;
    }

    public void setPackageSeasonPrice(Object packageSeasonPrice) {
        this.packageSeasonPrice = packageSeasonPrice;
    }

    public Object getTeachers() {
        return teachers;
    }

    public void setTeachers(Object teachers) {
        this.teachers = teachers;
    }

    public int getPrgId() {
        return prgId;
    }

    public void setPrgId(int prgId) {
        this.prgId = prgId;
    }

    public String getPrgDateStr() {
        return prgDateStr;
    }

    public void setPrgDateStr(String prgDateStr) {
        this.prgDateStr = prgDateStr;
    }

    public String getPrgSubject() {
        return prgSubject;
    }

    public void setPrgSubject(String prgSubject) {
        this.prgSubject = prgSubject;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public int getDownCount() {
        return downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Uses the JavaBeans boolean form, so this getter and setHasBuy expose a property named hasBuy
     * even though the method reads isHasBuy.
     */
    public boolean isHasBuy() {
        return hasBuy;
    }

    public void setHasBuy(boolean hasBuy) {
        this.hasBuy = hasBuy;
    }

    /**
     * Returns the text as stored, without parsing, so an empty string or null comes back
     * unchanged.
     */
    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public Object getRecommendTypeByMain() {
        return recommendTypeByMain;
    }

    public void setRecommendTypeByMain(Object recommendTypeByMain) {
        this.recommendTypeByMain = recommendTypeByMain;
    }

    public Object getRecommendRankByMain() {
        return recommendRankByMain;
    }

    public void setRecommendRankByMain(Object recommendRankByMain) {
        this.recommendRankByMain = recommendRankByMain;
    }

    public Object getChannelPrice() {
        return channelPrice;
    }

    public void setChannelPrice(Object channelPrice) {
        this.channelPrice = channelPrice;
    }

    public Object getChannelCouponLimit() {
        return channelCouponLimit;
    }

    public void setChannelCouponLimit(Object channelCouponLimit) {
        this.channelCouponLimit = channelCouponLimit;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getPrgReplyUrl() {
        return prgReplyUrl;
    }

    public void setPrgReplyUrl(String prgReplyUrl) {
        this.prgReplyUrl = prgReplyUrl;
    }

    public Object getPrgActualStartTime() {
        return prgActualStartTime;
    }

    public void setPrgActualStartTime(Object prgActualStartTime) {
        this.prgActualStartTime = prgActualStartTime;
    }

    public Object getPrgActualEndTime() {
        return prgActualEndTime;
    }

    public void setPrgActualEndTime(Object prgActualEndTime) {
        this.prgActualEndTime = prgActualEndTime;
    }

    /**
     * Reads the int playcount, not the Object playCount; the two getters differ only by the case
     * of one letter.
     */
    public int getPlaycount() {
        return playcount;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public int getOnlyliveprg() {
        return onlyliveprg;
    }

    public void setOnlyliveprg(int onlyliveprg) {
        this.onlyliveprg = onlyliveprg;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public Object getInvitaionPosterImgInfo() {
        return invitaionPosterImgInfo;
    }

    public void setInvitaionPosterImgInfo(Object invitaionPosterImgInfo) {
        this.invitaionPosterImgInfo = invitaionPosterImgInfo;
    }

    public Object getSalesPosterImgInfo() {
        return salesPosterImgInfo;
    }

    public void setSalesPosterImgInfo(Object salesPosterImgInfo) {
        this.salesPosterImgInfo = salesPosterImgInfo;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public Object getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(Object priceDesc) {
        this.priceDesc = priceDesc;
    }

    public int getCouponLimit() {
        return couponLimit;
    }

    public void setCouponLimit(int couponLimit) {
        this.couponLimit = couponLimit;
    }

    public String getLiveUserId() {
        return liveUserId;
    }

    public void setLiveUserId(String liveUserId) {
        this.liveUserId = liveUserId;
    }

    public int getMaxAudience() {
        return maxAudience;
    }

    public void setMaxAudience(int maxAudience) {
        this.maxAudience = maxAudience;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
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

    public Object getLiveName() {
        return liveName;
    }

    public void setLiveName(Object liveName) {
        this.liveName = liveName;
    }

    public int getOnLive() {
        return onLive;
    }

    public void setOnLive(int onLive) {
        this.onLive = onLive;
    }

    public Object getClassType() {
        return classType;
    }

    public void setClassType(Object classType) {
        this.classType = classType;
    }

    public Object getExpDate() {
        return expDate;
    }

    public void setExpDate(Object expDate) {
        this.expDate = expDate;
    }

    public Object getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(Object collectCount) {
        this.collectCount = collectCount;
    }

    /**
     * Reads the Object playCount, which is independent of the int returned by getPlaycount.
     */
    public Object getPlayCount() {
        return playCount;
    }

    public void setPlayCount(Object playCount) {
        this.playCount = playCount;
    }

    public Object getSimpleDescription() {
        return simpleDescription;
    }

    public void setSimpleDescription(Object simpleDescription) {
        this.simpleDescription = simpleDescription;
    }

    public Object getTypeSort() {
        return typeSort;
    }

    public void setTypeSort(Object typeSort) {
        this.typeSort = typeSort;
    }

    public Object getTrainStartDate() {
        return trainStartDate;
    }

    public void setTrainStartDate(Object trainStartDate) {
        this.trainStartDate = trainStartDate;
    }

    public Object getTrainEndDate() {
        return trainEndDate;
    }

    public void setTrainEndDate(Object trainEndDate) {
        this.trainEndDate = trainEndDate;
    }

    public Object getPackList() {
        return packList;
    }

    public void setPackList(Object packList) {
        this.packList = packList;
    }

    public Object getAllDone() {
        return allDone;
    }

    public void setAllDone(Object allDone) {
        this.allDone = allDone;
    }

    public int getShowAudience() {
        return showAudience;
    }

    public void setShowAudience(int showAudience) {
        this.showAudience = showAudience;
    }

    public Object getProductType() {
        return productType;
    }

    public void setProductType(Object productType) {
        this.productType = productType;
    }

    public Object getAniuPrgScheduleCode() {
        return aniuPrgScheduleCode;
    }

    public void setAniuPrgScheduleCode(Object aniuPrgScheduleCode) {
        this.aniuPrgScheduleCode = aniuPrgScheduleCode;
    }

    public Object getAniuPrgScheduleCodeIcon() {
        return aniuPrgScheduleCodeIcon;
    }

    public void setAniuPrgScheduleCodeIcon(Object aniuPrgScheduleCodeIcon) {
        this.aniuPrgScheduleCodeIcon = aniuPrgScheduleCodeIcon;
    }

    /**
     * Returns the stored room object or null. Its type declares no members, so a caller can only
     * test it against null or pass it on.
     */
    public AniuCcRoomBean getAniuCcRoom() {
        return aniuCcRoom;
    }

    public void setAniuCcRoom(AniuCcRoomBean aniuCcRoom) {
        this.aniuCcRoom = aniuCcRoom;
    }

    public Object getAniuVideoList() {
        return aniuVideoList;
    }

    public void setAniuVideoList(Object aniuVideoList) {
        this.aniuVideoList = aniuVideoList;
    }

    public LabelMapBean getLabelMap() {
        return labelMap;
    }

    public void setLabelMap(LabelMapBean labelMap) {
        this.labelMap = labelMap;
    }

    public Object getAniuClassVodPkgInfo() {
        return aniuClassVodPkgInfo;
    }

    public void setAniuClassVodPkgInfo(Object aniuClassVodPkgInfo) {
        this.aniuClassVodPkgInfo = aniuClassVodPkgInfo;
    }

    /**
     * Returns the list reference itself, not a copy, and null until setCourseList is called.
     * Callers should null-check before iterating.
     */
    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list
     * show through getCourseList.
     */
    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * Because the return type is List<?>, a caller can read elements only as Object.
     */
    public List<?> getAniuCcLiveList() {
        return aniuCcLiveList;
    }

    /**
     * Accepts a list of any element type and keeps the reference; passing null clears the field.
     */
    public void setAniuCcLiveList(List<?> aniuCcLiveList) {
        this.aniuCcLiveList = aniuCcLiveList;
    }

    /**
     * Returns the stored guest list reference, or null if it was never set. An empty list and null
     * are distinct states here.
     */
    public List<AniuGuestInfoListBean> getAniuGuestInfoList() {
        return aniuGuestInfoList;
    }

    public void setAniuGuestInfoList(List<AniuGuestInfoListBean> aniuGuestInfoList) {
        this.aniuGuestInfoList = aniuGuestInfoList;
    }

    /**
     * Declares no fields or methods, so no instance differs from another. Its only use here is as
     * the declared type of aniuCcRoom.
     */
    public static class AniuCcRoomBean {
    }

    /**
     * Declares no fields or methods. Its only use is as the declared type of the outer labelMap
     * field.
     */
    public static class LabelMapBean {
    }

    /**
     * One entry of the outer courseList. It repeats many outer field names, but often with other
     * types: classId, allDone, productType and priceId are int here, while couponLimit,
     * prgReplyUrl, showAudience, parentId, liveStatus, virtualNumber, onLive, liveRoomId,
     * wechatId, liveUserId, videoPlayFrom and instructorQrCode are Object. Code copying values
     * between a course entry and the outer record must convert each of these. Fields are declared
     * in several places in the body; declaration order has no effect on behavior.
     */
    public static class CourseListBean {
        private int id;
        /**
         * int here while the outer classId is a String. For example, the outer "7" must be parsed
         * to 7 before setClassId.
         */
        private int classId;
        private int originalPrice;
        private Object seasonPrice;
        private Object packageSeasonPrice;
        private int prgId;
        private String prgSubject;
        private boolean hasBuy;
        private int playcount;
        private int price;
        private String prgDescription;
        private String prgDate;
        private String prgStartTime;
        private String prgEndTime;
        private String buyCount;
        private String prgDateStr;
        private String hostIds;
        private String productId;
        /**
         * Object here, so it can hold any value or null, unlike the outer int couponLimit, which
         * reads 0 when unset.
         */
        private Object couponLimit;
        private int upCount;
        private int downCount;
        private int commentCount;
        private Object priceDesc;
        /**
         * int here but Object in the outer class, and an unset value reads 0.
         */
        private int priceId;
        /**
         * Object rather than String, so a caller must check that the stored value is a String
         * before treating it as one.
         */
        private Object prgReplyUrl;
        private int onlyliveprg;
        /**
         * int here. getProductType and setProductType are declared far apart further down, but
         * both read and write this same field.
         */
        private int productType;

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getInsertDate() {
            return insertDate;
        }

        public void setInsertDate(Object insertDate) {
            this.insertDate = insertDate;
        }

        /**
         * Declared after its accessors. Java resolves fields from anywhere in the class body, so
         * moving this line changes nothing.
         */
        private Object insertDate;

        /**
         * Returns an int here, whereas the outer getAllDone returns Object, so callers handling
         * both must not assume one type.
         */
        public int getAllDone() {
            return allDone;
        }

        public void setAllDone(int allDone) {
            this.allDone = allDone;
        }

        private int allDone;

        /**
         * Reads the int productType. Its setter sits further down, among the Object accessors.
         */
        public int getProductType() {
            return productType;
        }

        public Object getAniuPrgScheduleCode() {
            return aniuPrgScheduleCode;
        }

        public void setAniuPrgScheduleCode(Object aniuPrgScheduleCode) {
            this.aniuPrgScheduleCode = aniuPrgScheduleCode;
        }

        public Object getAniuPrgScheduleCodeIcon() {
            return aniuPrgScheduleCodeIcon;
        }

        public void setAniuPrgScheduleCodeIcon(Object aniuPrgScheduleCodeIcon) {
            this.aniuPrgScheduleCodeIcon = aniuPrgScheduleCodeIcon;
        }

        /**
         * Returns Object here, not AniuCcRoomBean as in the outer class, so the stored value can
         * be of any type.
         */
        public Object getAniuCcRoom() {
            return aniuCcRoom;
        }

        public void setAniuCcRoom(Object aniuCcRoom) {
            this.aniuCcRoom = aniuCcRoom;
        }

        public Object getAniuCcLiveList() {
            return aniuCcLiveList;
        }

        public void setAniuCcLiveList(Object aniuCcLiveList) {
            this.aniuCcLiveList = aniuCcLiveList;
        }

        public Object getAniuGuestInfoList() {
            return aniuGuestInfoList;
        }

        public void setAniuGuestInfoList(Object aniuGuestInfoList) {
            this.aniuGuestInfoList = aniuGuestInfoList;
        }

        /**
         * Returns Object, not LabelMapBean as in the outer class.
         */
        public Object getLabelMap() {
            return labelMap;
        }

        public void setLabelMap(Object labelMap) {
            this.labelMap = labelMap;
        }

        public Object getAniuClassVodPkgInfo() {
            return aniuClassVodPkgInfo;
        }

        public void setAniuClassVodPkgInfo(Object aniuClassVodPkgInfo) {
            this.aniuClassVodPkgInfo = aniuClassVodPkgInfo;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public Object getAniuVideoList() {
            return aniuVideoList;
        }

        public void setAniuVideoList(Object aniuVideoList) {
            this.aniuVideoList = aniuVideoList;
        }

        /**
         * These Object fields accept any value. Each reads null until its setter is called, and no
         * accessor converts them.
         */
        private Object aniuPrgScheduleCode;
        private Object aniuPrgScheduleCodeIcon;
        private Object aniuCcRoom;
        private Object aniuCcLiveList;
        private Object aniuGuestInfoList;
        private Object labelMap;
        private Object aniuClassVodPkgInfo;
        private Object aniuVideoList;
        private Object simpleDescription;
        private Object typeSort;
        private Object trainStartDate;
        private Object trainEndDate;
        private Object packList;
        private Object collectCount;
        /**
         * Object here though the outer showAudience is int, so it reads null, not 0, when unset.
         */
        private Object showAudience;
        /**
         * Object rather than a list type, so a course entry's own courseList has no declared
         * element type and must be type-checked before iteration.
         */
        private Object courseList;

        /**
         * These fields mirror outer fields that are String or int there. Here all are Object and
         * read null when unset.
         */
        private Object videoPlayFrom;
        private Object trySee;
        private Object instructorQrCode;
        private Object instructorQrCodeInfo;
        private Object virtualNumber;
        private Object liveStatus;
        private Object superId;
        private Object teacherName;
        private Object teacherId;
        private Object teachers;
        private Object recommendRankByMain;
        private Object recommendTypeByMain;
        private Object channelPrice;
        private Object channelCouponLimit;
        private Object wechatId;
        /**
         * Object here but int in the outer class; when unset, this reads null while the outer
         * field reads 0.
         */
        private Object parentId;
        private Object liveUserId;
        private Object liveName;
        private Object onLive;
        private Object classType;
        /**
         * hidden, maxAudience, isDelete and property stay int, matching the outer types, so these
         * four copy across directly.
         */
        private int hidden;

        private int maxAudience;
        private Object ccContentId;
        private Object ccNoCodeContentId;
        private Object directoryCount;
        private Object directoryCountd;
        private Object expDate;
        /**
         * guestIds and icon remain String, matching the outer class, so they copy across without
         * checks.
         */
        private String guestIds;
        private String icon;
        private Object invitaionPosterImgInfo;
        private int isDelete;
        /**
         * Object here while the outer liveRoomId is a String.
         */
        private Object liveRoomId;
        /**
         * This Object playCount sits beside the int playcount declared earlier; they are separate
         * fields.
         */
        private Object playCount;
        private Object prgActualEndTime;
        private Object prgActualStartTime;
        private int property;
        private Object salesPosterImgInfo;

        public String getPrgDate() {
            return prgDate;
        }

        public String getPrgStartTime() {
            return prgStartTime;
        }

        public String getPrgEndTime() {
            return prgEndTime;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public Object getSeasonPrice() {
            return seasonPrice;
        }

        public Object getPackageSeasonPrice() {
            return packageSeasonPrice;
        }

        public int getPrgId() {
            return prgId;
        }

        public String getPrgSubject() {
            return prgSubject;
        }

        public boolean isHasBuy() {
            return hasBuy;
        }

        public int getPlaycount() {
            return playcount;
        }

        public String getBuyCount() {
            return buyCount;
        }

        public String getPrgDateStr() {
            return prgDateStr;
        }

        public String getHostIds() {
            return hostIds;
        }

        public String getProductId() {
            return productId;
        }

        public Object getCouponLimit() {
            return couponLimit;
        }

        public int getUpCount() {
            return upCount;
        }

        public int getDownCount() {
            return downCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public Object getPriceDesc() {
            return priceDesc;
        }

        /**
         * Returns an int, 0 when unset, whereas the outer getPriceId returns Object.
         */
        public int getPriceId() {
            return priceId;
        }

        public Object getPrgReplyUrl() {
            return prgReplyUrl;
        }

        public int getOnlyliveprg() {
            return onlyliveprg;
        }

        /**
         * Returns Object, which is null when unset rather than 0 as with the outer int.
         */
        public Object getShowAudience() {
            return showAudience;
        }

        public void setPrgDate(String prgDate) {
            this.prgDate = prgDate;
        }

        public void setPrgStartTime(String prgStartTime) {
            this.prgStartTime = prgStartTime;
        }

        public void setPrgEndTime(String prgEndTime) {
            this.prgEndTime = prgEndTime;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setSeasonPrice(Object seasonPrice) {
            this.seasonPrice = seasonPrice;
        }

        public void setPackageSeasonPrice(Object packageSeasonPrice) {
            this.packageSeasonPrice = packageSeasonPrice;
        }

        public void setPrgId(int prgId) {
            this.prgId = prgId;
        }

        public void setPrgSubject(String prgSubject) {
            this.prgSubject = prgSubject;
        }

        public void setHasBuy(boolean hasBuy) {
            this.hasBuy = hasBuy;
        }

        public void setPlaycount(int playcount) {
            this.playcount = playcount;
        }

        public void setBuyCount(String buyCount) {
            this.buyCount = buyCount;
        }

        public void setPrgDateStr(String prgDateStr) {
            this.prgDateStr = prgDateStr;
        }

        public void setHostIds(String hostIds) {
            this.hostIds = hostIds;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        /**
         * Accepts any Object including null, so an Integer, a String or anything else can be
         * stored and is returned unchanged.
         */
        public void setCouponLimit(Object couponLimit) {
            this.couponLimit = couponLimit;
        }

        public void setUpCount(int upCount) {
            this.upCount = upCount;
        }

        public void setDownCount(int downCount) {
            this.downCount = downCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setPriceDesc(Object priceDesc) {
            this.priceDesc = priceDesc;
        }

        public void setPriceId(int priceId) {
            this.priceId = priceId;
        }

        /**
         * Accepts any Object and stores it without checking that it is a String.
         */
        public void setPrgReplyUrl(Object prgReplyUrl) {
            this.prgReplyUrl = prgReplyUrl;
        }

        public void setOnlyliveprg(int onlyliveprg) {
            this.onlyliveprg = onlyliveprg;
        }

        /**
         * Stores an Object, so storing the Integer 5 and storing the String "5" are both allowed,
         * and they read back as different types.
         */
        public void setShowAudience(Object showAudience) {
            this.showAudience = showAudience;
        }

        /**
         * Returns the int classId, whereas the outer record's getClassId returns a String.
         */
        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public String getPrgDescription() {
            return prgDescription;
        }

        public void setPrgDescription(String prgDescription) {
            this.prgDescription = prgDescription;
        }

        public Object getSimpleDescription() {
            return simpleDescription;
        }

        public void setSimpleDescription(Object simpleDescription) {
            this.simpleDescription = simpleDescription;
        }

        public Object getTypeSort() {
            return typeSort;
        }

        public void setTypeSort(Object typeSort) {
            this.typeSort = typeSort;
        }

        public Object getTrainStartDate() {
            return trainStartDate;
        }

        public void setTrainStartDate(Object trainStartDate) {
            this.trainStartDate = trainStartDate;
        }

        public Object getTrainEndDate() {
            return trainEndDate;
        }

        public void setTrainEndDate(Object trainEndDate) {
            this.trainEndDate = trainEndDate;
        }

        public Object getPackList() {
            return packList;
        }

        public void setPackList(Object packList) {
            this.packList = packList;
        }

        public Object getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(Object collectCount) {
            this.collectCount = collectCount;
        }

        /**
         * Returns whatever Object was stored; a course entry has no typed list of courses.
         */
        public Object getCourseList() {
            return courseList;
        }

        public void setCourseList(Object courseList) {
            this.courseList = courseList;
        }

        public Object getVideoPlayFrom() {
            return videoPlayFrom;
        }

        public void setVideoPlayFrom(Object videoPlayFrom) {
            this.videoPlayFrom = videoPlayFrom;
        }

        public Object getTrySee() {
            return trySee;
        }

        public void setTrySee(Object trySee) {
            this.trySee = trySee;
        }

        public Object getInstructorQrCode() {
            return instructorQrCode;
        }

        public void setInstructorQrCode(Object instructorQrCode) {
            this.instructorQrCode = instructorQrCode;
        }

        public Object getInstructorQrCodeInfo() {
            return instructorQrCodeInfo;
        }

        public void setInstructorQrCodeInfo(Object instructorQrCodeInfo) {
            this.instructorQrCodeInfo = instructorQrCodeInfo;
        }

        public Object getVirtualNumber() {
            return virtualNumber;
        }

        public void setVirtualNumber(Object virtualNumber) {
            this.virtualNumber = virtualNumber;
        }

        /**
         * Object here. Callers must check for null and for the runtime type before comparing it
         * with the outer int liveStatus.
         */
        public Object getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(Object liveStatus) {
            this.liveStatus = liveStatus;
        }

        public Object getSuperId() {
            return superId;
        }

        public void setSuperId(Object superId) {
            this.superId = superId;
        }

        public Object getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(Object teacherName) {
            this.teacherName = teacherName;
        }

        public Object getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(Object teacherId) {
            this.teacherId = teacherId;
        }

        public Object getTeachers() {
            return teachers;
        }

        public void setTeachers(Object teachers) {
            this.teachers = teachers;
        }

        public Object getRecommendRankByMain() {
            return recommendRankByMain;
        }

        public void setRecommendRankByMain(Object recommendRankByMain) {
            this.recommendRankByMain = recommendRankByMain;
        }

        public Object getRecommendTypeByMain() {
            return recommendTypeByMain;
        }

        public void setRecommendTypeByMain(Object recommendTypeByMain) {
            this.recommendTypeByMain = recommendTypeByMain;
        }

        public Object getChannelPrice() {
            return channelPrice;
        }

        public void setChannelPrice(Object channelPrice) {
            this.channelPrice = channelPrice;
        }

        public Object getChannelCouponLimit() {
            return channelCouponLimit;
        }

        public void setChannelCouponLimit(Object channelCouponLimit) {
            this.channelCouponLimit = channelCouponLimit;
        }

        public Object getWechatId() {
            return wechatId;
        }

        public void setWechatId(Object wechatId) {
            this.wechatId = wechatId;
        }

        /**
         * Returns Object, so an unset value is null, while the outer getParentId yields 0 in the
         * same case.
         */
        public Object getParentId() {
            return parentId;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        public Object getLiveUserId() {
            return liveUserId;
        }

        public void setLiveUserId(Object liveUserId) {
            this.liveUserId = liveUserId;
        }

        public Object getLiveName() {
            return liveName;
        }

        public void setLiveName(Object liveName) {
            this.liveName = liveName;
        }

        /**
         * Returns Object. Comparing it with the outer int onLive works by unboxing only when the
         * stored value is an Integer.
         */
        public Object getOnLive() {
            return onLive;
        }

        public void setOnLive(Object onLive) {
            this.onLive = onLive;
        }

        public Object getClassType() {
            return classType;
        }

        public void setClassType(Object classType) {
            this.classType = classType;
        }

        /**
         * Returns the int hidden, the same type as the outer getHidden, so no conversion is needed
         * between the two.
         */
        public int getHidden() {
            return hidden;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }

        public int getMaxAudience() {
            return maxAudience;
        }

        public void setMaxAudience(int maxAudience) {
            this.maxAudience = maxAudience;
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

        public Object getDirectoryCount() {
            return directoryCount;
        }

        public void setDirectoryCount(Object directoryCount) {
            this.directoryCount = directoryCount;
        }

        public Object getDirectoryCountd() {
            return directoryCountd;
        }

        public void setDirectoryCountd(Object directoryCountd) {
            this.directoryCountd = directoryCountd;
        }

        public Object getExpDate() {
            return expDate;
        }

        public void setExpDate(Object expDate) {
            this.expDate = expDate;
        }

        public String getGuestIds() {
            return guestIds;
        }

        public void setGuestIds(String guestIds) {
            this.guestIds = guestIds;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Object getInvitaionPosterImgInfo() {
            return invitaionPosterImgInfo;
        }

        public void setInvitaionPosterImgInfo(Object invitaionPosterImgInfo) {
            this.invitaionPosterImgInfo = invitaionPosterImgInfo;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        /**
         * Returns Object. A caller expecting text, as from the outer getLiveRoomId, must check for
         * a String.
         */
        public Object getLiveRoomId() {
            return liveRoomId;
        }

        public void setLiveRoomId(Object liveRoomId) {
            this.liveRoomId = liveRoomId;
        }

        public Object getPlayCount() {
            return playCount;
        }

        public void setPlayCount(Object playCount) {
            this.playCount = playCount;
        }

        public Object getPrgActualEndTime() {
            return prgActualEndTime;
        }

        public void setPrgActualEndTime(Object prgActualEndTime) {
            this.prgActualEndTime = prgActualEndTime;
        }

        public Object getPrgActualStartTime() {
            return prgActualStartTime;
        }

        public void setPrgActualStartTime(Object prgActualStartTime) {
            this.prgActualStartTime = prgActualStartTime;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public Object getSalesPosterImgInfo() {
            return salesPosterImgInfo;
        }

        public void setSalesPosterImgInfo(Object salesPosterImgInfo) {
            this.salesPosterImgInfo = salesPosterImgInfo;
        }

    }

    /**
     * One entry of the outer aniuGuestInfoList. It holds stored values with get/set pairs and has
     * no references to the outer record or to course entries. Counts and flags are ints reading 0
     * until set, while several descriptive fields are Object and read null.
     */
    public static class AniuGuestInfoListBean {
        /**
         * Declared at the top while its accessors sit near the end; placement has no effect.
         */
        private int receiveFlag;

        public String getAniuId() {
            return aniuId;
        }

        public void setAniuId(String aniuId) {
            this.aniuId = aniuId;
        }

        public String getGuestDesc() {
            return guestDesc;
        }

        public void setGuestDesc(String guestDesc) {
            this.guestDesc = guestDesc;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public Object getCompany() {
            return company;
        }

        public void setCompany(Object company) {
            this.company = company;
        }

        public Object getJob() {
            return job;
        }

        public void setJob(Object job) {
            this.job = job;
        }

        public String getSkilledField() {
            return skilledField;
        }

        public void setSkilledField(String skilledField) {
            this.skilledField = skilledField;
        }

        public String getBigFace() {
            return bigFace;
        }

        public void setBigFace(String bigFace) {
            this.bigFace = bigFace;
        }

        public int getDsCount() {
            return dsCount;
        }

        public void setDsCount(int dsCount) {
            this.dsCount = dsCount;
        }

        public int getTsCount() {
            return tsCount;
        }

        public void setTsCount(int tsCount) {
            this.tsCount = tsCount;
        }

        public int getPortfolioCount() {
            return portfolioCount;
        }

        public void setPortfolioCount(int portfolioCount) {
            this.portfolioCount = portfolioCount;
        }

        /**
         * The only double in this file. It reads 0.0 until set, and no range, such as 0 to 1 or 0
         * to 100, is checked.
         */
        public double getPraiseRate() {
            return praiseRate;
        }

        public void setPraiseRate(double praiseRate) {
            this.praiseRate = praiseRate;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        /**
         * The fields below have the same declared types as their accessors above. company and job
         * are Object while the neighbouring text fields are String.
         */
        private String aniuId;
        private String guestDesc;
        private String subtitle;
        private Object company;
        private Object job;
        private String skilledField;
        private String bigFace;
        private int dsCount;
        private int tsCount;
        private int portfolioCount;
        private double praiseRate;
        private String userNickName;

        public int getHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(int hasVideo) {
            this.hasVideo = hasVideo;
        }

        public String getAniuUid() {
            return aniuUid;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        /**
         * uid is an int, while aniuUid and aniuId are separate Strings. All three are stored
         * separately and nothing keeps them consistent.
         */
        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public Object getFlagAuth() {
            return flagAuth;
        }

        public void setFlagAuth(Object flagAuth) {
            this.flagAuth = flagAuth;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * commend, recommendSort and commendSort are three separate ints; setting one leaves the
         * others as they were.
         */
        public int getCommend() {
            return commend;
        }

        public void setCommend(int commend) {
            this.commend = commend;
        }

        public int getRecommendSort() {
            return recommendSort;
        }

        public void setRecommendSort(int recommendSort) {
            this.recommendSort = recommendSort;
        }

        /**
         * auth and userAuth are distinct int fields with separate accessors, and neither is
         * derived from the other.
         */
        public int getAuth() {
            return auth;
        }

        public void setAuth(int auth) {
            this.auth = auth;
        }

        public Object getInviteQr() {
            return inviteQr;
        }

        public void setInviteQr(Object inviteQr) {
            this.inviteQr = inviteQr;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public int getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public Object getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(Object inviteCode) {
            this.inviteCode = inviteCode;
        }

        public int getQualification() {
            return qualification;
        }

        public void setQualification(int qualification) {
            this.qualification = qualification;
        }

        public int getTuiJian() {
            return tuiJian;
        }

        public void setTuiJian(int tuiJian) {
            this.tuiJian = tuiJian;
        }

        public int getTjNumber() {
            return tjNumber;
        }

        public void setTjNumber(int tjNumber) {
            this.tjNumber = tjNumber;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public int getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(int orgCode) {
            this.orgCode = orgCode;
        }

        public String getBigAvatar() {
            return bigAvatar;
        }

        public void setBigAvatar(String bigAvatar) {
            this.bigAvatar = bigAvatar;
        }

        public Object getTechLabel() {
            return techLabel;
        }

        public void setTechLabel(Object techLabel) {
            this.techLabel = techLabel;
        }

        public int getExpertFlag() {
            return expertFlag;
        }

        public void setExpertFlag(int expertFlag) {
            this.expertFlag = expertFlag;
        }

        public int getCommendSort() {
            return commendSort;
        }

        public void setCommendSort(int commendSort) {
            this.commendSort = commendSort;
        }

        public int getVoteCount() {
            return voteCount;
        }

        public void setVoteCount(int voteCount) {
            this.voteCount = voteCount;
        }

        public Object getDomainName() {
            return domainName;
        }

        public void setDomainName(Object domainName) {
            this.domainName = domainName;
        }

        public Object getCreateUser() {
            return createUser;
        }

        public void setCreateUser(Object createUser) {
            this.createUser = createUser;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getGuestUp() {
            return guestUp;
        }

        public void setGuestUp(int guestUp) {
            this.guestUp = guestUp;
        }

        public int getPrgCount() {
            return prgCount;
        }

        public void setPrgCount(int prgCount) {
            this.prgCount = prgCount;
        }

        public Object getScheduleCount() {
            return scheduleCount;
        }

        public void setScheduleCount(Object scheduleCount) {
            this.scheduleCount = scheduleCount;
        }

        public int getUpCount() {
            return upCount;
        }

        public void setUpCount(int upCount) {
            this.upCount = upCount;
        }

        public int getDownCount() {
            return downCount;
        }

        public void setDownCount(int downCount) {
            this.downCount = downCount;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public int getReadCountv() {
            return readCountv;
        }

        public void setReadCountv(int readCountv) {
            this.readCountv = readCountv;
        }

        public Object getUgcFace() {
            return ugcFace;
        }

        public void setUgcFace(Object ugcFace) {
            this.ugcFace = ugcFace;
        }

        public int getAttCount() {
            return attCount;
        }

        public void setAttCount(int attCount) {
            this.attCount = attCount;
        }

        public int getPlCount() {
            return plCount;
        }

        public void setPlCount(int plCount) {
            this.plCount = plCount;
        }

        public int getVodCount() {
            return vodCount;
        }

        public void setVodCount(int vodCount) {
            this.vodCount = vodCount;
        }

        public int getReceiveFlag() {
            return receiveFlag;
        }

        public void setReceiveFlag(int receiveFlag) {
            this.receiveFlag = receiveFlag;
        }

        public Object getPkgCount() {
            return pkgCount;
        }

        public void setPkgCount(Object pkgCount) {
            this.pkgCount = pkgCount;
        }

        /**
         * Object here, while the outer productId and the course entry's productId are Strings.
         */
        public Object getProductId() {
            return productId;
        }

        public void setProductId(Object productId) {
            this.productId = productId;
        }

        public Object getQrCode() {
            return qrCode;
        }

        public void setQrCode(Object qrCode) {
            this.qrCode = qrCode;
        }

        public int getSortNumber() {
            return sortNumber;
        }

        public void setSortNumber(int sortNumber) {
            this.sortNumber = sortNumber;
        }

        public int getUserAuth() {
            return userAuth;
        }

        public void setUserAuth(int userAuth) {
            this.userAuth = userAuth;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        private String aniuUid;
        private int uid;
        private int userType;
        private Object flagAuth;
        private String avatar;
        private String userName;
        private int commend;
        private int recommendSort;
        private int auth;
        private Object inviteQr;
        private int isDefault;
        private Object mobile;
        private int display;
        private Object inviteCode;
        private int qualification;
        /**
         * tuiJian and tjNumber are separate ints with no link between them.
         */
        private int tuiJian;
        private int tjNumber;
        private int reward;
        private int orgCode;
        private String bigAvatar;
        private Object techLabel;
        private int expertFlag;
        private int commendSort;
        private int voteCount;
        private Object domainName;
        private Object createUser;
        private Object createTime;
        private Object updateTime;
        private int type;
        private int guestUp;
        private int prgCount;
        private Object scheduleCount;
        /**
         * These upCount and downCount belong to a guest entry and are separate from the outer
         * record's fields of the same names.
         */
        private int upCount;
        private int downCount;
        private int readCount;
        private int readCountv;
        private Object ugcFace;
        private int attCount;
        private int plCount;
        private int vodCount;
        /**
         * int, not boolean, so any int value can be stored, and an unset value reads 0.
         */
        private int hasVideo;
        private Object pkgCount;
        private Object productId;
        private Object qrCode;
        /**
         * A plain int; no sorting by it takes place in these types, and duplicate values across
         * entries are allowed.
         */
        private int sortNumber;
        private int userAuth;
        private int userLevel;
    }

}
