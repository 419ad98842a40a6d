/*
 * Holds one page of stock rows: DataBean carries the items list and totalPage, and each ItemsBean
 * has a name, symbol, check flag and stockType behind accessors, plus many public text columns
 * with none. The outer class has no members.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class GroupStockBean {

    public static class DataBean {
        private List<DataBean.ItemsBean> items;
        /**
         * Stays 0 until set; nothing ties it to the size of items.
         */
        private int totalPage;

        public List<DataBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<DataBean.ItemsBean> items) {
            this.items = items;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public static class ItemsBean {
            private String cname;
            private String symbol;
            /**
             * check is a plain boolean that stays false until set, so every row starts unchecked.
             */
            private boolean check;
            /**
             * stockType is stored as a double, so comparing it with whole numbers goes through
             * floating point.
             */
            private double stockType;
            // the table's columns (R.array.stoke_head_tab) and the voice flag, read by key from the row maps
            public String lastprice, increase, yybf, zxzdf, wg, score, wgCount, totalvolumetrade, zsz, hsl, syl, sjl, mllzz, jlrzz, zysrzz, zdf12m, zgzg;

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getSymbol() {
                return symbol;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public double getStockType() {
                return stockType;
            }

            public void setStockType(double stockType) {
                this.stockType = stockType;
            }
        }
    }
}
