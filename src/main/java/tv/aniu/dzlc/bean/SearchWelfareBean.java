/*
 * Neither this class nor its nested DataBean declares members or holds state.
 */
package tv.aniu.dzlc.bean;

public class SearchWelfareBean {

    public static class DataBean {
    }
}
