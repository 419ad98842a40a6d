/*
 * Models one JSON response as plain mutable holders: an envelope with a success flag, a message, a
 * code and one content record, which in turn holds a label map and a list of guest records. The
 * fields are shaped for Gson, which fills them by reflection from JSON keys that match the field
 * names, or from the key given in @SerializedName. The getters and setters only read and write
 * those fields and never validate or convert. A key that is absent leaves the Java default: null
 * for references, 0 for int and false for boolean. A reader goes from getData() to DataBean and
 * then to getLabelMap() or getAniuGuestInfoList(), and any of these may return null.
 */
package tv.aniu.dzlc.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level envelope. success, code and msg are stored exactly as received and nothing here links
 * them to data, so data may be null or filled whatever the flag says; a caller that needs both
 * must check each.
 */
public class CCContentBean {

    /**
     * A single record, not a list. A JSON null or a missing "data" key leaves this null, so
     * getData() needs a null check before any nested access.
     */
    private DataBean data;
    private String msg;
    /**
     * Primitive, so a missing key reads as false, just like an explicit false. Gson also skips a
     * JSON null for a primitive field, which again leaves false, so the three cases cannot be told
     * apart here.
     */
    private boolean success;
    /**
     * Kept as text. Gson's String adapter also accepts a JSON number here: a response carrying 200
     * gives the String "200", so comparisons must be done on text, not on numbers.
     */
    private String code;

    /**
     * Returns the stored reference, not a copy, so changes made through the returned bean show up
     * in this envelope as well.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Gson works on fields and ignores accessors. Renaming this getter leaves the JSON key
     * unchanged, while renaming the field success changes the key Gson looks for.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * One content record. Every field typed Object takes whatever Gson builds for that JSON value:
     * a String, a Double for any number, a Boolean, a map for an object, a list for an array, or
     * null. Callers must check the runtime type before casting; for example, a JSON 3 arrives as
     * the Double 3.0, not as an Integer.
     */
    public static class DataBean {

        /**
         * The int fields default to 0 when their key is missing. A JSON value with a fraction,
         * such as 1.5, or one beyond int range makes parsing fail instead of being truncated.
         */
        private int buyCount;
        private int buyRole;
        /**
         * Object typing accepts any JSON shape for this key, so a string in one response and an
         * array in another both parse without error.
         */
        private Object category;
        /**
         * The identifier fields are Strings and are stored verbatim. A JSON number under one of
         * these keys becomes its text form, so 12 gives "12".
         */
        private String ccContentId;
        private String ccNoCodeContentId;
        private Object channelCouponLimit;
        private Object channelPrice;
        /**
         * Declared int, so the JSON value must be an integer. The meaning of each number is not
         * defined in this class.
         */
        private int classType;
        private Object classVodPkg;
        private int clipCount;
        private int collectCount;
        private int commend;
        private String contentId;
        /**
         * Integer limit stored as received. Nothing here relates it to price or
         * channelCouponLimit, which is typed Object and may hold any JSON value.
         */
        private int couponLimit;
        /**
         * Status held as text here, while the separate status field below is an int. The two come
         * from different JSON keys and are not linked in this class.
         */
        private String coursesStatus;
        private String description;
        private int downCount;
        /**
         * Plain int with no unit conversion. Whatever unit the JSON uses is passed through
         * unchanged.
         */
        private int duration;
        /**
         * The boolean fields map to the JSON keys "hasBuy", "hasCollection" and "main". Their
         * getters take an is-prefix, for example isHasBuy(), but only the field name decides the
         * key.
         */
        private boolean hasBuy;
        private boolean hasCollection;
        private String icon;
        /**
         * Numeric id, distinct from the String ids such as contentId and ccContentId; a missing
         * key leaves 0, which can be mistaken for a real id.
         */
        private int id;
        /**
         * Timestamps are kept as raw Strings with no parsing, so any formatting or comparison is
         * left to the caller.
         */
        private String insertTime;
        private String insertUser;
        private Object labelId;
        /**
         * A nested object decoded into LabelMapBean. It stays null when the key is missing or
         * null, and then getLabelMap() returns null.
         */
        private LabelMapBean labelMap;
        private boolean main;
        /**
         * Both prices are ints, so a JSON price written with decimals, such as 9.9, fails parsing
         * instead of rounding. No discount or difference between them is computed here.
         */
        private int originalPrice;
        private Object parentId;
        /**
         * Typed int, whereas parentId above is Object. The two keys therefore accept different
         * JSON: this one only an integer, parentId anything.
         */
        private int pkgParentId;
        private int playCount;
        private String prgId;
        private Object prgScheduleId;
        private Object prgScheduleType;
        private int price;
        private String productId;
        private Object propertyLabels;
        private String replyTime;
        private Object replyUrl;
        private Object simpleDescription;
        private int singleBuy;
        /**
         * Sort value held as a String, so ordering by it compares text; "10" sorts before "9"
         * unless the caller converts it first.
         */
        private String sort;
        private int status;
        private Object statusIcntv;
        private String syContentId;
        private String teacherId;
        private Object teacherList;
        private String teacherName;
        private String teachers;
        /**
         * Free text copied from the JSON without parsing.
         */
        private String timeSpan;
        private String title;
        private Object trySee;
        private String type;
        private int upCount;
        private String updateTime;
        private String updateUser;
        /**
         * Plain int copied as received. No count is combined with it anywhere in this class.
         */
        private int virtualNumber;
        /**
         * A single String, not a list. Any splitting of multiple ids is left to the caller.
         */
        private String vodIds;
        private Object weight;
        /**
         * The wildcard element type makes Gson build each element as a generic Object, such as a
         * map for a JSON object, so elements can only be read as Object.
         */
        private List<?> discussRelationList;
        /**
         * Each element of this JSON array is decoded into an AniuGuestInfoListBean. An empty array
         * gives an empty list, and a missing key gives null.
         */
        private List<AniuGuestInfoListBean> aniuGuestInfoList;

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public int getBuyRole() {
            return buyRole;
        }

        public void setBuyRole(int buyRole) {
            this.buyRole = buyRole;
        }

        public Object getCategory() {
            return category;
        }

        public void setCategory(Object category) {
            this.category = category;
        }

        public String getCcContentId() {
            return ccContentId;
        }

        public void setCcContentId(String ccContentId) {
            this.ccContentId = ccContentId;
        }

        public String getCcNoCodeContentId() {
            return ccNoCodeContentId;
        }

        public void setCcNoCodeContentId(String ccNoCodeContentId) {
            this.ccNoCodeContentId = ccNoCodeContentId;
        }

        public Object getChannelCouponLimit() {
            return channelCouponLimit;
        }

        public void setChannelCouponLimit(Object channelCouponLimit) {
            this.channelCouponLimit = channelCouponLimit;
        }

        public Object getChannelPrice() {
            return channelPrice;
        }

        public void setChannelPrice(Object channelPrice) {
            this.channelPrice = channelPrice;
        }

        public int getClassType() {
            return classType;
        }

        public void setClassType(int classType) {
            this.classType = classType;
        }

        public Object getClassVodPkg() {
            return classVodPkg;
        }

        public void setClassVodPkg(Object classVodPkg) {
            this.classVodPkg = classVodPkg;
        }

        public int getClipCount() {
            return clipCount;
        }

        public void setClipCount(int clipCount) {
            this.clipCount = clipCount;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public int getCommend() {
            return commend;
        }

        public void setCommend(int commend) {
            this.commend = commend;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public int getCouponLimit() {
            return couponLimit;
        }

        public void setCouponLimit(int couponLimit) {
            this.couponLimit = couponLimit;
        }

        public String getCoursesStatus() {
            return coursesStatus;
        }

        public void setCoursesStatus(String coursesStatus) {
            this.coursesStatus = coursesStatus;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getDownCount() {
            return downCount;
        }

        public void setDownCount(int downCount) {
            this.downCount = downCount;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public boolean isHasBuy() {
            return hasBuy;
        }

        public void setHasBuy(boolean hasBuy) {
            this.hasBuy = hasBuy;
        }

        public boolean isHasCollection() {
            return hasCollection;
        }

        public void setHasCollection(boolean hasCollection) {
            this.hasCollection = hasCollection;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getInsertUser() {
            return insertUser;
        }

        public void setInsertUser(String insertUser) {
            this.insertUser = insertUser;
        }

        public Object getLabelId() {
            return labelId;
        }

        public void setLabelId(Object labelId) {
            this.labelId = labelId;
        }

        public LabelMapBean getLabelMap() {
            return labelMap;
        }

        public void setLabelMap(LabelMapBean labelMap) {
            this.labelMap = labelMap;
        }

        public boolean isMain() {
            return main;
        }

        public void setMain(boolean main) {
            this.main = main;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public Object getParentId() {
            return parentId;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        public int getPkgParentId() {
            return pkgParentId;
        }

        public void setPkgParentId(int pkgParentId) {
            this.pkgParentId = pkgParentId;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public String getPrgId() {
            return prgId;
        }

        public void setPrgId(String prgId) {
            this.prgId = prgId;
        }

        public Object getPrgScheduleId() {
            return prgScheduleId;
        }

        public void setPrgScheduleId(Object prgScheduleId) {
            this.prgScheduleId = prgScheduleId;
        }

        public Object getPrgScheduleType() {
            return prgScheduleType;
        }

        public void setPrgScheduleType(Object prgScheduleType) {
            this.prgScheduleType = prgScheduleType;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public Object getPropertyLabels() {
            return propertyLabels;
        }

        public void setPropertyLabels(Object propertyLabels) {
            this.propertyLabels = propertyLabels;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }

        public Object getReplyUrl() {
            return replyUrl;
        }

        public void setReplyUrl(Object replyUrl) {
            this.replyUrl = replyUrl;
        }

        public Object getSimpleDescription() {
            return simpleDescription;
        }

        public void setSimpleDescription(Object simpleDescription) {
            this.simpleDescription = simpleDescription;
        }

        public int getSingleBuy() {
            return singleBuy;
        }

        public void setSingleBuy(int singleBuy) {
            this.singleBuy = singleBuy;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getStatusIcntv() {
            return statusIcntv;
        }

        public void setStatusIcntv(Object statusIcntv) {
            this.statusIcntv = statusIcntv;
        }

        public String getSyContentId() {
            return syContentId;
        }

        public void setSyContentId(String syContentId) {
            this.syContentId = syContentId;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public Object getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(Object teacherList) {
            this.teacherList = teacherList;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeachers() {
            return teachers;
        }

        public void setTeachers(String teachers) {
            this.teachers = teachers;
        }

        public String getTimeSpan() {
            return timeSpan;
        }

        public void setTimeSpan(String timeSpan) {
            this.timeSpan = timeSpan;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getTrySee() {
            return trySee;
        }

        public void setTrySee(Object trySee) {
            this.trySee = trySee;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getUpCount() {
            return upCount;
        }

        public void setUpCount(int upCount) {
            this.upCount = upCount;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public int getVirtualNumber() {
            return virtualNumber;
        }

        public void setVirtualNumber(int virtualNumber) {
            this.virtualNumber = virtualNumber;
        }

        public String getVodIds() {
            return vodIds;
        }

        public void setVodIds(String vodIds) {
            this.vodIds = vodIds;
        }

        public Object getWeight() {
            return weight;
        }

        public void setWeight(Object weight) {
            this.weight = weight;
        }

        /**
         * Returns the stored list itself, so callers can only read its elements as Object and any
         * cast is unchecked.
         */
        public List<?> getDiscussRelationList() {
            return discussRelationList;
        }

        public void setDiscussRelationList(List<?> discussRelationList) {
            this.discussRelationList = discussRelationList;
        }

        /**
         * Returns the list Gson built, not a copy. Adding or removing elements changes this
         * record, and the result is null when the key was absent.
         */
        public List<AniuGuestInfoListBean> getAniuGuestInfoList() {
            return aniuGuestInfoList;
        }

        public void setAniuGuestInfoList(List<AniuGuestInfoListBean> aniuGuestInfoList) {
            this.aniuGuestInfoList = aniuGuestInfoList;
        }

        /**
         * Wraps the JSON object under "labelMap". Only the entry with key "91" is kept; Gson drops
         * every other key in that object during parsing.
         */
        public static class LabelMapBean {

            /**
             * Needed because a Java field name cannot start with a digit. The key must match the
             * JSON text exactly, and the value must be a string or a number, which Gson turns into
             * its text.
             */
            @SerializedName("91")
            private String value;

            /**
             * The accessor name only mirrors the key. Parsing goes through the annotated field, so
             * renaming this pair of methods does not affect which JSON key is read.
             */
            public String get_$91() {
                return value;
            }

            public void set_$91(String value) {
                this.value = value;
            }
        }

        /**
         * One element of the guest array. Most fields are typed Object and accept any JSON value,
         * while the int and boolean fields default to 0 and false when their key is missing.
         */
        public static class AniuGuestInfoListBean {

            private Object aniuId;
            /**
             * Stored as a String, while aniuId above is Object. The two come from separate JSON
             * keys and nothing here checks that they agree.
             */
            private String aniuuid;
            private int attentionCount;
            private Object auth;
            /**
             * Integer counters, like badreview here and highpraise further down, fail parsing on
             * fractional JSON values. By contrast, praiseRate is Object and accepts a decimal,
             * which arrives as a Double.
             */
            private int badreview;
            private Object bigAvatar;
            private String bigFace;
            private int blogCount;
            private Object caiCount;
            private Object certificateCode;
            /**
             * Declared Object here, whereas DataBean declares commend as int. The same JSON key
             * accepts any value in a guest record but must be an integer in the content record.
             */
            private Object commend;
            private Object commendSort;
            private Object company;
            private Object createTime;
            private Object createUser;
            private Object details;
            private Object digCount;
            private Object display;
            /**
             * Object here but int in DataBean, so a downCount read from a guest record needs a
             * type check, with a number arriving as a Double, for example 5.0.
             */
            private Object downCount;
            private Object dsCount;
            /**
             * Contact fields (email, mobile, qq, weibo, wx, txWeibo) are Strings stored exactly as
             * received, with no format checks.
             */
            private String email;
            private Object enable;
            private Object expertFlag;
            /**
             * Primitive, so a missing or null key and an explicit false all read as false.
             */
            private boolean focus;
            private Object groupTitle;
            private String guestDesc;
            private Object guestTitle;
            private Object guestUp;
            private int highpraise;
            private Object isOnline;
            private Object job;
            private Object maskVersion;
            private String mobile;
            private String name;
            private Object note;
            private Object orgCode;
            private Object plCount;
            private int portfolioCount;
            /**
             * If the JSON carries a number here it arrives as a Double, for example 0.95. If it
             * carries text such as "95%" it arrives as a String, so callers must handle both.
             */
            private Object praiseRate;
            private int prgCount;
            private Object prgId;
            private Object prizeCollaboration;
            private Object prizeHost;
            private Object prizeRqzx;
            private Object prizeTutor;
            /**
             * Object here but String in DataBean. A numeric product id in a guest record arrives
             * as a Double rather than as text, so 123 becomes 123.0 and will not equal the String
             * "123".
             */
            private Object productId;
            private String qq;
            private Object qrCode;
            private int qualification;
            private Object receiveFlag;
            private Object recommend;
            private Object recommendSort;
            private Object rlCount;
            private String sex;
            private Object skilledField;
            private String smallFace;
            private Object sortNumber;
            private Object state;
            private String subtitle;
            private Object tagReco;
            private Object thumbList;
            /**
             * Typed Object here while DataBean.title is a String, so a guest title may be a map or
             * a list if the JSON sends one.
             */
            private Object title;
            private String txWeibo;
            /**
             * An int here, whereas DataBean.type is a String. The same key name must be an integer
             * in a guest record and is accepted as text in the content record.
             */
            private int type;
            private Object ugcFace;
            /**
             * Primitive int, so a guest record without "uid" reports 0, which cannot be told apart
             * from a real value of 0.
             */
            private int uid;
            private Object upCount;
            private Object updateTime;
            private Object updateUser;
            private int userAuth;
            private Object userCategory;
            /**
             * Integer level copied as received. No range is enforced, so negative or very large
             * values pass through unchanged.
             */
            private int userLevel;
            private Object userName;
            private Object userNickname;
            private Object videoCount;
            private Object videoList;
            private int vodCount;
            /**
             * The vote fields are untyped Objects. A count arrives as a Double and a flag as
             * whatever JSON type the response uses.
             */
            private Object voteCount;
            private Object voteFlag;
            private Object voteRl;
            private String weibo;
            private String wx;

            public Object getAniuId() {
                return aniuId;
            }

            public void setAniuId(Object aniuId) {
                this.aniuId = aniuId;
            }

            public String getAniuuid() {
                return aniuuid;
            }

            public void setAniuuid(String aniuuid) {
                this.aniuuid = aniuuid;
            }

            public int getAttentionCount() {
                return attentionCount;
            }

            public void setAttentionCount(int attentionCount) {
                this.attentionCount = attentionCount;
            }

            public Object getAuth() {
                return auth;
            }

            public void setAuth(Object auth) {
                this.auth = auth;
            }

            public int getBadreview() {
                return badreview;
            }

            public void setBadreview(int badreview) {
                this.badreview = badreview;
            }

            public Object getBigAvatar() {
                return bigAvatar;
            }

            public void setBigAvatar(Object bigAvatar) {
                this.bigAvatar = bigAvatar;
            }

            public String getBigFace() {
                return bigFace;
            }

            public void setBigFace(String bigFace) {
                this.bigFace = bigFace;
            }

            public int getBlogCount() {
                return blogCount;
            }

            public void setBlogCount(int blogCount) {
                this.blogCount = blogCount;
            }

            public Object getCaiCount() {
                return caiCount;
            }

            public void setCaiCount(Object caiCount) {
                this.caiCount = caiCount;
            }

            public Object getCertificateCode() {
                return certificateCode;
            }

            public void setCertificateCode(Object certificateCode) {
                this.certificateCode = certificateCode;
            }

            public Object getCommend() {
                return commend;
            }

            public void setCommend(Object commend) {
                this.commend = commend;
            }

            public Object getCommendSort() {
                return commendSort;
            }

            public void setCommendSort(Object commendSort) {
                this.commendSort = commendSort;
            }

            public Object getCompany() {
                return company;
            }

            public void setCompany(Object company) {
                this.company = company;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getCreateUser() {
                return createUser;
            }

            public void setCreateUser(Object createUser) {
                this.createUser = createUser;
            }

            public Object getDetails() {
                return details;
            }

            public void setDetails(Object details) {
                this.details = details;
            }

            public Object getDigCount() {
                return digCount;
            }

            public void setDigCount(Object digCount) {
                this.digCount = digCount;
            }

            public Object getDisplay() {
                return display;
            }

            public void setDisplay(Object display) {
                this.display = display;
            }

            public Object getDownCount() {
                return downCount;
            }

            public void setDownCount(Object downCount) {
                this.downCount = downCount;
            }

            public Object getDsCount() {
                return dsCount;
            }

            public void setDsCount(Object dsCount) {
                this.dsCount = dsCount;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public Object getEnable() {
                return enable;
            }

            public void setEnable(Object enable) {
                this.enable = enable;
            }

            public Object getExpertFlag() {
                return expertFlag;
            }

            public void setExpertFlag(Object expertFlag) {
                this.expertFlag = expertFlag;
            }

            public boolean isFocus() {
                return focus;
            }

            public void setFocus(boolean focus) {
                this.focus = focus;
            }

            public Object getGroupTitle() {
                return groupTitle;
            }

            public void setGroupTitle(Object groupTitle) {
                this.groupTitle = groupTitle;
            }

            public String getGuestDesc() {
                return guestDesc;
            }

            public void setGuestDesc(String guestDesc) {
                this.guestDesc = guestDesc;
            }

            public Object getGuestTitle() {
                return guestTitle;
            }

            public void setGuestTitle(Object guestTitle) {
                this.guestTitle = guestTitle;
            }

            public Object getGuestUp() {
                return guestUp;
            }

            public void setGuestUp(Object guestUp) {
                this.guestUp = guestUp;
            }

            public int getHighpraise() {
                return highpraise;
            }

            public void setHighpraise(int highpraise) {
                this.highpraise = highpraise;
            }

            public Object getIsOnline() {
                return isOnline;
            }

            public void setIsOnline(Object isOnline) {
                this.isOnline = isOnline;
            }

            public Object getJob() {
                return job;
            }

            public void setJob(Object job) {
                this.job = job;
            }

            public Object getMaskVersion() {
                return maskVersion;
            }

            public void setMaskVersion(Object maskVersion) {
                this.maskVersion = maskVersion;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getNote() {
                return note;
            }

            public void setNote(Object note) {
                this.note = note;
            }

            public Object getOrgCode() {
                return orgCode;
            }

            public void setOrgCode(Object orgCode) {
                this.orgCode = orgCode;
            }

            public Object getPlCount() {
                return plCount;
            }

            public void setPlCount(Object plCount) {
                this.plCount = plCount;
            }

            public int getPortfolioCount() {
                return portfolioCount;
            }

            public void setPortfolioCount(int portfolioCount) {
                this.portfolioCount = portfolioCount;
            }

            public Object getPraiseRate() {
                return praiseRate;
            }

            public void setPraiseRate(Object praiseRate) {
                this.praiseRate = praiseRate;
            }

            public int getPrgCount() {
                return prgCount;
            }

            public void setPrgCount(int prgCount) {
                this.prgCount = prgCount;
            }

            public Object getPrgId() {
                return prgId;
            }

            public void setPrgId(Object prgId) {
                this.prgId = prgId;
            }

            public Object getPrizeCollaboration() {
                return prizeCollaboration;
            }

            public void setPrizeCollaboration(Object prizeCollaboration) {
                this.prizeCollaboration = prizeCollaboration;
            }

            public Object getPrizeHost() {
                return prizeHost;
            }

            public void setPrizeHost(Object prizeHost) {
                this.prizeHost = prizeHost;
            }

            public Object getPrizeRqzx() {
                return prizeRqzx;
            }

            public void setPrizeRqzx(Object prizeRqzx) {
                this.prizeRqzx = prizeRqzx;
            }

            public Object getPrizeTutor() {
                return prizeTutor;
            }

            public void setPrizeTutor(Object prizeTutor) {
                this.prizeTutor = prizeTutor;
            }

            public Object getProductId() {
                return productId;
            }

            public void setProductId(Object productId) {
                this.productId = productId;
            }

            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public Object getQrCode() {
                return qrCode;
            }

            public void setQrCode(Object qrCode) {
                this.qrCode = qrCode;
            }

            public int getQualification() {
                return qualification;
            }

            public void setQualification(int qualification) {
                this.qualification = qualification;
            }

            public Object getReceiveFlag() {
                return receiveFlag;
            }

            public void setReceiveFlag(Object receiveFlag) {
                this.receiveFlag = receiveFlag;
            }

            public Object getRecommend() {
                return recommend;
            }

            public void setRecommend(Object recommend) {
                this.recommend = recommend;
            }

            public Object getRecommendSort() {
                return recommendSort;
            }

            public void setRecommendSort(Object recommendSort) {
                this.recommendSort = recommendSort;
            }

            public Object getRlCount() {
                return rlCount;
            }

            public void setRlCount(Object rlCount) {
                this.rlCount = rlCount;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public Object getSkilledField() {
                return skilledField;
            }

            public void setSkilledField(Object skilledField) {
                this.skilledField = skilledField;
            }

            public String getSmallFace() {
                return smallFace;
            }

            public void setSmallFace(String smallFace) {
                this.smallFace = smallFace;
            }

            public Object getSortNumber() {
                return sortNumber;
            }

            public void setSortNumber(Object sortNumber) {
                this.sortNumber = sortNumber;
            }

            public Object getState() {
                return state;
            }

            public void setState(Object state) {
                this.state = state;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public Object getTagReco() {
                return tagReco;
            }

            public void setTagReco(Object tagReco) {
                this.tagReco = tagReco;
            }

            public Object getThumbList() {
                return thumbList;
            }

            public void setThumbList(Object thumbList) {
                this.thumbList = thumbList;
            }

            public Object getTitle() {
                return title;
            }

            public void setTitle(Object title) {
                this.title = title;
            }

            public String getTxWeibo() {
                return txWeibo;
            }

            public void setTxWeibo(String txWeibo) {
                this.txWeibo = txWeibo;
            }

            /**
             * Returns the int type of this guest, which is independent of DataBean.getType(); that
             * method returns a String.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getUgcFace() {
                return ugcFace;
            }

            public void setUgcFace(Object ugcFace) {
                this.ugcFace = ugcFace;
            }

            /**
             * Returns 0 when the response lacked "uid", so callers that need to tell "absent"
             * apart cannot rely on this value alone.
             */
            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            /**
             * Returns an Object; a numeric JSON count comes back as a Double, so converting it to
             * an int needs a cast to Number followed by intValue().
             */
            public Object getUpCount() {
                return upCount;
            }

            public void setUpCount(Object upCount) {
                this.upCount = upCount;
            }

            /**
             * Unlike DataBean.getUpdateTime(), which returns a String, this returns whatever JSON
             * type was received, or null.
             */
            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(Object updateUser) {
                this.updateUser = updateUser;
            }

            public int getUserAuth() {
                return userAuth;
            }

            public void setUserAuth(int userAuth) {
                this.userAuth = userAuth;
            }

            public Object getUserCategory() {
                return userCategory;
            }

            public void setUserCategory(Object userCategory) {
                this.userCategory = userCategory;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
            }

            public Object getUserName() {
                return userName;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            public Object getUserNickname() {
                return userNickname;
            }

            public void setUserNickname(Object userNickname) {
                this.userNickname = userNickname;
            }

            public Object getVideoCount() {
                return videoCount;
            }

            public void setVideoCount(Object videoCount) {
                this.videoCount = videoCount;
            }

            public Object getVideoList() {
                return videoList;
            }

            public void setVideoList(Object videoList) {
                this.videoList = videoList;
            }

            public int getVodCount() {
                return vodCount;
            }

            public void setVodCount(int vodCount) {
                this.vodCount = vodCount;
            }

            public Object getVoteCount() {
                return voteCount;
            }

            public void setVoteCount(Object voteCount) {
                this.voteCount = voteCount;
            }

            public Object getVoteFlag() {
                return voteFlag;
            }

            public void setVoteFlag(Object voteFlag) {
                this.voteFlag = voteFlag;
            }

            public Object getVoteRl() {
                return voteRl;
            }

            public void setVoteRl(Object voteRl) {
                this.voteRl = voteRl;
            }

            public String getWeibo() {
                return weibo;
            }

            public void setWeibo(String weibo) {
                this.weibo = weibo;
            }

            /**
             * Returns the stored String as is, or null when the key was absent; nothing trims or
             * checks it.
             */
            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }
        }
    }
}
