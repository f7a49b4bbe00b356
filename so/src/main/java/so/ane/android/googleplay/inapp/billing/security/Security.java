package so.ane.android.googleplay.inapp.billing.security;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import so.ane.android.googleplay.inapp.billing.constants.Consts;

/**
 * Checks the store's signed purchase data against the app's public key.
 */
public class Security
{
	/** The app's base64 encoded public key, given as the extension's context type. */
	public static String param;

	public static class VerifiedPurchase
	{
		public Consts.PurchaseState purchaseState;
		public String notificationId;
		public String productId;
		public String orderId;
		public long purchaseTime;
		public String developerPayload;
		public String purchaseToken;
	}

	/**
	 * The purchases in signedData, or null unless signature is its SHA1withRSA signature by the
	 * key in param.
	 */
	public static ArrayList<VerifiedPurchase> verifyPurchase(String signedData, String signature)
	{
		try
		{
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(param, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			sig.update(signedData.getBytes("UTF-8"));
			if (!sig.verify(Base64.decode(signature, Base64.DEFAULT)))
			{
				return null;
			}
			JSONArray orders = new JSONObject(signedData).getJSONArray("orders");
			ArrayList<VerifiedPurchase> purchases = new ArrayList<VerifiedPurchase>();
			for (int i = 0; i < orders.length(); i++)
			{
				JSONObject order = orders.getJSONObject(i);
				VerifiedPurchase vp = new VerifiedPurchase();
				vp.purchaseState = Consts.PurchaseState.values()[order.getInt("purchaseState")];
				vp.notificationId = order.optString("notificationId", null);
				vp.productId = order.getString("productId");
				vp.orderId = order.optString("orderId", null);
				vp.purchaseTime = order.getLong("purchaseTime");
				vp.developerPayload = order.optString("developerPayload", null);
				vp.purchaseToken = order.optString("purchaseToken", null);
				purchases.add(vp);
			}
			return purchases;
		}
		catch (Exception e)
		{
			// No key, no signature, a bad one, or data that is not the store's.
			return null;
		}
	}
}
