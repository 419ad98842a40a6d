/*
 * Holds a list of rows under DataBean, and each ListBean row has one int board code and nine
 * string fields. The outer class has no fields and only encloses the static nested types. Getters
 * return what the setters stored without parsing, so every value except board arrives as raw text
 * for callers to parse.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class NewStockListBean {

    public static class DataBean {
        /**
         * list starts null and is filled only by setList; no empty default is created.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * board is the only primitive field, so it reads 0 when never set, while the string
             * fields read null.
             */
            private int board;
            private String gpmc;
            private String sgdm;
            private String fxj;
            private String fxsyl;
            private String sgsx;
            private String fxzs;
            private String sgrq;
            private String ssrq;
            /**
             * gpdm also appears as a public field of NewBondStockBean.BondStock. The two classes
             * share no code, and nothing here converts one into the other.
             */
            private String gpdm;

            public int getBoard() {
                return board;
            }

            public void setBoard(int board) {
                this.board = board;
            }

            public String getGpmc() {
                return gpmc;
            }

            public void setGpmc(String gpmc) {
                this.gpmc = gpmc;
            }

            public String getSgdm() {
                return sgdm;
            }

            public void setSgdm(String sgdm) {
                this.sgdm = sgdm;
            }

            public String getFxj() {
                return fxj;
            }

            public void setFxj(String fxj) {
                this.fxj = fxj;
            }

            public String getFxsyl() {
                return fxsyl;
            }

            public void setFxsyl(String fxsyl) {
                this.fxsyl = fxsyl;
            }

            public String getSgsx() {
                return sgsx;
            }

            public void setSgsx(String sgsx) {
                this.sgsx = sgsx;
            }

            public String getFxzs() {
                return fxzs;
            }

            public void setFxzs(String fxzs) {
                this.fxzs = fxzs;
            }

            public String getSgrq() {
                return sgrq;
            }

            public void setSgrq(String sgrq) {
                this.sgrq = sgrq;
            }

            public String getSsrq() {
                return ssrq;
            }

            public void setSsrq(String ssrq) {
                this.ssrq = ssrq;
            }

            public String getGpdm() {
                return gpdm;
            }

            public void setGpdm(String gpdm) {
                this.gpdm = gpdm;
            }
        }
    }
}
