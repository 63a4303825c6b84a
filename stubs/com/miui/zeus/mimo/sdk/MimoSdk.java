// Stand-in for Xiaomi's ad SDK (Mimo), which cannot be had here: init records the app and reports
// success; no ad is loaded or shown.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {
    private static Context sdkContext;

    /** No update is fetched here, so the setting has nothing to act on. */
    public static void setEnableUpdate(boolean enable) {
    }

    public static void init(Context context, String appId, String appKey, String appToken,
                            IMimoSdkListener listener) {
        sdkContext = context;
        listener.onSdkInitSuccess();
    }

    /** The context of the last init, or null before any. */
    public static Context getSdkContext() {
        return sdkContext;
    }
}
