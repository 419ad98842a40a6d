package tv.aniu.dzlc.bean;

/**
 * Reply of the app-update query (queryPackageUrl).
 */
public class APPUpdataBean {

    /**
     * status "1" means no update and "3" a forced one; editionName, content and marketUrl
     * describe the new version for the update dialog.
     */
    public static class DataBean {
        private String status;
        private String editionName;
        private String content;
        private String marketUrl;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEditionName() {
            return editionName;
        }

        public void setEditionName(String editionName) {
            this.editionName = editionName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMarketUrl() {
            return marketUrl;
        }

        public void setMarketUrl(String marketUrl) {
            this.marketUrl = marketUrl;
        }
    }
}
