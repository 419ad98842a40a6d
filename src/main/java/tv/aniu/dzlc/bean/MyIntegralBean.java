/*
 * Holds a list of MyIntegralData records, each with an integralName, a createTime and an
 * integralCount, all strings.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class MyIntegralBean {
    private List<MyIntegralData> list;

    public List<MyIntegralData> getList() {
        return list;
    }

    public void setList(List<MyIntegralData> list) {
        this.list = list;
    }

    public static class MyIntegralData {
        private String integralName;
        private String createTime;
        /**
         * integralCount is text, so summing entries needs parsing first; createTime is neither
         * parsed nor used to order the list here.
         */
        private String integralCount;

        public String getIntegralName() {
            return integralName;
        }

        public void setIntegralName(String integralName) {
            this.integralName = integralName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIntegralCount() {
            return integralCount;
        }

        public void setIntegralCount(String integralCount) {
            this.integralCount = integralCount;
        }
    }
}
