/*
 * Wraps a list of PlateBean entries and converts quick-select factor items into them. format
 * copies a ListBean's name, board type and zbId into a new PlateBean. The PlateBean getters then
 * reshape two values on read: getBoardType translates codes, and getPrice passes the stored price
 * through StringUtil.twoDecimalFormat, so what is read back can differ from what was set.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

import tv.aniu.dzlc.common.util.StringUtil;

public class PlateChoseBean {

    private List<PlateBean> list;

    /**
     * Fills only name, boardType and code, so boardName, price and zdf stay null and chose stays
     * false. The board type goes through String.valueOf, so a numeric type becomes its decimal
     * text.
     */
    public static PlateBean format(QuickSelectStockFactor.DataBean.ListBean bean) {
        PlateBean aBean = new PlateBean();
        aBean.setName(bean.getName());
        aBean.setBoardType(String.valueOf(bean.getBoardType()));
        aBean.setCode(bean.getZbId());
        return aBean;
    }

    public List<PlateBean> getList() {
        return list;
    }

    public void setList(List<PlateBean> list) {
        this.list = list;
    }

    public static class PlateBean {

        private String boardName;
        private String boardType;
        private String code;
        private String name;
        private String price;
        private String zdf;
        /**
         * Defaults to false; format never sets it.
         */
        private boolean chose;

        public String getBoardName() {
            return boardName;
        }

        // Maps board type codes to their numeric form; unknown codes pass through unchanged
        public String getBoardType() {
            // boardType must be set before this is called, because a switch on a null String
            // throws NullPointerException. Matching is exact and case-sensitive: "Z2" yields "2",
            // while "z2" is returned as stored.
            switch (boardType) {
                case "Z1":
                    return "1";

                case "Z2":
                    return "2";

                case "Z3":
                    return "3";

                case "E":
                    return "4";

                default:
                    return boardType;
            }

        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            // Formatting happens on every read, while setPrice keeps the raw text.
            return StringUtil.twoDecimalFormat(price);
        }

        public String getZdf() {
            return zdf;
        }

        public boolean isChose() {
            return chose;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
        }

        public void setBoardType(String boardType) {
            this.boardType = boardType;
        }

        public void setChose(boolean chose) {
            this.chose = chose;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setZdf(String zdf) {
            this.zdf = zdf;
        }
    }
}
