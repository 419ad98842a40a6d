/*
 * Describes one industry entry with a code, name, display color and position ratio; Gson
 * annotations let code, name and ratio be read from either of two JSON keys.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class StrategyIndustryBean {

    @SerializedName(value = "code", alternate = {"industryCode"})
    private String code;

    private int color;

    @SerializedName(value = "name", alternate = {"industryNameRef"})
    private String name;

    @SerializedName(value = "ratio", alternate = "positionIndustryRatio")
    private String ratio;

    public String getCode() {
        return code;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public String getRatio() {
        return ratio;
    }

    /**
     * Turns the ratio text into a float: null, empty or "--" give 0f, anything else goes to
     * Float.parseFloat, so "12.5" gives 12.5f while text such as "12%" throws
     * NumberFormatException.
     */
    public float getRatioFloat() {
        // isEmpty runs first, so ratio.equals is not reached when ratio is null.
        if (TextUtils.isEmpty(ratio) || ratio.equals("--")){
            return 0f;
        } else {
            return Float.parseFloat(ratio);
        }
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
