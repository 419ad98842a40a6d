/*
 * Holds a purchase flag, an instructorQrCode value and a list of Subclass entries. Each entry has
 * its own ids, first begin and end times and its own hasBuy flag. All values are strings. Subclass
 * is a static nested class, so entries can be built without an enclosing bean.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class TeZhanKeTabsBean {

    /**
     * 是否购买，0未购买，1已购买
     */
    String hasBuy;

    /**
     * 组长二维码
     */
    String instructorQrCode;

    /**
     * Null until set; setSubclass stores the caller's list itself, not a copy.
     */
    private List<Subclass> subclass;

    /**
     * Returns the flag as text, so checks must use "1".equals(...) rather than ==, and null means
     * the flag was never set.
     */
    public String getHasBuy() {
        return hasBuy;
    }

    public String getInstructorQrCode() {
        return instructorQrCode;
    }

    public List<Subclass> getSubclass() {
        return subclass;
    }

    public void setHasBuy(String hasBuy) {
        this.hasBuy = hasBuy;
    }

    public void setInstructorQrCode(String instructorQrCode) {
        this.instructorQrCode = instructorQrCode;
    }

    public void setSubclass(List<Subclass> subclass) {
        this.subclass = subclass;
    }

    /**
     * Its hasBuy is separate from the outer bean's; nothing here keeps the two in step.
     */
    public static class Subclass {
        public String getClassid() {
            return classid;
        }

        public String getFirstbegintime() {
            return firstbegintime;
        }

        public String getFirstendtime() {
            return firstendtime;
        }

        public String getHasBuy() {
            return hasBuy;
        }

        public String getId() {
            return id;
        }

        public String getPrgid() {
            return prgid;
        }

        public String getProductid() {
            return productid;
        }

        /**
         * Fields are package-private and declared among the accessors, so code in this package can
         * read or write them directly, bypassing the getters and setters.
         */
        String classid;

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public void setFirstbegintime(String firstbegintime) {
            this.firstbegintime = firstbegintime;
        }

        public void setFirstendtime(String firstendtime) {
            this.firstendtime = firstendtime;
        }

        public void setHasBuy(String hasBuy) {
            this.hasBuy = hasBuy;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrgid(String prgid) {
            this.prgid = prgid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        /**
         * Begin and end times are text with no format or order check.
         */
        String firstbegintime;

        String firstendtime;

        String hasBuy;

        String id;

        String prgid;

        String productid;
    }
}
