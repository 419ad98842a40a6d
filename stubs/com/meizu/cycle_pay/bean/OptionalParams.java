// Stand-in for the Meizu pay SDK's optional cycle-pay parameters (com.meizu.cycle_pay), which no registry here serves.
package com.meizu.cycle_pay.bean;

import java.math.BigDecimal;

/**
 * Holds optional cycle-pay values; nothing here sets the fields, so every getter returns null.
 */
public class OptionalParams {
    private BigDecimal totalAmount;
    private Integer totalPayments;
    private String returnUrl;
    private String payNotifyUrl;
    private String signNotifyUrl;
    private String extContent;

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public Integer getTotalPayments() {
        return totalPayments;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public String getSignNotifyUrl() {
        return signNotifyUrl;
    }

    public String getExtContent() {
        return extContent;
    }
}
