/*
 * Holds a list of Selection records. Each one has a name, stock count, average yield, id, an
 * envChecks string and a conds list of string-to-string maps, with no validation in any setter.
 */
package tv.aniu.dzlc.bean;

import java.util.HashMap;
import java.util.List;

public class MyStrategyBean {
    private List<Selection> selectionList;

    public List<Selection> getSelectionList() {
        return selectionList;
    }

    public void setSelectionList(List<Selection> selectionList) {
        this.selectionList = selectionList;
    }

    public static class Selection {
        private String name;
        /**
         * stockCount and avgYield are strings, so any sorting or arithmetic on them needs parsing
         * first.
         */
        private String stockCount;
        private String avgYield;
        private String selectionId;
        /**
         * Each condition is declared as the concrete HashMap rather than Map, so callers must
         * supply HashMap instances; the keys expected are not fixed here.
         */
        private List<HashMap<String,String>> conds;
        private String envChecks;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStockCount() {
            return stockCount;
        }

        public void setStockCount(String stockCount) {
            this.stockCount = stockCount;
        }

        public String getAvgYield() {
            return avgYield;
        }

        public void setAvgYield(String avgYield) {
            this.avgYield = avgYield;
        }

        public String getSelectionId() {
            return selectionId;
        }

        public void setSelectionId(String selectionId) {
            this.selectionId = selectionId;
        }

        public List<HashMap<String,String>> getConds() {
            return conds;
        }

        public void setConds(List<HashMap<String,String>> conds) {
            this.conds = conds;
        }

        public String getEnvChecks() {
            return envChecks;
        }

        public void setEnvChecks(String envChecks) {
            this.envChecks = envChecks;
        }
    }
}
