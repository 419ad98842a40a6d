package tv.aniu.dzlc.bean;

public class ExpertProtfolioResult {

    public static class DataBean {

        public static class PersonalPortfolioInfoListBean {
            public DataBean.PersonalPortfolioInfoListBean.PersonalPortfolioInfoBean personalPortfolioInfo;

            public static class PersonalPortfolioInfoBean {
                public String aniuUid;
                public String attentionStatus;
                public String chatcount;
                public String haveCollectNum;
                public String netWorthLatest;
                public String paidType;
                public String pfID;
                public String pfName;
                public String positionsRatio;
                public String userId;
                public String yieldCurveData;
                public String yieldRef;
                public String yieldRefString;
            }
        }
    }
}
