/*
 * Gives ActionScript the external storage directory's path as a string, or null when storage is
 * not mounted.
 */
package jp.dradavio.ane.sdcardmanager;

import android.os.Environment;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetMountSd implements FREFunction {

  @Override
  public FREObject call(FREContext context, FREObject[] args) {
    FREObject result = null;
    try {
      // The SD card's path while it is mounted; null otherwise.
      if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
        result = FREObject.newObject(Environment.getExternalStorageDirectory().getPath());
      }
    } catch (Exception e) {
      // A failure is only logged, so the caller gets null, the same as when storage is unmounted.
      e.printStackTrace();
    }
    return result;
  }

}
