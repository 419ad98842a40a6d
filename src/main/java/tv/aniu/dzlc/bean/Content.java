/*
 * Content is a mutable data holder for a content record: a large set of private fields with a
 * getter and a setter each, suited to being filled through setters and read through getters. Most
 * accessors pass values straight through, but four getters reshape what they return. getCommend
 * turns a loosely typed value into 0 or 1, getDescription and getPrgDescription strip line breaks
 * through StringUtil, and getLabelMap turns a stored object into JSON text with fastjson. Many
 * fields are typed Object, so they take whatever value is set and hand it back unchanged. Nothing
 * here synchronizes access, and no call order is required beyond setting a field before reading
 * it.
 */
package tv.aniu.dzlc.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

import tv.aniu.dzlc.common.util.StringUtil;

/**
 * No constructor is declared, so instances come only from the default no-argument constructor and
 * start with every field at its Java default. For description, prgDescription, labelMap and
 * commend, a set followed by a get need not return what was stored, because those getters
 * transform on read.
 */
public class Content {
    /**
     * Object-typed fields such as this one accept any runtime type: the setter stores the argument
     * as given and the getter returns that same reference, so callers must check or cast the type
     * themselves.
     */
    private Object aniuClassVideoList;
    /**
     * Primitive fields start at 0 and boolean fields at false until a setter runs, so an unset
     * count or flag reads the same as a real zero or false.
     */
    private int duration;
    private Object expDate;
    private Object guestinfo;
    private String hostNames;
    private Object parentId;
    private int status;
    private String icon;
    private String insertUser;
    private int labelId;
    private int pkgParentId;
    private int isAudition;
    private int videoPlayFrom;
    private String prePlayImage;
    /**
     * This is the only list here with a concrete element type, AniuGuestInfoListBean; its setter
     * stores the list reference itself, so later changes to that list show through the getter.
     */
    private List<AniuGuestInfoListBean> aniuGuestInfoList;
    private int isReplay;
    private String updateTime;
    private Object onLive;
    /**
     * Kept as a raw Object; it is read only through getCommend, which turns it into 0 or 1, never
     * as the stored value.
     */
    private Object commend;
    private int sort;
    /**
     * Stored as whatever object is set, but exposed only as JSON text, because getLabelMap
     * serializes it on each read.
     */
    private Object labelMap;
    private Object aniuCcLiveList;
    private int clipCount;
    private int isDelete;
    private int singleBuy;
    private String insertDate;
    private int day;
    private String syContentId;
    private int upCount;
    private String insertTime;
    private String category;
    private int property;
    private Object weight;
    private Object packList;
    /**
     * price and originalPrice are int, so only whole numbers can be held and any fractional part
     * must be dealt with before the setter is called.
     */
    private int price;
    private Object activationStartTime;
    private int buyRole;
    /**
     * Holds the text exactly as set, line breaks included; getDescription strips them on read and
     * leaves this field unchanged.
     */
    private String description;
    private String title;
    private String detailIcon;
    private String ccContentId;
    private int originalPrice;
    private String guestIds;
    private Object aniuVideoList;
    private Object activationEndTime;
    private Object tsId;
    private int id;
    private String type;
    private Object postPlayImageWap;
    private Object prePlayImageWap;
    private String prgId;
    private boolean hasBuy;
    private Object mainGuestIds;
    private int buyCount;
    private int collectCount;
    private int playCount;
    private int commentCount;
    /**
     * Two fields are declared on this line, hostIds and teacherId; both are plain strings with
     * pass-through accessors.
     */
    private String hostIds;    private String teacherId;
    private String teacherName;

    private Object aniuCcRoom;
    private String ccNoCodeContentId;
    private int classType;
    /**
     * This field's accessors are named isClass() and setClass(boolean), not names built from the
     * whole field name, so any code that finds properties by accessor name sees them under those
     * names.
     */
    private boolean isClass;
    private String liveAnnouncement;
    /**
     * Declared with a wildcard element type, so code reading it through the getter can only treat
     * entries as Object.
     */
    private List<?> discussRelationList;
    private int couponLimit;
    private Object teacherList;
    private String simpleDescription;
    private String timeSpan;
    private boolean vipLook;
    private Object tyliveid;
    private String contentId;
    private String updateUser;
    private String replyUrl;
    private int onlyliveprg;
    private String replyTime;
    private boolean hasCollection;
    private int maxAudience;
    private Object nextClass;
    private Object promotionStartTime;
    private Object promotionEndTime;
    private Object promotionCode;
    private Object courseList;
    private String teachers;
    private String prgReplyUrl;
    private String vodIds;
    private String productId;
    private Object priceDesc;
    private Object statusIcntv;
    private int showAudience;
    /**
     * A boolean whose getter is getFocus rather than an is-prefixed name, unlike the other boolean
     * fields.
     */
    private boolean focus;
    private int hidden;
    private Object classParentId;
    private int virtualNumber;
    private Object prgNameStr;
    private int downCount;
    private Object classVodPkg;
    /**
     * Its setter sits among the other setters, while its getter is the last method in the class.
     */
    private String guestNames;
    private int hour;
    private boolean main;
    private String postPlayImage;
    private Object typid;
    private String updateDate;

    //直播特有
    private Object prgActualStartTime;
    /**
     * The actual start time is typed Object but the actual end time is String, so code that reads
     * both must handle the two values differently.
     */
    private String prgActualEndTime;
    private String prgStartDateTime;//开课时间
    private String prgEndDateTime;
    private String prgStartTime;//开课时间
    private String prgEndTime;
    private String prgDate;
    private String prgDescription;
    /**
     * Read through isCurrentPrgSchedule; like the other booleans, it stays false until set.
     */
    private boolean currentPrgSchedule;
    private Object prgName;
    private String prgDateStr;
    private String prgSubject;

    /**
     * Getters follow in name order, then the is-prefixed boolean accessors, then the setters.
     * Apart from getCommend, getDescription, getLabelMap and getPrgDescription, each getter
     * returns its field unchanged.
     */
    public Object getActivationEndTime() {
        return activationEndTime;
    }

    public Object getActivationStartTime() {
        return activationStartTime;
    }

    public Object getAniuCcLiveList() {
        return aniuCcLiveList;
    }

    public Object getAniuCcRoom() {
        return aniuCcRoom;
    }

    public Object getAniuClassVideoList() {
        return aniuClassVideoList;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this bean's
     * state.
     */
    public List<AniuGuestInfoListBean> getAniuGuestInfoList() {
        return aniuGuestInfoList;
    }

    public Object getAniuVideoList() {
        return aniuVideoList;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public int getBuyRole() {
        return buyRole;
    }

    public String getCategory() {
        return category;
    }

    public String getCcContentId() {
        return ccContentId;
    }

    public String getCcNoCodeContentId() {
        return ccNoCodeContentId;
    }

    public Object getClassParentId() {
        return classParentId;
    }

    public int getClassType() {
        return classType;
    }

    public Object getClassVodPkg() {
        return classVodPkg;
    }

    public int getClipCount() {
        return clipCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    // 1 when the raw value parses to an integer of at least 1, otherwise 0
    public int getCommend() {
        // The try wraps both toString and the parse, so any failure falls into the catch and
        // returns 0 instead of reaching the caller. A null value skips the parse through the
        // short-circuit and returns 0 directly.
        try {
            Object commend = this.commend;
            // Integer.valueOf accepts only decimal integer text within int range. A stored Integer
            // 5 gives "5", then 5, then 1. Values of 0 or "-2" give 0. Texts such as "1.0", "true"
            // or "99999999999" throw NumberFormatException and end up as 0 in the catch.
            if (commend != null && Integer.valueOf(commend.toString()).intValue() >= 1) {
                return 1;
            }
            return 0;
        } catch (Exception e) {
            // The failure goes to standard error and is swallowed, so a malformed value reads as
            // 0, the same as an absent one.
            e.printStackTrace();
            return 0;
        }
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContentId() {
        return contentId;
    }

    public int getCouponLimit() {
        return couponLimit;
    }

    public Object getCourseList() {
        return courseList;
    }

    public int getDay() {
        return day;
    }

    public String getDescription() {
        // Each call passes the raw field through StringUtil.removeLineBreaks, so the work repeats
        // on every read and the stored text keeps its line breaks.
        return StringUtil.removeLineBreaks(description);
    }

    public String getDetailIcon() {
        return detailIcon;
    }

    public List<?> getDiscussRelationList() {
        return discussRelationList;
    }

    public int getDownCount() {
        return downCount;
    }

    public int getDuration() {
        return duration;
    }

    public Object getExpDate() {
        return expDate;
    }

    /**
     * Returns the focus flag as stored; this is the boolean read under a get-prefixed name.
     */
    public boolean getFocus() {
        return focus;
    }

    public String getGuestIds() {
        return guestIds;
    }

    public Object getGuestinfo() {
        return guestinfo;
    }

    public int getHidden() {
        return hidden;
    }

    public String getHostIds() {
        return hostIds;
    }

    public String getHostNames() {
        return hostNames;
    }

    public int getHour() {
        return hour;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getInsertUser() {
        return insertUser;
    }

    public int getIsAudition() {
        return isAudition;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsReplay() {
        return isReplay;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getLabelMap() {
        // Serializes on every call with fastjson's JSON.toJSONString, so the result reflects the
        // object's state at read time. For example, a map with key "a" and value 1 comes back as
        // the text {"a":1}. The getter returns String while setLabelMap takes Object, so the two
        // do not share a type.
        return JSON.toJSONString(labelMap);
    }

    public String getLiveAnnouncement() {
        return liveAnnouncement;
    }

    public Object getMainGuestIds() {
        return mainGuestIds;
    }

    public int getMaxAudience() {
        return maxAudience;
    }

    public Object getNextClass() {
        return nextClass;
    }

    public Object getOnLive() {
        return onLive;
    }

    public int getOnlyliveprg() {
        return onlyliveprg;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public Object getPackList() {
        return packList;
    }

    public Object getParentId() {
        return parentId;
    }

    public int getPkgParentId() {
        return pkgParentId;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getPostPlayImage() {
        return postPlayImage;
    }

    public Object getPostPlayImageWap() {
        return postPlayImageWap;
    }

    public String getPrePlayImage() {
        return prePlayImage;
    }

    public Object getPrePlayImageWap() {
        return prePlayImageWap;
    }

    public String getPrgActualEndTime() {
        return prgActualEndTime;
    }

    public Object getPrgActualStartTime() {
        return prgActualStartTime;
    }

    public String getPrgDate() {
        return prgDate;
    }

    public String getPrgDateStr() {
        return prgDateStr;
    }

    public String getPrgDescription() {
        // Same treatment as getDescription: the live program description is passed through
        // StringUtil.removeLineBreaks on each read, and the stored field keeps its original line
        // breaks.
        return StringUtil.removeLineBreaks(prgDescription);
    }

    public String getPrgEndDateTime() {
        return prgEndDateTime;
    }

    public String getPrgEndTime() {
        return prgEndTime;
    }

    public String getPrgId() {
        return prgId;
    }

    public Object getPrgName() {
        return prgName;
    }

    public Object getPrgNameStr() {
        return prgNameStr;
    }

    public String getPrgReplyUrl() {
        return prgReplyUrl;
    }

    public String getPrgStartDateTime() {
        return prgStartDateTime;
    }

    public String getPrgStartTime() {
        return prgStartTime;
    }

    public String getPrgSubject() {
        return prgSubject;
    }

    public int getPrice() {
        return price;
    }

    public Object getPriceDesc() {
        return priceDesc;
    }

    public String getProductId() {
        return productId;
    }

    public Object getPromotionCode() {
        return promotionCode;
    }

    public Object getPromotionEndTime() {
        return promotionEndTime;
    }

    public Object getPromotionStartTime() {
        return promotionStartTime;
    }

    public int getProperty() {
        return property;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getReplyUrl() {
        return replyUrl;
    }

    public int getShowAudience() {
        return showAudience;
    }

    public String getSimpleDescription() {
        return simpleDescription;
    }

    public int getSingleBuy() {
        return singleBuy;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public Object getStatusIcntv() {
        return statusIcntv;
    }

    public String getSyContentId() {
        return syContentId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public Object getTeacherList() {
        return teacherList;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeachers() {
        return teachers;
    }

    public String getTimeSpan() {
        return timeSpan;
    }

    public String getTitle() {
        return title;
    }

    public Object getTsId() {
        return tsId;
    }

    public Object getTyliveid() {
        return tyliveid;
    }

    public String getType() {
        return type;
    }

    public Object getTypid() {
        return typid;
    }

    public int getUpCount() {
        return upCount;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public int getVideoPlayFrom() {
        return videoPlayFrom;
    }

    public int getVirtualNumber() {
        return virtualNumber;
    }

    public String getVodIds() {
        return vodIds;
    }

    public Object getWeight() {
        return weight;
    }

    /**
     * Reads the isClass field; its setter is setClass at the matching position among the setters.
     */
    public boolean isClass() {
        return isClass;
    }

    public boolean isCurrentPrgSchedule() {
        return currentPrgSchedule;
    }

    /**
     * The boolean accessors from here to isVipLook return their fields unchanged, reading false
     * until the matching setter runs.
     */
    public boolean isHasBuy() {
        return hasBuy;
    }

    public boolean isHasCollection() {
        return hasCollection;
    }

    public boolean isMain() {
        return main;
    }

    public boolean isVipLook() {
        return vipLook;
    }

    /**
     * Setters start here. Each one assigns its argument directly with no checks, so null, negative
     * or out-of-range values are stored as given.
     */
    public void setActivationEndTime(Object activationEndTime) {
        this.activationEndTime = activationEndTime;
    }

    public void setActivationStartTime(Object activationStartTime) {
        this.activationStartTime = activationStartTime;
    }

    public void setAniuCcLiveList(Object aniuCcLiveList) {
        this.aniuCcLiveList = aniuCcLiveList;
    }

    public void setAniuCcRoom(Object aniuCcRoom) {
        this.aniuCcRoom = aniuCcRoom;
    }

    public void setAniuClassVideoList(Object aniuClassVideoList) {
        this.aniuClassVideoList = aniuClassVideoList;
    }

    /**
     * Stores the caller's list reference without copying, so the caller and this bean share one
     * list from then on.
     */
    public void setAniuGuestInfoList(List<AniuGuestInfoListBean> aniuGuestInfoList) {
        this.aniuGuestInfoList = aniuGuestInfoList;
    }

    public void setAniuVideoList(Object aniuVideoList) {
        this.aniuVideoList = aniuVideoList;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setBuyRole(int buyRole) {
        this.buyRole = buyRole;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCcContentId(String ccContentId) {
        this.ccContentId = ccContentId;
    }

    public void setCcNoCodeContentId(String ccNoCodeContentId) {
        this.ccNoCodeContentId = ccNoCodeContentId;
    }

    /**
     * Writes the isClass field; the parameter is named aClass and the method name drops the is
     * prefix.
     */
    public void setClass(boolean aClass) {
        isClass = aClass;
    }

    public void setClassParentId(Object classParentId) {
        this.classParentId = classParentId;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setClassVodPkg(Object classVodPkg) {
        this.classVodPkg = classVodPkg;
    }

    public void setClipCount(int clipCount) {
        this.clipCount = clipCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    /**
     * Stores the raw value with no validation; checking is deferred to getCommend, so a bad value
     * is only noticed, and logged, when it is read.
     */
    public void setCommend(Object commend) {
        this.commend = commend;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCouponLimit(int couponLimit) {
        this.couponLimit = couponLimit;
    }

    public void setCourseList(Object courseList) {
        this.courseList = courseList;
    }

    public void setCurrentPrgSchedule(boolean currentPrgSchedule) {
        this.currentPrgSchedule = currentPrgSchedule;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Stores the text as given; line breaks are removed only when getDescription reads it, never
     * at write time.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailIcon(String detailIcon) {
        this.detailIcon = detailIcon;
    }

    /**
     * Stores the list reference as given; the wildcard type lets a list of any element type be
     * passed in.
     */
    public void setDiscussRelationList(List<?> discussRelationList) {
        this.discussRelationList = discussRelationList;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExpDate(Object expDate) {
        this.expDate = expDate;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public void setGuestIds(String guestIds) {
        this.guestIds = guestIds;
    }

    public void setGuestNames(String guestNames) {
        this.guestNames = guestNames;
    }

    public void setGuestinfo(Object guestinfo) {
        this.guestinfo = guestinfo;
    }

    public void setHasBuy(boolean hasBuy) {
        this.hasBuy = hasBuy;
    }

    public void setHasCollection(boolean hasCollection) {
        this.hasCollection = hasCollection;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public void setHostIds(String hostIds) {
        this.hostIds = hostIds;
    }

    public void setHostNames(String hostNames) {
        this.hostNames = hostNames;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setInsertUser(String insertUser) {
        this.insertUser = insertUser;
    }

    public void setIsAudition(int isAudition) {
        this.isAudition = isAudition;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsReplay(int isReplay) {
        this.isReplay = isReplay;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    /**
     * Stores the object reference, and serialization happens only in getLabelMap. A change made to
     * the same object after this call therefore appears in the next JSON text that getLabelMap
     * returns.
     */
    public void setLabelMap(Object labelMap) {
        this.labelMap = labelMap;
    }

    public void setLiveAnnouncement(String liveAnnouncement) {
        this.liveAnnouncement = liveAnnouncement;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public void setMainGuestIds(Object mainGuestIds) {
        this.mainGuestIds = mainGuestIds;
    }

    public void setMaxAudience(int maxAudience) {
        this.maxAudience = maxAudience;
    }

    public void setNextClass(Object nextClass) {
        this.nextClass = nextClass;
    }

    public void setOnLive(Object onLive) {
        this.onLive = onLive;
    }

    public void setOnlyliveprg(int onlyliveprg) {
        this.onlyliveprg = onlyliveprg;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPackList(Object packList) {
        this.packList = packList;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public void setPkgParentId(int pkgParentId) {
        this.pkgParentId = pkgParentId;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPostPlayImage(String postPlayImage) {
        this.postPlayImage = postPlayImage;
    }

    public void setPostPlayImageWap(Object postPlayImageWap) {
        this.postPlayImageWap = postPlayImageWap;
    }

    public void setPrePlayImage(String prePlayImage) {
        this.prePlayImage = prePlayImage;
    }

    public void setPrePlayImageWap(Object prePlayImageWap) {
        this.prePlayImageWap = prePlayImageWap;
    }

    public void setPrgActualEndTime(String prgActualEndTime) {
        this.prgActualEndTime = prgActualEndTime;
    }

    public void setPrgActualStartTime(Object prgActualStartTime) {
        this.prgActualStartTime = prgActualStartTime;
    }

    public void setPrgDate(String prgDate) {
        this.prgDate = prgDate;
    }

    public void setPrgDateStr(String prgDateStr) {
        this.prgDateStr = prgDateStr;
    }

    /**
     * Stores the live program description raw; getPrgDescription strips line breaks when it is
     * read.
     */
    public void setPrgDescription(String prgDescription) {
        this.prgDescription = prgDescription;
    }

    public void setPrgEndDateTime(String prgEndDateTime) {
        this.prgEndDateTime = prgEndDateTime;
    }

    public void setPrgEndTime(String prgEndTime) {
        this.prgEndTime = prgEndTime;
    }

    public void setPrgId(String prgId) {
        this.prgId = prgId;
    }

    public void setPrgName(Object prgName) {
        this.prgName = prgName;
    }

    public void setPrgNameStr(Object prgNameStr) {
        this.prgNameStr = prgNameStr;
    }

    public void setPrgReplyUrl(String prgReplyUrl) {
        this.prgReplyUrl = prgReplyUrl;
    }

    public void setPrgStartDateTime(String prgStartDateTime) {
        this.prgStartDateTime = prgStartDateTime;
    }

    public void setPrgStartTime(String prgStartTime) {
        this.prgStartTime = prgStartTime;
    }

    public void setPrgSubject(String prgSubject) {
        this.prgSubject = prgSubject;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceDesc(Object priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPromotionCode(Object promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionEndTime(Object promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

    public void setPromotionStartTime(Object promotionStartTime) {
        this.promotionStartTime = promotionStartTime;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setReplyUrl(String replyUrl) {
        this.replyUrl = replyUrl;
    }

    public void setShowAudience(int showAudience) {
        this.showAudience = showAudience;
    }

    public void setSimpleDescription(String simpleDescription) {
        this.simpleDescription = simpleDescription;
    }

    public void setSingleBuy(int singleBuy) {
        this.singleBuy = singleBuy;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusIcntv(Object statusIcntv) {
        this.statusIcntv = statusIcntv;
    }

    public void setSyContentId(String syContentId) {
        this.syContentId = syContentId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherList(Object teacherList) {
        this.teacherList = teacherList;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeachers(String teachers) {
        this.teachers = teachers;
    }

    public void setTimeSpan(String timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTsId(Object tsId) {
        this.tsId = tsId;
    }

    public void setTyliveid(Object tyliveid) {
        this.tyliveid = tyliveid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypid(Object typid) {
        this.typid = typid;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setVideoPlayFrom(int videoPlayFrom) {
        this.videoPlayFrom = videoPlayFrom;
    }

    public void setVipLook(boolean vipLook) {
        this.vipLook = vipLook;
    }

    public void setVirtualNumber(int virtualNumber) {
        this.virtualNumber = virtualNumber;
    }

    public void setVodIds(String vodIds) {
        this.vodIds = vodIds;
    }

    public void setWeight(Object weight) {
        this.weight = weight;
    }

    /**
     * The getter for guestNames; it returns the field unchanged, just like its setter stores it
     * without change.
     */
    public String getGuestNames() {
        return guestNames;
    }
}
