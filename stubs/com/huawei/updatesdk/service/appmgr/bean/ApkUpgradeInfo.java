// Stand-in for Huawei Mobile Services (com.huawei.hms), which no registry here serves; information on a newer app version.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
