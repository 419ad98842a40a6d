/*
 * Holds a list of DetailBean records, each pairing an integralCode with a createTime string.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class IntegralDetailBean {
    private List<DetailBean> list;

    public List<DetailBean> getList() {
        return list;
    }

    public void setList(List<DetailBean> list) {
        this.list = list;
    }

    public static class DetailBean {
        private String integralCode;
        /**
         * createTime is kept as text; this class neither parses it nor orders the list by it.
         */
        private String createTime;

        public String getIntegralCode() {
            return integralCode;
        }

        public void setIntegralCode(String integralCode) {
            this.integralCode = integralCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
