/*
 * Holds one stock's time-selection result as plain fields: price, volume, moving-average and
 * marker lists, selection numbers, two ratio values, a QueryGuideBean and a DataToday snapshot.
 * Callers fill it through setters and read it back through getters. The only computed output is
 * getHisBeans, which turns the raw string rows in hisdataFilter into KChartsEntity objects. No
 * setter checks or copies what it is given, so a setter keeps the caller's list reference, and a
 * getter returns null until its field is set.
 */
package tv.aniu.dzlc.wintrader.bean;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.ParseUtil;

public class EnhanceSelTimeBean {

    private List<Float> closeprice;
    private List<Float> highprice;
    private List<Float> lowprice;
    private List<Float> openprice;
    private List<Integer> tradedate;
    private List<Float> valuetoday;
    private List<Float> volumetoday;
    private List<Integer> hljd;
    private List<Integer> xjd;
    private List<String> xjdts;
    private List<Float> zdf;
    private List<Float> ma5;
    private List<Float> ma10;
    private List<Float> ma30;
    /**
     * Starts at -1, so a reader sees -1 rather than 0 before setSelType runs; selNum has no
     * initializer and starts at 0.0.
     */
    private int selType = -1;
    private double selNum;
    /**
     * Both ratios start at Double.MIN_VALUE, the smallest positive double (about 4.9e-324), not a
     * negative number, so until a setter runs each value still compares greater than zero.
     */
    private double fxhbl = Double.MIN_VALUE;
    private double zqxsfxhbl = Double.MIN_VALUE;

    public double getFxhbl() {
        return fxhbl;
    }

    public void setFxhbl(double fxhbl) {
        this.fxhbl = fxhbl;
    }

    public double getZqxsfxhbl() {
        return zqxsfxhbl;
    }

    public void setZqxsfxhbl(double zqxsfxhbl) {
        this.zqxsfxhbl = zqxsfxhbl;
    }

    /**
     * QueryGuideBean is an inner, non-static class, so an instance can only be created through an
     * enclosing EnhanceSelTimeBean.
     */
    private QueryGuideBean czzn;

    /**
     * Raw history rows, each a list of string columns; it is private and read only by getHisBeans,
     * which maps the columns by position.
     */
    private List<List<String>> hisdataFilter;

    /**
     * Holds today's single set of prices and volume, kept apart from the per-day lists above.
     */
    private DataToday today;

    public List<Float> getCloseprice() {
        return closeprice;
    }

    public void setCloseprice(List<Float> closeprice) {
        this.closeprice = closeprice;
    }

    public List<Float> getHighprice() {
        return highprice;
    }

    public void setHighprice(List<Float> highprice) {
        this.highprice = highprice;
    }

    public List<Float> getLowprice() {
        return lowprice;
    }

    public void setLowprice(List<Float> lowprice) {
        this.lowprice = lowprice;
    }

    public List<Float> getOpenprice() {
        return openprice;
    }

    public void setOpenprice(List<Float> openprice) {
        this.openprice = openprice;
    }

    public List<Integer> getTradedate() {
        return tradedate;
    }

    public void setTradedate(List<Integer> tradedate) {
        this.tradedate = tradedate;
    }

    public List<Float> getValuetoday() {
        return valuetoday;
    }

    public void setValuetoday(List<Float> valuetoday) {
        this.valuetoday = valuetoday;
    }

    public List<Float> getVolumetoday() {
        return volumetoday;
    }

    public void setVolumetoday(List<Float> volumetoday) {
        this.volumetoday = volumetoday;
    }

    public List<Integer> getHljd() {
        return hljd;
    }

    public void setHljd(List<Integer> hljd) {
        this.hljd = hljd;
    }

    public List<Integer> getXjd() {
        return xjd;
    }

    public void setXjd(List<Integer> xjd) {
        this.xjd = xjd;
    }

    public List<String> getXjdts() {
        return xjdts;
    }

    public void setXjdts(List<String> xjdts) {
        this.xjdts = xjdts;
    }

    public List<Float> getZdf() {
        return zdf;
    }

    public void setZdf(List<Float> zdf) {
        this.zdf = zdf;
    }

    public List<Float> getMa5() {
        return ma5;
    }

    public void setMa5(List<Float> ma5) {
        this.ma5 = ma5;
    }

    public List<Float> getMa10() {
        return ma10;
    }

    public void setMa10(List<Float> ma10) {
        this.ma10 = ma10;
    }

    public List<Float> getMa30() {
        return ma30;
    }

    public void setMa30(List<Float> ma30) {
        this.ma30 = ma30;
    }

    public int getSelType() {
        return selType;
    }

    public void setSelType(int selType) {
        this.selType = selType;
    }

    public double getSelNum() {
        return selNum;
    }

    public void setSelNum(double selNum) {
        this.selNum = selNum;
    }

    public QueryGuideBean getCzzn() {
        return czzn;
    }

    public void setCzzn(QueryGuideBean czzn) {
        this.czzn = czzn;
    }

    public DataToday getToday() {
        return today;
    }

    public void setToday(DataToday today) {
        this.today = today;
    }

    /**
     * Builds a fresh list on each call, so adding to or removing from the result never changes
     * hisdataFilter; a null or empty hisdataFilter gives an empty list, not null.
     */
    public List<KChartsEntity> getHisBeans() {
        List<KChartsEntity> hisStockBeans = new ArrayList<>();
        if (!CollectionUtils.isEmpty(hisdataFilter)) {
            for (List<String> list : hisdataFilter) {
                // index 11 is read below, so at least 12 columns are needed
                if (list.size() > 11) {
                    // Columns 0, 1 and 2 give close, high and low, 6 gives open, 7 the previous
                    // close, 8 the trade date and 11 the volume; columns 3 to 5, 9 and 10 are not
                    // read. For example, a 12-column row yields one entity, while an 11-column row
                    // is dropped with no error.
                    KChartsEntity hisStockBean = new KChartsEntity();
                    hisStockBean.setCloseprice(ParseUtil.parseFloat(list.get(0)));
                    hisStockBean.setHighprice(ParseUtil.parseFloat(list.get(1)));
                    hisStockBean.setLowprice(ParseUtil.parseFloat(list.get(2)));
                    hisStockBean.setOpenprice(ParseUtil.parseFloat(list.get(6)));
                    hisStockBean.setPreclose(ParseUtil.parseFloat(list.get(7)));
                    // Unlike the outer tradedate list of Integer, the date here is passed on as
                    // the raw string from column 8.
                    hisStockBean.setTradedate(list.get(8));
                    hisStockBean.setVolumetoday(ParseUtil.parseFloat(list.get(11)));

                    hisStockBeans.add(hisStockBean);
                }
            }
        }
        return hisStockBeans;
    }

    /**
     * Non-static inner class: creating one needs an enclosing instance, as in outer.new
     * QueryGuideBean(). It holds two int and four double values, with plain accessors and no
     * derived logic.
     */
    public class QueryGuideBean {
        private int able;
        private int count;
        private double gain;
        private double hedge;
        private double rgains;
        private double stage;

        public int getAble() {
            return able;
        }

        public void setAble(int able) {
            this.able = able;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public double getGain() {
            return gain;
        }

        public void setGain(double gain) {
            this.gain = gain;
        }

        public double getRgains() {
            return rgains;
        }

        public void setRgains(double rgains) {
            this.rgains = rgains;
        }

        public double getHedge() {
            return hedge;
        }

        public void setHedge(double hedge) {
            this.hedge = hedge;
        }

        public double getStage() {
            return stage;
        }

        public void setStage(double stage) {
            this.stage = stage;
        }


    }

    /**
     * Also a non-static inner class, so the same enclosing-instance rule applies; its five float
     * fields stay 0 until set.
     */
    public class DataToday {
        private float closeprice;
        private float highprice;
        private float lowprice;
        private float openprice;
        private float volumetoday;

        public float getCloseprice() {
            return closeprice;
        }

        public void setCloseprice(float closeprice) {
            this.closeprice = closeprice;
        }

        public float getLowprice() {
            return lowprice;
        }

        public void setLowprice(float lowprice) {
            this.lowprice = lowprice;
        }

        public float getHighprice() {
            return highprice;
        }

        public void setHighprice(float highprice) {
            this.highprice = highprice;
        }

        public float getOpenprice() {
            return openprice;
        }

        public void setOpenprice(float openprice) {
            this.openprice = openprice;
        }

        public float getVolumetoday() {
            return volumetoday;
        }

        public void setVolumetoday(float volumetoday) {
            this.volumetoday = volumetoday;
        }
    }
}
