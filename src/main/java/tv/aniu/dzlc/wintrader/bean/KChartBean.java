/*
 * Adapts one row of chart data to its superclass by returning its public fields from the
 * overridden getters. The fields are public and unchecked, and only getDate() converts anything,
 * turning the date string into epoch milliseconds.
 */
package tv.aniu.dzlc.wintrader.bean;

import com.nordaza.klinelib.d.d_2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class KChartBean extends d_2 {
    /**
     * Shared by every instance; it reads eight-digit year, month and day strings with no
     * separators and resolves them to midnight in the device's default time zone.
     */
    public static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    public String date;
    public float open;
    public float high;
    public float close;
    public float low;
    public float preClose;
    public float amount;
    public float vol;
    public float NCE;
    public float NCP;
    public float RZ;
    public float RQ;

    @Override
    public float getAmount() {
        return amount;
    }

    @Override
    public float getClosePrice() {
        return close;
    }

    @Override
    public Long getDate() {
        // Any failure, including a null date or text that does not parse, falls back to the
        // current time, so a bad row is dated now instead of throwing.
        try {
            return FORMAT.parse(date).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    @Override
    public float getHighPrice() {
        return high;
    }

    @Override
    public float getLowPrice() {
        return low;
    }

    @Override
    public float getNCE() {
        return NCE;
    }

    @Override
    public float getNCP() {
        return NCP;
    }

    @Override
    public float getOpenPrice() {
        return open;
    }

    @Override
    public float getPreClosePrice() {
        return preClose;
    }

    @Override
    public float getRq() {
        return RQ;
    }

    @Override
    public float getRz() {
        return RZ;
    }

    @Override
    public float getVolume() {
        return vol;
    }
}
