/*
 * Hands a pending result from the ModelLocator singleton to ActionScript, then clears that slot so
 * each stored result is read once. The first argument selects the kind of result and the optional
 * second argument selects the sub-kind.
 */
package so.ane.android.googleplay.inapp.billing.flash.func;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.List;

import so.ane.android.googleplay.inapp.billing.error.ExceptionUtil;
import so.ane.android.googleplay.inapp.billing.flash.model.ModelLocator;
import so.ane.android.googleplay.inapp.billing.flash.model.PurchaseModel;

public class GetModelFunc implements FREFunction {
	public static String NAME = "GetModelFunc";
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try 
		{
			String cd = args[0].getAsString();
			String type = null;
			// The second argument is optional; without it only the RESPONSE_PURCHASE branch can
			// match.
			if(args.length>1){
				type =  args[1].getAsString();
			}
			FREObject data = null;
			if("PURCHASE_STATE_CHANGE".equals(cd)&&"PURCHASE".equals(type)){
				data = ModelLocator.getInstance().vp.toFREObject();
				// Cleared after conversion, so a repeated call finds vp null; the resulting
				// exception is caught and sent as an ERROR event.
				ModelLocator.getInstance().vp=null;
				return data;
			}else if("PURCHASE_STATE_CHANGE".equals(cd)&&"RESTORE".equals(type)){
				List<PurchaseModel> ret = ModelLocator.getInstance().vps;
				int len = ret.size();
				// Builds a fixed-length typed vector sized to the stored list; for example, three
				// restored purchases give a length-3 vector.
				FREArray datas =  FREArray.newArray("so.ane.android.googleplay.inapp.billing.flash.model.PurchaseModel", len, true);
				for(int i=0;i<len;i++){
					datas.setObjectAt(i, ret.get(i).toFREObject());
				}
				data = datas;
				ModelLocator.getInstance().vps=null;
				return data;
			}else if("RESPONSE_PURCHASE".equals(cd)){
				data =  ModelLocator.getInstance().response.toFREObject();
				ModelLocator.getInstance().response=null;
				return data;
			}
		} 
		catch (Throwable e) 
		{
			context.dispatchStatusEventAsync("ERROR" ,ExceptionUtil.getTrace(e));
		}
		return null;
	}
}
