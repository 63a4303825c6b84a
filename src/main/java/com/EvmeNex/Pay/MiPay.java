/*
 * Buys the product code of EvmeNexPay.CURRENTPAYBEAN through HyDJ, so that bean must be set before
 * pay is called. The answer goes to PayResult: a cancel is passed as failure with CANCEL_FLAG,
 * PAY_PAID as success, and any other code as failure with that code.
 */
package com.EvmeNex.Pay;

import android.app.Activity;

import com.xiaomi.hy.dj.HyDJ;

/**
 * The pay channel of the Xiaomi build: buys the current bean through HyDJ.
 */
public class MiPay extends PayBase {

    public MiPay(Activity context) {
        super(context);
    }

    @Override
    public void pay(IPayListener paylistener) {
        // The listener is stored before HyDJ is called, so it is already in place if the answer
        // arrives during the call.
        iPayListener = paylistener;
        HyDJ.getInstance().pay(gContext, EvmeNexPay.CURRENTPAYBEAN.getProductCode(),
                new HyDJ.PayCallback() {
                    @Override
                    public void onPayResult(int code) {
                        if (code == HyDJ.PAY_CANCELLED) {
                            PayResult(false, CANCEL_FLAG);
                        } else {
                            PayResult(code == HyDJ.PAY_PAID, code);
                        }
                    }
                });
    }
}
