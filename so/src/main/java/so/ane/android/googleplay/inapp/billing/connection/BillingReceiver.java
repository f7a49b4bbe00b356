package so.ane.android.googleplay.inapp.billing.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the store's broadcasts on to GooglePlayBillingService, whose onStart handles them; a new
 * purchase's notice becomes a request for its information.
 */
public class BillingReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Intent command = new Intent(intent).setClass(context, GooglePlayBillingService.class);
		if ("com.android.vending.billing.IN_APP_NOTIFY".equals(intent.getAction()))
		{
			command.setAction(GooglePlayBillingService.getIntentAction("GET_PURCHASE_INFORMATION"));
		}
		context.startService(command);
	}
}
