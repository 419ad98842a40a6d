/*
 * Pairs a success flag with a DataBean holding one int, isMyStock; both are plain stored values.
 */
package tv.aniu.dzlc.bean;

public class CheckMyStockBean {
    private boolean success;
    /**
     * Null until set, so callers reading isMyStock must check it first; the int itself defaults to
     * 0.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int isMyStock;

        public int getIsMyStock() {
            return isMyStock;
        }

        public void setIsMyStock(int isMyStock) {
            this.isMyStock = isMyStock;
        }
    }
}
