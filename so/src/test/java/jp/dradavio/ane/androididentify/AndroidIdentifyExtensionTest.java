/*
 * Checks two functions of the identify extension, loaded through AirHost on a Robolectric device.
 * getDeviceAccount should give the name of the last account of type com.google, or null when there
 * is none, and should not write that name to standard output. getUUID should give a new random
 * UUID on each call.
 */
package jp.dradavio.ane.androididentify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.adobe.fre.AirHost;
import com.adobe.fre.FREContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AndroidIdentifyExtensionTest {
	@Test
	public void getDeviceAccountGivesTheLastGoogleAccountOrNullAndPrintsNoName() throws Exception {
		AirHost host = new AirHost(null);
		FREContext identify = host.load(AndroidIdentifyExtension.class.getName(), null);
		// A fresh Robolectric device has no accounts, so the first call expects null.
		assertNull(host.call(identify, "getDeviceAccount").getAsString());

		AccountManager accounts = AccountManager.get(host.getActivity());
		shadowOf(accounts).addAccount(new Account("first@gmail.com", "com.google"));
		shadowOf(accounts).addAccount(new Account("second@gmail.com", "com.google"));
		// The com.example account is added last but has another type, so the expected answer is
		// the second Google account.
		shadowOf(accounts).addAccount(new Account("other@example.com", "com.example"));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured only around this call and restored in finally, so a failing
		// assertion cannot leave it redirected.
		System.setOut(new PrintStream(printed));
		try {
			assertEquals("second@gmail.com", host.call(identify, "getDeviceAccount").getAsString());
		} finally {
			System.setOut(out);
		}
		// Any "@" in the captured text would mean an account name was printed, and the captured
		// text becomes the failure message.
		assertFalse(printed.toString(), printed.toString().contains("@"));
	}

	@Test
	public void getUUIDGivesANewRandomUuidEachCall() throws Exception {
		AirHost host = new AirHost(null);
		FREContext identify = host.load(AndroidIdentifyExtension.class.getName(), null);
		String uuid = host.call(identify, "getUUID").getAsString();
		// Parsing and reprinting the value only matches when it is already in UUID's lowercase,
		// hyphenated form.
		assertEquals(uuid, UUID.fromString(uuid).toString());
		assertNotEquals(uuid, host.call(identify, "getUUID").getAsString());
	}
}
