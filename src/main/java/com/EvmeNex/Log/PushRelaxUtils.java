/*
 * Keeps one shared instance that stores string and long entries in a private preferences file and
 * answers the device and app details that the logs report. getInstance must run before any other
 * call, and the Context it first receives is used by every later method. The version, IMEI, IMSI
 * and MAC getters catch any exception and return null, or 0 for the version code. Memory and
 * storage sizes come back as decimal strings of bytes. The carrier type is taken from EvmeNexUtils
 * and the channel from EvmeNexPay.Channel.
 */
package com.EvmeNex.Log;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.EvmeNex.Pay.EvmeNexPay;
import com.EvmeNex.Utils.EvmeNexUtils;

import java.util.Locale;

/**
 * The app's settings store (push entries) and the device details that the logs report. Getters
 * give null where the platform gives nothing.
 */
public class PushRelaxUtils {
    /**
     * Name of the preferences file behind every commit and read; changing it leaves entries saved
     * under the old name out of reach.
     */
    private static final String SP_NAME = "PushRelax";

    /**
     * TestSupport clears this field by reflection under this exact name, so renaming it breaks the
     * reset between tests.
     */
    private static PushRelaxUtils mPushRelaxUtils;
    private Context mContext;

    private PushRelaxUtils(Context c) {
        mContext = c;
    }

    public static PushRelaxUtils getInstance(Context c) {
        // Like EvmeNexUtils, the first Context passed is kept.
        if (mPushRelaxUtils == null) {
            mPushRelaxUtils = new PushRelaxUtils(c);
        }
        return mPushRelaxUtils;
    }

    /**
     * The file is looked up on each call and not cached; MODE_PRIVATE keeps it readable by this
     * app alone.
     */
    private SharedPreferences getSp() {
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * commit writes to disk before it returns, blocking the calling thread, and its boolean result
     * is dropped.
     */
    public void commit(String key, String value) {
        getSp().edit().putString(key, value).commit();
    }

    /**
     * A key written here must be read back with getLongValueFromSp, because SharedPreferences
     * throws ClassCastException when a long is read as a string.
     */
    public void commit(String key, long value) {
        getSp().edit().putLong(key, value).commit();
    }

    /**
     * defValue comes back only when the key is absent, as the store test shows with "none".
     */
    public String getStringValueFromSp(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public long getLongValueFromSp(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }

    public String getPhoneAppVersion() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The version code is read from the same PackageInfo as the version name, and 0 marks a failed
     * lookup.
     */
    public int getPhoneAppVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public String getDensity() {
        // Density is a float, so a density of 2 is returned as "2.0".
        return String.valueOf(mContext.getResources().getDisplayMetrics().density);
    }

    private TelephonyManager getTelephonyManager() {
        return (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getImeiNum() {
        try {
            // getDeviceId can also return null without throwing, for example on a device with no
            // phone.
            return getTelephonyManager().getDeviceId();
        } catch (Exception e) {
            // Refused without READ_PHONE_STATE, and to ordinary apps on newer systems.
            return null;
        }
    }

    public String getImsiNum() {
        try {
            return getTelephonyManager().getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * String.valueOf of the enum gives its constant name, such as "MOBILE_TYPE_LT".
     */
    public String getPhoneUseMobileType() {
        return String.valueOf(EvmeNexUtils.getInstance(mContext).GetMobileType());
    }

    public String getPhoneUseNetWorkType() {
        ConnectivityManager manager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no active network, and then null is returned
        // in place of a type name.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network == null ? null : network.getTypeName();
    }

    public String getPhoneModle() {
        return Build.MODEL;
    }

    public String getLocalMacAddress() {
        try {
            // WifiManager is taken from the application Context rather than the Context held here.
            WifiManager wifi = (WifiManager) mContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    public String getConfigChannel() {
        return EvmeNexPay.Channel;
    }

    private ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public String getTotalMemory() {
        return String.valueOf(getMemoryInfo().totalMem);
    }

    public String getAvailMemory() {
        return String.valueOf(getMemoryInfo().availMem);
    }

    private StatFs getSDCardStat() {
        // StatFs describes the file system that holds the external storage directory; both size
        // getters build a new one on each call.
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }

    public String getSDCardMemory() {
        return String.valueOf(getSDCardStat().getTotalBytes());
    }

    public String getAvailSDCardMemory() {
        return String.valueOf(getSDCardStat().getAvailableBytes());
    }
}
