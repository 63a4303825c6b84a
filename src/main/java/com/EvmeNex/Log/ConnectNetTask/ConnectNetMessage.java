package com.EvmeNex.Log.ConnectNetTask;

import android.content.Context;

import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.Utils.EvmeNexUtils;

import java.util.HashMap;

/**
 * Holds device and app details gathered once per process. String getters turn null into "", but
 * PayInfo and the four memory getters return the stored value as is, so they can return null.
 */
public class ConnectNetMessage {
    private final static String TAG = "ConnectNetMessage";

    private static ConnectNetMessage mConnectNetMessage = null;

    private String VersionName;
    private int VersionCode;
    private String PackageName;

    private String Desity;
    private String Imei;
    private String Imsi;
    private String FmValue;
    private String Language;
    private String MobileType;
    private String NetType;
    private String PhoneModle;
    private String Mac;
    private String AppName;
    private String Channel;

    private String ClientType;
    private HashMap<String, String> PayInfo;

    private String TotalMemory; // 运行内存
    private String AvailMemory; // 可用内存
    private String TotalSDCardMemory; //SDCard 总内存
    private String AvailSDCardMemory; //SDCard 可用内存

    /**
     * Builds the single instance on the first call only. Later calls ignore c and return the same
     * object, so values such as NetType or AvailMemory stay as they were at the first call.
     */
    public static ConnectNetMessage getInstance(Context c) {
        if (mConnectNetMessage == null) {
            mConnectNetMessage = new ConnectNetMessage();
            mConnectNetMessage.setVersionName(PushRelaxUtils.getInstance(c).getPhoneAppVersion());
            mConnectNetMessage.setVersionCode(PushRelaxUtils.getInstance(c).getPhoneAppVersionCode());
            // PackageName comes from the Context itself rather than PushRelaxUtils.
            mConnectNetMessage.setPackageName(c.getPackageName());

            mConnectNetMessage.setDesity(PushRelaxUtils.getInstance(c).getDensity());
            mConnectNetMessage.setImei(PushRelaxUtils.getInstance(c).getImeiNum());
            mConnectNetMessage.setImsi(PushRelaxUtils.getInstance(c).getImsiNum());

            mConnectNetMessage.setLanguage(PushRelaxUtils.getInstance(c).getLanguage());
            mConnectNetMessage.setMobileType(PushRelaxUtils.getInstance(c).getPhoneUseMobileType());
            mConnectNetMessage.setNetType(PushRelaxUtils.getInstance(c).getPhoneUseNetWorkType());
            mConnectNetMessage.setPhoneModle(PushRelaxUtils.getInstance(c).getPhoneModle());

            mConnectNetMessage.setMac(PushRelaxUtils.getInstance(c).getLocalMacAddress());
            // The resource is looked up by the name "app_name" and type "string" through
            // EvmeNexUtils, then read with Context.getString.
            mConnectNetMessage.setAppName(c.getString(EvmeNexUtils.getInstance(c).getResources("app_name", "string")));

            mConnectNetMessage.setChannel(PushRelaxUtils.getInstance(c).getConfigChannel());

            mConnectNetMessage.SetTotalMemory(PushRelaxUtils.getInstance(c).getTotalMemory());
            mConnectNetMessage.SetAvailMemory(PushRelaxUtils.getInstance(c).getAvailMemory());
            mConnectNetMessage.SetTotalSDCardMemory(PushRelaxUtils.getInstance(c).getSDCardMemory());
            mConnectNetMessage.SetAvailSDCardMemory(PushRelaxUtils.getInstance(c).getAvailSDCardMemory());

            // This logs the whole object through toString, identifiers included.
            EvmeNexUtils.Debug_e(TAG, "------------device info:" + mConnectNetMessage);
        }
        return mConnectNetMessage;
    }

    /**
     * @return the version
     */
    public String getVersionName() {
        // The null-to-empty swap happens on read only. Setters store null as given, so the field
        // can still be null and toString prints it as "null".
        return VersionName == null ? "" : VersionName;
    }

    /**
     * @param version
     *            the version to set
     */
    public void setVersionName(String version) {
        this.VersionName = version;
    }

    /**
     * @return the versionCode
     */
    public int getVersionCode() {
        return VersionCode;
    }

    /**
     * @param versionCode
     *            the versionCode to set
     */
    public void setVersionCode(int versionCode) {
        this.VersionCode = versionCode;
    }

    /**
     * @return the packageName
     */
    public String getPackageName() {
        return PackageName == null ? "" : PackageName;
    }

    /**
     * @param packageName
     *            the packageName to set
     */
    public void setPackageName(String packageName) {
        this.PackageName = packageName;
    }

    /**
     * @return the desity
     */
    public String getDesity() {
        return Desity == null ? "" : Desity;
    }

    /**
     * @param desity
     *            the desity to set
     */
    public void setDesity(String desity) {
        this.Desity = desity;
    }

    /**
     * @return the imei
     */
    public String getImei() {
        return Imei == null ? "" : Imei;
    }

    /**
     * @param imei
     *            the imei to set
     */
    public void setImei(String imei) {
        this.Imei = imei;
    }

    /**
     * @return the imsi
     */
    public String getImsi() {
        return Imsi == null ? "" : Imsi;
    }

    /**
     * @param imsi
     *            the imsi to set
     */
    public void setImsi(String imsi) {
        this.Imsi = imsi;
    }

    /**
     * @return the fmValue
     */
    public String getFmValue() {
        // FmValue, ClientType and PayInfo are not filled by getInstance, so they read as "" (or
        // null for PayInfo) until a caller sets them.
        return FmValue == null ? "" : FmValue;
    }

    /**
     * @param fmValue
     *            the fmValue to set
     */
    public void setFmValue(String fmValue) {
        this.FmValue = fmValue;
    }

    /**
     * @return the language
     */
    public String getLanguage() {
        return Language == null ? "" : Language;
    }

    /**
     * @param language
     *            the language to set
     */
    public void setLanguage(String language) {
        this.Language = language;
    }

    /**
     * @return the mobileType
     */
    public String getMobileType() {
        return MobileType == null ? "" : MobileType;
    }

    /**
     * @param mobileType
     *            the mobileType to set
     */
    public void setMobileType(String mobileType) {
        this.MobileType = mobileType;
    }

    /**
     * @return the netType
     */
    public String getNetType() {
        return NetType == null ? "" : NetType;
    }

    /**
     * @param netType
     *            the netType to set
     */
    public void setNetType(String netType) {
        this.NetType = netType;
    }

    /**
     * @return the phoneModle
     */
    public String getPhoneModle() {
        return PhoneModle == null ? "" : PhoneModle;
    }

    /**
     * @param phoneModle
     *            the phoneModle to set
     */
    public void setPhoneModle(String phoneModle) {
        this.PhoneModle = phoneModle;
    }

    /**
     * @return the mac
     */
    public String getMac() {
        return Mac == null ? "" : Mac;
    }

    /**
     * @param mac
     *            the mac to set
     */
    public void setMac(String mac) {
        this.Mac = mac;
    }

    /**
     * @return the appName
     */
    public String getAppName() {
        return AppName == null ? "" : AppName;
    }

    /**
     * @param appName
     *            the appName to set
     */
    public void setAppName(String appName) {
        this.AppName = appName;
    }

    /**
     * @return the channel
     */
    public String getChannel() {
        return Channel == null ? "" : Channel;
    }

    /**
     * @param channel
     *            the channel to set
     */
    public void setChannel(String channel) {
        this.Channel = channel;
    }

    /**
     * @return the payInfo
     */
    public HashMap<String, String> getPayInfo() {
        // Unlike the String getters, there is no default here, so callers must handle null.
        return PayInfo;
    }

    /**
     * @param payInfo
     *            the payInfo to set
     */
    public void setPayInfo(HashMap<String, String> payInfo) {
        this.PayInfo = payInfo;
    }

    /**
     * @return the clientType
     */
    public String getClientType() {
        return ClientType == null ? "" : ClientType;
    }

    /**
     * @param clientType
     *            the clientType to set
     */
    public void setClientType(String clientType) {
        this.ClientType = clientType;
    }

    /**
     * @param totalMemory
     *            the totalMemory to set
     */
    public void SetTotalMemory(String totalMemory) {
        this.TotalMemory = totalMemory;
    }

    /**
     * @return the totalMemory
     */
    public String GetTotalMemory() {
        // Returns null until SetTotalMemory has stored a value; there is no empty-string default.
        return this.TotalMemory;
    }

    /**
     * @param availMemory
     *            the availMemory to set
     */
    public void SetAvailMemory(String availMemory) {
        this.AvailMemory = availMemory;
    }

    /**
     * @return the availMemory
     */
    public String GetAvailMemory() {
        return this.AvailMemory;
    }

    /**
     * @param totalSDCardMemory
     *            the totalSDCardMemory to set
     */
    public void SetTotalSDCardMemory(String totalSDCardMemory) {
        this.TotalSDCardMemory = totalSDCardMemory;
    }

    /**
     * @return the totalSDCardMemory
     */
    public String GetTotalSDCardMemory() {
        return this.TotalSDCardMemory;
    }

    /**
     * @param availSDCardMemory
     *            the availSDCardMemory to set
     */
    public void SetAvailSDCardMemory(String availSDCardMemory) {
        this.AvailSDCardMemory = availSDCardMemory;
    }

    /**
     * @return the availSDCardMemory
     */
    public String GetAvailSDCardMemory() {
        return this.AvailSDCardMemory;
    }

    @Override
    public String toString() {
        // This reads the fields directly, not the getters, so unset values print as "null".
        // VersionCode, PackageName and Channel are not included, and the "Version" label shows
        // VersionName.
        return "ConnectNetMessage [Version=" + VersionName + ", Desity=" + Desity
                + ", Imei=" + Imei + ", Imsi=" + Imsi + ", FmValue=" + FmValue
                + ", Language=" + Language + ", MobileType=" + MobileType
                + ", NetType=" + NetType + ", PhoneModle=" + PhoneModle
                + ", Mac=" + Mac + ", AppName=" + AppName + ", PayInfo="
                + PayInfo + ", ClientType=" + ClientType
                + ", TotalMemory=" + TotalMemory
                + ",AvailMemory=" + AvailMemory
                +",TotalSDCardMemory=" + TotalSDCardMemory
                + ",AvailSDCardMemory=" + AvailSDCardMemory
                + "]";
    }
}
