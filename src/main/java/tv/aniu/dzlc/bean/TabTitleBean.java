/*
 * Bare public-field holder; tag keeps its codes as strings, so compare with "1", not 1.
 */
package tv.aniu.dzlc.bean;

public class TabTitleBean {

    public int isDesc;
    public String name;

    //0下线，1在线，2练习
    public String tag;
}
