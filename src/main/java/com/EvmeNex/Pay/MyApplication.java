/*
 * Runs once when the application process starts. It initializes HyDJ with the app ID and key, and
 * starts MimoSdk only from HyDJ's completion callback. If HyDJ fails, the failure is only logged
 * and the ad SDK is never initialized. onTerminate passes the shutdown on to HyDJ after the
 * framework call.
 */
package com.EvmeNex.Pay;

import android.app.Application;
import android.content.Context;

import com.EvmeNex.Utils.EvmeNexUtils;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

public class MyApplication extends Application {
	protected static final String TAG = "MyApplication";

	// 小米后台申请的appID
    public static final String AppID = "YOUR_APP_ID";
    // 小米后台申请的appKey
    public static final String AppKey = "YOUR_APP_KEY";
    // 小米后台申请的appSecret
    public static final String AppSecret = "YOUR_APP_SECRET";

    public  static final String interstitialAdv = "YOUR_INTERSTITIAL_AD_ID";
    public  static final String bannerAdv = "YOUR_BANNER_AD_ID";
    public  static final String splashAdv = "YOUR_SPLASH_AD_ID";
    public  static final String videoAdv = "YOUR_VIDEO_AD_ID";

    private static final String APP_KEY = "fake_app_key";
    private static final String APP_TOKEN = "fake_app_token";

	@Override
	public void onCreate() {
		super.onCreate();
		HyDJ.init(this, AppID, AppKey,
        new InitCallback() {
            @Override
            public void onInitCompleted() {
                // init completed. 初始化完成，可以加载并显示广告了
                EvmeNexUtils.Debug_e(TAG," init completed.");
                initAds();
            }
            @Override
            public void onInitFail(String msg) {
                // init failed. 初始化失败，请不要加载任何merchant或mimo的广告
                EvmeNexUtils.Debug_e(TAG," init fail. "+msg);
            }
        });

	}
    /**
     * Called only from onInitCompleted, so MimoSdk is always initialized after HyDJ has succeeded.
     * It reuses AppID together with this class's own key and token, and both of its callbacks only
     * log.
     */
    private void initAds() {

        MimoSdk.setEnableUpdate(true);
        MimoSdk.init(this,AppID, APP_KEY, APP_TOKEN,
                new IMimoSdkListener() {

                    @Override
                    public void onSdkInitSuccess() {
                        EvmeNexUtils.Debug_e(TAG, "---onSdkInitSuccess");
                    }

                    @Override
                    public void onSdkInitFailed() {
                        EvmeNexUtils.Debug_e(TAG, "---onSdkInitFailed");
                    }
                });
    }
	/* 终止应用时回调. */
	@Override
    public void onTerminate() {
		super.onTerminate();
        HyDJ.getInstance().onTerminate(this);
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

}
