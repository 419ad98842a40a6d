package tv.aniu.dzlc.wintrader.bean;

/**
 * Volume indicator row of one candle, as parsed from the formula reply; the chart only keeps the
 * list.
 */
public class VOLEntity {
}
