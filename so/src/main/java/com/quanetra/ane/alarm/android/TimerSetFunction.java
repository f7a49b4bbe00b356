/*
 * Sets up one alarm slot from four string arguments: time, slot number, package to launch and
 * weekday mask. It cancels the slot's existing schedule, stores and schedules the new time, then
 * saves one 0/1 flag per weekday. It returns the slot number as given.
 */
package com.quanetra.ane.alarm.android;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class TimerSetFunction implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		FREObject return_flg = null;
		try {
			//アラームセット用
			Activity act = ctx.getActivity();
			
			Assist_Data_Util.da_saveStringData(act, "start_app",args[2].getAsString());
			
			Assist_Alarm_Util.cancel_alarm(act, Integer.parseInt(args[1].getAsString()));
			Assist_Alarm_Util.time_set(act,args[0].getAsString(),Integer.parseInt(args[1].getAsString()));
			Assist_Alarm_Util.timer_set(act,Integer.parseInt(args[1].getAsString()));
		
			// Padding with ten zeros keeps substring in range when the mask is short; for example
			// "11" becomes "110000000000", enabling Sunday and Monday only. Each character must be
			// a digit, or parseInt throws.
			String date = args[3].getAsString() + "0000000000";
			
			for(int i = 0;i < 7;i++) {
			
			    String day = "weekday" + (i+1) + "_" + Integer.parseInt(args[1].getAsString());
				String day_flag = date.substring(i,i+1);
				
				Assist_Data_Util.da_saveIntData(act, day,Integer.parseInt(day_flag));
			}
			
			return_flg = FREObject.newObject(args[1].getAsString());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		}
		
		return return_flg;
	}

}
