/*
 * Wraps a nested DataBean describing one stock by name, symbol, int stock type, a check flag and a
 * String id; the outer class itself holds nothing.
 */
package tv.aniu.dzlc.bean;

public class StockByNamesBean {

    public static class DataBean {
        private String cname;
        private String symbol;
        private int stockType;
        /**
         * A primitive flag that starts false for every new instance, so it stays false unless
         * setCheck is called.
         */
        private boolean check;
        private String id;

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

        public int getStockType() {
            return stockType;
        }

        public void setStockType(int stockType) {
            this.stockType = stockType;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
