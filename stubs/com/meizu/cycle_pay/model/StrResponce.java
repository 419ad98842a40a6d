// Stand-in for the Meizu pay SDK's cycle-pay server reply (com.meizu.cycle_pay), which no registry here serves; read from the server's JSON.
package com.meizu.cycle_pay.model;

public class StrResponce {
    private String code;
    private String message;
    private String value;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getValue() {
        return value;
    }
}
