/*
 * Serializable pair of a token string and an int live flag. The flag is 0 until set, so callers
 * compare its value rather than test a boolean.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;

/**
 * 行情 token（key）和是否在直播
 */
public class SbBean implements Serializable {

    private String key;
    private int isOnLive;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getIsOnLive() {
        return isOnLive;
    }

    public void setIsOnLive(int isOnLive) {
        this.isOnLive = isOnLive;
    }
}
