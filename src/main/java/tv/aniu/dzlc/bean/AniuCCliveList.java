/*
 * Holds the result of one live-list lookup: a list of live-session records plus one room record,
 * each kept in plain fields with getters and setters and no logic or validation. The outer object
 * holds both references. Setters store the given list or room as passed, without copying, so later
 * changes to a list that was passed in show through getAniuCcLiveList. The session type is a
 * static nested class that can be built on its own, while the room type is an inner class tied to
 * an outer instance. Every getter returns null until its setter runs, since all fields are
 * reference types.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class AniuCCliveList
{
    /**
     * May be null or empty; nothing here checks that its entries share a roomId with aniuCcRoom.
     */
    private List<AniuCcLiveListDTO> aniuCcLiveList;
    /**
     * Typed as an inner class, so any CcRoomBean stored here carries a hidden reference to the
     * AniuCCliveList that created it, which need not be this one.
     */
    private CcRoomBean              aniuCcRoom;

    public List<AniuCcLiveListDTO> getAniuCcLiveList()
    {
        return this.aniuCcLiveList;
    }

    public CcRoomBean getAniuCcRoom()
    {
        return this.aniuCcRoom;
    }

    public void setAniuCcLiveList(final List<AniuCcLiveListDTO> aniuCcLiveList)
    {
        this.aniuCcLiveList = aniuCcLiveList;
    }

    public void setAniuCcRoom(final CcRoomBean aniuCcRoom)
    {
        this.aniuCcRoom = aniuCcRoom;
    }

    /**
     * Static, so instances need no enclosing AniuCCliveList and hold no reference to one. Fields
     * declared Object keep whatever value was stored, so callers must check the runtime type
     * before casting.
     */
    public static class AniuCcLiveListDTO
    {
        private Object downloadUrl;
        /**
         * Kept as text; nothing here parses or compares startTime and endTime, so their format and
         * order depend entirely on whatever fills them.
         */
        private String endTime;
        private Object endTimeStr;
        private Object id;
        private Object insertDate;
        private Object insertUser;
        private Object liveDate;
        /**
         * liveId, recordId, replayUrl and roomId are among the few fields typed String; id and the
         * other identifiers and dates are Object and need a type check before use.
         */
        private String liveId;
        private Object packageId;
        private Object prgScheduleId;
        private String recordId;
        private Object recordStatus;
        private Object recordVideoId;
        private String replayUrl;
        private String roomId;
        private String startTime;
        private Object startTimeStr;
        private Object status;
        private Object statusMsg;
        private Object updateDate;
        private Object updateUser;

        /**
         * Returns the stored Object unchanged; a caller that expects a String must test with
         * instanceof first, because a wrong cast throws ClassCastException.
         */
        public Object getDownloadUrl()
        {
            return this.downloadUrl;
        }

        public String getEndTime()
        {
            return this.endTime;
        }

        public Object getEndTimeStr()
        {
            return this.endTimeStr;
        }

        public Object getId()
        {
            return this.id;
        }

        public Object getInsertDate()
        {
            return this.insertDate;
        }

        public Object getInsertUser()
        {
            return this.insertUser;
        }

        public Object getLiveDate()
        {
            return this.liveDate;
        }

        public String getLiveId()
        {
            return this.liveId;
        }

        public Object getPackageId()
        {
            return this.packageId;
        }

        public Object getPrgScheduleId()
        {
            return this.prgScheduleId;
        }

        public String getRecordId()
        {
            return this.recordId;
        }

        public Object getRecordStatus()
        {
            return this.recordStatus;
        }

        public Object getRecordVideoId()
        {
            return this.recordVideoId;
        }

        public String getReplayUrl()
        {
            return this.replayUrl;
        }

        public String getRoomId()
        {
            return this.roomId;
        }

        public String getStartTime()
        {
            return this.startTime;
        }

        public Object getStartTimeStr()
        {
            return this.startTimeStr;
        }

        public Object getStatus()
        {
            return this.status;
        }

        public Object getStatusMsg()
        {
            return this.statusMsg;
        }

        public Object getUpdateDate()
        {
            return this.updateDate;
        }

        public Object getUpdateUser()
        {
            return this.updateUser;
        }

        public void setDownloadUrl(final Object downloadUrl)
        {
            this.downloadUrl = downloadUrl;
        }

        public void setEndTime(final String endTime)
        {
            this.endTime = endTime;
        }

        public void setEndTimeStr(final Object endTimeStr)
        {
            this.endTimeStr = endTimeStr;
        }

        public void setId(final Object id)
        {
            this.id = id;
        }

        public void setInsertDate(final Object insertDate)
        {
            this.insertDate = insertDate;
        }

        public void setInsertUser(final Object insertUser)
        {
            this.insertUser = insertUser;
        }

        public void setLiveDate(final Object liveDate)
        {
            this.liveDate = liveDate;
        }

        public void setLiveId(final String liveId)
        {
            this.liveId = liveId;
        }

        public void setPackageId(final Object packageId)
        {
            this.packageId = packageId;
        }

        public void setPrgScheduleId(final Object prgScheduleId)
        {
            this.prgScheduleId = prgScheduleId;
        }

        public void setRecordId(final String recordId)
        {
            this.recordId = recordId;
        }

        public void setRecordStatus(final Object recordStatus)
        {
            this.recordStatus = recordStatus;
        }

        public void setRecordVideoId(final Object recordVideoId)
        {
            this.recordVideoId = recordVideoId;
        }

        public void setReplayUrl(final String replayUrl)
        {
            this.replayUrl = replayUrl;
        }

        public void setRoomId(final String roomId)
        {
            this.roomId = roomId;
        }

        public void setStartTime(final String startTime)
        {
            this.startTime = startTime;
        }

        public void setStartTimeStr(final Object startTimeStr)
        {
            this.startTimeStr = startTimeStr;
        }

        public void setStatus(final Object status)
        {
            this.status = status;
        }

        public void setStatusMsg(final Object statusMsg)
        {
            this.statusMsg = statusMsg;
        }

        public void setUpdateDate(final Object updateDate)
        {
            this.updateDate = updateDate;
        }

        public void setUpdateUser(final Object updateUser)
        {
            this.updateUser = updateUser;
        }
    }

    /**
     * Not static, so its constructor takes the enclosing AniuCCliveList as a hidden argument; code
     * outside the outer class must write outerInstance.new CcRoomBean().
     */
    public class CcRoomBean
    {
        private String assistantPass;
        private String authType;
        private String barrage;
        private String desc;
        private String name;
        /**
         * Separate from the roomId of each session record; nothing here keeps the two equal.
         */
        private String roomId;

        /**
         * Explicit no-argument constructor that only calls Object's constructor; the outer
         * instance is still passed in implicitly.
         */
        public CcRoomBean()
        {
            super();
        }

        public String getAssistantPass()
        {
            return this.assistantPass;
        }

        public String getAuthType()
        {
            return this.authType;
        }

        public String getBarrage()
        {
            return this.barrage;
        }

        public String getDesc()
        {
            return this.desc;
        }

        public String getName()
        {
            return this.name;
        }

        public String getRoomId()
        {
            return this.roomId;
        }

        public void setAssistantPass(final String assistantPass)
        {
            this.assistantPass = assistantPass;
        }

        public void setAuthType(final String authType)
        {
            this.authType = authType;
        }

        public void setBarrage(final String barrage)
        {
            this.barrage = barrage;
        }

        public void setDesc(final String desc)
        {
            this.desc = desc;
        }

        public void setName(final String name)
        {
            this.name = name;
        }

        public void setRoomId(final String roomId)
        {
            this.roomId = roomId;
        }
    }
}
