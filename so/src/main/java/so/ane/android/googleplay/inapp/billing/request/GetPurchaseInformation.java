/*
 * Asks the billing service for the purchase details behind the given notification ids; the request
 * id that send returns lets runIfConnected keep the request.
 */
package so.ane.android.googleplay.inapp.billing.request;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;

public class GetPurchaseInformation extends Request
{
	private final String[] mNotifyIds;

	public GetPurchaseInformation(int startId, String[] notifyIds)
	{
		super(startId);
		mNotifyIds = notifyIds;
	}

	@Override
	protected long run(IMarketBillingService service) throws RemoteException
	{
		Bundle request = BundleMaker.makeRequestBundle("GET_PURCHASE_INFORMATION");
		// Each run draws a new nonce from the shared SecureRandom, so a resent request carries a
		// different one.
		request.putLong("NONCE", RANDOM.nextLong());
		request.putStringArray("NOTIFY_IDS", mNotifyIds);
		return send(service, request);
	}
}
