// Stand-in for the Meizu pay SDK's cycle-pay period types (com.meizu.cycle_pay), which no registry here serves.
package com.meizu.cycle_pay.constant;

public enum PeriodType {
    DAY, MONTH
}
