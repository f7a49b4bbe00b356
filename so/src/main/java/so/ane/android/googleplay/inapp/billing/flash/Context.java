/*
 * FREContext for the billing extension. It stores its constructor argument, the context type
 * string, in the static Security.param, and it exposes the native functions that ActionScript can
 * call. getFunctions builds a new name-to-function map on each call. Each function is registered
 * under its own NAME constant, except the package-name function, which uses a literal key. dispose
 * does nothing.
 */
package so.ane.android.googleplay.inapp.billing.flash;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import so.ane.android.googleplay.inapp.billing.flash.func.EditSubsFunc;
import so.ane.android.googleplay.inapp.billing.flash.func.ExitFunc;
import so.ane.android.googleplay.inapp.billing.flash.func.GetModelFunc;
import so.ane.android.googleplay.inapp.billing.flash.func.GetPackageNameFunc;
import so.ane.android.googleplay.inapp.billing.flash.func.InitFunc;
import so.ane.android.googleplay.inapp.billing.flash.func.PuchaseFunc;
import so.ane.android.googleplay.inapp.billing.flash.func.RestoreFunc;
import so.ane.android.googleplay.inapp.billing.flash.func.SubsSuppotedFunc;
import so.ane.android.googleplay.inapp.billing.flash.func.SupportedFunc;
import so.ane.android.googleplay.inapp.billing.security.Security;

public class Context extends FREContext {

	public Context( String nameParam ){
		// Each new context overwrites this static value, so the latest context created sets it for
		// every user of Security.
		Security.param = nameParam;
	}
    @Override
    public void dispose() {
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        functionMap.put(InitFunc.NAME, new InitFunc());
        functionMap.put(SupportedFunc.NAME, new SupportedFunc());

        functionMap.put(PuchaseFunc.NAME, new PuchaseFunc());
        functionMap.put(SubsSuppotedFunc.NAME, new SubsSuppotedFunc());
        functionMap.put(RestoreFunc.NAME, new RestoreFunc());

        functionMap.put(GetModelFunc.NAME, new GetModelFunc());
        functionMap.put(ExitFunc.NAME, new ExitFunc());
        functionMap.put(EditSubsFunc.NAME, new EditSubsFunc());
        // This literal key must match the name the ActionScript side uses to call the function.
        functionMap.put("GetPackageNameFunc", new GetPackageNameFunc());

        return functionMap;
    }
}
