/*
 * Turns a chart response into chart bars: per-field lists describe one bar, while hisdataFilter
 * rows (12 or more columns) describe a history. getKLineData walks those rows once in order, skips
 * short rows and repeated adjacent dates, and attaches north-capital values through addNorthData
 * and contrastFillData, which share the forward-only cursor startIndex. During the same pass
 * compareAttDate tracks an earliest date in beforeData, which is copied into attnDates at the end.
 * getHisBeans and getComparePrice read the same rows into other shapes, and getSingleLineData
 * builds one bar from index 0 of the per-field lists.
 */
package tv.aniu.dzlc.wintrader.bean;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.ParseUtil;

/**
 * Column layout of each hisdataFilter row as read below: 0 close, 1 high, 2 low, 6 open, 7
 * previous close, 8 trade date, 10 amount, 11 volume.
 */
public class LinesData extends BaseRespond {
    /**
     * 当前展示的历史数据时间中最小的
     */
    private String attnDates;
    /**
     * 收盘价
     */
    private List<String> closeprice;
    /**
     * 最高价
     */
    private List<String> highprice;
    /**
     * 历史数据
     */
    private List<List<String>> hisdataFilter;
    /**
     * 最低价
     */
    private List<String> lowprice;
    private int market;
    /**
     * 开盘价
     */
    private List<String> openprice;
    /**
     * 前收盘价
     */
    private List<String> preclose;
    private String symbol;
    /**
     * 交易日
     */
    private List<String> tradedate;
    /**
     * 成交额
     */
    private List<String> valuetoday;
    /**
     * 成交量
     */
    private List<String> volumetoday;
    private List<String> zdf;
    /**
     * 分时数据集合
     */
    private List<KChartsEntity> hisBeans = new ArrayList<>();
    /**
     * 北向资金数据的索引，用来保存当前索引的历史数据北向数据
     */
    private int startIndex = -1;
    /**
     * 融资融券数据的索引，用来保存当前索引的历史数据
     */
    private int rzrqStartIndex = -1;
    /**
     * Holds the candidate earliest date while getKLineData runs; getKLineData resets the two
     * cursors but not this field, so its value carries over between calls.
     */
    private String beforeData = "";

    /**
     * 当前分时线最小的日期
     */
    public long getAttnDates() {
        // An unset date yields 0 instead of a timestamp; otherwise the yyyyMMdd text is parsed and
        // its millisecond time returned.
        if (TextUtils.isEmpty(attnDates)) return 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Calendar c = DateUtils.parseDate(sdf, attnDates);
        return c.getTimeInMillis();
    }

    public String getAttnDatesStr() {
        return attnDates;
    }

    public void setAttnDates(String attnDates) {
        this.attnDates = attnDates;
    }

    public List<String> getCloseprice() {
        return closeprice;
    }

    public void setCloseprice(List<String> closeprice) {
        this.closeprice = closeprice;
    }

    public List<String> getHighprice() {
        return highprice;
    }

    public void setHighprice(List<String> highprice) {
        this.highprice = highprice;
    }

    public List<List<String>> getHisdataFilter() {
        return hisdataFilter;
    }

    public void setHisdataFilter(List<List<String>> hisdataFilter) {
        this.hisdataFilter = hisdataFilter;
    }

    public List<String> getLowprice() {
        return lowprice;
    }

    public void setLowprice(List<String> lowprice) {
        this.lowprice = lowprice;
    }

    public int getMarket() {
        return market;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public List<String> getOpenprice() {
        return openprice;
    }

    public void setOpenprice(List<String> openprice) {
        this.openprice = openprice;
    }

    public List<String> getPreclose() {
        return preclose;
    }

    public void setPreclose(List<String> preclose) {
        this.preclose = preclose;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public List<String> getTradedate() {
        return tradedate;
    }

    public void setTradedate(List<String> tradedate) {
        this.tradedate = tradedate;
    }

    public List<String> getValuetoday() {
        return valuetoday;
    }

    public void setValuetoday(List<String> valuetoday) {
        this.valuetoday = valuetoday;
    }

    public List<String> getVolumetoday() {
        return volumetoday;
    }

    public void setVolumetoday(List<String> volumetoday) {
        this.volumetoday = volumetoday;
    }

    public List<String> getZdf() {
        return zdf;
    }

    public void setZdf(List<String> zdf) {
        this.zdf = zdf;
    }

    /**
     * 获取分时数据
     */
    public List<KChartsEntity> getHisBeans() {
        // The same list instance is cleared and refilled on every call, so a list returned earlier
        // changes contents after a later call.
        hisBeans.clear();
        List<List<String>> list = getHisdataFilter();
        if (!CollectionUtils.isEmpty(list)) {
            for (List<String> subList : list) {
                // Index 11 is the last column read, so any row shorter than 12 is dropped without
                // notice.
                if (subList.size() < 12) {
                    continue;
                }
                KChartsEntity kNettChartsEntity = new KChartsEntity();
                kNettChartsEntity.setCloseprice(ParseUtil.parseFloat(subList.get(0)));
                kNettChartsEntity.setHighprice(ParseUtil.parseFloat(subList.get(1)));
                kNettChartsEntity.setLowprice(ParseUtil.parseFloat(subList.get(2)));
                kNettChartsEntity.setOpenprice(ParseUtil.parseFloat(subList.get(6)));
                kNettChartsEntity.setPreclose(ParseUtil.parseFloat(subList.get(7)));
                kNettChartsEntity.setTradedate(subList.get(8));
                kNettChartsEntity.setVolumetoday(ParseUtil.parseFloat(subList.get(11)));
                hisBeans.add(kNettChartsEntity);
            }
        }
        return hisBeans;
    }

    /**
     * 获取对比数据
     */
    public List<Float> getComparePrice() {
        List<Float> list = new ArrayList<>();
        List<List<String>> list1 = getHisdataFilter();
        if (CollectionUtils.isEmpty(list1)) return list;
        for (int i = 0; i < list1.size(); i++) {
            // Only column 0 is read and no length check is made, so short rows are included here,
            // unlike in the other builders; each row needs at least one column.
            list.add(ParseUtil.parseFloat(list1.get(i).get(0)));
        }
        return list;
    }

    /**
     * 获取分时经线数据
     */
    public List<KChartBean> getKLineData(NorthCapitalBean data) {
        // Resetting both cursors makes each call align north-capital data again from its first
        // entry.
        startIndex = -1;
        rzrqStartIndex = -1;
        List<KChartBean> list = new ArrayList<>();
        List<List<String>> hisdata = getHisdataFilter();
        if (CollectionUtils.isEmpty(hisdata)) return list;
        for (List<String> subList : hisdata) {
            // Only the last bar added is compared, so only consecutive repeats are removed; rows
            // dated A, A, B give two bars, but A, B, A gives three.
            if (!list.isEmpty() && subList.size() >= 12) {
                /**
                 * 下面是去重操作
                 */
                KChartBean entity = list.get(list.size() - 1);
                if (entity.date.equals(subList.get(8))) {
                    continue;
                }
            }
            if (subList.size() < 12) {
                continue;
            }
            KChartBean kLineEntity = new KChartBean();
            kLineEntity.close = ParseUtil.parseFloat(subList.get(0));
            kLineEntity.high = ParseUtil.parseFloat(subList.get(1));
            kLineEntity.low = ParseUtil.parseFloat(subList.get(2));
            kLineEntity.open = ParseUtil.parseFloat(subList.get(6));
            kLineEntity.preClose = ParseUtil.parseFloat(subList.get(7));
            kLineEntity.date = subList.get(8);
            kLineEntity.amount = ParseUtil.parseFloat(subList.get(10));
            kLineEntity.vol = ParseUtil.parseFloat(subList.get(11));
            // The cursor only moves forward, so rows must come in ascending date order for values
            // to line up with their bars.
            addNorthData(kLineEntity, data);
            compareAttDate(kLineEntity.date);
            list.add(kLineEntity);
        }
        /**
         * 分时线数据的最小值
         */
        attnDates = beforeData;
        return list;
    }

    private void compareAttDate(String date) {
        // Once attnDates becomes empty, every later call in the pass does nothing.
        if (TextUtils.isEmpty(attnDates)) return;
        // Dates must be plain integers; otherwise NumberFormatException propagates out of
        // getKLineData.
        int d1 = Integer.parseInt(date);
        int d2 = Integer.parseInt(attnDates);
        // With attnDates "5" and rows 3, 4, 5, 6: beforeData becomes 3, then 4, then 5, and at 6
        // attnDates becomes 5, the latest row date not after the old value.
        if (d1 < d2) {
            beforeData = date;
        }else if (d1 == d2) {
            /**
             * 分时线日期未跨度的时候
             */
            beforeData = date;
        } else {
            // If the first row is already later than attnDates, beforeData is still "", so
            // attnDates becomes empty and the rest of the pass is skipped.
            attnDates = beforeData;
        }
    }

    public List<KChartBean> getSingleLineData() {
        // tradedate is not in this check; a null tradedate or any empty list makes get(0) throw,
        // and the catch turns that into null.
        if (closeprice == null || highprice == null || lowprice == null
                || openprice == null || preclose == null || valuetoday == null || volumetoday == null) {
            return null;
        }
        try {
            List<KChartBean> list = new ArrayList<>();
            KChartBean kLineEntity = new KChartBean();
            kLineEntity.close = ParseUtil.parseFloat(closeprice.get(0));
            kLineEntity.high = ParseUtil.parseFloat(highprice.get(0));
            kLineEntity.low = ParseUtil.parseFloat(lowprice.get(0));
            kLineEntity.open = ParseUtil.parseFloat(openprice.get(0));
            kLineEntity.preClose = ParseUtil.parseFloat(preclose.get(0));
            kLineEntity.date = tradedate.get(0);
            kLineEntity.amount = ParseUtil.parseFloat(valuetoday.get(0));
            kLineEntity.vol = ParseUtil.parseFloat(volumetoday.get(0));
            // The single bar carries 0 for north capital, while bars from getKLineData use
            // Float.MIN_VALUE when no value applies.
            kLineEntity.NCP = 0.0f;
            kLineEntity.NCE = 0.0f;
            list.add(kLineEntity);
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 填充北上资金数据
     */
    private void addNorthData(KChartBean kLineEntity, NorthCapitalBean data) {
        if (data == null || data.getFormuladata() == null || data.getFormuladata().isEmpty()) {
            // Float.MIN_VALUE is the smallest positive float, not a negative number; here it marks
            // a bar without north-capital data.
            kLineEntity.NCP = Float.MIN_VALUE;
            kLineEntity.NCE = Float.MIN_VALUE;
        } else {
            // A cursor at or past the end means every north-capital row has been used.
            if (startIndex >= data.getFormuladata().size()) {
                kLineEntity.NCP = Float.MIN_VALUE;
                kLineEntity.NCE = Float.MIN_VALUE;
                return;
            }
            /**
             * 正常保存数据
             */
            if (startIndex >= 0) {
                contrastFillData(kLineEntity, data);
                return;
            }
            // Before alignment only the first north-capital row (date in column 0) is tried, so if
            // its date equals no bar date, no bar in this pass gets values.
            int compare = compare(kLineEntity.date, data.getFormuladata().get(0)
                    .get(0));
            if (compare == 0) {
                startIndex = 0;
                // Columns 2 and 3 of a north-capital row supply NCP and NCE.
                kLineEntity.NCP = ParseUtil.parseFloat(data.getFormuladata().get(startIndex).get(2));
                kLineEntity.NCE = ParseUtil.parseFloat(data.getFormuladata().get(startIndex).get(3));
                startIndex++;
            } else {
                kLineEntity.NCP = Float.MIN_VALUE;
                kLineEntity.NCE = Float.MIN_VALUE;
            }
        }
    }

    /**
     * 填充北上资金数据
     */
    private void contrastFillData(KChartBean kLineEntity, NorthCapitalBean data) {
        if (startIndex >= data.getFormuladata().size()) {
            kLineEntity.NCP = Float.MIN_VALUE;
            kLineEntity.NCE = Float.MIN_VALUE;
            // The cursor keeps growing after the end, which keeps later bars on the marker path
            // through the size check.
            startIndex++;
            return;
        }
        int compare = compare(kLineEntity.date, data.getFormuladata().get(startIndex)
                .get(0));
        // On a date match the row is used and the cursor advances to the next row.
        if (compare == 0) {
            kLineEntity.NCP = ParseUtil.parseFloat(data.getFormuladata().get(startIndex).get(2));
            kLineEntity.NCE = ParseUtil.parseFloat(data.getFormuladata().get(startIndex).get(3));
            startIndex++;
        } else if (compare < 0) {
            kLineEntity.NCP = ParseUtil.parseFloat(data.getFormuladata().get(startIndex - 1).get(2));
            kLineEntity.NCE = ParseUtil.parseFloat(data.getFormuladata().get(startIndex - 1).get(3));
        } else {
            // A bar dated after the current row skips that row and retries; with north dates 1, 2,
            // 4 and bars 1, 3, 4, bar 3 skips row 2 and takes row 2's values from the earlier-date
            // branch.
            startIndex++;
            // Recursion depth equals the number of rows skipped for one bar.
            contrastFillData(kLineEntity, data);
        }
    }

    /**
     * 填充融资融券数据
     */
    private void addRzrqData(KChartBean kLineEntity, NorthCapitalBean data) {
        // Follows the same alignment rules as addNorthData, applied to rzrq rows with the cursor
        // rzrqStartIndex.
        if (data == null || data.getRzrqdata() == null || data.getRzrqdata().isEmpty()) {
            kLineEntity.RZ = Float.MIN_VALUE;
            kLineEntity.RQ = Float.MIN_VALUE;
        } else {
            if (rzrqStartIndex >= data.getRzrqdata().size()) {
                kLineEntity.RZ = Float.MIN_VALUE;
                kLineEntity.RQ = Float.MIN_VALUE;
                return;
            }
            /**
             * 正常保存数据
             */
            if (rzrqStartIndex >= 0) {
                contrastRzrqFillData(kLineEntity, data);
                return;
            }
            // The rzrq row date comes from getRiqi, and the two values from getRzjmr and getLrye.
            int compare = compare(kLineEntity.date, data.getRzrqdata().get(0)
                    .getRiqi());
            if (compare == 0) {
                rzrqStartIndex = 0;
                kLineEntity.RZ = ParseUtil.parseFloat(data.getRzrqdata().get(rzrqStartIndex).getRzjmr());
                kLineEntity.RQ = ParseUtil.parseFloat(data.getRzrqdata().get(rzrqStartIndex).getLrye());
                rzrqStartIndex++;
            } else {
                kLineEntity.RZ = Float.MIN_VALUE;
                kLineEntity.RQ = Float.MIN_VALUE;
            }
        }
    }

    /**
     * 填充融资融券数据
     */
    private void contrastRzrqFillData(KChartBean kLineEntity, NorthCapitalBean data) {
        if (rzrqStartIndex >= data.getRzrqdata().size()) {
            kLineEntity.RZ = Float.MIN_VALUE;
            kLineEntity.RQ = Float.MIN_VALUE;
            rzrqStartIndex++;
            return;
        }
        // Follows the same three-way comparison as contrastFillData: use and advance on a match,
        // reuse the previous row when the bar is earlier, skip forward when it is later.
        int compare = compare(kLineEntity.date, data.getRzrqdata().get(rzrqStartIndex).getRiqi());
        if (compare == 0) {
            kLineEntity.RZ = ParseUtil.parseFloat(data.getRzrqdata().get(rzrqStartIndex).getRzjmr());
            kLineEntity.RQ = ParseUtil.parseFloat(data.getRzrqdata().get(rzrqStartIndex).getLrye());
            rzrqStartIndex++;
        } else if (compare < 0) {
            kLineEntity.RZ = ParseUtil.parseFloat(data.getRzrqdata().get(rzrqStartIndex - 1).getRzjmr());
            kLineEntity.RQ = ParseUtil.parseFloat(data.getRzrqdata().get(rzrqStartIndex - 1).getLrye());
        } else {
            rzrqStartIndex++;
            contrastRzrqFillData(kLineEntity, data);
        }
    }

    /**
     * Dates are compared as decimal numbers, not as text, so "020" equals "20"; a non-numeric
     * string throws NumberFormatException.
     */
    private int compare(String date1, String date2) {
        return new BigDecimal(date1)
                .compareTo(new BigDecimal(date2));
    }
}
