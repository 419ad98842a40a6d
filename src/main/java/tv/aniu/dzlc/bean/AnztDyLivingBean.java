/*
 * Carries one live-broadcast entry as String fields and adds two derived views: the end time as a
 * long, and a start-to-end display string built from the millisecond timestamps. Both derived
 * getters parse the stored text on every call, so startTime and endTime must hold decimal
 * millisecond counts before either getter is used. The class declares Serializable so instances
 * can go through Java serialization, and all of its fields are Strings.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import tv.aniu.dzlc.common.util.DateUtils;

public class AnztDyLivingBean implements Serializable
{
    private String createTime;
    private String createUser;
    // 直播开始/结束时间戳毫秒
    private String endTime;
    private String id;
    private String liveLink;
    private String liveProgramName;
    /**
     * retryCount and status are Strings, and nothing here parses or checks them.
     */
    private String retryCount;
    /**
     * Must hold the same millisecond text as endTime for getStartAndEndTime to succeed.
     */
    private String startTime;
    private String status;
    private String teacherIcon;
    private String teacherId;
    private String teacherName;
    private String tiktokRoomId;
    private String updateTime;
    private String xfcLink;

    public String getCreateTime()
    {
        return this.createTime;
    }

    public String getCreateUser()
    {
        return this.createUser;
    }

    public String getEndTime()
    {
        return this.endTime;
    }

    /**
     * Parses endTime on each call with Long.parseLong, so "1500" returns 1500L, while null, empty
     * or non-numeric text throws NumberFormatException.
     */
    public long getEndTimeLong()
    {
        return Long.parseLong(this.endTime);
    }

    public String getId()
    {
        return this.id;
    }

    public String getLiveLink()
    {
        return this.liveLink;
    }

    public String getLiveProgramName()
    {
        return this.liveProgramName;
    }

    public String getRetryCount()
    {
        return this.retryCount;
    }

    /**
     * Parses startTime first, then endTime, formats each with the shared DateUtils.FORMAT_HH_MM,
     * and joins the two results with "-". With startTime "0", the first part is the epoch instant
     * as rendered by that formatter. A null or non-numeric startTime throws NumberFormatException
     * before endTime is read.
     */
    public String getStartAndEndTime()
    {
        // The formatter comes from DateUtils, so its pattern and time zone decide the output text;
        // nothing here sets them.
        final SimpleDateFormat format = DateUtils.FORMAT_HH_MM;
        return format.format(new Date(Long.parseLong(this.startTime))) + "-" + format.format(new Date(Long.parseLong(this.endTime)));
    }

    public String getStartTime()
    {
        return this.startTime;
    }

    public String getStatus()
    {
        return this.status;
    }

    public String getTeacherIcon()
    {
        return this.teacherIcon;
    }

    public String getTeacherId()
    {
        return this.teacherId;
    }

    public String getTeacherName()
    {
        return this.teacherName;
    }

    public String getTiktokRoomId()
    {
        return this.tiktokRoomId;
    }

    public String getUpdateTime()
    {
        return this.updateTime;
    }

    public String getXfcLink()
    {
        return this.xfcLink;
    }

    public void setCreateTime(final String createTime)
    {
        this.createTime = createTime;
    }

    public void setCreateUser(final String createUser)
    {
        this.createUser = createUser;
    }

    public void setEndTime(final String endTime)
    {
        this.endTime = endTime;
    }

    public void setId(final String id)
    {
        this.id = id;
    }

    public void setLiveLink(final String liveLink)
    {
        this.liveLink = liveLink;
    }

    public void setLiveProgramName(final String liveProgramName)
    {
        this.liveProgramName = liveProgramName;
    }

    public void setRetryCount(final String retryCount)
    {
        this.retryCount = retryCount;
    }

    public void setStartTime(final String startTime)
    {
        this.startTime = startTime;
    }

    public void setStatus(final String status)
    {
        this.status = status;
    }

    public void setTeacherIcon(final String teacherIcon)
    {
        this.teacherIcon = teacherIcon;
    }

    public void setTeacherId(final String teacherId)
    {
        this.teacherId = teacherId;
    }

    public void setTeacherName(final String teacherName)
    {
        this.teacherName = teacherName;
    }

    public void setTiktokRoomId(final String tiktokRoomId)
    {
        this.tiktokRoomId = tiktokRoomId;
    }

    public void setUpdateTime(final String updateTime)
    {
        this.updateTime = updateTime;
    }

    public void setXfcLink(final String xfcLink)
    {
        this.xfcLink = xfcLink;
    }
}
