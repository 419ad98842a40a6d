/*
 * Plain record for one hot-list entry, holding id, jjmc, count and topicName strings and a boolean
 * isFund flag.
 */
package tv.aniu.dzlc.bean;

public class HotFundBean {
    private String id;
    private String jjmc;
    /**
     * count is kept as a string, so sorting by it needs parsing first.
     */
    private String count;
    private String topicName;
    /**
     * Starts false; the accessors are isFund and setFund, so the bean property is named fund.
     */
    private boolean isFund = false;

    public String getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getJjmc() {
        return jjmc;
    }

    public String getTopicName() {
        return topicName;
    }

    public boolean isFund() {
        return isFund;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFund(boolean fund) {
        isFund = fund;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJjmc(String jjmc) {
        this.jjmc = jjmc;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
