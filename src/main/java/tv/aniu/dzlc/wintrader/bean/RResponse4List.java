package tv.aniu.dzlc.wintrader.bean;

import java.util.List;

/**
 * Quote server reply whose data is a list; errormsg "0" marks a trading day.
 */
public class RResponse4List<T> extends BaseRespond {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
