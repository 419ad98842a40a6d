/*
 * Links a program, by programId, to an activity, holding the activity both as activityId and as an
 * embedded ActivityBean whose details list holds entries with a url, platType and type. Callers go
 * from ProgramRelation to getActivity to getDetails to reach a url, and each step can be null when
 * unset. No method here picks a detail or interprets the flags.
 */
package tv.aniu.dzlc.common.bean;

import java.util.List;

public class ProgramRelation {

    /**
     * Embedded activity; nothing keeps its id equal to activityId, so code reading one of them
     * cannot rely on the other matching.
     */
    private ActivityBean activity;
    private int activityId;
    private String createTime;
    /**
     * delFlag and flag are plain ints that read 0 when unset; no method here interprets or filters
     * on them.
     */
    private int delFlag;
    private int flag;
    private int id;
    private String modifyUser;
    private String platform;
    private int programId;
    /**
     * createTime and updateTime are stored as strings with no parsing, so their format is whatever
     * was set.
     */
    private String updateTime;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Activity with a name, status and details list; getDetails returns the stored list reference,
     * so it may be null and edits to it change this object.
     */
    public static class ActivityBean {

        private String actName;
        private String createTime;
        /**
         * This delFlag is separate from the enclosing ProgramRelation's delFlag; nothing ties the
         * two together.
         */
        private int delFlag;
        private int id;
        private String modifyUser;
        private int status;
        private String updateTime;
        private List<DetailsBean> details;

        public String getActName() {
            return actName;
        }

        public void setActName(String actName) {
            this.actName = actName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModifyUser() {
            return modifyUser;
        }

        public void setModifyUser(String modifyUser) {
            this.modifyUser = modifyUser;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * One detail entry; platType and type are ints and url a string, and choosing among
         * several entries by those ints is left to the caller.
         */
        public static class DetailsBean {

            private String devName;
            private int id;
            private int platType;
            private int type;
            private String url;

            public String getDevName() {
                return devName;
            }

            public void setDevName(String devName) {
                this.devName = devName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPlatType() {
                return platType;
            }

            public void setPlatType(int platType) {
                this.platType = platType;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
