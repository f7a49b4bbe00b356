/*
 * Stores alarm times as hour:minute strings under keys "alarm_time_<no>" in shared preferences,
 * and schedules or cancels a daily repeating AlarmManager wakeup for each slot. Each wakeup starts
 * TimerAlarmService with the slot number as an extra. time_set must run before timer_set, because
 * timer_set reads the time back from storage. The request code of each PendingIntent equals the
 * slot number, so setting a slot again replaces the same pending intent, and cancel_alarm finds
 * it.
 */
package com.quanetra.ane.alarm.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class Assist_Alarm_Util {
	
	 //アラーム時刻を保存
	 public static void time_set(Context context,String time,int no) {
		 // Slots 0 to 99 match the range timer_set_all scans. Any other number stores nothing.
		 if(no >= 0 && no <= 99) {
			 //アラームを設定
			 Assist_Data_Util.da_saveStringData(context, "alarm_time_" + no , time);
		 }
	 }
	 
	 
	 //アラームを設定
	 public static void timer_set(Context context,int no) {
		
		 AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	      
	     Calendar calendar_alarm = Calendar.getInstance();
	     calendar_alarm.setTimeInMillis(System.currentTimeMillis());
	     
	     //timeからhourとminを取得
	     String[] time_split = Assist_Data_Util.da_loadStringData(context, "alarm_time_" + no).split(":");
	     // A missing time loads as the empty string, which splits into one empty element, so
	     // nothing is scheduled.
	     if(time_split[0].trim().length() < 1) {
	    	 return;
	     }
	     
	     // The stored form must hold hour and minute separated by a colon; for example "7:30"
	     // gives hour 7 and minute 30.
	     int hour = Integer.parseInt(time_split[0]);
	     int min  = Integer.parseInt(time_split[1]);
	     
	     calendar_alarm.set(Calendar.HOUR_OF_DAY,hour);
	     calendar_alarm.set(Calendar.MINUTE,min);
	     calendar_alarm.set(Calendar.SECOND,0);
	     calendar_alarm.set(Calendar.MILLISECOND,0);
		   
	     // For example, at 08:00 a time of 07:30 is already past, so the first trigger is 07:30
	     // tomorrow. After that it repeats every 24 hours.
	     if(calendar_alarm.getTimeInMillis() < System.currentTimeMillis()) {
	    	//過ぎた時刻なら翌日に設定
	   	    calendar_alarm.add(Calendar.DATE, 1);
	     }
	     
	     Intent intent = new Intent(context,TimerAlarmService.class);
	     intent.putExtra("timer_no", no);
	     
	     // Request code no with FLAG_UPDATE_CURRENT makes a second call for the same slot reuse
	     // the existing pending intent, so AlarmManager replaces the earlier schedule instead of
	     // adding one.
	     PendingIntent pending_intent = PendingIntent.getService(context, no, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	     alarmManager.setRepeating(
					     	AlarmManager.RTC_WAKEUP, //動作モード
					     	calendar_alarm.getTimeInMillis(), //開始時間 (UNIX時間) 
					     	AlarmManager.INTERVAL_DAY,  //繰り返し感覚
					     	pending_intent //発行するPending Intent
	     					);
	 }
	 
	 //アラームを設定
	 public static void timer_set_all(Context context) {
		
		 AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	     // Re-registers every stored slot from 0 to 99. The three-argument load returns null for
	     // slots that were never set or were cleared, and those slots are skipped.
	     for(int no = 0;no < 100;no++) {
	    
		     Calendar calendar_alarm = Calendar.getInstance();
		     calendar_alarm.setTimeInMillis(System.currentTimeMillis());
		     
		     //timeからhourとminを取得
		     String time = Assist_Data_Util.da_loadStringData(context, "alarm_time_" + no,null);	    
		     if(time != null) {
			     String[] time_split = time.split(":");
			     if(time_split[0].trim().length() < 1) {
			    	 continue;
			     }
			     
			     int hour = Integer.parseInt(time_split[0]);
			     int min  = Integer.parseInt(time_split[1]);
			     
			     calendar_alarm.set(Calendar.HOUR_OF_DAY,hour);
			     calendar_alarm.set(Calendar.MINUTE,min);
			     calendar_alarm.set(Calendar.SECOND,0);
			     calendar_alarm.set(Calendar.MILLISECOND,0);
				   
			     if(calendar_alarm.getTimeInMillis() < System.currentTimeMillis()) {
			    	//過ぎた時刻なら翌日に設定
			   	    calendar_alarm.add(Calendar.DATE, 1);
			     }
			     
			     Intent intent = new Intent(context,TimerAlarmService.class);
			     intent.putExtra("timer_no", no);
			     
			     PendingIntent pending_intent = PendingIntent.getService(context, no, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			     alarmManager.setRepeating(
							     	AlarmManager.RTC_WAKEUP, //動作モード
							     	calendar_alarm.getTimeInMillis(), //開始時間 (UNIX時間) 
							     	AlarmManager.INTERVAL_DAY,  //繰り返し感覚
							     	pending_intent //発行するPending Intent
			     					);
		     }
	     }
	 }
	 
	 //アラームをキャンセル
	 public static void cancel_alarm(Context context,int no) {
		 // Removing the stored time first stops timer_set_all from restoring this slot later.
		 Assist_Data_Util.da_saveStringData(context, "alarm_time_" + no , null);
		
		 AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		 
		 Intent intent = new Intent(context,TimerAlarmService.class);
		 intent.putExtra("timer_no", no);
		 
		 // The pending intent must match the one timer_set built (same service class and request
		 // code) for cancel to remove it. Extras are not part of that match.
		 PendingIntent pending_intent = PendingIntent.getService(context, no, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		 
		 alarmManager.cancel(pending_intent);
			 
		
	 }

}
