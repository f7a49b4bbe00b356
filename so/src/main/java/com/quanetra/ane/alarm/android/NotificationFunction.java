/*
 * Posts a status-bar notification with the caller's title and message and returns the title. It
 * uses the stored start_app package's icon when one is found, and tapping the notification
 * launches that package. The fixed notification id means each call replaces the previous
 * notification, and CancelNotificationFunction removes it.
 */
package com.quanetra.ane.alarm.android;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class NotificationFunction implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		FREObject return_object = null;
		try {
			Activity act = ctx.getActivity();
			String app_title = args[0].getAsString();
			String notify_message = args[1].getAsString();
			
			// Empty strings fall back to fixed labels, so the notification never shows blank text.
			if ("".equals(app_title)) {
				app_title = "Alarm Application";
			}
			if ("".equals(notify_message)) {
				notify_message = "Alarm Message";
			}
			
			// The package name is the one TimerSetFunction saved under start_app.
			String app_name = Assist_Data_Util.da_loadStringData(act, "start_app");
			
			int res_id = R.drawable.alarm;
			
			try {
				// CONTEXT_RESTRICTED is enough to read the other package's resources. Any failure
				// here, such as a package that is not installed, keeps the bundled alarm icon.
				Context app_context = act.createPackageContext(app_name, Context.CONTEXT_RESTRICTED);
				Resources res = app_context.getResources();
				// getIdentifier returns 0 when the package has no "icon" drawable; the bundled one stays.
				int icon_id = res.getIdentifier("icon", "drawable", app_name);
				if (icon_id != 0) {
					res_id = icon_id;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			NotificationManager notificationManager = (NotificationManager)act.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(res_id, notify_message, System.currentTimeMillis());
			PackageManager manager = act.getPackageManager();
			Intent i = manager.getLaunchIntentForPackage(app_name);
			// Without a launch intent, such as before any start package was saved, tapping opens nothing.
			PendingIntent contentIntent = null;
			if (i != null) {
				i.addCategory(Intent.CATEGORY_LAUNCHER);
				contentIntent = PendingIntent.getActivity(act.getApplicationContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
			}
			notification.setLatestEventInfo(act, app_title, notify_message, contentIntent);
			// Id 0 is fixed, so a new call replaces the notification already shown instead of
			// adding another.
			notificationManager.notify(0, notification);
			return_object = FREObject.newObject(args[0].getAsString());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		}
		
		return return_object;
	}

}
