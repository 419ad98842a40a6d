// Stand-in for the K-line library's date formatter interface (com.nordaza.klinelib, not served).
package com.nordaza.klinelib.c;

import java.util.Date;

public interface a {
    String a(Date date);
}
