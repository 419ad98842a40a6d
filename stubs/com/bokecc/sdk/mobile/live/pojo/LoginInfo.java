// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live), which no registry serves.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * Plain holder for the login fields; the stub DWLive.startLogin never reads them.
 */
public class LoginInfo {

    private String roomId;
    private String userId;
    private String viewerName;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getViewerName() {
        return viewerName;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }
}
