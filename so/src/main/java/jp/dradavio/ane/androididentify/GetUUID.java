/*
 * Returns a fresh random UUID string to the AIR caller; if wrapping it fails, the trace is printed
 * and null is returned.
 */
package jp.dradavio.ane.androididentify;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.UUID;

public class GetUUID implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		try
		{
			result = FREObject.newObject(UUID.randomUUID().toString());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

}
