/*
 * Resets now_alarm to -1, so a pending alarm that TimerCheckFunction reported is treated as
 * handled, and returns true. The caller gets null if one of the caught exceptions is thrown.
 */
package com.quanetra.ane.alarm.android;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class TimerSetFlagFunction implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		
		FREObject return_flg = null;
		try {
			Assist_Data_Util.da_saveIntData(ctx.getActivity(), "now_alarm", -1);
			return_flg = FREObject.newObject(true);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		
		return return_flg;
	}

}
