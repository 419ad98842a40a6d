/*
 * Groups home-screen data under the nested DataBean, which holds two lists: banner entries and
 * navigation entries. Each entry is a flat record of strings. The outer class has no fields of its
 * own, so all reads go through DataBean. Every class here implements Serializable, which Java
 * serialization requires of each object reached from the one being written.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Has no fields of its own and only groups DataBean, so an instance carries no data.
 */
public class HomeTopDataBean implements Serializable {

    public static class DataBean implements Serializable {
        /**
         * Banner entries. This is null until setBanner runs, and the setter keeps the list
         * reference it is given, so later changes to that list show through getBanner.
         */
        private List<DataBean.BannerBean> banner;
        /**
         * Navigation entries. Like banner, this is null until set and is stored as the given
         * reference.
         */
        private List<DataBean.NaviBean> navi;

        public List<DataBean.BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<DataBean.BannerBean> banner) {
            this.banner = banner;
        }

        public List<DataBean.NaviBean> getNavi() {
            return navi;
        }

        public void setNavi(List<DataBean.NaviBean> navi) {
            this.navi = navi;
        }

        /**
         * One navigation entry holding a picture, a display name, a target url and urlType, all
         * plain strings with no validation.
         */
        public static class NaviBean implements Serializable {
            private String picUrl;
            private String navigationName;
            private String url;
            private String urlType;

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getNavigationName() {
                return navigationName;
            }

            public void setNavigationName(String navigationName) {
                this.navigationName = navigationName;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrlType() {
                return urlType;
            }

            public void setUrlType(String urlType) {
                this.urlType = urlType;
            }
        }

        /**
         * One banner entry. It shares url and urlType with NaviBean but has cover in place of
         * picUrl and carries no name.
         */
        public static class BannerBean implements Serializable {
            private String urlType;
            private String url;
            private String cover;

            public String getUrlType() {
                return urlType;
            }

            public void setUrlType(String urlType) {
                this.urlType = urlType;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}
