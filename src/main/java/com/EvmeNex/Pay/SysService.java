/*
 * Receives push entries through start intents and stores each entry with its due time through
 * PushRelaxUtils. On every system minute tick it checks nine fixed keys for entries whose time has
 * passed. A due entry is cleared from storage, posted through a Handler to the thread that created
 * the service, and then shown as a notification from a new worker thread. The notification plays a
 * sound from 07:00 on and is silent before that. Receivers are registered once, guarded by a flag,
 * from onCreate and again from onStartCommand, and removed in onDestroy.
 */
package com.EvmeNex.Pay;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.format.Time;

import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.Utils.EvmeNexUtils;

import java.util.List;

/**
 * Background service that keeps scheduled push entries and, on each minute tick, shows the ones
 * that are due as notifications.
 */
public class SysService extends Service {
	
	private static final String TAG = "SysService";
	private boolean registerReceiver = false;
	/**
	 * Public static switch read by push: while it is true, due entries are still cleared from
	 * storage but no notification is shown.
	 */
	public static boolean isopen = false;
	private BroadcastReceiver receive_Screen = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				onScreenWakeup();
			} else {
				onScreenSleep();
			}
		}

	};
	
	/**
	 * Registered for ACTION_TIME_TICK, which the system sends once a minute, so a due push can
	 * appear up to about a minute late.
	 */
	private BroadcastReceiver receive_Time_tick = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			onTimeTick();
		}

	};
	private void setForeground()
	{
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregister();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		register();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {		
		if(intent != null){
			// 这里的信息，用分号分隔
			// 0：推送ID
			// 1：间隔时间（分钟）
			// 2：推送标题
			// 3：推送内容
			String pushString = intent.getStringExtra("Push");
			if(pushString != null && !pushString.equals("")){
				// Example: "PUSH11;30;Title;Body" stores the whole string under "PUSH11", and
				// stores now plus 30*60*1000 = 1,800,000 ms under "PUSH11Time". A non-numeric
				// interval makes Long.parseLong throw after the string is already committed.
				String[] str = pushString.split(";");
				if(str.length>=4)
				{
					PushRelaxUtils.getInstance(this).commit(str[0], pushString);
					PushRelaxUtils.getInstance(this).commit(str[0]+"Time",
							System.currentTimeMillis()+Long.parseLong(str[1])*60*1000);
					EvmeNexUtils.Debug_e(TAG, "-------onStartCommand:"+pushString);
				}
			}
		}
		// The flag in register keeps this call from registering the receivers twice. START_STICKY
		// lets the system recreate the service with a null intent, which the check above skips.
		register();
		return START_STICKY;
	}


	private void register() {
		if(!registerReceiver)
		{
			IntentFilter screen_filter = new IntentFilter();
			screen_filter.addAction(Intent.ACTION_SCREEN_ON);
			screen_filter.addAction(Intent.ACTION_SCREEN_OFF);
	
			IntentFilter time_filter = new IntentFilter(Intent.ACTION_TIME_TICK);
			registerReceiver(receive_Screen, screen_filter);
			registerReceiver(receive_Time_tick, time_filter);
			registerReceiver = true;
		}
	}

	private void unregister() {
		if(registerReceiver)
		{
			unregisterReceiver(receive_Screen);
			unregisterReceiver(receive_Time_tick);
			registerReceiver = false;
		}
	}

	protected void onScreenWakeup()
	{
	}
	
	protected void onScreenSleep()
	{
	}
	
	/**
	 * Builds the target for a notification tap: the first activity in this package that answers
	 * ACTION_MAIN, or Agent when the package lookup throws.
	 */
	private Intent getIntent()
	{
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);

			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.setPackage(pi.packageName);

			List<ResolveInfo> apps = getPackageManager().queryIntentActivities(resolveIntent, 0);

			ResolveInfo ri = apps.iterator().next();
			if (ri != null) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				ComponentName cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
				intent.setComponent(cn);
				return intent;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return new Intent(this, Agent.class);
	}
	
	// Quiet: used from 00:00 to 06:59.
	protected void notifySilent(int id,int icon,
			String tickerText, String contentTitle,
			String contentText)
	{
		showNotification(id, icon, tickerText, contentTitle, contentText, 0);
	}

	
	// With the default sound: used from 07:00 to 23:59.
	protected void notifyWithSound(int id,int icon,
			String tickerText, String contentTitle,
			String contentText)
	{
		showNotification(id, icon, tickerText, contentTitle, contentText, Notification.DEFAULT_SOUND);
	}

	/**
	 * The id is also the PendingIntent request code, so each id keeps its own pending intent, and
	 * a new notification with the same id replaces the earlier one.
	 */
	private void showNotification(int id, int icon, String tickerText, String contentTitle,
			String contentText, int defaults)
	{
		PendingIntent contentIntent = PendingIntent.getActivity(this, id, getIntent(),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(icon)
				.setTicker(tickerText)
				.setContentTitle(contentTitle)
				.setContentText(contentText)
				.setContentIntent(contentIntent)
				.setDefaults(defaults)
				.setAutoCancel(true)
				.build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(id, notification);
	}
/**************************************      PUSH BEGIN     ************************************/
	private void MessagePush(String _tStr)
	{
		Message msg = new Message();
        msg.what = 0;
        msg.obj=_tStr;
        handler.sendMessage(msg);
	}
	
    /**
     * Created without a looper argument in a field initializer, so it binds to the thread that
     * builds the service, which is the main thread for a service.
     */
    Handler handler = new Handler() {  
  
        @Override  
        public void handleMessage(Message msg) {  
            switch (msg.what) {  
            case 0:  
            	push((String) msg.obj);
                break;  
            }  
        }  
  
    };
	
	protected void onTimeTick() 
	{
		// Fixed ids polled each minute; an entry committed under any other id is never shown.
		String[] tPushArr = {"PUSH11","PUSH12","PUSH21","PUSH22",
				"PUSH31","PUSH32","PUSH33","PUSH34","PUSH41"};
		for(int i=0;i<tPushArr.length;i++)
		{
			checkPushLogic(tPushArr[i],System.currentTimeMillis());
		}
	}
	
	private void checkPushLogic(String _pushKey,long _curTime)
	{
		String tStr = PushRelaxUtils.getInstance(this).getStringValueFromSp(_pushKey, "");
		if(!tStr.isEmpty())
		{
			// Fires only once the stored due time is strictly in the past; a missing time defaults
			// to _curTime, giving 0. The string is cleared before posting so the next tick does
			// not show it again.
			if((_curTime-PushRelaxUtils.getInstance(this).getLongValueFromSp(_pushKey+"Time", _curTime))>0)
			{
				PushRelaxUtils.getInstance(this).commit(_pushKey+"Time", _curTime);
				PushRelaxUtils.getInstance(this).commit(_pushKey, "");
				MessagePush(tStr);
			}
		}
	}
	
	private void push(String _str) {
		if(!isopen)
		{
			String[] str = _str.split(";");  
			if(str.length<4)
			{
				EvmeNexUtils.Debug_e(TAG, "str length less than 4!!!!");
			}
			else
			{
				new Thread(new Runnable() {
	
					public void run()
					{
						String contentTitle = str[2];
						String contentText = str[3];
						// Example: "PUSH11" gives substring(4,6) = "11", so the id is 11 and each
						// of the nine keys gets its own notification id.
						int id = Integer.parseInt(str[0].substring(4,6));
						
						if(canPushWithSound())
						{
							notifyWithSound(id,EvmeNexUtils.getInstance(SysService.this).getResources("app_icon", "drawable"), 
									contentTitle, contentTitle, contentText);
						}
						else
						{
							notifySilent(id,EvmeNexUtils.getInstance(SysService.this).getResources("app_icon", "drawable"), 
									contentTitle,contentTitle, contentText);
						}
						
					}
				}).start();
			}
		}
	}
	
	private boolean canPushWithSound()
	{
		Time time = new Time();
		time.setToNow();
		int hour = time.hour;
		// From 00:00 to 06:59 local time the notification goes out without sound.
		if(hour >= 0 && hour <= 6)
		{
			return false;
		}
		return true;
	}
}
/**************************************       PUSH END       ************************************/
