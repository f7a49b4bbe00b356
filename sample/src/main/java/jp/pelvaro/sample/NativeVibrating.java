/*
 * Serves as the extension entry point: every context it creates, whatever its type, maps function
 * names to the vibrate and support-check handlers.
 */
package jp.pelvaro.sample;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class NativeVibrating implements FREExtension{

	@Override
	public FREContext createContext(String contextType) {
		return new FREContext(){
			@Override
			public void dispose() {}

			@Override
			public Map<String, FREFunction> getFunctions() {
				Map<String, FREFunction> ret = new HashMap<String, FREFunction>();

				// These keys are the names callers must use; each call builds a fresh map.
				ret.put("ExeVibrating", new ExeVibrating());
				ret.put("IsSupported", new IsSupported());

				return ret;
			}

		};
	}

	@Override
	public void dispose() {}

	@Override
	public void initialize() {}

}
