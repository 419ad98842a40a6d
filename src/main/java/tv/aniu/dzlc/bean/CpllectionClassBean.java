/*
 * Wraps a list of collected classes: the outer class has no members, DataBean holds the list, and
 * each ContentBean carries one class's icon, subject, teacher, price and purchase fields behind
 * getters and setters. Nothing is computed; values pass through as stored.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class CpllectionClassBean {

    public static class DataBean {
        /**
         * Null until setContent runs; the getter returns this same list, so callers that add or
         * remove items change the DataBean's contents.
         */
        private List<DataBean.ContentBean> content;

        public List<DataBean.ContentBean> getContent() {
            return content;
        }

        public void setContent(List<DataBean.ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private String iconaddress;
            private String buycount;
            private String prgsubject;
            private String teachername;
            /**
             * price is an int that stays 0 until set, while buycount beside it is a String, so the
             * two need different handling when shown or compared.
             */
            private int price;
            private String classid;
            private String stype;
            /**
             * hasBuy is a String rather than a boolean, so checks against it compare text and must
             * allow for null.
             */
            private String hasBuy;

            public String getIconaddress() {
                return iconaddress;
            }

            public void setIconaddress(String iconaddress) {
                this.iconaddress = iconaddress;
            }

            public String getBuycount() {
                return buycount;
            }

            public void setBuycount(String buycount) {
                this.buycount = buycount;
            }

            public String getPrgsubject() {
                return prgsubject;
            }

            public void setPrgsubject(String prgsubject) {
                this.prgsubject = prgsubject;
            }

            public String getTeachername() {
                return teachername;
            }

            public void setTeachername(String teachername) {
                this.teachername = teachername;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getClassid() {
                return classid;
            }

            public void setClassid(String classid) {
                this.classid = classid;
            }

            public String getStype() {
                return stype;
            }

            public void setStype(String stype) {
                this.stype = stype;
            }

            public String getHasBuy() {
                return hasBuy;
            }

            public void setHasBuy(String hasBuy) {
                this.hasBuy = hasBuy;
            }
        }
    }
}
