/*
 * Wraps the feedback option type; the outer class has no fields, and each option pairs a name with
 * a check flag that is false until set.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;

/**
 * 课程反馈的选项
 */
public class FeedbackBean {
    /**
     * 一个反馈选项，check 为是否选中
     */
    public static class DataBean implements Serializable {

        private String name;
        private boolean check;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
