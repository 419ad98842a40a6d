// Stand-in for the K-line library's date formatter interface in its older form
// (com.nordaza.klinelib, not served): the same as a.
package com.nordaza.klinelib.c;

public interface a_2 extends a {
}
