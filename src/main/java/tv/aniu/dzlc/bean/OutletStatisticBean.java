/*
 * Holds two sub-objects under DataBean: a GphqtjBean with one string, and a ZshqfkBean with two
 * strings, a double and one more string. The outer class has no fields, and all types are static
 * nested holders with plain getters and setters.
 */
package tv.aniu.dzlc.bean;

public class OutletStatisticBean {

    public static class DataBean {
        /**
         * Both sub-objects stay null until they are set, so callers check each one before reading
         * its fields.
         */
        private DataBean.GphqtjBean gphqtj;
        private DataBean.ZshqfkBean zshqfk;

        public DataBean.GphqtjBean getGphqtj() {
            return gphqtj;
        }

        public void setGphqtj(DataBean.GphqtjBean gphqtj) {
            this.gphqtj = gphqtj;
        }

        public DataBean.ZshqfkBean getZshqfk() {
            return zshqfk;
        }

        public void setZshqfk(DataBean.ZshqfkBean zshqfk) {
            this.zshqfk = zshqfk;
        }

        public static class ZshqfkBean {
            private String ltgdm;
            private String ltgmc;
            /**
             * ltgzdf is a primitive double and defaults to 0.0 when never set, unlike the string
             * fields beside it, which default to null.
             */
            private double ltgzdf;
            private String fkms;

            public String getLtgdm() {
                return ltgdm;
            }

            public void setLtgdm(String ltgdm) {
                this.ltgdm = ltgdm;
            }

            public String getLtgmc() {
                return ltgmc;
            }

            public void setLtgmc(String ltgmc) {
                this.ltgmc = ltgmc;
            }

            public double getLtgzdf() {
                return ltgzdf;
            }

            public void setLtgzdf(double ltgzdf) {
                this.ltgzdf = ltgzdf;
            }

            public String getFkms() {
                return fkms;
            }

            public void setFkms(String fkms) {
                this.fkms = fkms;
            }
        }

        public static class GphqtjBean {
            private String sj;

            public String getSj() {
                return sj;
            }

            public void setSj(String sj) {
                this.sj = sj;
            }
        }
    }
}
