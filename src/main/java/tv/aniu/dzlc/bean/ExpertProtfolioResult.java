/*
 * Nests one portfolio's data three levels deep under DataBean and PersonalPortfolioInfoListBean,
 * whose only field points to the PersonalPortfolioInfoBean holding public values with no
 * accessors.
 */
package tv.aniu.dzlc.bean;

public class ExpertProtfolioResult {

    public static class DataBean {

        public static class PersonalPortfolioInfoListBean {
            public DataBean.PersonalPortfolioInfoListBean.PersonalPortfolioInfoBean personalPortfolioInfo;

            public static class PersonalPortfolioInfoBean {
                public String aniuUid;
                public int attentionStatus;
                public int chatcount;
                public int haveCollectNum;
                public double netWorthLatest;
                public int paidType;
                public String pfID;
                public String pfName;
                public int positionsRatio;
                public int userId;
                public String yieldCurveData;
                /**
                 * yieldRef is a double while yieldRefString sits beside it as text; nothing here
                 * keeps the two in step.
                 */
                public double yieldRef;
                public String yieldRefString;
            }
        }
    }
}
