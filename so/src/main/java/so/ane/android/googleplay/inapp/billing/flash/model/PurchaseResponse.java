/*
 * Carries a purchase's item id and response status as strings set through the setters, and
 * toFREObject copies them into an ActionScript object for the AIR runtime.
 */
package so.ane.android.googleplay.inapp.billing.flash.model;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREReadOnlyException;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class PurchaseResponse {

    private String mItemId;

	private String mResponseStatus;
	
	public String getmItemId() {
		return mItemId;
	}
	
	public void setItemId(String mItemId) {
		this.mItemId = mItemId;
	}
	
	/**
	 * Returns the same status string as getmResponseStatus, because no separate code value is
	 * stored.
	 */
	public String getResponseCode() {
		return mResponseStatus;
	}

	public String getmResponseStatus() {
		return mResponseStatus;
	}

	public void setResponseStatus(String mResponseStatus) {
		this.mResponseStatus = mResponseStatus;
	}

	public FREObject toFREObject() throws FREWrongThreadException, IllegalStateException, FRETypeMismatchException, FREInvalidObjectException, FREASErrorException, FRENoSuchNameException, FREReadOnlyException{
		// The runtime looks up the ActionScript class by this qualified name and constructs it
		// with no arguments.
		FREObject o = FREObject.newObject("so.ane.android.googleplay.inapp.billing.flash.model.PurchaseResponse", null);
		// The property names here must match the ActionScript class fields, and each value is
		// wrapped as a new string FREObject.
		o.setProperty("itemId", FREObject.newObject(mItemId));
		o.setProperty("responseStatus", FREObject.newObject(mResponseStatus));
		return o;
	}
	
	
    
}
