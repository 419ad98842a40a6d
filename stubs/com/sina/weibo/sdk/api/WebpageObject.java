// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk:core), which no registry here serves.
// Weibo is never installed: registration reports failure and nothing is shared.
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
    public String actionUrl;
    public String defaultText;
}
