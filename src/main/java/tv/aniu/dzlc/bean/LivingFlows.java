/*
 * Holds two lists, anzt and dzcj, of the same Bean type, where each Bean is a k and v string pair,
 * so both lists share one shape.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class LivingFlows {

    public static class DataBean {
        private List<DataBean.Bean> anzt;
        private List<DataBean.Bean> dzcj;

        public List<DataBean.Bean> getAnzt() {
            return anzt;
        }

        public void setAnzt(List<DataBean.Bean> anzt) {
            this.anzt = anzt;
        }

        public List<DataBean.Bean> getDzcj() {
            return dzcj;
        }

        public void setDzcj(List<DataBean.Bean> dzcj) {
            this.dzcj = dzcj;
        }

        /**
         * A plain k/v string pair; nothing here keeps k values unique within a list, so duplicates
         * are kept as given.
         */
        public static class Bean {
            private String k;
            private String v;

            public String getK() {
                return k;
            }

            public void setK(String k) {
                this.k = k;
            }

            public String getV() {
                return v;
            }

            public void setV(String v) {
                this.v = v;
            }
        }
    }
}
