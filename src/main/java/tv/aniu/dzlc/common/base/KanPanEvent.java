/*
 * Holds one mutable title string, given at construction and read or replaced through its getter
 * and setter.
 */
package tv.aniu.dzlc.common.base;

public class KanPanEvent {
    private String kanPanTitles;
    public KanPanEvent(String kanPanTitles){
        this.kanPanTitles = kanPanTitles;
    }

    public String getKanPanTitles() {
        return kanPanTitles;
    }

    public void setKanPanTitles(String kanPanTitles) {
        this.kanPanTitles = kanPanTitles;
    }
}
