// Stand-in for Xiaomi's billing and sign-in SDK (HyDJ), which cannot be had here. Init succeeds and
// every purchase answers unpaid; only a test's own call to setInitError or setPayAnswer changes that.
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.app.Application;

public class HyDJ {
    public static final int PAY_PAID = 0;
    public static final int PAY_CANCELLED = 1;
    public static final int PAY_UNPAID = 2;

    public interface PayCallback {
        void onPayResult(int code);
    }

    private static HyDJ instance;
    private static String initError = null;
    private static int payAnswer = PAY_UNPAID;

    private Application application;

    public static HyDJ getInstance() {
        if (instance == null) {
            instance = new HyDJ();
        }
        return instance;
    }

    public static void init(Application app, String appId, String appKey, InitCallback callback) {
        if (initError != null) {
            callback.onInitFail(initError);
            return;
        }
        getInstance().application = app;
        callback.onInitCompleted();
    }

    public void onTerminate(Application app) {
        if (application == app) {
            application = null;
        }
    }

    /** Buys productCode for the player of activity and answers with one of the PAY_ codes. */
    public void pay(Activity activity, String productCode, PayCallback callback) {
        callback.onPayResult(application == null ? PAY_UNPAID : payAnswer);
    }

    /** For tests only: null lets init succeed, any other text makes it fail with that message. */
    public static void setInitError(String msg) {
        initError = msg;
    }

    /** For tests only: the answer that later purchases get. */
    public static void setPayAnswer(int code) {
        payAnswer = code;
    }
}
