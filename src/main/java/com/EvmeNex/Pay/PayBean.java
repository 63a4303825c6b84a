package com.EvmeNex.Pay;

/**
 * One catalogue item: the ten strings of its constructor, kept in that order.
 */
public class PayBean {
    private final String[] values;

    public PayBean(String... values) {
        this.values = values;
    }

    public String getPayID() {
        return values[0];
    }

    /** The product code that the Xiaomi channel buys, the seventh string. */
    public String getProductCode() {
        return values[6];
    }
}
