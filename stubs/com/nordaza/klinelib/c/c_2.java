// Stand-in for the K-line library's value formatter interface (com.nordaza.klinelib, not served).
package com.nordaza.klinelib.c;

public interface c_2 {
    String a(double value);
}
