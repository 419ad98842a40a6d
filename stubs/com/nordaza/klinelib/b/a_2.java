// Stand-in for the K-line library's max/min adjuster in its older form (com.nordaza.klinelib, not
// served): the same as b.
package com.nordaza.klinelib.b;

public interface a_2 extends b {
}
