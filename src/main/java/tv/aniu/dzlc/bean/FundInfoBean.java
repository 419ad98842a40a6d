/*
 * Holds a fund's profile and performance figures, with nested records for one latest-value entry,
 * a list of related funds and a list of board codes and names. Most accessors return stored
 * strings as they are. A few derive display text: getBgq2 reformats the date, getJjzxgm2 scales
 * the size figure and adds a unit, getJz pads or cuts the value to four decimals, and getYjjz
 * substitutes "--" for null. getBgq2 and getJjzxgm2 return the raw field whenever conversion
 * throws.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.Tools;

public class FundInfoBean {

    private String bgq;
    private String clsj;
    private String drzdf;
    private String fxhbl3y;
    private String glr;
    private String gsid;
    private String id;
    private String jjlx;
    private String jjmc;
    private String jjzxgm;
    private String jz;
    private String ljjz;
    private String mwfsy;
    private String nhsyl7d;
    private String riqi;
    private String sgjexz;
    private String sgzt;
    private String shzt;
    private String slgm;
    private String yjjz;
    private String zdf1m;
    private String zdf1y;
    private String zdf3m;
    private String zdf3y;
    private String zdf6m;
    private String zdfall;
    private String zdhc3y;
    private Zxgz zxgz;
    /**
     * Unlike the list getters in FundHoldStokeNewBean, getJjjj and getGzbd return these lists as
     * stored, so callers get null when nothing was set.
     */
    private List<Jjjj> jjjj;
    private List<Gzbd> gzbd;

    public String getBgq() {
        return bgq;
    }

    public String getBgq2() {
        // Parses bgq with DateUtils.FORMAT_DAY_YMD and reformats it with FORMAT_DAY_DATE_TIME. Any
        // exception, such as from a null or unparseable bgq, makes the method return bgq
        // unchanged.
        try {
            return DateUtils.dateFormat(DateUtils.parseDate(DateUtils.FORMAT_DAY_YMD, bgq).getTime(),
                    DateUtils.FORMAT_DAY_DATE_TIME);
        } catch(Exception e) {
            return bgq;
        }

    }

    public String getClsj() {
        return clsj;
    }



    public String getDrzdf() {
        return drzdf;
    }

    public String getFxhbl3y() {
        return fxhbl3y;
    }

    public String getGlr() {
        return glr;
    }

    public String getGsid() {
        return gsid;
    }

    public List<Gzbd> getGzbd() {
        return gzbd;
    }

    public String getId() {
        return id;
    }

    public List<Jjjj> getJjjj() {
        return jjjj;
    }

    public String getJjlx() {
        return jjlx;
    }

    public String getJjmc() {
        return jjmc;
    }

    public String getJjzxgm() {
        return jjzxgm;
    }
    public String getJjzxgm2() {
        try {
            // Double.parseDouble throws NullPointerException for null and NumberFormatException
            // for non-numeric text; both are caught, so the raw jjzxgm comes back. Otherwise the
            // number goes to Tools.div with 100000000 and 2, and "亿" is appended.
            return Tools.div(Double.parseDouble(jjzxgm), (double) (100000000), 2) + "亿";
        } catch(Exception e) {
            return jjzxgm;
        }
    }


    // pads the net worth to four decimal places
    public String getJz() {
        String jz_temp;
        // Without a dot, the digits are kept whole: "12" becomes "12.0000". A null jz throws
        // NullPointerException here, and it is not caught.
        if(!jz.contains(".")) {
            jz_temp = jz + ".0000";
        } else {
            // Appending four zeros guarantees at least four digits after the dot before cutting.
            // "1.5" becomes "1.50000", the fraction "50000" is cut to "5000", and the result is
            // "1.5000". "1.23456" is cut, not rounded, to "1.2345".
            jz_temp = jz + "0000";
            // Writes the padded text back to the field, so every call on a value with a dot adds
            // four more zeros to jz. The returned text stays the same, because only four fraction
            // digits are kept.
            jz = jz_temp;
            jz_temp = jz_temp.substring(jz_temp.indexOf(".") + 1).substring(0, 4);
            // Rebuilds the integer part, the dot and the four digits. For ".5" the integer part is
            // empty and the result is ".5000".
            jz_temp = jz.substring(0, jz.indexOf(".")) + "." + jz_temp;
        }
        return jz_temp;
    }

    public String getLjjz() {
        return ljjz;
    }

    public String getMwfsy() {
        return mwfsy;
    }

    public String getNhsyl7d() {
        return nhsyl7d;
    }

    public String getRiqi() {
        return riqi;
    }


    public String getSgjexz() {
        return sgjexz;
    }

    public String getSgzt() {
        return sgzt;
    }

    public String getShzt() {
        return shzt;
    }

    public String getSlgm() {
        return slgm;
    }

    public String getYjjz() {
        // Only null becomes "--"; an empty string is returned as is.
        return yjjz == null ? "--" : yjjz;
    }

    public String getZdf1m() {
        return zdf1m;
    }

    public String getZdf1y() {
        return zdf1y;
    }

    public String getZdf3m() {
        return zdf3m;
    }

    public String getZdf3y() {
        return zdf3y;
    }

    public String getZdf6m() {
        return zdf6m;
    }

    public String getZdfall() {
        return zdfall;
    }

    public String getZdhc3y() {
        return zdhc3y;
    }

    public Zxgz getZxgz() {
        return zxgz;
    }


    public void setBgq(String bgq) {
        this.bgq = bgq;
    }

    public void setClsj(String clsj) {
        this.clsj = clsj;
    }


    public void setDrzdf(String drzdf) {
        this.drzdf = drzdf;
    }

    public void setFxhbl3y(String fxhbl3y) {
        this.fxhbl3y = fxhbl3y;
    }

    public void setGlr(String glr) {
        this.glr = glr;
    }

    public void setGsid(String gsid) {
        this.gsid = gsid;
    }

    public void setGzbd(List<Gzbd> gzbd) {
        this.gzbd = gzbd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJjjj(List<Jjjj> jjjj) {
        this.jjjj = jjjj;
    }

    public void setJjlx(String jjlx) {
        this.jjlx = jjlx;
    }

    public void setJjmc(String jjmc) {
        this.jjmc = jjmc;
    }

    public void setJjzxgm(String jjzxgm) {
        this.jjzxgm = jjzxgm;
    }

    public void setJz(String jz) {
        this.jz = jz;
    }

    public void setLjjz(String ljjz) {
        this.ljjz = ljjz;
    }

    public void setMwfsy(String mwfsy) {
        this.mwfsy = mwfsy;
    }

    public void setNhsyl7d(String nhsyl7d) {
        this.nhsyl7d = nhsyl7d;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public void setSgjexz(String sgjexz) {
        this.sgjexz = sgjexz;
    }

    public void setSgzt(String sgzt) {
        this.sgzt = sgzt;
    }

    public void setShzt(String shzt) {
        this.shzt = shzt;
    }

    public void setSlgm(String slgm) {
        this.slgm = slgm;
    }

    public void setYjjz(String yjjz) {
        this.yjjz = yjjz;
    }

    public void setZdf1m(String zdf1m) {
        this.zdf1m = zdf1m;
    }

    public void setZdf1y(String zdf1y) {
        this.zdf1y = zdf1y;
    }

    public void setZdf3m(String zdf3m) {
        this.zdf3m = zdf3m;
    }

    public void setZdf3y(String zdf3y) {
        this.zdf3y = zdf3y;
    }

    public void setZdf6m(String zdf6m) {
        this.zdf6m = zdf6m;
    }

    public void setZdfall(String zdfall) {
        this.zdfall = zdfall;
    }

    public void setZdhc3y(String zdhc3y) {
        this.zdhc3y = zdhc3y;
    }

    public void setZxgz(Zxgz zxgz) {
        this.zxgz = zxgz;
    }

    /**
     * Non-static inner class holding a date, time, value and change as plain strings. Like Jjjj
     * and Gzbd below, its instances belong to an enclosing FundInfoBean.
     */
    public class Zxgz {

        private String date;
        private String time;
        private String jz;
        private String zdf;

        public String getDate() {
            return date;
        }

        public String getJz() {
            return jz;
        }

        public String getTime() {
            return time;
        }

        public String getZdf() {
            return zdf;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setJz(String jz) {
            this.jz = jz;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setZdf(String zdf) {
            this.zdf = zdf;
        }
    }

    /**
     * Pairs a fund id with a fund name, both returned exactly as stored.
     */
    public class Jjjj {

        private String jjid;
        private String jjmc;

        public String getJjid() {
            return jjid;
        }

        public String getJjmc() {
            return jjmc;
        }

        public void setJjid(String jjid) {
            this.jjid = jjid;
        }

        public void setJjmc(String jjmc) {
            this.jjmc = jjmc;
        }
    }

    /**
     * Pairs a board code with a board name; these are the entries listed through getGzbd.
     */
    public class Gzbd {

        private String bkdm;
        private String bkmc;

        public String getBkdm() {
            return bkdm;
        }

        public String getBkmc() {
            return bkmc;
        }

        public void setBkdm(String bkdm) {
            this.bkdm = bkdm;
        }

        public void setBkmc(String bkmc) {
            this.bkmc = bkmc;
        }
    }
}
