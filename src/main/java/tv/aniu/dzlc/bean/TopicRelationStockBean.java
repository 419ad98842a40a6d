/*
 * Wraps a list of RelationStock records, each a flat set of twelve string values with plain
 * getters and setters. Numeric-looking values such as tradePrice are kept as text, so any
 * calculation or numeric ordering has to parse them first.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class TopicRelationStockBean {

    /**
     * Null until setList runs, and returned by reference rather than copied.
     */
    private List<RelationStock> list;

    public List<RelationStock> getList() {
        return list;
    }

    public void setList(List<RelationStock> list) {
        this.list = list;
    }

    public static class RelationStock {
        private String cje;
        private String createDateTime;
        private String gpdm;
        private String gplb;
        private String gpmc;
        private String hsl;
        private String pinyin;
        private String syl;
        /**
         * Comparing these as text misorders prices: "9.5" sorts after "10.2" as strings, so parse
         * before comparing.
         */
        private String tradePrice;
        private String zd;
        /**
         * Flag stored as text with no limit on its values here, so checks against it must compare
         * strings.
         */
        private String zdtFlag;
        private String zsz;

        public String getCje() {
            return cje;
        }

        /**
         * Raw text with no parsing, so its format is whatever the setter received.
         */
        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getGpdm() {
            return gpdm;
        }

        public String getGplb() {
            return gplb;
        }

        public String getGpmc() {
            return gpmc;
        }

        public String getHsl() {
            return hsl;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getSyl() {
            return syl;
        }

        public String getTradePrice() {
            return tradePrice;
        }

        public String getZd() {
            return zd;
        }

        public String getZdtFlag() {
            return zdtFlag;
        }

        public String getZsz() {
            return zsz;
        }

        public void setCje(String cje) {
            this.cje = cje;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setGpdm(String gpdm) {
            this.gpdm = gpdm;
        }

        public void setGplb(String gplb) {
            this.gplb = gplb;
        }

        public void setGpmc(String gpmc) {
            this.gpmc = gpmc;
        }

        public void setHsl(String hsl) {
            this.hsl = hsl;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setSyl(String syl) {
            this.syl = syl;
        }

        public void setTradePrice(String tradePrice) {
            this.tradePrice = tradePrice;
        }

        public void setZd(String zd) {
            this.zd = zd;
        }

        public void setZdtFlag(String zdtFlag) {
            this.zdtFlag = zdtFlag;
        }

        public void setZsz(String zsz) {
            this.zsz = zsz;
        }
    }
}
