/*
 * Holds a date with start and end values, all as Strings, so any parsing or ordering of times is
 * left to callers.
 */
package tv.aniu.dzlc.bean;

public class SimplePrgschedule {
    private String date;
    private String end;
    private String start;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
