/*
 * Nests an investment article list three levels deep: DataBean holds one InvestmentBean, whose
 * content list holds ContentBean items with id, title, author name and thumbnail. Reaching an item
 * means getInvestment().getContent().get(i), and each step may be null since nothing initialises
 * the fields.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * The outer class has no members of its own; only its nested DataBean carries data.
 */
public class ArticleChildSchoolBean {

    public static class DataBean {
        private DataBean.InvestmentBean investment;

        public DataBean.InvestmentBean getInvestment() {
            return investment;
        }

        public void setInvestment(DataBean.InvestmentBean investment) {
            this.investment = investment;
        }

        public static class InvestmentBean {
            private List<DataBean.InvestmentBean.ContentBean> content;

            public List<DataBean.InvestmentBean.ContentBean> getContent() {
                return content;
            }

            public void setContent(List<DataBean.InvestmentBean.ContentBean> content) {
                this.content = content;
            }

            /**
             * Each item is a plain mutable holder; its strings are returned exactly as set.
             */
            public static class ContentBean {
                private String id;
                private String title;
                private String uname;
                /**
                 * Thumbnail link; may be null or empty, and nothing here supplies a fallback.
                 */
                private String thumbnail;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUname() {
                    return uname;
                }

                public void setUname(String uname) {
                    this.uname = uname;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }
            }
        }
    }
}
