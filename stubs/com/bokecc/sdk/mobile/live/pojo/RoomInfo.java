// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live), which no registry serves.
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
}
