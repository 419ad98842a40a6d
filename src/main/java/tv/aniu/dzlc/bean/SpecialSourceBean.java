/*
 * Holds a list of content items, each a flat record of ids, price, buy count, teacher name,
 * subject and icon address with getters and setters. Apart from the int hasBuy, every field is a
 * String kept as given, so numeric values such as price or buycount need parsing before use. No
 * field is checked or defaulted.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class SpecialSourceBean {
    /**
     * The getter hands back this same list reference, so edits through it change the bean's own
     * content; it is null until setContent is called.
     */
    private List<SpecialSource> content;

    public List<SpecialSource> getContent() {
        return content;
    }

    public void setContent(List<SpecialSource> content) {
        this.content = content;
    }

    public static class SpecialSource {
        private String productid;
        private String classid;
        private String trans;
        /**
         * An int, so it reads 0 when never set; no meaning for its values is fixed in this class.
         */
        private int hasBuy;
        private String price;
        private String buycount;
        private String teachername;
        private String prgsubject;
        private String iconaddress;

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getTrans() {
            return trans;
        }

        public void setTrans(String trans) {
            this.trans = trans;
        }

        public int getHasBuy() {
            return hasBuy;
        }

        public void setHasBuy(int hasBuy) {
            this.hasBuy = hasBuy;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBuycount() {
            return buycount;
        }

        public void setBuycount(String buycount) {
            this.buycount = buycount;
        }

        public String getTeachername() {
            return teachername;
        }

        public void setTeachername(String teachername) {
            this.teachername = teachername;
        }

        public String getPrgsubject() {
            return prgsubject;
        }

        public void setPrgsubject(String prgsubject) {
            this.prgsubject = prgsubject;
        }

        public String getIconaddress() {
            return iconaddress;
        }

        public void setIconaddress(String iconaddress) {
            this.iconaddress = iconaddress;
        }
    }
}
