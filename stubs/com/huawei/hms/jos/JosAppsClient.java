// Stand-in for Huawei Mobile Services (com.huawei.hms), which no registry here serves; initialises the app service; the returned task always fails here.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    public Task<Void> init(AppParams appParams) {
        return new Task<>();
    }
}
