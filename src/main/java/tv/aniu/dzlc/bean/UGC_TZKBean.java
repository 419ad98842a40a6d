/*
 * Flat record of twelve string values, each with a getter and setter that store and return it
 * unchanged. Counts, dates and ids alike are text, so nothing is parsed or validated here, and
 * every value is null until set.
 */
package tv.aniu.dzlc.bean;

public class UGC_TZKBean {

    private String auth;
    /**
     * Numeric-looking count kept as text; Integer.parseInt on it throws NumberFormatException when
     * the value is null or non-numeric, so callers that parse it need a fallback.
     */
    private String buyCount;
    private String courseId;
    private String icon;
    private String onlyliveprg;
    /**
     * Date kept as raw text, with no format parsed or enforced.
     */
    private String prgDate;
    private String prgId;
    private String productId;
    private String teacherId;
    private String teacherName;
    private String title;
    /**
     * Separate from buyCount; the two are set independently and nothing here combines them.
     */
    private String virtualNumber;

    public String getAuth() {
        return auth;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getIcon() {
        return icon;
    }

    public String getOnlyliveprg() {
        return onlyliveprg;
    }

    public String getPrgDate() {
        return prgDate;
    }

    public String getPrgId() {
        return prgId;
    }

    public String getProductId() {
        return productId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTitle() {
        return title;
    }

    public String getVirtualNumber() {
        return virtualNumber;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setOnlyliveprg(String onlyliveprg) {
        this.onlyliveprg = onlyliveprg;
    }

    public void setPrgDate(String prgDate) {
        this.prgDate = prgDate;
    }

    public void setPrgId(String prgId) {
        this.prgId = prgId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVirtualNumber(String virtualNumber) {
        this.virtualNumber = virtualNumber;
    }
}
