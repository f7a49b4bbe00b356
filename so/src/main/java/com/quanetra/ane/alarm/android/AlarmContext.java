/*
 * Supplies the table that maps each function name the ActionScript side calls to the FREFunction
 * object that handles it. The context keeps no state of its own.
 */
package com.quanetra.ane.alarm.android;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class AlarmContext extends FREContext {
	public AlarmContext() {
	
	}
	
	@Override
	public void dispose() {
	
	}
	
	@Override
	public Map<String, FREFunction> getFunctions() {
		// Each call builds a fresh map with new handler instances. The string keys must match the
		// caller's names exactly, because lookup is by name.
		Map<String, FREFunction> result = new HashMap<String, FREFunction>();
		result.put("TimerSetFunction", new TimerSetFunction());
		result.put("TimerCheckFunction", new TimerCheckFunction());
		result.put("TimerSetFlagFunction", new TimerSetFlagFunction());
		result.put("CheckTimerStatus", new CheckTimerStatus());
		result.put("VibrationSetFunction", new VibrationSetFunction());
		result.put("CancelAlarm", new CancelAlarm());
		result.put("NotificationFunction", new NotificationFunction());
		result.put("CancelNotificationFunction", new CancelNotificationFunction());
		result.put("VolumeSetFunction", new VolumeSetFunction());
		result.put("VolumeGetFunction", new VolumeGetFunction());
		result.put("GetRingerModeFunction", new GetRingerModeFunction());
		return result;
	}
}
