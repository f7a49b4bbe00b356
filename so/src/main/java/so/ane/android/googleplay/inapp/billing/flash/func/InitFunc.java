/*
 * Sets up the billing bridge for an AIR context. It installs a process-wide crash handler, wires
 * the billing service singleton to the activity and its package name, and selects request version
 * 2. It then registers the event dispatcher with the response handler so that responses can be
 * dispatched to ActionScript. ExitFunc.exit reverses most of these links.
 */
package so.ane.android.googleplay.inapp.billing.flash.func;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import so.ane.android.googleplay.inapp.billing.connection.GooglePlayBillingService;
import so.ane.android.googleplay.inapp.billing.error.ErrorSendMessage;
import so.ane.android.googleplay.inapp.billing.error.ExceptionUtil;
import so.ane.android.googleplay.inapp.billing.flash.EventDispatcher;
import so.ane.android.googleplay.inapp.billing.request.BundleMaker;
import so.ane.android.googleplay.inapp.billing.response.ResponseHandler;

public class InitFunc implements FREFunction {
	public static String NAME = "InitFunc";
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try 
		{
			Activity activity = context.getActivity();
			// Replaces the default handler for every thread in the process, not only this one.
			Thread.setDefaultUncaughtExceptionHandler(new ErrorSendMessage(activity.getApplicationContext()));
			ErrorSendMessage.SendBugReport(activity);
			
			GooglePlayBillingService.setPackName(activity.getPackageName());
			GooglePlayBillingService srv =  GooglePlayBillingService.getInstance();
			srv.setContext(activity);
			BundleMaker.setVersion(2);
			
			EventDispatcher dispatcher = EventDispatcher.getInstance();
			dispatcher.setContext(context);
			ResponseHandler.register(dispatcher);
		} 
		catch (Throwable e) 
		{
			context.dispatchStatusEventAsync("ERROR" ,ExceptionUtil.getTrace(e));
		}
		return null;
	}

}
