/*
 * Extension entry point that builds the same kind of context whatever contextType is passed. That
 * context maps the names getDeviceAccount and getUUID to their function objects.
 */
package jp.dradavio.ane.androididentify;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class AndroidIdentifyExtension implements FREExtension {

  /**
   * There is nothing to set up or tear down here.
   */
  @Override
  public void initialize() {
  }

  @Override
  public FREContext createContext(final String contextType) {
    return new FREContext() {

      @Override
      public void dispose() {
      }

      // Functions exposed to ActionScript by name
      @Override
      public Map<String, FREFunction> getFunctions() {
        // A new map and new function objects are built on each call.
        Map<String, FREFunction> result = new HashMap<String, FREFunction>();
        result.put("getDeviceAccount", new GetDeviceAccount());
        result.put("getUUID", new GetUUID());
        return result;
      }

    };
  }

  @Override
  public void dispose() {
  }

}
