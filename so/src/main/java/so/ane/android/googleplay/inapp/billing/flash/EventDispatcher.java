/*
 * Singleton observer that turns billing callbacks into AIR status events. Each callback maps its
 * result to one of the string constants and stores any payload in the shared ModelLocator. It then
 * queues an event on the FREContext given to setContext. The payload is always written before the
 * event is dispatched. setContext must be called with a non-null context before any callback,
 * since every callback dereferences the stored context.
 */
package so.ane.android.googleplay.inapp.billing.flash;

import com.adobe.fre.FREContext;

import java.util.ArrayList;
import java.util.List;

import so.ane.android.googleplay.inapp.billing.constants.Consts;
import so.ane.android.googleplay.inapp.billing.flash.model.ModelLocator;
import so.ane.android.googleplay.inapp.billing.flash.model.PurchaseModel;
import so.ane.android.googleplay.inapp.billing.flash.model.PurchaseResponse;
import so.ane.android.googleplay.inapp.billing.observer.Observer;
import so.ane.android.googleplay.inapp.billing.request.RequestPurchase;
import so.ane.android.googleplay.inapp.billing.security.Security;

public  class EventDispatcher
	extends Observer
{

	public static final String CHANGE_PURCHASE			=	"PURCHASE";
	public static final String CHANGE_RESTORE			=	"RESTORE";

	public static final String RESPONSE_PURCHASE		=	"RESPONSE_PURCHASE";
	public static final String PURCHASE_STATE_CHANGE	=	"PURCHASE_STATE_CHANGE";
	private static final String	RESPONSE_RESULT	=	"RESPONSE_RESULT";

	public static final String PURCHASED				=	"PURCHASED";
	public static final String CANCELED					=	"CANCELED";
	public static final String REFUNDED					=	"REFUNDED";
	public static final String SUBSCRIPTION_EXPIRED		=	"SUBSCRIPTION_EXPIRED";

	public static final String RESPONSE_RESULT_OK						=	"OK";
	public static final String RESPONSE_RESULT_USER_CANCELED			=	"USER_CANCELED";
	public static final String RESPONSE_RESULT_SERVICE_UNAVAILABLE		=	"SERVICE_UNAVAILABLE";
	public static final String RESPONSE_RESULT_BILLING_UNAVAILABLE		=	"BILLING_UNAVAILABLE";
	public static final String RESPONSE_RESULT_ITEM_UNAVAILABLE			=	"ITEM_UNAVAILABLE";
	public static final String RESPONSE_RESULT_DEVELOPER_ERROR			=	"DEVELOPER_ERROR";
	public static final String RESPONSE_RESULT_ERROR					=	"ERROR";

	private static EventDispatcher mInstance;

	/**
	 * Target of every dispatched event; null until setContext is called.
	 */
	private FREContext mContext;

	private EventDispatcher()
	{
	}

	public static synchronized EventDispatcher getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new EventDispatcher();
		}
		return mInstance;
	}

	public void setContext(FREContext context)
	{
		mContext = context;
		// The observer's activity follows the context and is cleared together with it.
		setActivity(context == null ? null : context.getActivity());
	}

	@Override
	public void onBillingSupported(int responsecd, String type )
	{
		String code = "CHECK_BILLING_SUPPORTED";
		String level = null;
		// Subscription checks get their own code: type "subs" yields
		// "CHECK_BILLING_SUPPORTED_SUBSCRIPTION".
		if( "subs".equals( type ) )
		{
			code += "_SUBSCRIPTION";
		}
		// Only four codes are mapped; any other code leaves level null, and the event is still
		// sent.
		if( responsecd == Consts.ResponseCode.RESULT_OK.ordinal()) {
			level = RESPONSE_RESULT_OK;
		}
		if( responsecd == Consts.ResponseCode.RESULT_BILLING_UNAVAILABLE.ordinal() ) {
			level = RESPONSE_RESULT_BILLING_UNAVAILABLE;
		}
		if( responsecd == Consts.ResponseCode.RESULT_DEVELOPER_ERROR.ordinal()) {
			level = RESPONSE_RESULT_DEVELOPER_ERROR;
		}
		if( responsecd == Consts.ResponseCode.RESULT_ERROR.ordinal() ) {
			level = RESPONSE_RESULT_ERROR;
		}
		mContext.dispatchStatusEventAsync(code, level );
	}

	@Override
	public void onPurchaseStateChange(Security.VerifiedPurchase vp)
	{
		String code = PURCHASE_STATE_CHANGE;
		
		// A single purchase replaces the vp field, and the level CHANGE_PURCHASE tells it apart
		// from a restore.
		ModelLocator.getInstance().vp = createPurchaseModel(vp);
		
		mContext.dispatchStatusEventAsync(code, CHANGE_PURCHASE);
	}

	@Override
	public void onPurchaseStateAllChange(ArrayList<Security.VerifiedPurchase> vps)
	{
		String code = PURCHASE_STATE_CHANGE;
		// Each verified purchase becomes one model, in the same order, and the whole list replaces
		// vps.
		int len = vps.size();
		List<PurchaseModel> datas = new ArrayList<PurchaseModel>(len);
		for (int i = 0; i < len; i++)
		{
			Security.VerifiedPurchase vp = vps.get(i);
			datas.add( createPurchaseModel( vp ) );
		}
		ModelLocator.getInstance().vps = datas;
		
		mContext.dispatchStatusEventAsync(code, CHANGE_RESTORE );
	}

	@Override
	public void onRequestPurchaseResponse(RequestPurchase request, Consts.ResponseCode responseCode)
	{
		String code = RESPONSE_PURCHASE;
		// The level is always RESPONSE_RESULT; the actual result travels in the PurchaseResponse
		// stored in ModelLocator.
		String level = RESPONSE_RESULT;
		String result = null;

		if (responseCode == Consts.ResponseCode.RESULT_OK) {
			result = RESPONSE_RESULT_OK;
		}
		if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
			result = RESPONSE_RESULT_USER_CANCELED;
		}
		if (responseCode == Consts.ResponseCode.RESULT_SERVICE_UNAVAILABLE) {
			result = RESPONSE_RESULT_SERVICE_UNAVAILABLE;
		}
		if (responseCode == Consts.ResponseCode.RESULT_BILLING_UNAVAILABLE)	{
			result = RESPONSE_RESULT_BILLING_UNAVAILABLE;
		}
		if (responseCode == Consts.ResponseCode.RESULT_ITEM_UNAVAILABLE) {
			result = RESPONSE_RESULT_ITEM_UNAVAILABLE;
		}
		if (responseCode == Consts.ResponseCode.RESULT_DEVELOPER_ERROR) {
			result = RESPONSE_RESULT_DEVELOPER_ERROR;
		}
		if (responseCode == Consts.ResponseCode.RESULT_ERROR) {
			result = RESPONSE_RESULT_ERROR;
		}
		// A code not mapped above falls back to the enum constant's toString.
		if (result == null) {
			result = responseCode.toString();
		}

		PurchaseResponse response = new PurchaseResponse();
		response.setItemId(request.getProductId());
		response.setResponseStatus(result);

		ModelLocator.getInstance().response = response;
		
		mContext.dispatchStatusEventAsync(code, level );
	}

	private PurchaseModel createPurchaseModel(
		Security.VerifiedPurchase vp
	)
	{
		String state = null;
		// A state outside the four checked below leaves the model's state null.
		Consts.PurchaseState ps	=	vp.purchaseState;
		if( ps == Consts.PurchaseState.PURCHASED )
		{
			state = PURCHASED;
		}
		if( ps == Consts.PurchaseState.CANCELED )
		{
			state = CANCELED;
		}
		if( ps == Consts.PurchaseState.REFUNDED )
		{
			state = REFUNDED;
		}
		if( ps == Consts.PurchaseState.SUBSCRIPTION_EXPIRED )
		{
			state = SUBSCRIPTION_EXPIRED;
		}
		PurchaseModel data = new PurchaseModel();
		data.setOrderId( vp.orderId );
		data.setItemId(vp.productId);
		// The time is stored as its decimal string, so 1000 becomes "1000".
		data.setPurchaseTime(Long.toString(vp.purchaseTime));
		data.setDeveloperPayload( vp.developerPayload );
		data.setPurchaseState(state);
		data.setPurchaseToken( vp.purchaseToken );
		return data;
	}
}
