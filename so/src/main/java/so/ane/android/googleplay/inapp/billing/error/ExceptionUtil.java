/*
 * Renders a throwable's printed stack trace, causes included, as a String by writing it into an
 * in-memory buffer.
 */
package so.ane.android.googleplay.inapp.billing.error;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtil
{
	public static String getTrace(Throwable e)
	{
		StringWriter trace = new StringWriter();
		e.printStackTrace(new PrintWriter(trace));
		return trace.toString();
	}
}
