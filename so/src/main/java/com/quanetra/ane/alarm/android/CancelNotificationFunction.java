/*
 * Removes every notification this application has posted, including the one NotificationFunction
 * shows under id 0. Returns nothing to the caller.
 */
package com.quanetra.ane.alarm.android;

import android.app.NotificationManager;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class CancelNotificationFunction implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		NotificationManager notificationManager = (NotificationManager)ctx.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
		return null;
	}

}
