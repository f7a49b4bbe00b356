/*
 * Starts the purchase of one product: the bundle carries the item id and type and, when set, the
 * developer payload. If the store returns a buy-page PendingIntent, it goes to the registered
 * observer to open, and the request id is returned so the request is kept for its later response
 * code. Otherwise the immediate response code is reported at once, and -1 keeps the request from
 * being stored.
 */
package so.ane.android.googleplay.inapp.billing.request;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;

import so.ane.android.googleplay.inapp.billing.constants.Consts;
import so.ane.android.googleplay.inapp.billing.response.ResponseHandler;

public class RequestPurchase extends Request
{
	private String mProductId;
	private String mProductType;
	private String mDeveloperPayload;

	/**
	 * Product id, type and payload come from the setters before runRequest; ITEM_TYPE is put even
	 * when it is null.
	 */
	public RequestPurchase()
	{
		super(-1);
	}

	public String getProductId()
	{
		return mProductId;
	}

	public void setProductId(String productId)
	{
		mProductId = productId;
	}

	public void setProductType(String productType)
	{
		mProductType = productType;
	}

	public void setDeveloperPayload(String developerPayload)
	{
		mDeveloperPayload = developerPayload;
	}

	@Override
	protected long run(IMarketBillingService service) throws RemoteException
	{
		Bundle request = BundleMaker.makeRequestBundle("REQUEST_PURCHASE");
		request.putString("ITEM_ID", mProductId);
		request.putString("ITEM_TYPE", mProductType);
		if (mDeveloperPayload != null)
		{
			request.putString("DEVELOPER_PAYLOAD", mDeveloperPayload);
		}
		Bundle response = service.sendBillingRequest(request);
		PendingIntent pendingIntent = response.getParcelable("PURCHASE_INTENT");
		// Without a buy page the store's answer is the purchase's response.
		if (pendingIntent == null)
		{
			responseCodeReceived(Consts.ResponseCode.valueOf(response.getInt("RESPONSE_CODE")));
			return -1;
		}
		// The fill-in Intent is empty, so it adds nothing to what the store put in the pending
		// intent.
		ResponseHandler.buyPageIntentResponse(pendingIntent, new Intent());
		return response.getLong("REQUEST_ID", -1);
	}

	/**
	 * Both the immediate answer and a later one reach ResponseHandler through this override, where
	 * they are dropped if no observer is registered.
	 */
	@Override
	public void responseCodeReceived(Consts.ResponseCode responseCode)
	{
		ResponseHandler.responseCodeReceived(this, responseCode);
	}
}
