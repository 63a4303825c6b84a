/*
 * Base for payment channels: a subclass implements pay and reports the outcome through PayResult,
 * which passes it to the static listener together with EvmeNexPay.CURRENTPAYBEAN.
 */
package com.EvmeNex.Pay;

import android.app.Activity;

public abstract class PayBase {
    private static final String TAG = "PayBase";

    public static final String CANCEL_FLAG = "cancel";

    public Activity gContext;
    public int isMusicEnable;
    public static IPayListener iPayListener = null;
    public static String userId = "11111111111";

    public PayBase(Activity context) {
        gContext = context;
        isMusicEnable = 1;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {

    }

    public void More() {

    }

    /**
     * Ends the Activity the channel was built with.
     */
    public void Exit() {
        gContext.finish();
    }

    public int isMusicEnabled() {
        return (isMusicEnable);
    }

    /**
     * Nothing is reported while iPayListener is null. A null code becomes "", success ignores the
     * code, "cancel" becomes error "-1", and any other code is passed through unchanged.
     */
    protected void PayResult(boolean ret, String err_code) {
        if (iPayListener != null) {
            if (err_code == null) {
                err_code = "";
            }

            if (ret) {
                iPayListener.paySuccess(EvmeNexPay.CURRENTPAYBEAN);
            } else if (err_code.equals(CANCEL_FLAG)) {
                iPayListener.payError(EvmeNexPay.CURRENTPAYBEAN, "-1");
            } else {
                iPayListener.payError(EvmeNexPay.CURRENTPAYBEAN, err_code);
            }
        }
    }

    /**
     * Turns the number into text, for example 3 into "3", so it never matches CANCEL_FLAG.
     */
    protected void PayResult(boolean ret, int err_code) {
        PayResult(ret, "" + err_code);
    }

    public abstract void pay(IPayListener paylistener);
}
