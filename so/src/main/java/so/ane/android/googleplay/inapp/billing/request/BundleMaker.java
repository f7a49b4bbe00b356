/*
 * Builds the base Bundle that each billing request starts from, holding the method name, API
 * version and package name, which callers then extend with their own keys.
 */
package so.ane.android.googleplay.inapp.billing.request;

import android.os.Bundle;

import so.ane.android.googleplay.inapp.billing.connection.GooglePlayBillingService;

public class BundleMaker
{
	/**
	 * API_VERSION is 1 until setVersion runs; InitFunc sets it to 2.
	 */
	private static int mVersion = 1;

	public static void setVersion(int version)
	{
		mVersion = version;
	}

	public static Bundle makeRequestBundle(String method)
	{
		Bundle request = new Bundle();
		request.putString("BILLING_REQUEST", method);
		request.putInt("API_VERSION", mVersion);
		request.putString("PACKAGE_NAME", GooglePlayBillingService.getPackName());
		return request;
	}
}
