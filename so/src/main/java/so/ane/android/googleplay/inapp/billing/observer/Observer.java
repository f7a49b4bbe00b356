/*
 * Abstract receiver of the billing service's answers. ResponseHandler forwards each answer to the
 * one registered subclass through the four abstract callbacks. startBuyPageActivity opens the
 * store's purchase screen from the Activity given to setActivity.
 */
package so.ane.android.googleplay.inapp.billing.observer;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import java.util.ArrayList;

import so.ane.android.googleplay.inapp.billing.constants.Consts;
import so.ane.android.googleplay.inapp.billing.request.RequestPurchase;
import so.ane.android.googleplay.inapp.billing.security.Security;

/**
 * Receives the billing service's answers; opens the store's buy page from the kept Activity.
 */
public abstract class Observer
{
	private Activity mActivity;

	public void setActivity(Activity activity)
	{
		mActivity = activity;
	}

	/**
	 * setActivity must come first, or mActivity is null and the call throws NullPointerException.
	 * The flags and mask are zero and intent only fills in the pending intent; a failed send is
	 * logged and the purchase goes no further here.
	 */
	public void startBuyPageActivity(PendingIntent pendingIntent, Intent intent)
	{
		try
		{
			mActivity.startIntentSender(pendingIntent.getIntentSender(), intent, 0, 0, 0);
		}
		catch (IntentSender.SendIntentException e)
		{
			Log.e("Observer", "Could not open the buy page: " + e);
		}
	}

	/**
	 * responsecd is the raw protocol code, not mapped to ResponseCode; type is null for in-app
	 * items, as CheckSupported passes it through.
	 */
	public abstract void onBillingSupported(int responsecd, String type);

	public abstract void onPurchaseStateChange(Security.VerifiedPurchase vp);

	public abstract void onPurchaseStateAllChange(ArrayList<Security.VerifiedPurchase> vps);

	public abstract void onRequestPurchaseResponse(RequestPurchase request, Consts.ResponseCode responseCode);
}
