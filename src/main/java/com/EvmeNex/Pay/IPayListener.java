package com.EvmeNex.Pay;

/**
 * Receives the outcome of EvmeNexPay.Pay.
 */
public interface IPayListener {
    void paySuccess(PayBean bean);

    void payError(PayBean bean, String errCode);
}
