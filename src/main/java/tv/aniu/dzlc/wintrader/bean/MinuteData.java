package tv.aniu.dzlc.wintrader.bean;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.util.ParseUtil;

/**
 * Intraday minute series of one symbol. Each row of mindataSimplify is close, high, low, open,
 * time, traded quantity and average price.
 */
public class MinuteData extends BaseRespond {
    private String preclose;
    private List<List<String>> mindataSimplify;

    public String getPreclose() {
        return preclose;
    }

    public void setPreclose(String preclose) {
        this.preclose = preclose;
    }

    public List<List<String>> getMindataSimplify() {
        return mindataSimplify;
    }

    public void setMindataSimplify(List<List<String>> mindataSimplify) {
        this.mindataSimplify = mindataSimplify;
    }

    /**
     * Builds the minute entities from mindataSimplify; rows shorter than seven columns are skipped.
     */
    public List<TimesEntity> getTimesEntities() {
        List<TimesEntity> list = new ArrayList<>();
        if (mindataSimplify == null) return list;
        for (List<String> row : mindataSimplify) {
            if (row == null || row.size() < 7) continue;
            TimesEntity entity = new TimesEntity();
            entity.setCloseprice(ParseUtil.parseFloat(row.get(0)));
            entity.setHighprice(ParseUtil.parseFloat(row.get(1)));
            entity.setLowprice(ParseUtil.parseFloat(row.get(2)));
            entity.setOpenprice(ParseUtil.parseFloat(row.get(3)));
            entity.setTimestamp(row.get(4));
            entity.setTradeqty(ParseUtil.parseFloat(row.get(5)));
            entity.setVwapprice(ParseUtil.parseFloat(row.get(6)));
            list.add(entity);
        }
        return list;
    }
}
