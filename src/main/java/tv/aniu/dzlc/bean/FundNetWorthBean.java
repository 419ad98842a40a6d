/*
 * Turns rows of string values into FundNetWorth point objects and adds parsing and formatting
 * helpers for those points. Each row in list is read by position: index 0 as sj, 1 as jz and 2 as
 * zdf. Every point built takes the bean-level date as its riqi. getJjssgz builds the point list
 * once and caches it in jjssgz, so setList or setPreDate calls made after the first getJjssgz call
 * are not reflected.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FundNetWorthBean {

    private List<List<String>> list;
    private String zsjz;
    private String date;

    public List<List<String>> getList() {
        return list;
    }

    public String getPreClose() {
        return zsjz;
    }

    public float getPreCloseFloat() {
        // Throws NumberFormatException for non-numeric zsjz and NullPointerException when it is
        // null.
        return Float.parseFloat(zsjz);
    }

    public String getPreDate() {
        return date;
    }

    public void setList(List<List<String>> list) {
        this.list = list;
    }

    public void setPreClose(String zsjz) {
        this.zsjz = zsjz;
    }

    public void setPreDate(String date) {
        this.date = date;
    }

    private List<FundNetWorth> jjssgz;

    public List<FundNetWorth> getJjssgz() {
        // Needs list to be non-null and each row to hold at least three entries; otherwise the
        // loop throws NullPointerException or IndexOutOfBoundsException.
        if (jjssgz == null) {
            jjssgz = new ArrayList<>();
            for (List<String> l : list) {
                FundNetWorth worth = new FundNetWorth();
                worth.setRiqi(this.date);
                worth.setJz(l.get(1));
                worth.setSj(l.get(0));
                worth.setZdf(l.get(2));
                jjssgz.add(worth);
            }
        }
        return jjssgz;
    }

    public static class FundNetWorth {

        private String jz;
        private String riqi;
        private String sj;
        private String zdf;

        public String getJz() {
            return jz;
        }

        public String getFormatTime() {
            //时间转化
            int sjInt = Math.round(Integer.parseInt(sj)/100f);
            // Carries minute 60 into the hour. "93000" becomes 930 and gives "9:30". "95950"
            // becomes 959.5, rounds to 960, turns into 1000 and gives "10:00". The split below
            // needs at least two digits.
            if (sjInt % 100 == 60) {
                sjInt += 40;
            }
            String sjStr = String.valueOf(sjInt);
            return sjStr.substring(0, sjStr.length() - 2) + ":" + sjStr.substring(sjStr.length() - 2);
        }

        public float getJzFloat() {
            return Float.parseFloat(jz);
        }

        public String getRiqi() {
            return riqi;
        }

        public String getRiqiFormat() {
            // Keeps only month and day, e.g. "20200131" gives "01-31"; riqi must hold at least six
            // characters.
            return riqi.substring(4, 6) + "-" + riqi.substring(6);
        }

        public String getSj() {
            return sj;
        }

        public int getSjInt() {
            // Empty or null sj gives 0; otherwise this is the rounded value that getFormatTime
            // starts from before carrying minute 60 into the hour, e.g. "93000" gives 930.
            return TextUtils.isEmpty(sj) ? 0 : Math.round(Integer.parseInt(sj)/100f);
        }

        public String getZdf() {
            return zdf;
        }

        public float getZdfFloat() {
            // Values at or below -1 pass through unchanged, and others are scaled by 100: "0.0123"
            // gives about 1.23, "-0.5" gives -50, "-2.5" stays -2.5. Float.MIN_VALUE, the smallest
            // positive float, is returned unscaled. Empty or null gives 0.
            if (!TextUtils.isEmpty(zdf)) {
                if (Float.parseFloat(zdf) == Float.MIN_VALUE) {
                    return Float.MIN_VALUE;
                }
                if (Float.parseFloat(zdf) <= -1) {
                    return Float.parseFloat(zdf);
                } else {
                    return Float.parseFloat(zdf) * 100;
                }

            }
            return 0;
        }

        public void setJz(String jz) {
            this.jz = jz;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        public void setSj(String sj) {
            this.sj = sj;
        }

        public void setZdf(String zdf) {
            this.zdf = zdf;
        }
    }
}
