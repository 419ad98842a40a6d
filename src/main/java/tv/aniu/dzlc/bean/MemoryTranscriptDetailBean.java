/*
 * Exposes title, id and a long time as public fields without accessors.
 */
package tv.aniu.dzlc.bean;

public class MemoryTranscriptDetailBean {
    public String title;
    public long time;
    public String id;
}
