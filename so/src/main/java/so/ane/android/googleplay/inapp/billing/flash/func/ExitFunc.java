/*
 * Tears down the billing bridge. The exported function delegates to the static exit, which unbinds
 * and disposes the billing service singleton and clears its Android context. It then unregisters
 * the response handler, detaches the event dispatcher's context and sets Security.param to null.
 * Errors go back as an ERROR status event.
 */
package so.ane.android.googleplay.inapp.billing.flash.func;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import so.ane.android.googleplay.inapp.billing.connection.GooglePlayBillingService;
import so.ane.android.googleplay.inapp.billing.error.ExceptionUtil;
import so.ane.android.googleplay.inapp.billing.flash.EventDispatcher;
import so.ane.android.googleplay.inapp.billing.response.ResponseHandler;
import so.ane.android.googleplay.inapp.billing.security.Security;

public class ExitFunc implements FREFunction {
	public static String NAME = "ExitFunc";
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try 
		{
			exit();
		}
		catch (Throwable e) 
		{
			context.dispatchStatusEventAsync("ERROR" ,ExceptionUtil.getTrace(e));
		}
		return null;
	}
	
	/**
	 * Public and static, so teardown can run without an FREContext or an instance of this class.
	 */
	public static void exit()
	{
    	GooglePlayBillingService service = GooglePlayBillingService.getInstance();
    	service.unbind();
    	service.dispose();
    	service.setContext(null);
    	EventDispatcher eventDispatcher = EventDispatcher.getInstance();
    	ResponseHandler.unregister();
    	eventDispatcher.setContext(null);
    	Security.param = null;
	}
}
