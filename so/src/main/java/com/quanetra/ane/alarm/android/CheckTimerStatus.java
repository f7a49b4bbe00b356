package com.quanetra.ane.alarm.android;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class CheckTimerStatus implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		
		FREObject return_flg = null;
		try {
			// Schedules every stored slot again, as alarms are lost when the device restarts.
			Assist_Alarm_Util.timer_set_all(ctx.getActivity());
			return_flg = FREObject.newObject(true);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		
		return return_flg;
	}

}
