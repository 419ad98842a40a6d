/*
 * Holds a type, id and url at the top level and a message nested two levels deep as MessageBean
 * then MediaObjectBean, whose only field is extInfo text.
 */
package tv.aniu.dzlc.bean;

public class H5OpenAppBean {
    /**
     * Null until setMessage runs, and mediaObject inside it is likewise null until set, so
     * reaching extInfo needs a null check at each level.
     */
    private MessageBean message;
    private String type;
    private String id;
    private String url;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class MessageBean {
        private MessageBean.MediaObjectBean mediaObject;

        public MessageBean.MediaObjectBean getMediaObject() {
            return mediaObject;
        }

        public void setMediaObject(MessageBean.MediaObjectBean mediaObject) {
            this.mediaObject = mediaObject;
        }

        public static class MediaObjectBean {
            private String extInfo;

            public String getExtInfo() {
                return extInfo;
            }

            public void setExtInfo(String extInfo) {
                this.extInfo = extInfo;
            }
        }
    }
}
