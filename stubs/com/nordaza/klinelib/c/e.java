// Stand-in for the K-line library's value formatter interface in its older form
// (com.nordaza.klinelib, not served): the same as c_2.
package com.nordaza.klinelib.c;

public interface e extends c_2 {
}
