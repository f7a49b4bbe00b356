/*
 * Android service that sends in-app billing requests to the market billing service and routes its
 * broadcasts back. Callers reach it through a static lazy instance. They set the package name used
 * to build custom intent actions, attach a context, and then issue requests. When binding
 * completes, onServiceConnected stores the stub in a static field and drains the requests queued
 * in RequestManager. Intents arriving in onStart are matched by action. Confirm-notification and
 * purchase-information actions run new requests. A purchase state change is verified and handed to
 * ResponseHandler. A response code goes to the request that was sent with it.
 */
package so.ane.android.googleplay.inapp.billing.connection;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;

import java.util.ArrayList;

import so.ane.android.googleplay.inapp.billing.constants.Consts;
import so.ane.android.googleplay.inapp.billing.manager.RequestManager;
import so.ane.android.googleplay.inapp.billing.request.CheckSupported;
import so.ane.android.googleplay.inapp.billing.request.ConfirmNotifications;
import so.ane.android.googleplay.inapp.billing.request.GetPurchaseInformation;
import so.ane.android.googleplay.inapp.billing.request.Request;
import so.ane.android.googleplay.inapp.billing.request.RequestPurchase;
import so.ane.android.googleplay.inapp.billing.request.RestoreTransactions;
import so.ane.android.googleplay.inapp.billing.response.ResponseHandler;
import so.ane.android.googleplay.inapp.billing.security.Security;

	public class GooglePlayBillingService
		extends Service
		implements ServiceConnection
	{

		private static final String TAG = "GooglePlayBillingService";

		/**
		 * Created by getInstance on first use and cleared by setContext(null).
		 */
		private static GooglePlayBillingService mInstance = null;

		/**
		 * Static, so it is shared by every instance; set on connect and cleared by dispose or
		 * disconnect.
		 */
		private static IMarketBillingService mService = null;

		private static String mPackageName	=	null;
		
		public static synchronized GooglePlayBillingService getInstance()
		{
			if( mInstance == null )
			{
				mInstance	=	new GooglePlayBillingService();	
			}
			return mInstance;
		}

		public static String getPackName(
		)
		{
			return mPackageName;
		}

		public static String getIntentAction(
			String action
		)
		{			
			// With package "a.b", the action "CONFIRM_NOTIFICATION" becomes
			// "a.b.CONFIRM_NOTIFICATION"; before setPackName runs, the prefix is the text "null".
			return mPackageName+ "." + action;
		}

		public static void setPackName(
			String name
		)
		{
			mPackageName	=	name;
		}

		public synchronized void dispose()
		{
			mService = null;
		}

		public void onServiceConnected(ComponentName name, IBinder service)
		{
			mService = IMarketBillingService.Stub.asInterface(service);
			// Requests queued while the service was unbound can run now that the stub is
			// available.
			runPendingRequests();
		}

		public void onServiceDisconnected(ComponentName name)
		{
			mService = null;
		}

		public IBinder onBind(Intent intent)
		{
			return null;
		}

		public void onStart(Intent intent, int startId)
		{
			// A restarted service can be given a null intent, which is ignored here.
			if (intent != null)
				handleCommand(intent, startId);
		}

		private void handleCommand(Intent intent, int startId)
		{
			String action = intent.getAction();

			// These are independent ifs, but one action string matches at most one of them.
			if (getIntentAction("CONFIRM_NOTIFICATION").equals(action))
			{
				String[] notifyIds = intent.getStringArrayExtra("notification_id");
				confirmNotifications(startId, notifyIds);
			}
			if ( getIntentAction("GET_PURCHASE_INFORMATION").equals(action))
			{
				String notifyId = intent.getStringExtra("notification_id");
				getPurchaseInformation(startId, new String[] { notifyId });
			}
			if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action))
			{
				String signedData = intent.getStringExtra("inapp_signed_data");
				String signature = intent.getStringExtra("inapp_signature");
				purchaseStateChanged(startId, signedData, signature);
			}
			if ("com.android.vending.billing.RESPONSE_CODE".equals(action))
			{
				// A missing request id becomes -1, and a missing code becomes the RESULT_ERROR
				// ordinal, which valueOf turns back into an enum constant.
				long requestId = intent.getLongExtra("request_id", -1L);
				int responseCodeIndex = intent.getIntExtra("response_code", Consts.ResponseCode.RESULT_ERROR.ordinal());
				Consts.ResponseCode responseCode = Consts.ResponseCode.valueOf(responseCodeIndex);
				checkResponseCode(requestId, responseCode);
			}
		}

		public IMarketBillingService getBillingService()
		{
			return mService;
		}

		// A base context is attached once, so null drops this instance and the next one takes the new context.
		public void setContext(Context context)
		{
			if (context == null)
			{
				mInstance = null;
				return;
			}
			this.attachBaseContext(context);
		}

		public boolean checkBillingSupported(String itemType)
		{
			// Each public request method builds a new request object and returns whatever its
			// runRequest reports.
			return new CheckSupported(itemType).runRequest();
		}

		public boolean requestPurchase(String productId, String itemType, String developerPayload)
		{
			RequestPurchase rp = new RequestPurchase();
			rp.setDeveloperPayload(developerPayload);
			rp.setProductId(productId);
			rp.setProductType(itemType);
			return rp.runRequest();
		}

		public boolean restoreTransactions()
		{
			return new RestoreTransactions().runRequest();
		}

		public boolean bindToMarketBillingService()
		{
			try
			{
				// True means only that binding started; the connection arrives later in
				// onServiceConnected.
				boolean bindResult = bindService(new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending"), this, Context.BIND_AUTO_CREATE);
				if (bindResult)
				{
					return true;
				}
				Log.e("GooglePlayBillingService", "Could not bind to service.");
			}
			catch (SecurityException e)
			{
				Log.e("GooglePlayBillingService", "Security exception: " + e);
			}
			return false;
		}

		private boolean confirmNotifications(int startId, String[] notifyIds)
		{
			return new ConfirmNotifications(startId, notifyIds).runRequest();
		}

		private boolean getPurchaseInformation(int startId, String[] notifyIds)
		{
			return new GetPurchaseInformation(startId, notifyIds).runRequest();
		}

		private void purchaseStateChanged(int startId, String signedData, String signature)
		{
			// On a null list the method returns without reporting or confirming anything.
			ArrayList<Security.VerifiedPurchase> vrs = Security.verifyPurchase(signedData, signature);

			if (vrs == null)
			{
				return;
			}
			int len = vrs.size();
			ArrayList<String> notifyList = new ArrayList<String>(len);
			for (int i = 0; i < len; i++)
			{
				Security.VerifiedPurchase vp = vrs.get(i);
				// Only purchases that carry a notification id are collected for confirmation.
				if (vp.notificationId != null)
				{
					notifyList.add(vp.notificationId);
				}
			}
			// One purchase is reported as a purchase and several as a restore; an empty list
			// reports nothing.
			if (len == 1)
			{
				ResponseHandler.purchaseResponse(vrs.get(0));
			}
			else if (len > 1)
			{
				ResponseHandler.restoreResponse(vrs);
			}
			// Confirmation runs after the response handlers, and only when at least one id was
			// collected.
			if (!notifyList.isEmpty())
			{
				String[] notifyIds = notifyList.toArray(new String[notifyList.size()]);
				confirmNotifications(startId, notifyIds);
			}
		}

		private void checkResponseCode(long requestId, Consts.ResponseCode responseCode)
		{
			Request request = RequestManager.getSendRequest(requestId);
			if (request != null)
			{
				request.responseCodeReceived(responseCode);
			}
			// The id is removed even when no request matched, so an unknown id changes nothing.
			RequestManager.removeSendRequest(requestId);
		}

		protected void responseCodeReceived(Consts.ResponseCode responseCode)
		{
		}

		private void runPendingRequests()
		{
			// Holds the highest start id among the requests run, so stopSelf(maxStartId) stops the
			// service only if no later start has arrived.
			int maxStartId = -1;
			while (true)
			{
				Request request = RequestManager.peekPendingRequest();
				if (request == null)
				{
					if (maxStartId >= 0)
					{
						stopSelf(maxStartId);
					}
					return;
				}
				// A request that cannot run stays at the head of the queue. Binding is retried and
				// the loop exits, to resume on the next onServiceConnected.
				if (request.runIfConnected())
				{
					RequestManager.removePendingRequest();
					if (maxStartId < request.getStartId())
					{
						maxStartId = request.getStartId();
					}
				}
				else
				{
					bindToMarketBillingService();
					return;
				}
			}
		}

		public void unbind()
		{
			try
			{
				// unbindService throws IllegalArgumentException when the service is not bound, and
				// that is ignored.
				unbindService(this);
			}
			catch (IllegalArgumentException e)
			{
			}
		}
	}
