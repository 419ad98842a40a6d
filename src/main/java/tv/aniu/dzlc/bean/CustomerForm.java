/*
 * Describes one row of a form: the row's key, type, title, required flag and choice list come from
 * a constructor, and value holds what was entered for that row.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class CustomerForm {
    /**
     * Neither constructor sets value, so it stays null until setValue runs.
     */
    private String value;
    private String key;
    private int required;
    private String type;
    private String title;
    /**
     * options is stored as passed, not copied, so later changes to the caller's list show through
     * getOptions.
     */
    private List<String> options;

    /**
     * One form row: required is 1 for a row that must be filled, options lists the choices (may be
     * null).
     */
    public CustomerForm(int required, String type, String title, String key, List<String> options) {
        this.required = required;
        this.type = type;
        this.title = title;
        this.key = key;
        this.options = options;
    }

    /**
     * The submit row: a title and no type.
     */
    public CustomerForm(String title) {
        // required keeps its default of 0 and key, type and options stay null here, so code that
        // reads these from any row must handle null.
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }
}
