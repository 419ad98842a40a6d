// Stand-in for the Meizu pay SDK's cycle-pay sign scenes (com.meizu.cycle_pay), which no registry here serves.
package com.meizu.cycle_pay.constant;

public enum SignScene {
    INDUSTRY_DIGITAL_MEDIA("INDUSTRY|DIGITAL_MEDIA");

    private final String name;

    SignScene(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
