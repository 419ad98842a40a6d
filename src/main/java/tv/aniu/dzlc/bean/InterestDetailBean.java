/*
 * Holds one detail record as flat fields, nearly all Strings, plus one nested Esaniuproductuser
 * object with a second set of String fields and a single double. No method converts, validates or
 * defaults anything. Each getter returns exactly what its setter stored, and every field stays
 * null (or 0.0 for praiserate) until set. Numeric-looking values such as counts and prices are
 * kept as text, so callers must parse them and handle null before doing any arithmetic or
 * comparison.
 */
package tv.aniu.dzlc.bean;

public class InterestDetailBean {
    /**
     * Every field here except esAniuProductUser is a String, including those named as counts,
     * prices or times. Each value comes out in whatever text form the setter received.
     */
    private String actfirstbegintime;
    private String allDone;
    private String avatar;
    /**
     * buycount and buylimit are both text, so they must be parsed before being compared as
     * numbers. Comparing the Strings directly puts "9" after "10".
     */
    private String buycount;
    private String buylimit;
    private String ccContentId;
    private String classid;
    /**
     * Fields such as collected, hasBuy, hidden and allDone are kept as plain text. Nothing in this
     * class interprets them, so the code that fills and reads the bean decides which strings mean
     * what.
     */
    private String collected;
    private String commentCount;
    private String directorycount;
    /**
     * This is the one field that is not a String. It refers to an inner Esaniuproductuser, which
     * can only be created with an enclosing InterestDetailBean instance.
     */
    private Esaniuproductuser esAniuProductUser;
    private String expdate;
    /**
     * firstbegintime, firstendtime, actfirstbegintime, trainstartdate, trainenddate, expdate and
     * insertTime are raw text. Nothing here parses or checks their format.
     */
    private String firstbegintime;
    private String firstendtime;
    private String guestIds;
    private String hasBuy;
    private String hidden;
    private String iconaddress;
    /**
     * id, prgid, productid, priceId, classid, superid and the teacher id fields are separate text
     * values. Nothing here links them or checks that they agree with each other or with the nested
     * object's uid and aniuuid.
     */
    private String id;
    private String insertTime;
    /**
     * labelMap is held as one String, not a map, so any structure inside it must be parsed by the
     * reader.
     */
    private String labelMap;
    private String packclass;
    private String playcount;
    private String prgdesc;
    private String prgid;
    private String prgsubject;
    /**
     * price and seasonprice are text, so any decimal digits are kept exactly as received instead
     * of being rounded through a float. Parsing them with BigDecimal keeps that exactness.
     */
    private String price;
    private String priceId;
    private String productType;
    private String productid;
    private String recommendrankbymain;
    private String recommendtypebymain;
    private String seasonprice;
    private String simpledesc;
    private String stype;
    private String styperank;
    private String subclass;
    private String superid;
    private String teacheraniuuid;
    private String teachername;
    private String teacheruid;
    private String trainenddate;
    private String trainstartdate;
    private String trans;
    private String updowns;

    public String getActfirstbegintime() {
        return this.actfirstbegintime;
    }

    public String getAllDone() {
        return this.allDone;
    }

    /**
     * This avatar is independent of esAniuProductUser's own avatar field, and the two may hold
     * different values.
     */
    public String getAvatar() {
        return this.avatar;
    }

    public String getBuycount() {
        return this.buycount;
    }

    public String getBuylimit() {
        return this.buylimit;
    }

    public String getCcContentId() {
        return this.ccContentId;
    }

    public String getClassid() {
        return this.classid;
    }

    public String getCollected() {
        return this.collected;
    }

    public String getCommentCount() {
        return this.commentCount;
    }

    public String getDirectorycount() {
        return this.directorycount;
    }

    /**
     * Returns the stored nested object, or null if none was set, so callers must check for null
     * before reading its fields.
     */
    public Esaniuproductuser getEsAniuProductUser() {
        return this.esAniuProductUser;
    }

    public String getExpdate() {
        return this.expdate;
    }

    public String getFirstbegintime() {
        return this.firstbegintime;
    }

    public String getFirstendtime() {
        return this.firstendtime;
    }

    public String getGuestIds() {
        return this.guestIds;
    }

    /**
     * Returns the stored text unchanged. Nothing converts it to a boolean, so callers compare it
     * against the string they expect.
     */
    public String getHasBuy() {
        return this.hasBuy;
    }

    public String getHidden() {
        return this.hidden;
    }

    public String getIconaddress() {
        return this.iconaddress;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns insertTime as stored. Sorting records by this String matches time order only if
     * every value uses the same fixed-width format.
     */
    public String getInsertTime() {
        return this.insertTime;
    }

    public String getLabelMap() {
        return this.labelMap;
    }

    public String getPackclass() {
        return this.packclass;
    }

    public String getPlaycount() {
        return this.playcount;
    }

    public String getPrgdesc() {
        return this.prgdesc;
    }

    public String getPrgid() {
        return this.prgid;
    }

    public String getPrgsubject() {
        return this.prgsubject;
    }

    /**
     * Returns the price text as stored, or null if it was never set.
     */
    public String getPrice() {
        return this.price;
    }

    public String getPriceId() {
        return this.priceId;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getProductid() {
        return this.productid;
    }

    public String getRecommendrankbymain() {
        return this.recommendrankbymain;
    }

    public String getRecommendtypebymain() {
        return this.recommendtypebymain;
    }

    public String getSeasonprice() {
        return this.seasonprice;
    }

    public String getSimpledesc() {
        return this.simpledesc;
    }

    public String getStype() {
        return this.stype;
    }

    public String getStyperank() {
        return this.styperank;
    }

    public String getSubclass() {
        return this.subclass;
    }

    public String getSuperid() {
        return this.superid;
    }

    public String getTeacheraniuuid() {
        return this.teacheraniuuid;
    }

    public String getTeachername() {
        return this.teachername;
    }

    public String getTeacheruid() {
        return this.teacheruid;
    }

    public String getTrainenddate() {
        return this.trainenddate;
    }

    public String getTrainstartdate() {
        return this.trainstartdate;
    }

    public String getTrans() {
        return this.trans;
    }

    public String getUpdowns() {
        return this.updowns;
    }

    public void setActfirstbegintime(String actfirstbegintime) {
        this.actfirstbegintime = actfirstbegintime;
    }

    public void setAllDone(String allDone) {
        this.allDone = allDone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBuycount(String buycount) {
        this.buycount = buycount;
    }

    public void setBuylimit(String buylimit) {
        this.buylimit = buylimit;
    }

    public void setCcContentId(String ccContentId) {
        this.ccContentId = ccContentId;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setDirectorycount(String directorycount) {
        this.directorycount = directorycount;
    }

    /**
     * Stores the reference itself, so later changes made through that Esaniuproductuser object are
     * visible through this bean.
     */
    public void setEsAniuProductUser(Esaniuproductuser esaniuproductuser) {
        this.esAniuProductUser = esaniuproductuser;
    }

    public void setExpdate(String expdate) {
        this.expdate = expdate;
    }

    /**
     * This is the only method that writes firstbegintime, and getFirstbegintime reads the value
     * back.
     */
    public void setFirstbegStringime(String firstbegintime) {
        this.firstbegintime = firstbegintime;
    }

    public void setFirstendtime(String firstendtime) {
        this.firstendtime = firstendtime;
    }

    public void setGuestIds(String guestIds) {
        this.guestIds = guestIds;
    }

    public void setHasBuy(String hasBuy) {
        this.hasBuy = hasBuy;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public void setIconaddress(String iconaddress) {
        this.iconaddress = iconaddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setLabelMap(String labelMap) {
        this.labelMap = labelMap;
    }

    public void setPackclass(String packclass) {
        this.packclass = packclass;
    }

    public void setPlaycount(String playcount) {
        this.playcount = playcount;
    }

    public void setPrgdesc(String prgdesc) {
        this.prgdesc = prgdesc;
    }

    public void setPrgid(String prgid) {
        this.prgid = prgid;
    }

    public void setPrgsubject(String prgsubject) {
        this.prgsubject = prgsubject;
    }

    /**
     * Stores the price text without trimming or checking, so an empty string stays empty and is
     * distinct from null.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setRecommendrankbymain(String recommendrankbymain) {
        this.recommendrankbymain = recommendrankbymain;
    }

    public void setRecommendtypebymain(String recommendtypebymain) {
        this.recommendtypebymain = recommendtypebymain;
    }

    public void setSeasonprice(String seasonprice) {
        this.seasonprice = seasonprice;
    }

    public void setSimpledesc(String simpledesc) {
        this.simpledesc = simpledesc;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public void setStyperank(String styperank) {
        this.styperank = styperank;
    }

    public void setSubclass(String subclass) {
        this.subclass = subclass;
    }

    public void setSuperid(String superid) {
        this.superid = superid;
    }

    public void setTeacheraniuuid(String teacheraniuuid) {
        this.teacheraniuuid = teacheraniuuid;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public void setTeacheruid(String teacheruid) {
        this.teacheruid = teacheruid;
    }

    public void setTrainenddate(String trainenddate) {
        this.trainenddate = trainenddate;
    }

    public void setTrainstartdate(String trainstartdate) {
        this.trainstartdate = trainstartdate;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public void setUpdowns(String updowns) {
        this.updowns = updowns;
    }

    /**
     * An inner (non-static) class holding a second record nested inside the detail. Every field is
     * a String except praiserate, which is a double. Like the outer class, it only stores and
     * returns values.
     */
    public class Esaniuproductuser {
        private String aniuid;
        private String aniuuid;
        private String attcount;
        private String attention;
        private String auth;
        private String avatar;
        private String bigavatar;
        private String certificateCode;
        private String display;
        /**
         * upcount, downcount, readcount, votecount and the other count fields are text. They must
         * be parsed before summing or sorting, and null must be handled before parsing.
         */
        private String downcount;
        private String dscount;
        private String expertflag;
        private String guestdesc;
        private String guestup;
        private String hasvideo;
        private String isdefault;
        private String livecount;
        private String plcount;
        private String portfoliocount;
        /**
         * A primitive double, so an unset value reads as 0.0 and cannot be told apart from a real
         * zero. Every other field in this class is nullable text.
         */
        private double praiserate;
        private String qrcode;
        private String qualification;
        private String readcount;
        private String readcountv;
        private String reward;
        private String skilledfield;
        private String subtitle;
        private String techLabel;
        private String tjnumber;
        private String tscount;
        private String tuijian;
        private String type;
        private String uid;
        private String upcount;
        private String userauth;
        /**
         * userlevel, usertype, userauth and auth are opaque text here. Nothing maps them to any
         * set of allowed values.
         */
        private String userlevel;
        private String username;
        private String usernickname;
        private String usertype;
        private String vodcount;
        private String votecount;

        public String getAniuid() {
            return this.aniuid;
        }

        public String getAniuuid() {
            return this.aniuuid;
        }

        public String getAttcount() {
            return this.attcount;
        }

        public String getAttention() {
            return this.attention;
        }

        public String getAuth() {
            return this.auth;
        }

        /**
         * This avatar is set independently of the outer class's avatar.
         */
        public String getAvatar() {
            return this.avatar;
        }

        public String getBigavatar() {
            return this.bigavatar;
        }

        public String getCertificateCode() {
            return this.certificateCode;
        }

        public String getDisplay() {
            return this.display;
        }

        public String getDowncount() {
            return this.downcount;
        }

        public String getDscount() {
            return this.dscount;
        }

        public String getExpertflag() {
            return this.expertflag;
        }

        public String getGuestdesc() {
            return this.guestdesc;
        }

        public String getGuestup() {
            return this.guestup;
        }

        public String getHasvideo() {
            return this.hasvideo;
        }

        public String getIsdefault() {
            return this.isdefault;
        }

        public String getLivecount() {
            return this.livecount;
        }

        public String getPlcount() {
            return this.plcount;
        }

        public String getPortfoliocount() {
            return this.portfoliocount;
        }

        /**
         * Returns the stored double, which is 0.0 if setPraiserate was never called.
         */
        public double getPraiserate() {
            return this.praiserate;
        }

        public String getQrcode() {
            return this.qrcode;
        }

        public String getQualification() {
            return this.qualification;
        }

        public String getReadcount() {
            return this.readcount;
        }

        public String getReadcountv() {
            return this.readcountv;
        }

        public String getReward() {
            return this.reward;
        }

        public String getSkilledfield() {
            return this.skilledfield;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getTechLabel() {
            return this.techLabel;
        }

        public String getTjnumber() {
            return this.tjnumber;
        }

        public String getTscount() {
            return this.tscount;
        }

        public String getTuijian() {
            return this.tuijian;
        }

        public String getType() {
            return this.type;
        }

        public String getUid() {
            return this.uid;
        }

        public String getUpcount() {
            return this.upcount;
        }

        public String getUserauth() {
            return this.userauth;
        }

        public String getUserlevel() {
            return this.userlevel;
        }

        public String getUsername() {
            return this.username;
        }

        public String getUsernickname() {
            return this.usernickname;
        }

        public String getUsertype() {
            return this.usertype;
        }

        public String getVodcount() {
            return this.vodcount;
        }

        public String getVotecount() {
            return this.votecount;
        }

        public void setAniuid(String aniuid) {
            this.aniuid = aniuid;
        }

        public void setAniuuid(String aniuuid) {
            this.aniuuid = aniuuid;
        }

        public void setAttcount(String attcount) {
            this.attcount = attcount;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBigavatar(String bigavatar) {
            this.bigavatar = bigavatar;
        }

        public void setCertificateCode(String certificateCode) {
            this.certificateCode = certificateCode;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public void setDowncount(String downcount) {
            this.downcount = downcount;
        }

        public void setDscount(String dscount) {
            this.dscount = dscount;
        }

        public void setExpertflag(String expertflag) {
            this.expertflag = expertflag;
        }

        public void setGuestdesc(String guestdesc) {
            this.guestdesc = guestdesc;
        }

        public void setGuestup(String guestup) {
            this.guestup = guestup;
        }

        public void setHasvideo(String hasvideo) {
            this.hasvideo = hasvideo;
        }

        public void setIsdefault(String isdefault) {
            this.isdefault = isdefault;
        }

        public void setLivecount(String livecount) {
            this.livecount = livecount;
        }

        public void setPlcount(String plcount) {
            this.plcount = plcount;
        }

        public void setPortfoliocount(String portfoliocount) {
            this.portfoliocount = portfoliocount;
        }

        /**
         * Accepts any double, including negative, NaN or infinite values, because no range is
         * checked.
         */
        public void setPraiserate(double praiserate) {
            this.praiserate = praiserate;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
        }

        public void setReadcount(String readcount) {
            this.readcount = readcount;
        }

        public void setReadcountv(String readcountv) {
            this.readcountv = readcountv;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public void setSkilledfield(String skilledfield) {
            this.skilledfield = skilledfield;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTechLabel(String techLabel) {
            this.techLabel = techLabel;
        }

        public void setTjnumber(String tjnumber) {
            this.tjnumber = tjnumber;
        }

        public void setTscount(String tscount) {
            this.tscount = tscount;
        }

        public void setTuijian(String tuijian) {
            this.tuijian = tuijian;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpcount(String upcount) {
            this.upcount = upcount;
        }

        public void setUserauth(String userauth) {
            this.userauth = userauth;
        }

        public void setUserlevel(String userlevel) {
            this.userlevel = userlevel;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUsernickname(String usernickname) {
            this.usernickname = usernickname;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public void setVodcount(String vodcount) {
            this.vodcount = vodcount;
        }

        public void setVotecount(String votecount) {
            this.votecount = votecount;
        }
    }
}
