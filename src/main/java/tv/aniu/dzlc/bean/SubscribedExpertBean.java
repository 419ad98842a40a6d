/*
 * Holds one page of expert records as plain mutable data. The outer class carries paging counters
 * and flags plus a list of entries, and the nested ContentBean carries the many attributes of one
 * record. Nothing is derived or validated: every setter stores its argument as given, and every
 * getter returns the stored value, except getStatisticMap, which turns its field into JSON text
 * with fastjson on each read. Instances share no state and need no call order, but each getter
 * reads the language default until its setter runs.
 */
package tv.aniu.dzlc.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * There is no explicit constructor, so the implicit no-argument one is used. A fresh page
 * therefore reads 0 for every int, false for every boolean, and null for sort and content until
 * the setters are called. A bean-convention mapper matches external keys to the accessor names, so
 * renaming an accessor changes which key it reads or writes.
 */
public class SubscribedExpertBean {

    /**
     * last and lastPage are separate fields with separate setters, and the class never keeps them
     * in step. A caller can set one true and leave the other false, so code reading this page
     * should use one flag consistently rather than mixing them.
     */
    private boolean last;
    /**
     * totalPages is stored, not computed. For example, totalElements 25 with size 10 gives ceil(25
     * / 10) = 3, yet the bean keeps whatever totalPages it was given and never checks it against
     * the other two counters.
     */
    private int totalPages;
    /**
     * Held as an int, so a count above 2147483647 cannot be represented. A value of 0 is both the
     * default and a legitimate empty total, so the two cannot be told apart.
     */
    private int totalElements;
    private int size;
    /**
     * number is stored without any base being enforced. Whether the first page is 0 or 1 depends
     * entirely on whatever set it, and nothing here converts between the two.
     */
    private int number;
    /**
     * Typed Object, so it holds any value assigned to it, including null or a nested structure,
     * with no conversion. A caller must check the runtime type before casting.
     */
    private Object sort;
    /**
     * first and firstPage, like last and lastPage, are independent booleans that are never
     * reconciled. Both read false until set, which also looks like "not the first page."
     */
    private boolean first;
    /**
     * numberOfElements is not derived from content. It can differ from content.size(), and it
     * still reads 0 if content is filled but this setter is never called.
     */
    private int numberOfElements;
    private boolean firstPage;
    private boolean lastPage;
    /**
     * content is null on a new instance and stays null if no list is supplied. Iterating it
     * without a null check throws a NullPointerException.
     */
    private List<ContentBean> content;

    /**
     * Reads only the last field. lastPage is not consulted, so the two accessors can return
     * different answers for the same page.
     */
    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    /**
     * Returns the stored value unchanged. No arithmetic from totalElements and size happens here.
     */
    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Returns the stored page index as given, with no adjustment between zero-based and one-based
     * counting.
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Returns the same object that setSort stored, or null. Its runtime type depends on what was
     * assigned.
     */
    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * Returns the very list reference given to setContent, not a copy. Changes the caller makes
     * through this list are seen by the bean, and a null here means no list was set.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Keeps the caller's list reference as is. Later changes to that list show through getContent,
     * and passing null clears the content.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Being a static nested class, it holds no reference to an enclosing page and can be created
     * on its own with its implicit no-argument constructor. A mapper needs exactly that to build
     * list elements independently.
     */
    public static class ContentBean {

        /**
         * Every field typed Object accepts any assigned value, such as null, a String, a number or
         * a nested map, with no conversion. Each getter hands it back unchanged, so callers must
         * test instanceof before casting.
         */
        private Object updateUser;
        private Object lastPayNumber;
        private Object lastPayType;
        /**
         * Primitive int fields like this one read 0 when never set. A missing value and an
         * explicit 0 are therefore indistinguishable to readers of this bean.
         */
        private int qualification;
        /**
         * String fields hold text exactly as assigned and may be null. No trimming, length limit
         * or format check is applied.
         */
        private String userName;
        private Object userType;
        private String guestDesc;
        private int portfolioCount;
        private Object prizeHost;
        private Object prizeCollaboration;
        private Object city;
        private Object idCard;
        private Object lastSendtime;
        /**
         * Primitive boolean fields default to false. An absent value reads the same as an explicit
         * false through its is-getter.
         */
        private boolean delete;
        private int readCount;
        private Object userSecurities;
        private String userNickname;
        private Object status;
        private boolean topic;
        private Object orderId;
        private Object rlCount;
        private Object email;
        private Object pkgCount;
        private int dsCount;
        private Object clientid;
        private Object sendCount;
        private Object userPass;
        private Object accessToken;
        private Object mobile;
        private Object dshiCount;
        private int tuiJian;
        private Object vipStartTime;
        /**
         * uid, aniuUid and aniuId are three separate String fields with no link between them.
         * Setting one leaves the others untouched.
         */
        private String uid;
        private int upCount;
        private Object realName;
        private int plCount;
        private Object fee;
        private Object txWeibo;
        private Object address;
        private Object careerTime;
        private boolean fullScreenReply;
        private Object cardCode;
        private int userAuth;
        private Object clientType;
        /**
         * isEmpty returns only this stored flag. It does not inspect any other field or collection
         * in the record.
         */
        private boolean empty;
        private Object userSignTime;
        private String avatar;
        private String subtitle;
        private Object job;
        private Object tyuuid;
        private Object regTime;
        private int reward;
        private Object mobileAuth;
        private int voteCount;
        private Object zcrCount;
        private Object stockStyle;
        private int userLevel;
        private Object scheduleCount;
        /**
         * praiseRate is kept as text and never parsed here. Any numeric comparison or arithmetic
         * requires the caller to parse it and handle a null or non-numeric string.
         */
        private String praiseRate;
        private Object vipExpTime;
        private boolean clubAuth;
        private boolean guest;
        private Object insertUser;
        /**
         * insertDate is a plain String with no date parsing or time-zone handling. Ordering
         * records by it compares text, not instants.
         */
        private String insertDate;
        private Object emailAuth;
        private Object fromId;
        private Object gagendtime;
        /**
         * The underscore spelling is kept in getCertificate_code and setCertificate_code. Under
         * the JavaBeans naming rules the property name is certificate_code, and renaming the
         * accessors would change the key a bean mapper uses.
         */
        private Object certificate_code;
        private Object voteRl;
        private Object token;
        private boolean memo;
        private Object qq;
        private int tjNumber;
        private Object openId;
        /**
         * Fields whose names begin with "is" use accessors like isIsReleaseWeekly and
         * setIsReleaseWeekly. That way the bean property name, with the is/set prefix stripped,
         * stays isReleaseWeekly. A getter named isReleaseWeekly() would instead expose a property
         * called releaseWeekly.
         */
        private boolean isReleaseWeekly;
        private Object expTime;
        private Object channelId;
        private boolean prgStat;
        private Object updateTime;
        private Object wxId;
        private Object imsiId;
        private Object platform;
        private Object certificate_type;
        private Object weibo;
        private boolean niuBang;
        private Object country;
        private int tscount;
        private int guestUp;
        private Object sex;
        private Object hzCount;
        /**
         * id is a primitive int, so a record without an id reads 0 rather than null. Code treating
         * 0 as a real id would confuse it with an unset one.
         */
        private int id;
        private Object qrCode;
        private Object guestStartTime;
        private Object zjtAuth;
        private Object roles;
        private String aniuUid;
        private String userMobile;
        private Object cancelFocusTime;
        private boolean black;
        private Object wgStatus;
        private Object career;
        private Object company;
        private String aniuId;
        private Object bigFace;
        private Object aniuAccountInfo;
        private boolean fullScreen;
        /**
         * A boolean named set gives the accessors isSet and setSet. The derived property name is
         * still set, so these names must stay as they are to keep that mapping.
         */
        private boolean set;
        private boolean wgGuest;
        private Object deviceId;
        private Object style;
        private int attcount;
        private boolean baike;
        private boolean isUploadThemeCover;
        private Object deviceType;
        private Object detailedNum;
        private boolean isDeleteTsNoLimit;
        private boolean isRealNameCardCode;
        private boolean isEditTsNoLimit;
        private String bigAvatar;
        private boolean isSource;
        private boolean feedback;
        private boolean isUploadEnclosure;
        /**
         * Stored as a raw Object, but read back through getStatisticMap as a String. The stored
         * value and the value a reader gets therefore have different types.
         */
        private Object statisticMap;
        private Object applyQualification;
        private Object accountChannel;
        private Object birthday;
        private int downCount;
        private Object focus;
        private Object fundType;
        private Object guestId;
        private Object innerType;
        private Object innerUser;
        private boolean isScript;
        private Object prizeTutor;
        private Object province;
        private boolean publishClub;
        private String skilledField;
        private Object voteFlag;

        public Object getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(Object updateUser) {
            this.updateUser = updateUser;
        }

        public Object getLastPayNumber() {
            return lastPayNumber;
        }

        public void setLastPayNumber(Object lastPayNumber) {
            this.lastPayNumber = lastPayNumber;
        }

        public Object getLastPayType() {
            return lastPayType;
        }

        public void setLastPayType(Object lastPayType) {
            this.lastPayType = lastPayType;
        }

        public int getQualification() {
            return qualification;
        }

        public void setQualification(int qualification) {
            this.qualification = qualification;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Object getUserType() {
            return userType;
        }

        public void setUserType(Object userType) {
            this.userType = userType;
        }

        public String getGuestDesc() {
            return guestDesc;
        }

        public void setGuestDesc(String guestDesc) {
            this.guestDesc = guestDesc;
        }

        public int getPortfolioCount() {
            return portfolioCount;
        }

        public void setPortfolioCount(int portfolioCount) {
            this.portfolioCount = portfolioCount;
        }

        public Object getPrizeHost() {
            return prizeHost;
        }

        public void setPrizeHost(Object prizeHost) {
            this.prizeHost = prizeHost;
        }

        public Object getPrizeCollaboration() {
            return prizeCollaboration;
        }

        public void setPrizeCollaboration(Object prizeCollaboration) {
            this.prizeCollaboration = prizeCollaboration;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public Object getIdCard() {
            return idCard;
        }

        public void setIdCard(Object idCard) {
            this.idCard = idCard;
        }

        public Object getLastSendtime() {
            return lastSendtime;
        }

        public void setLastSendtime(Object lastSendtime) {
            this.lastSendtime = lastSendtime;
        }

        /**
         * Returns the stored flag. A record whose delete value was never assigned reports false.
         */
        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public Object getUserSecurities() {
            return userSecurities;
        }

        public void setUserSecurities(Object userSecurities) {
            this.userSecurities = userSecurities;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public boolean isTopic() {
            return topic;
        }

        public void setTopic(boolean topic) {
            this.topic = topic;
        }

        public Object getOrderId() {
            return orderId;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public Object getRlCount() {
            return rlCount;
        }

        public void setRlCount(Object rlCount) {
            this.rlCount = rlCount;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getPkgCount() {
            return pkgCount;
        }

        public void setPkgCount(Object pkgCount) {
            this.pkgCount = pkgCount;
        }

        public int getDsCount() {
            return dsCount;
        }

        public void setDsCount(int dsCount) {
            this.dsCount = dsCount;
        }

        public Object getClientid() {
            return clientid;
        }

        public void setClientid(Object clientid) {
            this.clientid = clientid;
        }

        public Object getSendCount() {
            return sendCount;
        }

        public void setSendCount(Object sendCount) {
            this.sendCount = sendCount;
        }

        public Object getUserPass() {
            return userPass;
        }

        public void setUserPass(Object userPass) {
            this.userPass = userPass;
        }

        public Object getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(Object accessToken) {
            this.accessToken = accessToken;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getDshiCount() {
            return dshiCount;
        }

        public void setDshiCount(Object dshiCount) {
            this.dshiCount = dshiCount;
        }

        public int getTuiJian() {
            return tuiJian;
        }

        public void setTuiJian(int tuiJian) {
            this.tuiJian = tuiJian;
        }

        public Object getVipStartTime() {
            return vipStartTime;
        }

        public void setVipStartTime(Object vipStartTime) {
            this.vipStartTime = vipStartTime;
        }

        /**
         * Returns uid exactly as set, possibly null, with no fallback to aniuUid or aniuId.
         */
        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getUpCount() {
            return upCount;
        }

        public void setUpCount(int upCount) {
            this.upCount = upCount;
        }

        public Object getRealName() {
            return realName;
        }

        public void setRealName(Object realName) {
            this.realName = realName;
        }

        public int getPlCount() {
            return plCount;
        }

        public void setPlCount(int plCount) {
            this.plCount = plCount;
        }

        public Object getFee() {
            return fee;
        }

        public void setFee(Object fee) {
            this.fee = fee;
        }

        public Object getTxWeibo() {
            return txWeibo;
        }

        public void setTxWeibo(Object txWeibo) {
            this.txWeibo = txWeibo;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getCareerTime() {
            return careerTime;
        }

        public void setCareerTime(Object careerTime) {
            this.careerTime = careerTime;
        }

        public boolean isFullScreenReply() {
            return fullScreenReply;
        }

        public void setFullScreenReply(boolean fullScreenReply) {
            this.fullScreenReply = fullScreenReply;
        }

        public Object getCardCode() {
            return cardCode;
        }

        public void setCardCode(Object cardCode) {
            this.cardCode = cardCode;
        }

        public int getUserAuth() {
            return userAuth;
        }

        public void setUserAuth(int userAuth) {
            this.userAuth = userAuth;
        }

        public Object getClientType() {
            return clientType;
        }

        public void setClientType(Object clientType) {
            this.clientType = clientType;
        }

        /**
         * Exposes the empty flag under the usual emptiness-check name, but the result depends only
         * on what setEmpty last stored.
         */
        public boolean isEmpty() {
            return empty;
        }

        public void setEmpty(boolean empty) {
            this.empty = empty;
        }

        public Object getUserSignTime() {
            return userSignTime;
        }

        public void setUserSignTime(Object userSignTime) {
            this.userSignTime = userSignTime;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public Object getJob() {
            return job;
        }

        public void setJob(Object job) {
            this.job = job;
        }

        public Object getTyuuid() {
            return tyuuid;
        }

        public void setTyuuid(Object tyuuid) {
            this.tyuuid = tyuuid;
        }

        public Object getRegTime() {
            return regTime;
        }

        public void setRegTime(Object regTime) {
            this.regTime = regTime;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public Object getMobileAuth() {
            return mobileAuth;
        }

        public void setMobileAuth(Object mobileAuth) {
            this.mobileAuth = mobileAuth;
        }

        public int getVoteCount() {
            return voteCount;
        }

        public void setVoteCount(int voteCount) {
            this.voteCount = voteCount;
        }

        public Object getZcrCount() {
            return zcrCount;
        }

        public void setZcrCount(Object zcrCount) {
            this.zcrCount = zcrCount;
        }

        public Object getStockStyle() {
            return stockStyle;
        }

        public void setStockStyle(Object stockStyle) {
            this.stockStyle = stockStyle;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public Object getScheduleCount() {
            return scheduleCount;
        }

        public void setScheduleCount(Object scheduleCount) {
            this.scheduleCount = scheduleCount;
        }

        /**
         * Returns the text rate unchanged, so a caller may receive null or a string that is not a
         * number.
         */
        public String getPraiseRate() {
            return praiseRate;
        }

        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }

        public Object getVipExpTime() {
            return vipExpTime;
        }

        public void setVipExpTime(Object vipExpTime) {
            this.vipExpTime = vipExpTime;
        }

        public boolean isClubAuth() {
            return clubAuth;
        }

        public void setClubAuth(boolean clubAuth) {
            this.clubAuth = clubAuth;
        }

        public boolean isGuest() {
            return guest;
        }

        public void setGuest(boolean guest) {
            this.guest = guest;
        }

        public Object getInsertUser() {
            return insertUser;
        }

        public void setInsertUser(Object insertUser) {
            this.insertUser = insertUser;
        }

        public String getInsertDate() {
            return insertDate;
        }

        public void setInsertDate(String insertDate) {
            this.insertDate = insertDate;
        }

        public Object getEmailAuth() {
            return emailAuth;
        }

        public void setEmailAuth(Object emailAuth) {
            this.emailAuth = emailAuth;
        }

        public Object getFromId() {
            return fromId;
        }

        public void setFromId(Object fromId) {
            this.fromId = fromId;
        }

        public Object getGagendtime() {
            return gagendtime;
        }

        public void setGagendtime(Object gagendtime) {
            this.gagendtime = gagendtime;
        }

        /**
         * Name keeps the underscore so the derived bean property stays certificate_code.
         */
        public Object getCertificate_code() {
            return certificate_code;
        }

        public void setCertificate_code(Object certificate_code) {
            this.certificate_code = certificate_code;
        }

        public Object getVoteRl() {
            return voteRl;
        }

        public void setVoteRl(Object voteRl) {
            this.voteRl = voteRl;
        }

        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public boolean isMemo() {
            return memo;
        }

        public void setMemo(boolean memo) {
            this.memo = memo;
        }

        public Object getQq() {
            return qq;
        }

        public void setQq(Object qq) {
            this.qq = qq;
        }

        public int getTjNumber() {
            return tjNumber;
        }

        public void setTjNumber(int tjNumber) {
            this.tjNumber = tjNumber;
        }

        public Object getOpenId() {
            return openId;
        }

        public void setOpenId(Object openId) {
            this.openId = openId;
        }

        /**
         * The doubled "Is" keeps the derived property name equal to the field name
         * isReleaseWeekly.
         */
        public boolean isIsReleaseWeekly() {
            return isReleaseWeekly;
        }

        public void setIsReleaseWeekly(boolean isReleaseWeekly) {
            this.isReleaseWeekly = isReleaseWeekly;
        }

        public Object getExpTime() {
            return expTime;
        }

        public void setExpTime(Object expTime) {
            this.expTime = expTime;
        }

        public Object getChannelId() {
            return channelId;
        }

        public void setChannelId(Object channelId) {
            this.channelId = channelId;
        }

        public boolean isPrgStat() {
            return prgStat;
        }

        public void setPrgStat(boolean prgStat) {
            this.prgStat = prgStat;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getWxId() {
            return wxId;
        }

        public void setWxId(Object wxId) {
            this.wxId = wxId;
        }

        public Object getImsiId() {
            return imsiId;
        }

        public void setImsiId(Object imsiId) {
            this.imsiId = imsiId;
        }

        public Object getPlatform() {
            return platform;
        }

        public void setPlatform(Object platform) {
            this.platform = platform;
        }

        public Object getCertificate_type() {
            return certificate_type;
        }

        public void setCertificate_type(Object certificate_type) {
            this.certificate_type = certificate_type;
        }

        public Object getWeibo() {
            return weibo;
        }

        public void setWeibo(Object weibo) {
            this.weibo = weibo;
        }

        public boolean isNiuBang() {
            return niuBang;
        }

        public void setNiuBang(boolean niuBang) {
            this.niuBang = niuBang;
        }

        public Object getCountry() {
            return country;
        }

        public void setCountry(Object country) {
            this.country = country;
        }

        public int getTscount() {
            return tscount;
        }

        public void setTscount(int tscount) {
            this.tscount = tscount;
        }

        public int getGuestUp() {
            return guestUp;
        }

        public void setGuestUp(int guestUp) {
            this.guestUp = guestUp;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getHzCount() {
            return hzCount;
        }

        public void setHzCount(Object hzCount) {
            this.hzCount = hzCount;
        }

        /**
         * Returns 0 both for an unset id and for a record whose id really is 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getQrCode() {
            return qrCode;
        }

        public void setQrCode(Object qrCode) {
            this.qrCode = qrCode;
        }

        public Object getGuestStartTime() {
            return guestStartTime;
        }

        public void setGuestStartTime(Object guestStartTime) {
            this.guestStartTime = guestStartTime;
        }

        public Object getZjtAuth() {
            return zjtAuth;
        }

        public void setZjtAuth(Object zjtAuth) {
            this.zjtAuth = zjtAuth;
        }

        public Object getRoles() {
            return roles;
        }

        public void setRoles(Object roles) {
            this.roles = roles;
        }

        public String getAniuUid() {
            return aniuUid;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public Object getCancelFocusTime() {
            return cancelFocusTime;
        }

        public void setCancelFocusTime(Object cancelFocusTime) {
            this.cancelFocusTime = cancelFocusTime;
        }

        public boolean isBlack() {
            return black;
        }

        public void setBlack(boolean black) {
            this.black = black;
        }

        public Object getWgStatus() {
            return wgStatus;
        }

        public void setWgStatus(Object wgStatus) {
            this.wgStatus = wgStatus;
        }

        public Object getCareer() {
            return career;
        }

        public void setCareer(Object career) {
            this.career = career;
        }

        public Object getCompany() {
            return company;
        }

        public void setCompany(Object company) {
            this.company = company;
        }

        public String getAniuId() {
            return aniuId;
        }

        public void setAniuId(String aniuId) {
            this.aniuId = aniuId;
        }

        public Object getBigFace() {
            return bigFace;
        }

        public void setBigFace(Object bigFace) {
            this.bigFace = bigFace;
        }

        public Object getAniuAccountInfo() {
            return aniuAccountInfo;
        }

        public void setAniuAccountInfo(Object aniuAccountInfo) {
            this.aniuAccountInfo = aniuAccountInfo;
        }

        public boolean isFullScreen() {
            return fullScreen;
        }

        public void setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
        }

        /**
         * Name follows the boolean is-prefix rule, giving a property called set.
         */
        public boolean isSet() {
            return set;
        }

        /**
         * Assigns the flag that isSet reads. There is no other side effect.
         */
        public void setSet(boolean set) {
            this.set = set;
        }

        public boolean isWgGuest() {
            return wgGuest;
        }

        public void setWgGuest(boolean wgGuest) {
            this.wgGuest = wgGuest;
        }

        public Object getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(Object deviceId) {
            this.deviceId = deviceId;
        }

        public Object getStyle() {
            return style;
        }

        public void setStyle(Object style) {
            this.style = style;
        }

        public int getAttcount() {
            return attcount;
        }

        public void setAttcount(int attcount) {
            this.attcount = attcount;
        }

        public boolean isBaike() {
            return baike;
        }

        public void setBaike(boolean baike) {
            this.baike = baike;
        }

        /**
         * The doubled prefix keeps the derived property name isUploadThemeCover, matching the
         * field.
         */
        public boolean isIsUploadThemeCover() {
            return isUploadThemeCover;
        }

        public void setIsUploadThemeCover(boolean isUploadThemeCover) {
            this.isUploadThemeCover = isUploadThemeCover;
        }

        public Object getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(Object deviceType) {
            this.deviceType = deviceType;
        }

        public Object getDetailedNum() {
            return detailedNum;
        }

        public void setDetailedNum(Object detailedNum) {
            this.detailedNum = detailedNum;
        }

        /**
         * Like the other doubled-prefix getters, this keeps the property name isDeleteTsNoLimit
         * rather than deleteTsNoLimit.
         */
        public boolean isIsDeleteTsNoLimit() {
            return isDeleteTsNoLimit;
        }

        public void setIsDeleteTsNoLimit(boolean isDeleteTsNoLimit) {
            this.isDeleteTsNoLimit = isDeleteTsNoLimit;
        }

        public boolean isIsRealNameCardCode() {
            return isRealNameCardCode;
        }

        public void setIsRealNameCardCode(boolean isRealNameCardCode) {
            this.isRealNameCardCode = isRealNameCardCode;
        }

        public boolean isIsEditTsNoLimit() {
            return isEditTsNoLimit;
        }

        public void setIsEditTsNoLimit(boolean isEditTsNoLimit) {
            this.isEditTsNoLimit = isEditTsNoLimit;
        }

        public String getBigAvatar() {
            return bigAvatar;
        }

        public void setBigAvatar(String bigAvatar) {
            this.bigAvatar = bigAvatar;
        }

        /**
         * Property name derived from this getter is isSource, which matches the field.
         */
        public boolean isIsSource() {
            return isSource;
        }

        public void setIsSource(boolean isSource) {
            this.isSource = isSource;
        }

        public boolean isFeedback() {
            return feedback;
        }

        public void setFeedback(boolean feedback) {
            this.feedback = feedback;
        }

        public boolean isIsUploadEnclosure() {
            return isUploadEnclosure;
        }

        public void setIsUploadEnclosure(boolean isUploadEnclosure) {
            this.isUploadEnclosure = isUploadEnclosure;
        }

        // Returns the statistics serialized as a JSON string
        public String getStatisticMap() {
            // A new string is built on each call from whatever object is stored, and the stored
            // object itself is never returned. Callers cannot cast the result back to a map, and
            // because the getter type is String, a getter-based serializer writes this property as
            // JSON text nested inside a string value.
            return JSON.toJSONString(statisticMap);
        }

        /**
         * Accepts any object and stores it without serializing. Conversion happens only later, in
         * getStatisticMap, so this value's shape is first examined at read time.
         */
        public void setStatisticMap(Object statisticMap) {
            this.statisticMap = statisticMap;
        }

        public Object getApplyQualification() {
            return applyQualification;
        }

        public void setApplyQualification(Object applyQualification) {
            this.applyQualification = applyQualification;
        }

        public Object getAccountChannel() {
            return accountChannel;
        }

        public void setAccountChannel(Object accountChannel) {
            this.accountChannel = accountChannel;
        }

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        /**
         * downCount is a primitive int read as 0 when unset, just like upCount. The two counts are
         * independent and never combined here.
         */
        public int getDownCount() {
            return downCount;
        }

        public void setDownCount(int downCount) {
            this.downCount = downCount;
        }

        public Object getFocus() {
            return focus;
        }

        public void setFocus(Object focus) {
            this.focus = focus;
        }

        public Object getFundType() {
            return fundType;
        }

        public void setFundType(Object fundType) {
            this.fundType = fundType;
        }

        public Object getGuestId() {
            return guestId;
        }

        public void setGuestId(Object guestId) {
            this.guestId = guestId;
        }

        public Object getInnerType() {
            return innerType;
        }

        public void setInnerType(Object innerType) {
            this.innerType = innerType;
        }

        public Object getInnerUser() {
            return innerUser;
        }

        public void setInnerUser(Object innerUser) {
            this.innerUser = innerUser;
        }

        /**
         * The doubled prefix keeps the derived property name isScript, matching the field.
         */
        public boolean isIsScript() {
            return isScript;
        }

        public void setIsScript(boolean isScript) {
            this.isScript = isScript;
        }

        public Object getPrizeTutor() {
            return prizeTutor;
        }

        public void setPrizeTutor(Object prizeTutor) {
            this.prizeTutor = prizeTutor;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public boolean isPublishClub() {
            return publishClub;
        }

        public void setPublishClub(boolean publishClub) {
            this.publishClub = publishClub;
        }

        /**
         * Returns the stored text or null. No splitting or normalizing of the value happens in
         * this class.
         */
        public String getSkilledField() {
            return skilledField;
        }

        public void setSkilledField(String skilledField) {
            this.skilledField = skilledField;
        }

        public Object getVoteFlag() {
            return voteFlag;
        }

        /**
         * Last setter of the record. Like every other setter here, it only assigns the given value
         * and does nothing else.
         */
        public void setVoteFlag(Object voteFlag) {
            this.voteFlag = voteFlag;
        }
    }
}
