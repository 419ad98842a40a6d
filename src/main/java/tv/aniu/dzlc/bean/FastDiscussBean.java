/*
 * Holds a list of short commentary items under DataBean.kuaiping; the outer class has no members.
 * Each KuaipingBean carries title, fetchurl, icon, id, editorkeyword, avatar, master, content,
 * addtime and two master ids behind getters and setters, plus an emotion value kept as a public
 * field.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class FastDiscussBean {

    public static class DataBean {
        /**
         * Null until setKuaiping runs; the getter returns this same list, so edits by a caller
         * change the bean.
         */
        private List<DataBean.KuaipingBean> kuaiping;

        public List<DataBean.KuaipingBean> getKuaiping() {
            return kuaiping;
        }

        public void setKuaiping(List<DataBean.KuaipingBean> kuaiping) {
            this.kuaiping = kuaiping;
        }

        public static class KuaipingBean {
            private String title;
            private String fetchurl;
            private String icon;
            /**
             * id is the only int among the private fields and stays 0 until set, so an unset item
             * cannot be told apart from one whose id is 0.
             */
            private int id;
            private String editorkeyword;
            private String avatar;
            private String master;
            private String content;
            /**
             * addtime is text, so any ordering by time compares strings unless parsed first.
             */
            private String addtime;
            private String masteraniuuid;
            private String masteruid;
            /**
             * emotion is public with no getter or setter, so it is read and assigned directly, and
             * code that copies an item through its accessors leaves it at 0.0.
             */
            public double emotion;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getFetchurl() {
                return fetchurl;
            }

            public void setFetchurl(String fetchurl) {
                this.fetchurl = fetchurl;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getEditorkeyword() {
                return editorkeyword;
            }

            public void setEditorkeyword(String editorkeyword) {
                this.editorkeyword = editorkeyword;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getMaster() {
                return master;
            }

            public void setMaster(String master) {
                this.master = master;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getMasteraniuuid() {
                return masteraniuuid;
            }

            public void setMasteraniuuid(String masteraniuuid) {
                this.masteraniuuid = masteraniuuid;
            }

            public String getMasteruid() {
                return masteruid;
            }

            public void setMasteruid(String masteruid) {
                this.masteruid = masteruid;
            }
        }
    }
}
