/*
 * The nested DataBean holds a list of untyped Object items, so readers must cast each item
 * themselves.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class TongHuaShunStockListBean {

    public static class DataBean {
        private List<Object> items;

        public List<Object> getItems() {
            return items;
        }

        public void setItems(List<Object> items) {
            this.items = items;
        }
    }
}
