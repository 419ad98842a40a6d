// Stand-in for the Meizu pay SDK's cycle-pay errors (com.meizu.cycle_pay), which no registry here serves.
package com.meizu.cycle_pay;

public class CycleException {

    public static class ExceptionWrapper extends Exception {
        private final int code;

        public ExceptionWrapper(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public static class NullTokenException extends ExceptionWrapper {
        public NullTokenException() {
            super(1003, "access_token 不能为空。");
        }
    }
}
