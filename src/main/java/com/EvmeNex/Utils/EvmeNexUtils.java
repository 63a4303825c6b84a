/*
 * Provides helpers used across the app through a lazily created singleton that keeps the first
 * Context it is given. The helpers cover SIM checks by IMSI prefix, a channel and device name read
 * from an asset file name under opLib, manifest meta-data lookups, a network check, a dialog
 * helper and gated debug logging. The instance methods all work through the stored Context, while
 * the static ones take their own Context or none.
 */
package com.EvmeNex.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public class EvmeNexUtils
{
	/**
	 * Each constant carries a fixed int code from 1 to 3, which value() returns.
	 */
	public enum MobileType {
		MOBILE_TYPE_YD(1),MOBILE_TYPE_LT(2),MOBILE_TYPE_DX(3); 
		private int value = 0; 
		private MobileType(int value) {
			this.value = value;  
		}  
		public int value() {  
		    return this.value;  
		} 
	}
	
	private Context mContext;
	private static EvmeNexUtils mUtils;
	private final static String TAG = "EvmeNexUtils";
	// Debug 开关
	private static boolean debug_flag = false;
	
	private EvmeNexUtils(Context c)
	{
		mContext = c;
	}
	
	/**
	 * Only the first call's Context is kept; later calls return the same instance and ignore their
	 * argument.
	 */
	public static EvmeNexUtils getInstance(Context c)
	{
		if(mUtils == null)
		{
			mUtils = new EvmeNexUtils(c);
		}
		return mUtils;
	}
	/**
	 * @Description:获取电话卡卡类型
	 * @return MOBILE_TYPE_YD（无卡或未识别时也返回此值）、
	 *         MOBILE_TYPE_LT、
	 *         MOBILE_TYPE_DX
	 * 
	 * */
	public MobileType GetMobileType() {
		// IMSI 前缀：移动 46000/46002/46007，联通 46001/46006，电信 46003/46005
		MobileType ret = MobileType.MOBILE_TYPE_YD;
		TelephonyManager telMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = telMgr.getSubscriberId();
		EvmeNexUtils.Debug_e(TAG,IMSI == null ? "" : IMSI);
		if (IMSI != null && !IMSI.equals("")) {
			// Prefixes are tested in order and the first match wins; any other prefix keeps the
			// initial value.
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007"))
			{
				ret = MobileType.MOBILE_TYPE_YD;
			}
			else if (IMSI.startsWith("46001") || IMSI.startsWith("46006"))
			{
				ret = MobileType.MOBILE_TYPE_LT;
			}
			else if (IMSI.startsWith("46003") || IMSI.startsWith("46005"))
			{
				ret = MobileType.MOBILE_TYPE_DX;
			}
		}
		return ret;
	}
	
	public String[] gainChannelDeviceZip()
	{
		String checkStartString = "opChannelDeviceMark_";
		String checkEndString = ".xml";
		AssetManager assetManager = mContext.getAssets();
		boolean checkResult = false;
		String[] tempInfo = new String[2];
		try {
			// Takes the first listed name that contains the marker anywhere in it; if no name
			// does, the method returns null.
			String[] listFile = assetManager.list("opLib");
			int length = 0;
			for (; length < listFile.length; length++)
			{
				if (listFile[length].lastIndexOf(checkStartString) != -1)
				{
					checkResult = true;
					break;
				}
			}
			if (checkResult == false) 
				return null;
			
			String infoString = listFile[length];
			// Strips the marker's length from the front and the four characters of ".xml" from the
			// end. Example: "opChannelDeviceMark_abc_x1.xml" gives "abc_x1".
			String channelDevice = infoString.substring
					(checkStartString.length(), infoString.length()-checkEndString.length());
			if (channelDevice != null)
			{
				// Splits at the first underscore, so "abc_x1" gives channel "abc" and device "x1".
				// Without an underscore the index is -1, substring throws, and the catch below
				// returns null.
				int index = channelDevice.indexOf("_");
				String channel = channelDevice.substring(0, index);
				String deviceString = channelDevice.substring(index + 1, channelDevice.length());
				if (channel != null && deviceString != null)
				{
					tempInfo[0] = channel;
					tempInfo[1] = deviceString;
				}
				else
					return null;
			}
			else
				return null;

		} catch (Exception e) {
			// Any exception from the listing or the substring calls yields null rather than a
			// partly filled array.
			tempInfo = null;
		}
		return tempInfo;
	}
	
	// 打印 debug
	public static void Debug_e(String TAG,String mes)
	{
		// debug_flag is private and false, and nothing in this class sets it, so as the code
		// stands these calls log nothing.
		if(debug_flag)
		{
			Log.e(TAG, mes);
		}
	}
	
	public int getResources(String name,String defType)
	{
		// getIdentifier returns 0 when this package has no resource of that name and type.
		return mContext.getResources().getIdentifier(name, defType, mContext.getPackageName());
	}


	public static boolean isNetAvailable(Context context) {
		boolean bisConnFlag = false;
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo network = manager.getActiveNetworkInfo();
			// True whenever an active network is reported, without checking whether it is
			// connected; any Throwable counts as no network.
			if (network != null) {
				bisConnFlag = true;
			}
		} catch (Throwable e) {
		}
		return bisConnFlag;
	}

	public static void ShowDialog(Context context, String title,
			String message, String ok, String cancle,
			DialogInterface.OnClickListener okClickListener,
			DialogInterface.OnClickListener cancleClickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		// Neither back press nor an outside touch dismisses the dialog, so a button must be used;
		// the negative button is added only for a non-empty cancel label.
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setPositiveButton(ok, okClickListener);
		if (cancle != null && !cancle.isEmpty())
			builder.setNegativeButton(cancle, cancleClickListener);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}
	
	/**
	 * 根据 IMSI 判断手机卡是否为移动、联通或电信
	 * @return true 可以用手机卡支付 false 无法使用手机卡支付
	 */
	public boolean isCanUseSim() {
		TelephonyManager telMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = telMgr.getSubscriberId();
		EvmeNexUtils.Debug_e(TAG,IMSI == null ? "" : IMSI);
		// Accepts the same prefixes that GetMobileType recognises, but returns false where that
		// method falls back to its default.
		if (IMSI != null && !IMSI.equals("")) {
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007"))
			{
				return true;
			}
			if (IMSI.startsWith("46001") || IMSI.startsWith("46006"))
			{
				return true;
			}
			if (IMSI.startsWith("46003") || IMSI.startsWith("46005"))
			{
				return true;
			}
		}
		return false;
	}
	
	public enum MetaDataType
	{
		APPLICATION,
		ACTIVITY,
		SERVICE
	}
	
	/**获取META-DATA
	 * 需要先在AndroidManifest添加如
	<meta-data
            android:name="ChannelID"
            android:value="your ID" />
	 */
	public String GetMetaData(String dataName)
	{
		String str = "";
		try {
			ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none; the resulting exception is caught
            // and the result becomes "unknown".
            Object metaValue =appInfo.metaData.get(dataName);
            if (metaValue != null) {
            	str = metaValue.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		
		// A missing, empty or failed lookup returns "unknown", never null or an empty string.
		if (str == null || str.equals("")) str = "unknown";
		Debug_e(TAG, "GetMetaData:"+str);
		return str;
	}
	/**
	 * 获取渠道号
	 */
	public String getUUChannel(){
		String str = "";
		try {
			ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Same lookup and "unknown" fallback as GetMetaData, but with a fixed key.
            Object metaValue =appInfo.metaData.get("comivkehznf_YzNuci4gf31wLmZ9cA");
            if (metaValue != null) {
            	str = metaValue.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		
		if (str == null || str.equals("")) str = "unknown";
		Debug_e(TAG, "UUChannel:"+str);
		return str;
	}
}
