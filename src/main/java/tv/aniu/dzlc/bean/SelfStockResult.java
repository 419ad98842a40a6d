package tv.aniu.dzlc.bean;

public class SelfStockResult {

    public static class DataBean {
        public String code;
        public String hsl;
        public String syl;
        public String zde;
        public String zszString;
        public String cje;
        public String cjl;
        public String exchangeCode;
        public String industryName;
        public String market;
        public String name;
        public String pyCode;
        public String suspensionFlag;
        public DataBean.TFastStockDataBean tFastStockData;
        public DataBean.TinstrumentThemeBean tinstrumentTheme;

        public static class TFastStockDataBean {
            public String cPrice;
            public String flag;
            public String gapPrice;
            public String high;
            public String low;
            public String preClose;
            public String realPrice;
            public String ratio;
            public String sOpen;
            public String turnover;
            public String volume;
            public String code;
        }

        public static class TinstrumentThemeBean {
        }
    }
}
