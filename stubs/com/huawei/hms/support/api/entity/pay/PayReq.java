// Stand-in for Huawei Mobile Services (com.huawei.hms), which no registry here serves; a Huawei pay request, filled from the order JSON.
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
}
