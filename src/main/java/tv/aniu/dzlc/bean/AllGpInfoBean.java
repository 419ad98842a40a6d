package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * Every stock for the compare picker; the list is cached under "stoke".
 */
public class AllGpInfoBean {
    private List<ChoseCompareStokeBean> list;

    public List<ChoseCompareStokeBean> getList() {
        return list;
    }

    public void setList(List<ChoseCompareStokeBean> list) {
        this.list = list;
    }
}
