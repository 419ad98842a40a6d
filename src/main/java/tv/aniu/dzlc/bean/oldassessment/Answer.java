package tv.aniu.dzlc.bean.oldassessment;

/**
 * One answer of the older questionnaire: the question's page index and the chosen option's index.
 */
public class Answer {
    private int predPageIndex;
    private int pageIndex;

    public Answer(int predPageIndex, int pageIndex) {
        this.predPageIndex = predPageIndex;
        this.pageIndex = pageIndex;
    }

    public int getPredPageIndex() {
        return predPageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
