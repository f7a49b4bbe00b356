package so.ane.android.googleplay.inapp.billing.error;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Keeps the trace of an uncaught exception, then hands it on to the handler that was there
 * before; the next start offers the kept report to be sent.
 */
public class ErrorSendMessage implements Thread.UncaughtExceptionHandler
{
	private static final String PREFERENCES = "bug_report";

	private final Context mContext;

	private final Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	public ErrorSendMessage(Context context)
	{
		mContext = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e)
	{
		mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString("trace", ExceptionUtil.getTrace(e)).commit();
		if (mDefaultHandler != null)
		{
			mDefaultHandler.uncaughtException(thread, e);
		}
	}

	public static void SendBugReport(Activity activity)
	{
		SharedPreferences prefs = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		String trace = prefs.getString("trace", null);
		if (trace == null)
		{
			return;
		}
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, trace);
		activity.startActivity(Intent.createChooser(send, "Bug report"));
		prefs.edit().remove("trace").commit();
	}
}
