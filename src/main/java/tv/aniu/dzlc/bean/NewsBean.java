/*
 * Wraps a page of items: NewsBean holds one PagesBean, whose list holds DataBean.ListBean entries.
 * DataBean has no fields of its own and only encloses ListBean. Reaching an item takes getPages(),
 * then getList(), then an index, and each step can be null until it is set.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class NewsBean {
    private PagesBean pages;

    public PagesBean getPages() {
        return pages;
    }

    public void setPages(PagesBean pages) {
        this.pages = pages;
    }

    public static class DataBean {

        public static class ListBean {
            /**
             * readStatus is an int that defaults to 0 when unset; this class does not define its
             * codes.
             */
            private int readStatus;
            /**
             * hiddenContent is stored exactly as given; nothing here hides or reveals it.
             */
            private String hiddenContent;
            private String time;
            private String id;

            public int getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }

            public String getHiddenContent() {
                return hiddenContent;
            }

            public void setHiddenContent(String hiddenContent) {
                this.hiddenContent = hiddenContent;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }

    public static class PagesBean {
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }
    }
}
