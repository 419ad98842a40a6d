/*
 * Only the nested DataBean holds data, a single String whose getter is getSType.
 */
package tv.aniu.dzlc.bean;

public class StypeBean {

    public static class DataBean {
        private String SType;

        public String getSType() {
            return SType;
        }

        public void setSType(String SType) {
            this.SType = SType;
        }
    }
}
