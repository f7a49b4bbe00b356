/*
 * Returns the slot number TimerAlarmService stored in now_alarm when an alarm fired with no
 * extension context. Returns -1 when no alarm is pending or the key is missing.
 */
package com.quanetra.ane.alarm.android;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class TimerCheckFunction implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		
		FREObject return_flg = null;
		try {
			return_flg = FREObject.newObject(Assist_Data_Util.da_loadIntData(ctx.getActivity(), "now_alarm", -1));
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		
		return return_flg;
	}

}
