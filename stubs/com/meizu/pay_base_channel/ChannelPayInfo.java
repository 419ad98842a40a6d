// Stand-in for the Meizu pay SDK's channel charge info (com.meizu.pay_base_channel), which no registry here serves.
package com.meizu.pay_base_channel;

public class ChannelPayInfo {
    public String query;
}
