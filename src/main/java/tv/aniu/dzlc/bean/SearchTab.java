/*
 * Holds five lists of string lists, one per JSON key, which Gson maps onto same-named fields;
 * getters return the stored lists and setters replace them. A key missing from the JSON leaves its
 * field null, so check for null before iterating.
 */
package tv.aniu.dzlc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchTab {

    private List<List<String>>       exchange;
    private List<List<String>>       index;
    /**
     * The JSON key has a bracketed suffix that cannot be a Java field name, so this annotation
     * binds it to industry. If the key changes, this string must change with it.
     */
    @SerializedName("industry_[国内股票行业]")
    private List<List<String>>       industry;
    private List<List<String>>       province;
    private List<List<String>>       subject;

    public List<List<String>> getExchange() {
        return exchange;
    }

    public List<List<String>> getIndex() {
        return index;
    }

    public List<List<String>> getIndustry() {
        return industry;
    }

    public List<List<String>> getProvince() {
        return province;
    }

    public List<List<String>> getSubject() {
        return subject;
    }

    public void setExchange(List<List<String>> exchange) {
        this.exchange = exchange;
    }

    public void setIndex(List<List<String>> index) {
        this.index = index;
    }

    public void setIndustry(List<List<String>> industry) {
        this.industry = industry;
    }

    public void setProvince(List<List<String>> province) {
        this.province = province;
    }

    public void setSubject(List<List<String>> subject) {
        this.subject = subject;
    }

}
