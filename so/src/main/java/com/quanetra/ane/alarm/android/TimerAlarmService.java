/*
 * Runs when a scheduled alarm fires. It checks that the slot is enabled for today and that the
 * stored time is within a minute of now, then reports the alarm and brings the start_app package
 * to the front. It disables the keyguard while it works and re-enables it before stopping itself.
 * If an extension context exists, the alarm is sent as an "alarm_start" event; otherwise the slot
 * number is left in "now_alarm" for TimerCheckFunction to poll.
 */
package com.quanetra.ane.alarm.android;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.Toast;

import java.util.Calendar;

public class TimerAlarmService extends Service {

	protected KeyguardManager keyguardmanager;
	protected KeyguardManager.KeyguardLock keyguardlock;
	protected PowerManager.WakeLock wakelock;
	
	final int notifi_no = 99;
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onStart(Intent intent, int startid) {
		
		//スクリーンのロック解除
		set_alarm_mode();
	
		// The slot number comes from the "timer_no" extra set in Assist_Alarm_Util.
		int no = intent.getExtras().getInt("timer_no");
		
		if(check_past_time(no) == true) {
			
			// Resetting now_alarm to -1 first means only the branch with no context leaves a
			// pending slot for the app to read later.
			Assist_Data_Util.da_saveIntData(this, "now_alarm", -1);
			
			if(AlarmExtension.context != null) {
				// The event code is "alarm_start" and the level carries the slot number as text,
				// for example "3".
				AlarmExtension.context.dispatchStatusEventAsync("alarm_start", "" + no);
			} else {
				Assist_Data_Util.da_saveIntData(this, "now_alarm", no);
			}
			
			String app_name = Assist_Data_Util.da_loadStringData(this, "start_app");
			
			PackageManager manager = getPackageManager();
			Intent i = manager.getLaunchIntentForPackage(app_name);
		
			// A package that is not installed has no launch intent, and nothing is launched.
			if(i != null) {
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// NEW_TASK is required when starting an activity from a service, which has no task
				// of its own.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addCategory(Intent.CATEGORY_LAUNCHER);

				startActivity(i);
			}
		
		}
		
		//スクリーンのロック解除を取り消し
		release_alarm_mode();
		
		//サービスを停止
		this.stopSelf();
	}
	
	private void set_alarm_mode() {
		// キーガードとの識別のためにタグを設定
		this.keyguardmanager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		this.keyguardlock = keyguardmanager.newKeyguardLock("FindMyPhone");

		//キーガードの解除
		keyguardlock.disableKeyguard();
		// The wake lock is only created in this callback, which may run after release_alarm_mode,
		// so it is held for one minute at most.
		keyguardmanager.exitKeyguardSecurely(new KeyguardManager.OnKeyguardExitResult() {

			@Override
			public void onKeyguardExitResult(boolean success) {
				wakelock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "FindMyPhone");
				wakelock.acquire(60000);
			}

		});
	}
	
	private void release_alarm_mode() {
		// The null checks cover a lock that was never created and a keyguard callback that has not
		// run yet.
		if (null != this.wakelock && this.wakelock.isHeld()) {
			this.wakelock.release();
		}

		if (null != this.keyguardlock) {
			this.keyguardlock.reenableKeyguard();
		}
	}

	
	/**
	 * Returns true only when the slot is enabled for today and its stored hour and minute lie
	 * within 60 seconds of now. For example, a 07:30 alarm delivered at 07:30:40 passes, but one
	 * delivered at 07:32 fails.
	 */
	private boolean check_past_time(int no) {
		
		boolean return_flg;
		
		if(check_alarm_enabled(no) == false) {
			return_flg = false;
		} else {
			//現在の時刻を取得
			Calendar calendar_alarm = Calendar.getInstance();
			Calendar default_calendar = Calendar.getInstance();
			calendar_alarm.setTimeInMillis(System.currentTimeMillis());
			default_calendar.setTimeInMillis(System.currentTimeMillis());
			
			//timeからhourとminを取得
			String[] time_split = Assist_Data_Util.da_loadStringData(this, "alarm_time_" + no).split(":");
			
			//アラームをセットしていない
			if(time_split.length < 1) {
				return_flg = false;
			} else {
				//アラームの時刻を取得
				int hour = Integer.parseInt(time_split[0]);
				int min  = Integer.parseInt(time_split[1]);
				
				calendar_alarm.set(Calendar.HOUR_OF_DAY,hour);
				calendar_alarm.set(Calendar.MINUTE,min);
				calendar_alarm.set(Calendar.SECOND,0);
				calendar_alarm.set(Calendar.MILLISECOND,0);
				
				//アラーム時刻と現在時刻との差が1分のみ
				if(Math.abs(calendar_alarm.getTimeInMillis() - default_calendar.getTimeInMillis()) > 60000) {
					// The toast shows only for an enabled slot whose delivery is more than a
					// minute off, not for a disabled day.
					Toast.makeText(this, "Alarm Error", Toast.LENGTH_LONG).show();
					return_flg = false;
				} else {
					return_flg = true;
				}
			
			}
		}
		
		return return_flg;
	}
	
	//登録アラームが有効か確認
	private boolean check_alarm_enabled(int no) {
		//現在の時刻を取得
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, the same i+1 index
        // TimerSetFunction writes. For example, key weekday2_5 is Monday for slot 5.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        
        //アラームが有効か無効か判定
		String weekday_key = "weekday" + weekday;
		int flg = Assist_Data_Util.da_loadIntData(this, weekday_key + "_" + no);
		
		// Only a stored 1 enables the day. Any other value, including a missing key, disables it.
		if(flg == 1) {
			return true;
		} else {
			return false;
		}
	}
	
}
