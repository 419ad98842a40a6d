/*
 * Holds push settings as an aniuUid, an int onOff and a list of PushSetting entries, each with a
 * code and int push and subscribe values. All members only store and return fields; nothing
 * supplies defaults or checks values.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class PushSettingBean {

    /**
     * aniuUid : string
     * onOff : 0
     * settings : [{"code":"string","push":0,"subscribe":0}]
     */

    private String aniuUid;
    private int onOff;
    /**
     * Null until set; the getter returns this same list, so edits made through it reach the bean.
     */
    private List<PushSetting> settings;

    public String getAniuUid() {
        return aniuUid;
    }

    public int getOnOff() {
        return onOff;
    }

    public List<PushSetting> getSettings() {
        return settings;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }

    public void setSettings(List<PushSetting> settings) {
        this.settings = settings;
    }

    /**
     * Static nested, so entries can be built or deserialized without an enclosing PushSettingBean.
     */
    public static class PushSetting {
        /**
         * code : string
         * push : 0
         * subscribe : 0
         */

        private String code;
        private int push;
        private int subscribe;

        public String getCode() {
            return code;
        }

        public int getPush() {
            return push;
        }

        public int getSubscribe() {
            return subscribe;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setPush(int push) {
            this.push = push;
        }

        public void setSubscribe(int subscribe) {
            this.subscribe = subscribe;
        }
    }
}
