/*
 * Returns the host Android app's package name to ActionScript as a string. On failure it
 * dispatches an ERROR status event with the trace and returns null.
 */
package so.ane.android.googleplay.inapp.billing.flash.func;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import so.ane.android.googleplay.inapp.billing.error.ExceptionUtil;

public class GetPackageNameFunc implements FREFunction{
	public static final String NAME = "GetPackageNameFunc";
	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		FREObject object = null;
		try 
		{
			String packName = context.getActivity().getPackageName();
			object = FREObject.newObject(packName);
		} 
		catch (Throwable e) 
		{
			context.dispatchStatusEventAsync("ERROR" ,ExceptionUtil.getTrace(e));
		}
		return object;
	}
}
