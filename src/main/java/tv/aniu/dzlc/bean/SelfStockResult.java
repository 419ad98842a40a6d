/*
 * Holds one stock's quote data as public fields in DataBean. It nests a quote object and a theme
 * object that declares no fields.
 */
package tv.aniu.dzlc.bean;

public class SelfStockResult {

    public static class DataBean {
        public String code;
        public String hsl;
        public String syl;
        public String zde;
        public String zszString;
        /**
         * These two counts are ints, so they hold only whole numbers within the 32-bit int range,
         * unlike the String fields around them.
         */
        public int cje;
        public int cjl;
        public String exchangeCode;
        public String industryName;
        public int market;
        public String name;
        public String pyCode;
        public int suspensionFlag;
        public DataBean.TFastStockDataBean tFastStockData;
        public DataBean.TinstrumentThemeBean tinstrumentTheme;

        public static class TFastStockDataBean {
            public String cPrice;
            public int flag;
            public String gapPrice;
            public double high;
            public double low;
            public double preClose;
            public double realPrice;
            public String ratio;
            public double sOpen;
            public int turnover;
            public int volume;
            public String code;
        }

        public static class TinstrumentThemeBean {
        }
    }
}
