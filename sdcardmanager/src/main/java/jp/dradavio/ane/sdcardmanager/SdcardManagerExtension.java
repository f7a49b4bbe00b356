/*
 * Registers an AIR native extension whose contexts each expose one ActionScript-callable function,
 * getMountSd, backed by GetMountSd; extension setup and teardown do nothing.
 */
package jp.dradavio.ane.sdcardmanager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class SdcardManagerExtension implements FREExtension {

  @Override
  public void initialize() {
    return;
  }

  @Override
  public FREContext createContext(final String contextType) {
    // contextType is ignored, so every requested context type gets the same kind of anonymous
    // context.
    return new FREContext() {

      @Override
      public void dispose() {
      }

      // Functions exposed to ActionScript by name
      @Override
      public Map<String, FREFunction> getFunctions() {
        // Each call builds a new map and a new GetMountSd instance.
        Map<String, FREFunction> result = new HashMap<String, FREFunction>();
        result.put("getMountSd", new GetMountSd());
        return result;
      }

    };
  }

  @Override
  public void dispose() {
    return;
  }

}
