/*
 * Holds tab columns sorted into four lists (myColumn, zxColumn, xyColumn and defaultColumn) inside
 * DataBean; the outer class has no members. All four lists share the one ColumnBean type, so an
 * entry can be moved from one list to another without conversion. Every field has a plain getter
 * and setter and nothing is computed.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class DZCJHomeTabsBean {

    public static class DataBean {
        /**
         * Each list is null until its setter runs, and each getter returns the stored list itself,
         * so callers that edit it change this bean.
         */
        private List<DataBean.ColumnBean> myColumn;
        private List<DataBean.ColumnBean> zxColumn;
        private List<DataBean.ColumnBean> xyColumn;
        private List<DataBean.ColumnBean> defaultColumn;

        public List<DataBean.ColumnBean> getMyColumn() {
            return myColumn;
        }

        public void setMyColumn(List<DataBean.ColumnBean> myColumn) {
            this.myColumn = myColumn;
        }

        public List<DataBean.ColumnBean> getZxColumn() {
            return zxColumn;
        }

        public void setZxColumn(List<DataBean.ColumnBean> zxColumn) {
            this.zxColumn = zxColumn;
        }

        public List<DataBean.ColumnBean> getXyColumn() {
            return xyColumn;
        }

        public void setXyColumn(List<DataBean.ColumnBean> xyColumn) {
            this.xyColumn = xyColumn;
        }

        public List<DataBean.ColumnBean> getDefaultColumn() {
            return defaultColumn;
        }

        public void setDefaultColumn(List<DataBean.ColumnBean> defaultColumn) {
            this.defaultColumn = defaultColumn;
        }

        public static class ColumnBean {
            private String name;
            private String id;
            private String bq;
            /**
             * select is the only boolean and stays false until set; lock and attr are ints that
             * stay 0, so an entry with none of these set reads as unselected with both codes zero.
             */
            private boolean select;
            private int lock;
            private int attr;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBq() {
                return bq;
            }

            public void setBq(String bq) {
                this.bq = bq;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public int getLock() {
                return lock;
            }

            public void setLock(int lock) {
                this.lock = lock;
            }

            public int getAttr() {
                return attr;
            }

            public void setAttr(int attr) {
                this.attr = attr;
            }
        }
    }
}
