/*
 * Plain mutable holder of public fields with no logic of its own.
 */
package tv.aniu.dzlc.common.base;

import java.util.List;

import tv.aniu.dzlc.common.bean.BKZB;

public class BaseEventBusBean {

    public String id;
    public int position;
    public String content;
    public String tag; //事件通知tag
    public List<BKZB> BKZB;



}
