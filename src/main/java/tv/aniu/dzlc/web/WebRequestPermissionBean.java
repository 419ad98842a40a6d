/*
 * Carries a request tag and the listener that receives the permission result, as one event object
 * with public mutable fields.
 */
package tv.aniu.dzlc.web;

import tv.aniu.dzlc.common.listener.RequestPermissionResultListener;

/**
 * 网页请求权限的事件（EventBus），tag 为 "saveImage" 时请求存储权限，结果回给 resultListener
 */
public class WebRequestPermissionBean {
    public String tag;
    public RequestPermissionResultListener resultListener;

    public WebRequestPermissionBean(String tag, RequestPermissionResultListener resultListener) {
        this.tag = tag;
        this.resultListener = resultListener;
    }
}
