/*
 * Sends RESTORE_TRANSACTIONS with a new random nonce and returns the store's request id, so
 * runIfConnected keeps the request until its response code comes.
 */
package so.ane.android.googleplay.inapp.billing.request;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;

public class RestoreTransactions extends Request
{
	public RestoreTransactions()
	{
		super(-1);
	}

	@Override
	protected long run(IMarketBillingService service) throws RemoteException
	{
		Bundle request = BundleMaker.makeRequestBundle("RESTORE_TRANSACTIONS");
		request.putLong("NONCE", RANDOM.nextLong());
		return send(service, request);
	}
}
