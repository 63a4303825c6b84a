package com.EvmeNex.Pay;

public class PayConfig {
    // 0:mobile 1:unicom 2:telecom, set by EvmeNexPay.SetPayChannelID
    public static int PayType = 0;
}
