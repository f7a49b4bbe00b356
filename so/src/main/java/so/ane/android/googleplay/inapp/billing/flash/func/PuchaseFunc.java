/*
 * Starts a purchase through the billing service singleton, using the item id and type passed from
 * ActionScript plus an optional third string. It always returns null, and failures become an ERROR
 * status event.
 */
package so.ane.android.googleplay.inapp.billing.flash.func;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import so.ane.android.googleplay.inapp.billing.connection.GooglePlayBillingService;
import so.ane.android.googleplay.inapp.billing.error.ExceptionUtil;

public class PuchaseFunc implements FREFunction 
{
	public static String NAME = "PuchaseFunc";

	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		try 
		{
			String item = args[0].getAsString();
			String type = args[1].getAsString();
			String dev =null;
			// A missing or null third argument leaves dev null.
			if(args.length>=3&&args[2]!=null){
				dev=args[2].getAsString();
			}
			GooglePlayBillingService srv = GooglePlayBillingService.getInstance();
			srv.requestPurchase(item,type,dev);
		} 
		catch (Throwable e) 
		{
			context.dispatchStatusEventAsync("ERROR" ,ExceptionUtil.getTrace(e));
		}
		return null;
	}

}
