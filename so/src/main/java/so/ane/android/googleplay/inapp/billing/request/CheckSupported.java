/*
 * Asks the billing service synchronously whether billing works for an item type, and hands the raw
 * response code straight to ResponseHandler, so nothing waits for a later answer.
 */
package so.ane.android.googleplay.inapp.billing.request;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;

import so.ane.android.googleplay.inapp.billing.response.ResponseHandler;

public class CheckSupported extends Request
{
	private final String mItemType;

	/** itemType null asks about in-app items, "subs" about subscriptions. */
	public CheckSupported(String itemType)
	{
		// -1 as the start id, since no service start asked for this request.
		super(-1);
		mItemType = itemType;
	}

	@Override
	protected long run(IMarketBillingService service) throws RemoteException
	{
		Bundle request = BundleMaker.makeRequestBundle("CHECK_BILLING_SUPPORTED");
		if (mItemType != null)
		{
			request.putString("ITEM_TYPE", mItemType);
		}
		Bundle response = service.sendBillingRequest(request);
		ResponseHandler.checkBillingSupportedResponse(response.getInt("RESPONSE_CODE"), mItemType);
		// Returning -1 keeps runIfConnected from storing this request among the sent ones.
		return -1;
	}
}
