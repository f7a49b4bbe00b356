/*
 * Returns to the AIR caller the name of a device account whose type is "com.google", or an object
 * wrapping null when there is none. Any exception is printed and yields a Java null instead.
 */
package jp.dradavio.ane.androididentify;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetDeviceAccount implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
			try {
				String accountName = null;
				System.out.println("called");
				AccountManager accm = AccountManager.get(context.getActivity());
				Account[] accounts = accm.getAccounts();
				System.out.println("accounts" + accounts.length);
				// Later matches overwrite earlier ones, so with several Google accounts the last
				// one in the returned order wins.
				for( Account a : accounts )
				{
					System.out.println("account " + a.type);
					if(a.type.equals("com.google"))
					{
						accountName = a.name;
					}
				}
				return FREObject.newObject(accountName);			
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
	}
	
}
