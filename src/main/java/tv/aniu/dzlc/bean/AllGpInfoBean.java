package tv.aniu.dzlc.bean;

import java.util.List;

public class AllGpInfoBean {
    private List<ChoseCompareStokeBean> list;

    public List<ChoseCompareStokeBean> getList() {
        return list;
    }

    public void setList(List<ChoseCompareStokeBean> list) {
        this.list = list;
    }
}
