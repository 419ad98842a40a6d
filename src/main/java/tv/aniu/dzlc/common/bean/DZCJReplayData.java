/*
 * Models a response carrying code, msg, a success flag and a list of program entries. Each
 * DataBean keeps its date and start and end times as strings, host and guest ids as strings, and
 * an optional nested ProgramRelation that leads on to activity details. Nothing here parses or
 * checks these values; they are held exactly as set.
 */
package tv.aniu.dzlc.common.bean;

import java.util.List;

/**
 * success and code are separate fields, so a reader can check either; success is a primitive and
 * reads false whenever it was never set.
 */
public class DZCJReplayData {

    private String code;
    private String msg;
    private boolean success;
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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list reference, or null when none was set, so changes made through it
     * affect this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One program entry. The prgdate, prgstarttime and prgendtime strings are stored as given, so
     * ordering or comparing entries by time needs parsing first.
     */
    public static class DataBean {

        private String apt;
        /**
         * Host and guest ids are held as one string each, with no splitting done here.
         */
        private String guestids;
        /**
         * Typed Object, unlike hostuser which is a String, so guest data needs a type check before
         * use.
         */
        private Object guestuser;
        private String hostids;
        private String hostuser;
        private int id;
        private Object instructorqrcode;
        /**
         * The getter is isIsclass because the field itself is named isclass; renaming the field
         * changes the bean property name derived from these accessors.
         */
        private boolean isclass;
        private String liveId;
        /**
         * Int value that reads 0 when unset; no range is checked.
         */
        private int onlyliveprg;
        private String prgdate;
        private String prgendtime;
        /**
         * prgid is an int while productid is a String, so the two cannot be compared without
         * converting one of them.
         */
        private int prgid;
        private String prgstarttime;
        private String prgsubject;
        private String productid;
        /**
         * Null unless set; callers must null-check it before following it to getActivity and then
         * to the activity's details.
         */
        private ProgramRelation programRelation;
        private String recordId;
        private String replay;
        private String sub;
        private Object wechatid;

        public String getApt() {
            return apt;
        }

        public void setApt(String apt) {
            this.apt = apt;
        }

        public String getGuestids() {
            return guestids;
        }

        public void setGuestids(String guestids) {
            this.guestids = guestids;
        }

        public Object getGuestuser() {
            return guestuser;
        }

        public void setGuestuser(Object guestuser) {
            this.guestuser = guestuser;
        }

        public String getHostids() {
            return hostids;
        }

        public void setHostids(String hostids) {
            this.hostids = hostids;
        }

        public String getHostuser() {
            return hostuser;
        }

        public void setHostuser(String hostuser) {
            this.hostuser = hostuser;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getInstructorqrcode() {
            return instructorqrcode;
        }

        public void setInstructorqrcode(Object instructorqrcode) {
            this.instructorqrcode = instructorqrcode;
        }

        public boolean isIsclass() {
            return isclass;
        }

        public void setIsclass(boolean isclass) {
            this.isclass = isclass;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public int getOnlyliveprg() {
            return onlyliveprg;
        }

        public void setOnlyliveprg(int onlyliveprg) {
            this.onlyliveprg = onlyliveprg;
        }

        public String getPrgdate() {
            return prgdate;
        }

        public void setPrgdate(String prgdate) {
            this.prgdate = prgdate;
        }

        public String getPrgendtime() {
            return prgendtime;
        }

        public void setPrgendtime(String prgendtime) {
            this.prgendtime = prgendtime;
        }

        public int getPrgid() {
            return prgid;
        }

        public void setPrgid(int prgid) {
            this.prgid = prgid;
        }

        public String getPrgstarttime() {
            return prgstarttime;
        }

        public void setPrgstarttime(String prgstarttime) {
            this.prgstarttime = prgstarttime;
        }

        public String getPrgsubject() {
            return prgsubject;
        }

        public void setPrgsubject(String prgsubject) {
            this.prgsubject = prgsubject;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public ProgramRelation getProgramRelation() {
            return programRelation;
        }

        public void setProgramRelation(ProgramRelation programRelation) {
            this.programRelation = programRelation;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getReplay() {
            return replay;
        }

        public void setReplay(String replay) {
            this.replay = replay;
        }

        public String getSub() {
            return sub;
        }

        public void setSub(String sub) {
            this.sub = sub;
        }

        public Object getWechatid() {
            return wechatid;
        }

        public void setWechatid(Object wechatid) {
            this.wechatid = wechatid;
        }
    }
}
