/*
 * Exposes alarm cancelling to ActionScript. The slot number is parsed from args[0],
 * Assist_Alarm_Util clears that slot's stored time and cancels its scheduled alarm, and the slot
 * string is returned.
 */
package com.quanetra.ane.alarm.android;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class CancelAlarm implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		// args[0] is the slot number as a string, as TimerSetFunction takes it.
		FREObject return_flg = null;
		try {
			// The slot is parsed from the string, so "3" cancels slot 3. Numbers outside 0 to 99
			// still reach cancel_alarm.
			Assist_Alarm_Util.cancel_alarm(ctx.getActivity(), Integer.parseInt(args[0].getAsString()));
			return_flg = FREObject.newObject(args[0].getAsString());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		}
		
		// This is null when any of the listed FRE or state exceptions was caught.
		return return_flg;
	}

}
