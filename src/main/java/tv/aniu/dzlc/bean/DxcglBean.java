/*
 * Holds a set of string-valued fields and adds one formatting helper, getPjzfPercent, that turns a
 * raw value into display text ending in a percent sign.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import tv.aniu.dzlc.common.util.Tools;

public class DxcglBean {
    private String cgl5d;
    private String id;
    private String pjzf10d;
    private String pjzf2d;
    private String pjzf3d;
    private String pjzf4d;
    private String pjzf5d;
    private String pjzf6d;
    private String pjzf7d;
    private String pjzf8d;
    private String pjzf9d;
    /**
     * pjzfcr has no percent helper of its own; pass it to getPjzfPercent to format it the same
     * way.
     */
    private String pjzfcr;
    private String szl5d;

    public String getCgl5d() {
        return cgl5d;
    }

    public String getId() {
        return id;
    }

    public String getPjzf10d() {
        return pjzf10d;
    }

    public String getPjzf2d() {
        return pjzf2d;
    }

    public String getPjzf3d() {
        return pjzf3d;
    }

    public String getPjzf4d() {
        return pjzf4d;
    }

    public String getPjzf5d() {
        return pjzf5d;
    }

    public String getPjzf6d() {
        return pjzf6d;
    }

    public String getPjzf7d() {
        return pjzf7d;
    }

    public String getPjzf8d() {
        return pjzf8d;
    }

    public String getPjzf9d() {
        return pjzf9d;
    }

    /**
     * Formats whatever string is passed in rather than reading a field, so callers choose which
     * pjzf value to show. Null or empty input returns "-", because TextUtils.isEmpty is true for
     * both. Input already ending in "%" comes back unchanged, so a value that is already formatted
     * is not multiplied again. Any other value goes to Tools.mul with "100" and 2, and "%" is
     * appended; for example, "0.0123" becomes Tools.mul("0.0123", "100", 2) + "%". A
     * whitespace-only string is not empty, so it also reaches Tools.mul.
     */
    public String getPjzfPercent(String pjzf) {
        if (TextUtils.isEmpty(pjzf)) {
            return "-";
        }
        if (pjzf.endsWith("%")) {
            return pjzf;
        }
        return Tools.mul(pjzf, "100", 2) + "%";
    }

    public String getPjzfcr() {
        return pjzfcr;
    }

    public String getSzl5d() {
        return szl5d;
    }

    public void setCgl5d(String cgl5d) {
        this.cgl5d = cgl5d;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPjzf10d(String pjzf10d) {
        this.pjzf10d = pjzf10d;
    }

    public void setPjzf2d(String pjzf2d) {
        this.pjzf2d = pjzf2d;
    }

    public void setPjzf3d(String pjzf3d) {
        this.pjzf3d = pjzf3d;
    }

    public void setPjzf4d(String pjzf4d) {
        this.pjzf4d = pjzf4d;
    }

    public void setPjzf5d(String pjzf5d) {
        this.pjzf5d = pjzf5d;
    }

    public void setPjzf6d(String pjzf6d) {
        this.pjzf6d = pjzf6d;
    }

    public void setPjzf7d(String pjzf7d) {
        this.pjzf7d = pjzf7d;
    }

    public void setPjzf8d(String pjzf8d) {
        this.pjzf8d = pjzf8d;
    }

    public void setPjzf9d(String pjzf9d) {
        this.pjzf9d = pjzf9d;
    }

    public void setPjzfcr(String pjzfcr) {
        this.pjzfcr = pjzfcr;
    }

    public void setSzl5d(String szl5d) {
        this.szl5d = szl5d;
    }
}
