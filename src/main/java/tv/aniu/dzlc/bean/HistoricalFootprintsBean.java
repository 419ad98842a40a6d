/*
 * Response envelope whose data is a list of DataBean records. Each record holds gsmc, riqi and
 * type, plus two nested lists: jj of JjBean entries, each with jjdm and jjmc, and jjtj of JjtjBean
 * entries. Every member stores and returns values as given, with no parsing and no defaults beyond
 * Java's own.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class HistoricalFootprintsBean {

    private String code;
    private String msg;
    private boolean success;
    /**
     * data stays null until set, so getData can return null.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        private String gsmc;
        private String riqi;
        /**
         * type is an int and reads 0 when never set; its values are not checked here.
         */
        private int type;
        /**
         * jj and jjtj are independent lists; nothing here keeps their lengths or order in step.
         */
        private List<JjBean> jj;
        private List<JjtjBean> jjtj;

        public String getGsmc() {
            return gsmc;
        }

        public List<JjBean> getJj() {
            return jj;
        }

        public List<JjtjBean> getJjtj() {
            return jjtj;
        }

        public String getRiqi() {
            return riqi;
        }

        public int getType() {
            return type;
        }

        public void setGsmc(String gsmc) {
            this.gsmc = gsmc;
        }

        public void setJj(List<JjBean> jj) {
            this.jj = jj;
        }

        public void setJjtj(List<JjtjBean> jjtj) {
            this.jjtj = jjtj;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Static nested class, so it is created without a DataBean instance.
         */
        public static class JjBean {

            private String jjdm;
            private String jjmc;

            public String getJjdm() {
                return jjdm;
            }

            public String getJjmc() {
                return jjmc;
            }

            public void setJjdm(String jjdm) {
                this.jjdm = jjdm;
            }

            public void setJjmc(String jjmc) {
                this.jjmc = jjmc;
            }
        }

        public static class JjtjBean {

            private String glgm;
            private String lb;
            private String nysyl;
            /**
             * glsl is the only int in JjtjBean, while glgm, lb and nysyl stay strings, so any
             * number formatting is left to callers.
             */
            private int glsl;

            public String getGlgm() {
                return glgm;
            }

            public int getGlsl() {
                return glsl;
            }

            public String getLb() {
                return lb;
            }

            public String getNysyl() {
                return nysyl;
            }

            public void setGlgm(String glgm) {
                this.glgm = glgm;
            }

            public void setGlsl(int glsl) {
                this.glsl = glsl;
            }

            public void setLb(String lb) {
                this.lb = lb;
            }

            public void setNysyl(String nysyl) {
                this.nysyl = nysyl;
            }
        }
    }
}
