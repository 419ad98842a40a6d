// Stand-in for the ChinaUMS unified pay SDK (com.chinaums.pppay), which no registry here serves.
// No payment app is reachable: every request ends as cancelled (unpaid).
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
