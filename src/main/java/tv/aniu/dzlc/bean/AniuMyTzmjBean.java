/*
 * Holds a result made of a list of content records and a separate total count, with plain getters
 * and setters and no logic. Both the record type and the teacher type are inner classes. Each of
 * their instances is therefore bound to an AniuMyTzmjBean outer instance, and a record's
 * teacherList holds TeacherList objects that each carry their own outer reference. Setters store
 * references as passed, without copying. Primitive fields start at 0 or false, so an unset number
 * reads the same as a real zero, while String and List fields start as null.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class AniuMyTzmjBean
{
    /**
     * Null until setRecord runs; the list passed in is kept by reference, so adding to it
     * afterwards changes what getRecord returns.
     */
    private List<MyTzmjBean> record;
    /**
     * Set independently of record; nothing here ties it to record.size(), so a total of 42 can sit
     * beside a list of 10, and it reads 0 when never set.
     */
    private int              total;

    public List<MyTzmjBean> getRecord()
    {
        // Returns the stored list itself, or null; no empty list is substituted.
        return this.record;
    }

    public int getTotal()
    {
        return this.total;
    }

    public void setRecord(final List<MyTzmjBean> record)
    {
        this.record = record;
    }

    public void setTotal(final int total)
    {
        this.total = total;
    }

    /**
     * Inner, not static: creating one outside the outer class needs outerInstance.new
     * MyTzmjBean(), and each instance keeps a reference to that outer object.
     */
    public class MyTzmjBean
    {
        private String allDone;
        /**
         * aniuGuestInfoList, discussRelationList, labelMap and propertyLabels are declared String,
         * so any list or map inside them stays unparsed text here.
         */
        private String aniuGuestInfoList;
        private String avatar;
        /**
         * buyCount, clipCount, collectCount, downCount, playCount, upCount and virtualNumber are
         * int and default to 0, so a missing value cannot be told apart from a real zero.
         */
        private int buyCount;
        private int buyRole;
        private String category;
        private String ccContentId;
        private String ccNoCodeContentId;
        private String channelCouponLimit;
        private String channelPrice;
        /**
         * classType, buyRole, commend, singleBuy and status are plain ints with no named constants
         * or checks here; any int value is accepted as given.
         */
        private int classType;
        private String classVodPkg;
        private int clipCount;
        private int collectCount;
        private int commend;
        /**
         * contentId, ccContentId, ccNoCodeContentId, syContentId and transcriptId are separate
         * Strings, and nothing here keeps them consistent with one another.
         */
        private String contentId;
        private int couponLimit;
        private String coursesStatus;
        private String description;
        private String discussRelationList;
        private int downCount;
        /**
         * Stored as a raw int; this class applies no unit or range check, and negative values are
         * kept as given.
         */
        private int duration;
        /**
         * firstbegintime, insertTime, replyTime, timeSpan and updateTime are Strings and are never
         * parsed here, so their format is whatever the caller stores.
         */
        private String firstbegintime;
        /**
         * hasBuy, hasCollection and main default to false, and their getters use the get prefix
         * rather than is.
         */
        private boolean hasBuy;
        private boolean hasCollection;
        private String icon;
        /**
         * The record id is a long, while this class's teacherId is a String and
         * TeacherList.teacherId is an int, so matching a record to its teachers needs a type
         * conversion.
         */
        private long id;
        private String insertTime;
        private String insertUser;
        private String labelId;
        private String labelMap;
        private boolean main;
        private String oldId;
        /**
         * originalPrice, price and couponLimit are ints, while channelPrice and channelCouponLimit
         * are Strings. Comparing a channel value with its plain counterpart therefore needs a
         * parse first, such as Integer.parseInt(channelPrice), which throws NumberFormatException
         * on null or non-numeric text.
         */
        private int originalPrice;
        private String parentId;
        /**
         * pkgParentId is an int while parentId is a String; the two are stored independently and
         * never cross-checked.
         */
        private int pkgParentId;
        private int playCount;
        private String prgId;
        private String prgScheduleId;
        private String prgScheduleType;
        /**
         * An int with no unit conversion here; a value of 0 also results when setPrice was never
         * called.
         */
        private int price;
        private String priceId;
        private String productId;
        private String productType;
        private String propertyLabels;
        private String replyTime;
        private String replyUrl;
        private String simpleDescription;
        private int singleBuy;
        /**
         * Stored as given; nothing in this class sorts record by it.
         */
        private int sort;
        private int status;
        private String statusIcntv;
        private String syContentId;
        private String teacherId;
        /**
         * teacherList, teacherId, teacherName and teachers are four separate fields; setting one
         * does not update the others.
         */
        private List<TeacherList> teacherList;
        private String teacherName;
        private String teachers;
        private String thumbUp;
        private String timeSpan;
        private String title;
        private String transcriptId;
        private String trySee;
        private String type;
        private int upCount;
        private String updateTime;
        private String updateUser;
        private int virtualNumber;
        private String vodIds;
        /**
         * Held as text, so a String comparison of two weights is lexical: "10".compareTo("9") is
         * negative even though 10 is larger.
         */
        private String weight;

        /**
         * Explicit no-argument constructor that only calls Object's constructor; the enclosing
         * instance is still supplied implicitly.
         */
        public MyTzmjBean()
        {
            super();
        }

        public String getAllDone()
        {
            return this.allDone;
        }

        public String getAniuGuestInfoList()
        {
            return this.aniuGuestInfoList;
        }

        public String getAvatar()
        {
            return this.avatar;
        }

        public int getBuyCount()
        {
            return this.buyCount;
        }

        public int getBuyRole()
        {
            return this.buyRole;
        }

        public String getCategory()
        {
            return this.category;
        }

        public String getCcContentId()
        {
            return this.ccContentId;
        }

        public String getCcNoCodeContentId()
        {
            return this.ccNoCodeContentId;
        }

        public String getChannelCouponLimit()
        {
            return this.channelCouponLimit;
        }

        public String getChannelPrice()
        {
            return this.channelPrice;
        }

        public int getClassType()
        {
            return this.classType;
        }

        public String getClassVodPkg()
        {
            return this.classVodPkg;
        }

        public int getClipCount()
        {
            return this.clipCount;
        }

        public int getCollectCount()
        {
            return this.collectCount;
        }

        public int getCommend()
        {
            return this.commend;
        }

        public String getContentId()
        {
            return this.contentId;
        }

        public int getCouponLimit()
        {
            return this.couponLimit;
        }

        public String getCoursesStatus()
        {
            return this.coursesStatus;
        }

        public String getDescription()
        {
            return this.description;
        }

        public String getDiscussRelationList()
        {
            return this.discussRelationList;
        }

        public int getDownCount()
        {
            return this.downCount;
        }

        public int getDuration()
        {
            return this.duration;
        }

        public String getFirstbegintime()
        {
            return this.firstbegintime;
        }

        /**
         * Returns false both when the value was set to false and when setHasBuy was never called.
         */
        public boolean getHasBuy()
        {
            return this.hasBuy;
        }

        public boolean getHasCollection()
        {
            return this.hasCollection;
        }

        public String getIcon()
        {
            return this.icon;
        }

        /**
         * Returns 0 when setId was never called, which cannot be told apart from a real id of 0.
         */
        public long getId()
        {
            return this.id;
        }

        public String getInsertTime()
        {
            return this.insertTime;
        }

        public String getInsertUser()
        {
            return this.insertUser;
        }

        public String getLabelId()
        {
            return this.labelId;
        }

        public String getLabelMap()
        {
            return this.labelMap;
        }

        public boolean getMain()
        {
            return this.main;
        }

        public String getOldId()
        {
            return this.oldId;
        }

        public int getOriginalPrice()
        {
            return this.originalPrice;
        }

        public String getParentId()
        {
            return this.parentId;
        }

        public int getPkgParentId()
        {
            return this.pkgParentId;
        }

        public int getPlayCount()
        {
            return this.playCount;
        }

        public String getPrgId()
        {
            return this.prgId;
        }

        public String getPrgScheduleId()
        {
            return this.prgScheduleId;
        }

        public String getPrgScheduleType()
        {
            return this.prgScheduleType;
        }

        public int getPrice()
        {
            return this.price;
        }

        public String getPriceId()
        {
            return this.priceId;
        }

        public String getProductId()
        {
            return this.productId;
        }

        public String getProductType()
        {
            return this.productType;
        }

        public String getPropertyLabels()
        {
            return this.propertyLabels;
        }

        public String getReplyTime()
        {
            return this.replyTime;
        }

        public String getReplyUrl()
        {
            return this.replyUrl;
        }

        public String getSimpleDescription()
        {
            return this.simpleDescription;
        }

        public int getSingleBuy()
        {
            return this.singleBuy;
        }

        public int getSort()
        {
            return this.sort;
        }

        public int getStatus()
        {
            return this.status;
        }

        public String getStatusIcntv()
        {
            return this.statusIcntv;
        }

        public String getSyContentId()
        {
            return this.syContentId;
        }

        public String getTeacherId()
        {
            return this.teacherId;
        }

        /**
         * Returns the stored list itself, or null; changes made through it change this record's
         * list.
         */
        public List<TeacherList> getTeacherList()
        {
            return this.teacherList;
        }

        public String getTeacherName()
        {
            return this.teacherName;
        }

        public String getTeachers()
        {
            return this.teachers;
        }

        public String getThumbUp()
        {
            return this.thumbUp;
        }

        public String getTimeSpan()
        {
            return this.timeSpan;
        }

        public String getTitle()
        {
            return this.title;
        }

        public String getTranscriptId()
        {
            return this.transcriptId;
        }

        public String getTrySee()
        {
            return this.trySee;
        }

        public String getType()
        {
            return this.type;
        }

        public int getUpCount()
        {
            return this.upCount;
        }

        public String getUpdateTime()
        {
            return this.updateTime;
        }

        public String getUpdateUser()
        {
            return this.updateUser;
        }

        public int getVirtualNumber()
        {
            return this.virtualNumber;
        }

        public String getVodIds()
        {
            return this.vodIds;
        }

        public String getWeight()
        {
            return this.weight;
        }

        public void setAllDone(final String allDone)
        {
            this.allDone = allDone;
        }

        public void setAniuGuestInfoList(final String aniuGuestInfoList)
        {
            this.aniuGuestInfoList = aniuGuestInfoList;
        }

        public void setAvatar(final String avatar)
        {
            this.avatar = avatar;
        }

        public void setBuyCount(final int buyCount)
        {
            this.buyCount = buyCount;
        }

        public void setBuyRole(final int buyRole)
        {
            this.buyRole = buyRole;
        }

        public void setCategory(final String category)
        {
            this.category = category;
        }

        public void setCcContentId(final String ccContentId)
        {
            this.ccContentId = ccContentId;
        }

        public void setCcNoCodeContentId(final String ccNoCodeContentId)
        {
            this.ccNoCodeContentId = ccNoCodeContentId;
        }

        public void setChannelCouponLimit(final String channelCouponLimit)
        {
            this.channelCouponLimit = channelCouponLimit;
        }

        public void setChannelPrice(final String channelPrice)
        {
            this.channelPrice = channelPrice;
        }

        public void setClassType(final int classType)
        {
            this.classType = classType;
        }

        public void setClassVodPkg(final String classVodPkg)
        {
            this.classVodPkg = classVodPkg;
        }

        public void setClipCount(final int clipCount)
        {
            this.clipCount = clipCount;
        }

        public void setCollectCount(final int collectCount)
        {
            this.collectCount = collectCount;
        }

        public void setCommend(final int commend)
        {
            this.commend = commend;
        }

        public void setContentId(final String contentId)
        {
            this.contentId = contentId;
        }

        public void setCouponLimit(final int couponLimit)
        {
            this.couponLimit = couponLimit;
        }

        public void setCoursesStatus(final String coursesStatus)
        {
            this.coursesStatus = coursesStatus;
        }

        public void setDescription(final String description)
        {
            this.description = description;
        }

        public void setDiscussRelationList(final String discussRelationList)
        {
            this.discussRelationList = discussRelationList;
        }

        public void setDownCount(final int downCount)
        {
            this.downCount = downCount;
        }

        public void setDuration(final int duration)
        {
            this.duration = duration;
        }

        public void setFirstbegintime(final String firstbegintime)
        {
            this.firstbegintime = firstbegintime;
        }

        public void setHasBuy(final boolean hasBuy)
        {
            this.hasBuy = hasBuy;
        }

        public void setHasCollection(final boolean hasCollection)
        {
            this.hasCollection = hasCollection;
        }

        public void setIcon(final String icon)
        {
            this.icon = icon;
        }

        public void setId(final long id)
        {
            this.id = id;
        }

        public void setInsertTime(final String insertTime)
        {
            this.insertTime = insertTime;
        }

        public void setInsertUser(final String insertUser)
        {
            this.insertUser = insertUser;
        }

        public void setLabelId(final String labelId)
        {
            this.labelId = labelId;
        }

        public void setLabelMap(final String labelMap)
        {
            this.labelMap = labelMap;
        }

        public void setMain(final boolean main)
        {
            this.main = main;
        }

        public void setOldId(final String oldId)
        {
            this.oldId = oldId;
        }

        public void setOriginalPrice(final int originalPrice)
        {
            this.originalPrice = originalPrice;
        }

        public void setParentId(final String parentId)
        {
            this.parentId = parentId;
        }

        public void setPkgParentId(final int pkgParentId)
        {
            this.pkgParentId = pkgParentId;
        }

        public void setPlayCount(final int playCount)
        {
            this.playCount = playCount;
        }

        public void setPrgId(final String prgId)
        {
            this.prgId = prgId;
        }

        public void setPrgScheduleId(final String prgScheduleId)
        {
            this.prgScheduleId = prgScheduleId;
        }

        public void setPrgScheduleType(final String prgScheduleType)
        {
            this.prgScheduleType = prgScheduleType;
        }

        public void setPrice(final int price)
        {
            this.price = price;
        }

        public void setPriceId(final String priceId)
        {
            this.priceId = priceId;
        }

        public void setProductId(final String productId)
        {
            this.productId = productId;
        }

        public void setProductType(final String productType)
        {
            this.productType = productType;
        }

        public void setPropertyLabels(final String propertyLabels)
        {
            this.propertyLabels = propertyLabels;
        }

        public void setReplyTime(final String replyTime)
        {
            this.replyTime = replyTime;
        }

        public void setReplyUrl(final String replyUrl)
        {
            this.replyUrl = replyUrl;
        }

        public void setSimpleDescription(final String simpleDescription)
        {
            this.simpleDescription = simpleDescription;
        }

        public void setSingleBuy(final int singleBuy)
        {
            this.singleBuy = singleBuy;
        }

        public void setSort(final int sort)
        {
            this.sort = sort;
        }

        /**
         * Accepts any int; no allowed set of status values is enforced here.
         */
        public void setStatus(final int status)
        {
            this.status = status;
        }

        public void setStatusIcntv(final String statusIcntv)
        {
            this.statusIcntv = statusIcntv;
        }

        public void setSyContentId(final String syContentId)
        {
            this.syContentId = syContentId;
        }

        public void setTeacherId(final String teacherId)
        {
            this.teacherId = teacherId;
        }

        /**
         * Keeps the caller's list by reference, so a later change to that list is seen through
         * getTeacherList.
         */
        public void setTeacherList(final List<TeacherList> teacherList)
        {
            this.teacherList = teacherList;
        }

        public void setTeacherName(final String teacherName)
        {
            this.teacherName = teacherName;
        }

        public void setTeachers(final String teachers)
        {
            this.teachers = teachers;
        }

        public void setThumbUp(final String thumbUp)
        {
            this.thumbUp = thumbUp;
        }

        public void setTimeSpan(final String timeSpan)
        {
            this.timeSpan = timeSpan;
        }

        public void setTitle(final String title)
        {
            this.title = title;
        }

        public void setTranscriptId(final String transcriptId)
        {
            this.transcriptId = transcriptId;
        }

        public void setTrySee(final String trySee)
        {
            this.trySee = trySee;
        }

        public void setType(final String type)
        {
            this.type = type;
        }

        public void setUpCount(final int upCount)
        {
            this.upCount = upCount;
        }

        public void setUpdateTime(final String updateTime)
        {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(final String updateUser)
        {
            this.updateUser = updateUser;
        }

        public void setVirtualNumber(final int virtualNumber)
        {
            this.virtualNumber = virtualNumber;
        }

        public void setVodIds(final String vodIds)
        {
            this.vodIds = vodIds;
        }

        public void setWeight(final String weight)
        {
            this.weight = weight;
        }
    }

    /**
     * Inner class like MyTzmjBean, so each entry needs an enclosing AniuMyTzmjBean; nothing links
     * its packageId to the MyTzmjBean whose teacherList contains it.
     */
    public class TeacherList
    {
        private long   id;
        private long   packageId;
        /**
         * An int, unlike MyTzmjBean.teacherId, which is a String; matching them needs a conversion
         * such as String.valueOf(teacherId).
         */
        private int    teacherId;
        private String teacherName;

        /**
         * Calls only Object's constructor, so all four fields start at 0 or null.
         */
        public TeacherList()
        {
            super();
        }

        public long getId()
        {
            return this.id;
        }

        public long getPackageId()
        {
            return this.packageId;
        }

        public int getTeacherId()
        {
            return this.teacherId;
        }

        public String getTeacherName()
        {
            return this.teacherName;
        }

        public void setId(final long id)
        {
            this.id = id;
        }

        public void setPackageId(final long packageId)
        {
            this.packageId = packageId;
        }

        public void setTeacherId(final int teacherId)
        {
            this.teacherId = teacherId;
        }

        public void setTeacherName(final String teacherName)
        {
            this.teacherName = teacherName;
        }
    }
}
