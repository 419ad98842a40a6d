// Stand-in for Huawei Mobile Services (com.huawei.hms), which no registry here serves; account sign-in parameters.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();
}
