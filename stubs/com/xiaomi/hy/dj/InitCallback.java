// Stand-in for the callback of Xiaomi's billing and sign-in SDK (HyDJ), which cannot be had here.
package com.xiaomi.hy.dj;

public interface InitCallback {
    void onInitCompleted();

    void onInitFail(String msg);
}
