package tv.aniu.dzlc.bean;

import java.util.List;

public class TongHuaShunStockListBean {

    public static class DataBean {
        private List<String> items;

        public List<String> getItems() {
            return items;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }
    }
}
