/*
 * Lazily created singleton that holds pending results in the public fields vp, vps and response.
 * GetModelFunc reads each of these fields and resets it to null.
 */
package so.ane.android.googleplay.inapp.billing.flash.model;

import java.util.List;

public class ModelLocator 
{
	private static ModelLocator instance;
	
	public PurchaseModel vp;
	public List<PurchaseModel> vps;
	public PurchaseResponse response;
	
	private ModelLocator(){}
	
	public static synchronized ModelLocator getInstance()
	{
		if(instance == null)
		{
			instance = new ModelLocator();
		}
		
		return instance;
	}
}
