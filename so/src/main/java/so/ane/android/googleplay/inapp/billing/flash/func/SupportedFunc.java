/*
 * Checks general billing support by passing a null type to the billing service singleton. When
 * billing is unsupported, the activity shows managed dialog id 1, and errors become an ERROR
 * status event.
 */
package so.ane.android.googleplay.inapp.billing.flash.func;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import so.ane.android.googleplay.inapp.billing.connection.GooglePlayBillingService;
import so.ane.android.googleplay.inapp.billing.error.ExceptionUtil;

public class SupportedFunc implements FREFunction {
	public static String NAME = "SupportedFunc";
	/**
	 * Differs from the subscription check's id 3, so the activity can tell the two dialogs apart.
	 */
	private static final int DIALOG_CANNOT_CONNECT_ID = 1;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try 
		{
			Activity activity = context.getActivity();
			GooglePlayBillingService service = GooglePlayBillingService.getInstance();
			if (!service.checkBillingSupported(null))
			{
				activity.showDialog(DIALOG_CANNOT_CONNECT_ID);
			}
		} 
		catch (Throwable e) 
		{
			context.dispatchStatusEventAsync("ERROR" ,ExceptionUtil.getTrace(e));
		}
		return null;
	}

}
