/*
 * Asks the billing service singleton to restore earlier transactions when invoked from
 * ActionScript. It returns nothing and reports any thrown error as an ERROR status event holding
 * the stack trace.
 */
package so.ane.android.googleplay.inapp.billing.flash.func;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import so.ane.android.googleplay.inapp.billing.connection.GooglePlayBillingService;
import so.ane.android.googleplay.inapp.billing.error.ExceptionUtil;

public class RestoreFunc implements FREFunction {
	public static String NAME = "RestoreFunc";
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try 
		{
			GooglePlayBillingService srv =  GooglePlayBillingService.getInstance();
			srv.restoreTransactions();
		} 
		catch (Throwable e) 
		{
			context.dispatchStatusEventAsync("ERROR" ,ExceptionUtil.getTrace(e));
		}
		return null;
	}
}
