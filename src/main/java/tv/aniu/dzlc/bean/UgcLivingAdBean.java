/*
 * Describes an ad block in a nested DataBean: a content string and a list of material entries.
 * Each entry has an image url, two link urls and an int width and height. The outer class holds
 * nothing itself.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class UgcLivingAdBean {

    public static class DataBean {
        private List<DataBean.MaterialListBean> materialList;
        private String content;

        public List<DataBean.MaterialListBean> getMaterialList() {
            return materialList;
        }

        public void setMaterialList(List<DataBean.MaterialListBean> materialList) {
            this.materialList = materialList;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public static class MaterialListBean {
            private String url;
            /**
             * tyHrefUrl and hrefUrl are two separate link Strings; neither falls back to the other
             * here.
             */
            private String tyHrefUrl;
            private String hrefUrl;
            private int width;
            /**
             * Width and hight are ints that read 0 when never set, so a size of 0 cannot be told
             * apart from a missing one.
             */
            private int hight;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTyHrefUrl() {
                return tyHrefUrl;
            }

            public void setTyHrefUrl(String tyHrefUrl) {
                this.tyHrefUrl = tyHrefUrl;
            }

            public String getHrefUrl() {
                return hrefUrl;
            }

            public void setHrefUrl(String hrefUrl) {
                this.hrefUrl = hrefUrl;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHight() {
                return hight;
            }

            public void setHight(int hight) {
                this.hight = hight;
            }
        }
    }
}
