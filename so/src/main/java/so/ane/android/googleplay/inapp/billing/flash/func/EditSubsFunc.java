/*
 * Opens the Play Store details page for the host app's own package when called from ActionScript.
 * Any failure is sent back as an asynchronous ERROR status event carrying the stack trace.
 */
package so.ane.android.googleplay.inapp.billing.flash.func;

import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import so.ane.android.googleplay.inapp.billing.error.ExceptionUtil;

public class EditSubsFunc implements FREFunction {
	public static String NAME = "EditSubsFunc";
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try 
		{
			
			String packName = context.getActivity().getPackageName();
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packName));
			context.getActivity().startActivity(i);
		} 
		catch (Throwable e) 
		{
			context.dispatchStatusEventAsync("ERROR" ,ExceptionUtil.getTrace(e));
		}
		// Always returns null, so the caller gets no result value.
		return null;
	}

}
