// Stand-in for the Meizu pay SDK (com.meizu.account.pay), which no registry here serves; an order to pay.
package com.meizu.account.pay;

public class OutTradeOrderInfo {
}
