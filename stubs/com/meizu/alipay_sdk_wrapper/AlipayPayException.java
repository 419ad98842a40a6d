// Stand-in for the Meizu pay SDK's Alipay wrapper error (com.meizu.alipay_sdk_wrapper), which no registry here serves.
package com.meizu.alipay_sdk_wrapper;

public class AlipayPayException extends Exception {
    public AlipayPayException(String message) {
        super(message);
    }
}
