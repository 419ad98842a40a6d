/*
 * Holds one named series of GpData points along with a display colour and a show flag that starts
 * true. GpData keeps its time and change values as strings and converts them only when read.
 * getSjInt drops the last two digits of sj, getFormatTime writes that number as hours:minutes, and
 * getZdfFloat scales small changes into percent form.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import java.util.List;

public class GphqtjzdfBean {

    private String lx;
    private String lxmc;
    private boolean show = true;
    private List<GpData> datas;
    private int color;

    public int getColor() {
        return color;
    }

    /**
     * Returns this, so the colour can be set in the same expression that builds the bean.
     */
    public GphqtjzdfBean setColor(int color) {
        this.color = color;
        return this;
    }

    public String getLx() {
        return lx;
    }

    public String getLxmc() {
        return lxmc;
    }

    public List<GpData> getDatas() {
        return datas;
    }

    public boolean isShow() {
        return show;
    }


    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setDatas(List<GpData> datas) {
        this.datas = datas;
    }

    public static class GpData {

        private String sj;
        private String zdf;
        public String lxmc;

        public GpData(String sj, String zdf) {
            this.zdf = zdf;
            this.sj = sj;
        }

        public String getFormatTime() {
            //在小时和分钟之间插入冒号
            String time = String.valueOf(getSjInt());
            return time.substring(0,time.length()-2)+":"+time.substring(time.length()-2);
        }

        /**
         * Multiplies by 100 so that getSjInt's division gives the passed value back: 930 is stored
         * as "93000".
         */
        public GpData(int sj, float zdf) {
            this.sj = String.valueOf(sj*100);
            this.zdf = String.valueOf(zdf);
        }

        public GpData() {

        }

        public String getSj() {
            return sj;
        }

        /**
         * A null or empty sj returns 0 without parsing.
         */
        public int getSjInt(){
            int result =0;
            if(!TextUtils.isEmpty(sj)){
                result = Integer.parseInt(sj);
                result/= 100;
            }
            return result;
        }

        public String getZdf() {
            return zdf;
        }

        public float getZdfFloat() {
            float result = 0;
            if (!TextUtils.isEmpty(zdf)) {
               // 涨跌幅是0.xx格式时转换成*100之后的格式
                if (Float.parseFloat(zdf) != Float.MIN_VALUE) {
                    // A magnitude of at least 1 is taken as already being a percent, and anything
                    // smaller is multiplied by 100: "0.0123" becomes 1.23 and "2.5" stays 2.5;
                    // non-numeric text throws NumberFormatException.
                    if ((Float.parseFloat(zdf) >= 1) || (Float.parseFloat(zdf) <= -1)) {
                        result = Float.parseFloat(zdf);
                    } else {
                        result = Float.parseFloat(zdf) * 100;
                    }
                } else {
                    result = Float.MIN_VALUE;
                }
            }
            return result;
        }

        public void setSj(String sj) {
            this.sj = sj;
        }

        public void setZdf(String zdf) {
            this.zdf = zdf;
        }
    }
}
