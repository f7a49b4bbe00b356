/*
 * Holds one purchase record whose six fields are all strings, with a getter and setter for each,
 * plus a converter that builds the matching ActionScript PurchaseModel object. GetModelFunc calls
 * the converter either once for a single purchase or once per list element before handing the
 * result to ActionScript. Times and states stay as strings, so no parsing or range checks happen
 * here.
 */
package so.ane.android.googleplay.inapp.billing.flash.model;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREReadOnlyException;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class PurchaseModel 
{
	private String mOrderId;
	private String mItemId; 
	private String mPurchaseTime; 
	private String mPurchaseState; 
	private String mDeveloperPayload; 
	private String mPurchaseToken;
	public String getOrderId() {
		return mOrderId;
	}
	public void setOrderId(String mOrderId) {
		this.mOrderId = mOrderId;
	}
	public String getItemId() {
		return mItemId;
	}
	public void setItemId(String mItemId) {
		this.mItemId = mItemId;
	}
	public String getPurchaseTime() {
		return mPurchaseTime;
	}
	public void setPurchaseTime(String mPurchaseTime) {
		this.mPurchaseTime = mPurchaseTime;
	}
	public String getPurchaseState() {
		return mPurchaseState;
	}
	public void setPurchaseState(String mPurchaseState) {
		this.mPurchaseState = mPurchaseState;
	}
	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}
	public void setDeveloperPayload(String mDeveloperPayload) {
		this.mDeveloperPayload = mDeveloperPayload;
	}
	public String getPurchaseToken() {
		return mPurchaseToken;
	}
	public void setPurchaseToken(String mPurchaseToken) {
		this.mPurchaseToken = mPurchaseToken;
	}
	/**
	 * Must run on the thread that owns the FRE context. It creates the ActionScript class with no
	 * constructor arguments and copies each field into the property of the same name without the m
	 * prefix, for example mOrderId into orderId. The ActionScript class must expose all six
	 * properties as writable, otherwise setProperty throws FRENoSuchNameException or
	 * FREReadOnlyException.
	 */
	public FREObject toFREObject() 
			throws FREWrongThreadException, IllegalStateException, FRETypeMismatchException, FREInvalidObjectException, FREASErrorException, FRENoSuchNameException, FREReadOnlyException{
		FREObject o = FREObject.newObject("so.ane.android.googleplay.inapp.billing.flash.model.PurchaseModel",null);
		o.setProperty("orderId", FREObject.newObject(mOrderId));
		o.setProperty("itemId", FREObject.newObject(mItemId));
		o.setProperty("purchaseTime", FREObject.newObject(mPurchaseTime));
		o.setProperty("purchaseState", FREObject.newObject(mPurchaseState));
		o.setProperty("developerPayload", FREObject.newObject(mDeveloperPayload));
		o.setProperty("purchaseToken", FREObject.newObject(mPurchaseToken));
		return o;
	}
}
