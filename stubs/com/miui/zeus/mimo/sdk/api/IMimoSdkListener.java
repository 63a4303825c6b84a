// Stand-in for the listener of Xiaomi's ad SDK (Mimo), which cannot be had here.
package com.miui.zeus.mimo.sdk.api;

public interface IMimoSdkListener {
    void onSdkInitSuccess();

    void onSdkInitFailed();
}
