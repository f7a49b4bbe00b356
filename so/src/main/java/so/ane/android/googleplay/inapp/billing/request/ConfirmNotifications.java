/*
 * Acknowledges the given notification ids to the billing service; send returns the store's request
 * id, so runIfConnected keeps the request until its response code comes.
 */
package so.ane.android.googleplay.inapp.billing.request;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;

public class ConfirmNotifications extends Request
{
	private final String[] mNotifyIds;

	public ConfirmNotifications(int startId, String[] notifyIds)
	{
		super(startId);
		mNotifyIds = notifyIds;
	}

	@Override
	protected long run(IMarketBillingService service) throws RemoteException
	{
		Bundle request = BundleMaker.makeRequestBundle("CONFIRM_NOTIFICATIONS");
		request.putStringArray("NOTIFY_IDS", mNotifyIds);
		return send(service, request);
	}
}
