/*
 * Asks the billing service singleton whether the "subs" type is supported. If it is not, the
 * activity is asked to show its managed dialog with id 3. The call itself returns null.
 */
package so.ane.android.googleplay.inapp.billing.flash.func;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import so.ane.android.googleplay.inapp.billing.connection.GooglePlayBillingService;
import so.ane.android.googleplay.inapp.billing.error.ExceptionUtil;

public class SubsSuppotedFunc implements FREFunction {
	public static String NAME = "SubsSuppotedFunc";
	
	/**
	 * Passed to Activity.showDialog, so the activity's onCreateDialog must build a dialog for this
	 * id.
	 */
	private static final int DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID = 3;
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try 
		{
			Activity activity = context.getActivity();
			GooglePlayBillingService service = GooglePlayBillingService.getInstance();
			if (!service.checkBillingSupported("subs"))
			{
				activity.showDialog(DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID);
			}
		} 
		catch (Throwable e) 
		{
			context.dispatchStatusEventAsync("ERROR" ,ExceptionUtil.getTrace(e));
		}
		return null;
	}

}
