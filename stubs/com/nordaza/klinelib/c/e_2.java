// Stand-in for the K-line library's default value formatter (com.nordaza.klinelib, not served):
// two decimals.
package com.nordaza.klinelib.c;

import java.util.Locale;

public class e_2 implements c_2 {
    @Override
    public String a(double value) {
        return String.format(Locale.getDefault(), "%.2f", value);
    }
}
