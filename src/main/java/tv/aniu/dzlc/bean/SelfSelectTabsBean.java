/*
 * Describes tabs through a nested DataBean with a name, an int type, a check flag and an Integer
 * id. Both classes implement Serializable, so instances can be written with Java serialization.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;

public class SelfSelectTabsBean implements Serializable {

    public static class DataBean implements Serializable {
        private String name;
        private int type;
        private boolean check;
        /**
         * Unlike the int type, the id is a boxed Integer, so it can be null, and unboxing it
         * unchecked throws NullPointerException.
         */
        private Integer id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }
}
