package so.ane.android.googleplay.inapp.billing.request;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;

import java.security.SecureRandom;

import so.ane.android.googleplay.inapp.billing.connection.GooglePlayBillingService;
import so.ane.android.googleplay.inapp.billing.constants.Consts;
import so.ane.android.googleplay.inapp.billing.manager.RequestManager;

/**
 * One request to the billing service. The start id is the service start that asked for it, or -1.
 */
public abstract class Request
{
	protected static final SecureRandom RANDOM = new SecureRandom();

	private final int mStartId;

	public Request(int startId)
	{
		mStartId = startId;
	}

	public int getStartId()
	{
		return mStartId;
	}

	/**
	 * Sends at once when the service is connected; else queues the request and binds. False when
	 * binding could not start.
	 */
	public boolean runRequest()
	{
		if (runIfConnected())
		{
			return true;
		}
		RequestManager.addPendingRequest(this);
		return GooglePlayBillingService.getInstance().bindToMarketBillingService();
	}

	public boolean runIfConnected()
	{
		IMarketBillingService service = GooglePlayBillingService.getInstance().getBillingService();
		if (service == null)
		{
			return false;
		}
		try
		{
			long requestId = run(service);
			// A request the store answers later is kept until its response code comes.
			if (requestId >= 0)
			{
				RequestManager.addSendRequest(requestId, this);
			}
			return true;
		}
		catch (RemoteException e)
		{
			Log.e("Request", "Remote exception: " + e);
			return false;
		}
	}

	/** Sends the request; returns the store's request id, or -1 when no answer follows. */
	protected abstract long run(IMarketBillingService service) throws RemoteException;

	protected long send(IMarketBillingService service, Bundle request) throws RemoteException
	{
		return service.sendBillingRequest(request).getLong("REQUEST_ID", -1);
	}

	public void responseCodeReceived(Consts.ResponseCode responseCode)
	{
	}
}
