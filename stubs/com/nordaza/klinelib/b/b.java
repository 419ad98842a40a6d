// Stand-in for the K-line library's max/min adjuster (com.nordaza.klinelib, not served): it widens
// or narrows the price and volume ranges of the chart.
package com.nordaza.klinelib.b;

public interface b {
    double a(double maxPrice);

    double b(double minPrice);

    double c(double maxVol);

    double d(double minVol);
}
