/*
 * Static relay between the requests and one Observer: register stores it, unregister clears it,
 * and each of the five forwarding methods calls the matching callback only when one is set. Every
 * method synchronizes on the class, so a callback runs while the lock is held, and a register or
 * unregister on another thread waits until it returns.
 */
package so.ane.android.googleplay.inapp.billing.response;

import android.app.PendingIntent;
import android.content.Intent;

import java.util.ArrayList;

import so.ane.android.googleplay.inapp.billing.constants.Consts;
import so.ane.android.googleplay.inapp.billing.observer.Observer;
import so.ane.android.googleplay.inapp.billing.request.RequestPurchase;
import so.ane.android.googleplay.inapp.billing.security.Security;

/**
 * Hands the billing service's answers to the one registered observer; with none registered they
 * are dropped.
 */
public class ResponseHandler
{
	/**
	 * Registering again replaces the earlier observer, so only the latest one is notified.
	 */
	private static Observer mObserver;

	public static synchronized void register(Observer observer)
	{
		mObserver = observer;
	}

	public static synchronized void unregister()
	{
		mObserver = null;
	}

	public static synchronized void checkBillingSupportedResponse(int responseCode, String type)
	{
		if (mObserver != null)
		{
			mObserver.onBillingSupported(responseCode, type);
		}
	}

	public static synchronized void buyPageIntentResponse(PendingIntent pendingIntent, Intent intent)
	{
		if (mObserver != null)
		{
			mObserver.startBuyPageActivity(pendingIntent, intent);
		}
	}

	public static synchronized void responseCodeReceived(RequestPurchase request, Consts.ResponseCode responseCode)
	{
		if (mObserver != null)
		{
			mObserver.onRequestPurchaseResponse(request, responseCode);
		}
	}

	public static synchronized void purchaseResponse(Security.VerifiedPurchase vp)
	{
		if (mObserver != null)
		{
			mObserver.onPurchaseStateChange(vp);
		}
	}

	/**
	 * Passes the whole list in one callback, where purchaseResponse passes a single purchase.
	 */
	public static synchronized void restoreResponse(ArrayList<Security.VerifiedPurchase> vps)
	{
		if (mObserver != null)
		{
			mObserver.onPurchaseStateAllChange(vps);
		}
	}
}
