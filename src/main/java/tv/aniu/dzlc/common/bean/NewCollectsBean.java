/*
 * Models one page of collected posts as nested types. The outer class has no fields, DataBean
 * holds the list, each ListBean pairs a string id with a content object, and DataContentMap
 * carries the display fields. Every nested level is Serializable, so a page or a single item can
 * pass whole through Java serialization.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的说说列表
 */
public class NewCollectsBean {
    /**
     * 一页收藏
     */
    public static class DataBean implements Serializable {

        /**
         * Null until set, so readers should handle a page with no list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一条收藏
         */
        public static class ListBean implements Serializable {

            private String dataId;
            /**
             * Null until set; each display field of an item is reached through this object.
             */
            private DataContentMap dataContentMap;

            public String getDataId() {
                return dataId;
            }

            public void setDataId(String dataId) {
                this.dataId = dataId;
            }

            public DataContentMap getDataContentMap() {
                return dataContentMap;
            }

            public void setDataContentMap(DataContentMap dataContentMap) {
                this.dataContentMap = dataContentMap;
            }

            /**
             * 收藏的说说内容：作者头像、作者名、标题和发布时间
             */
            public static class DataContentMap implements Serializable {

                private String uface;
                private String uname;
                private String title;
                /**
                 * The publish time stays a string; no date parsing happens here, so its format is
                 * whatever the data carried.
                 */
                private String insertDate;

                public String getUface() {
                    return uface;
                }

                public void setUface(String uface) {
                    this.uface = uface;
                }

                public String getUname() {
                    return uname;
                }

                public void setUname(String uname) {
                    this.uname = uname;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getInsertDate() {
                    return insertDate;
                }

                public void setInsertDate(String insertDate) {
                    this.insertDate = insertDate;
                }
            }
        }
    }
}
