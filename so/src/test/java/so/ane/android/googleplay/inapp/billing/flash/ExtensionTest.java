/*
 * Tests the in-app billing extension end to end. Each test makes an RSA key pair, loads the
 * extension with the public half as its context type, and calls InitFunc before and ExitFunc
 * after. The store is MarketBillingService, bound by AirHost, which answers unpaid unless a test
 * adds paid orders signed with a private key. Assertions read host.events, the "code level" status
 * events, GetModelFunc's models and the activities the app started.
 */
package so.ane.android.googleplay.inapp.billing.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.adobe.fre.AirHost;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.android.vending.billing.MarketBillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import so.ane.android.googleplay.inapp.billing.constants.Consts;
import so.ane.android.googleplay.inapp.billing.error.ErrorSendMessage;
import so.ane.android.googleplay.inapp.billing.request.RequestPurchase;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {
	/**
	 * The package the app runs under; EditSubsFunc and GetPackageNameFunc are both expected to
	 * give it.
	 */
	private static final String APP = "air.jp.dradavio.coco.alarm.gplay";
	private AirHost host;
	private FREContext billing;
	private KeyPair key;

	private static KeyPair newKey() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		// Each call gives a new pair, so data signed with one pair's private key fails against
		// another pair's public key.
		generator.initialize(1024);
		return generator.generateKeyPair();
	}

	@Before
	public void init() throws Exception {
		key = newKey();
		host = new AirHost(null);
		// The public key goes in Base64 without line breaks, and purchase data is expected to
		// verify against it.
		billing = host.load(Extension.class.getName(), Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP));
		host.call(billing, "InitFunc");
	}

	@After
	public void exit() {
		host.call(billing, "ExitFunc");
	}

	private Intent started() {
		// Pops the next activity the app started, or null when none is left; each call consumes
		// one.
		return shadowOf(host.getActivity()).getNextStartedActivity();
	}

	@Test
	public void supportedFuncsReportTheStoresAnswer() {
		host.call(billing, "SupportedFunc");
		host.call(billing, "SubsSuppotedFunc");
		assertTrue(host.events.contains("CHECK_BILLING_SUPPORTED OK"));
		assertTrue(host.events.contains("CHECK_BILLING_SUPPORTED_SUBSCRIPTION OK"));
	}

	@Test
	public void aRequestQueuedBeforeTheConnectionRunsWhenItConnects() {
		// Calling the function directly skips the settle step in AirHost.call, so nothing queued
		// on the main looper is delivered until settle runs.
		billing.getFunctions().get("SupportedFunc").call(billing, new FREObject[0]);
		assertFalse(host.events.contains("CHECK_BILLING_SUPPORTED OK"));
		host.settle();
		assertTrue(host.events.contains("CHECK_BILLING_SUPPORTED OK"));
	}

	@Test
	public void supportedFuncsAskForADialogWhenTheStoreCannotBeReached() {
		// Makes binding to the store's intent fail, as on a device without the store.
		shadowOf(host.getActivity().getApplication()).declareActionUnbindable("com.android.vending.billing.MarketBillingService.BIND");
		host.call(billing, "SupportedFunc");
		assertEquals(1, (int) shadowOf(host.getActivity()).getLastShownDialogId());
		host.call(billing, "SubsSuppotedFunc");
		assertEquals(3, (int) shadowOf(host.getActivity()).getLastShownDialogId());
	}

	@Test
	public void anUnpaidPurchaseOpensTheBuyPageAndIsReportedCancelled() throws Exception {
		// No paid order was added, so the store ends the buy page with RESULT_USER_CANCELED.
		host.call(billing, "PuchaseFunc", "coins", "inapp", "player-7");
		// The buy page is the store's PendingIntent, and its data names the item asked for.
		assertEquals("market://details?id=coins", started().getDataString());
		assertTrue(host.events.contains("RESPONSE_PURCHASE RESPONSE_RESULT"));
		FREObject response = host.call(billing, "GetModelFunc", "RESPONSE_PURCHASE");
		assertEquals("coins", response.getProperty("itemId").getAsString());
		assertEquals("USER_CANCELED", response.getProperty("responseStatus").getAsString());

		// The model is expected to be handed out once: a second read returns null, and the last
		// event is an ERROR that names the exception's class.
		assertNull(host.call(billing, "GetModelFunc", "RESPONSE_PURCHASE"));
		assertTrue(host.events.get(host.events.size() - 1).startsWith("ERROR java.lang.NullPointerException"));
		host.call(billing, "RestoreFunc");
		// With no paid orders a restore gets no signed state change, so no PURCHASE_STATE_CHANGE
		// event follows.
		assertFalse(host.events.toString().contains("PURCHASE_STATE_CHANGE"));
	}

	@Test
	public void aPaidPurchaseThatVerifiesReachesGetModelFunc() throws Exception {
		// Signed with the private half of the key the extension was loaded with, so the order
		// verifies.
		MarketBillingService.addPaidOrder("gem", key.getPrivate());
		host.call(billing, "PuchaseFunc", "gem", "inapp", "player-7");
		assertEquals("OK", host.call(billing, "GetModelFunc", "RESPONSE_PURCHASE").getProperty("responseStatus").getAsString());
		assertTrue(host.events.contains("PURCHASE_STATE_CHANGE PURCHASE"));
		FREObject purchase = host.call(billing, "GetModelFunc", "PURCHASE_STATE_CHANGE", "PURCHASE");
		assertEquals("gem", purchase.getProperty("itemId").getAsString());
		assertEquals("PURCHASED", purchase.getProperty("purchaseState").getAsString());
		// The payload given to PuchaseFunc comes back through the store's order.
		assertEquals("player-7", purchase.getProperty("developerPayload").getAsString());
	}

	@Test
	public void restoreBringsBackEveryVerifiedPurchase() throws Exception {
		MarketBillingService.addPaidOrder("gem", key.getPrivate());
		MarketBillingService.addPaidOrder("sword", key.getPrivate());
		host.call(billing, "RestoreFunc");
		assertTrue(host.events.contains("PURCHASE_STATE_CHANGE RESTORE"));
		// The restored model prints each order's properties as name=value, so both item ids show
		// in the text.
		String restored = host.call(billing, "GetModelFunc", "PURCHASE_STATE_CHANGE", "RESTORE").toString();
		assertTrue(restored, restored.contains("itemId=gem") && restored.contains("itemId=sword"));
	}

	@Test
	public void dataSignedWithAnotherKeyReachesNothing() throws Exception {
		// A key from a second pair signs the data, so verification against the loaded public key
		// is expected to fail.
		MarketBillingService.addPaidOrder("gem", newKey().getPrivate());
		host.call(billing, "PuchaseFunc", "gem", "inapp", null);
		host.call(billing, "RestoreFunc");
		// The purchase response still arrives, while the signed state change is dropped.
		assertTrue(host.events.contains("RESPONSE_PURCHASE RESPONSE_RESULT"));
		assertFalse(host.events.toString().contains("PURCHASE_STATE_CHANGE"));
	}

	@Test
	public void eachResponseCodeHasItsLevelAndResult() throws Exception {
		// Indexed by ResponseCode ordinal; a null entry expects a null level, which AirHost's
		// string concatenation records as "null".
		String[] levels = {"OK", null, null, "BILLING_UNAVAILABLE", null, "DEVELOPER_ERROR", "ERROR"};
		RequestPurchase request = new RequestPurchase();
		for (Consts.ResponseCode code : Consts.ResponseCode.values()) {
			EventDispatcher.getInstance().onBillingSupported(code.ordinal(), null);
			assertEquals("CHECK_BILLING_SUPPORTED " + levels[code.ordinal()], host.events.get(host.events.size() - 1));
			EventDispatcher.getInstance().onRequestPurchaseResponse(request, code);
			// Each status is the code's name without its RESULT_ prefix: RESULT_USER_CANCELED
			// gives USER_CANCELED.
			assertEquals(code.name().substring("RESULT_".length()),
					host.call(billing, "GetModelFunc", "RESPONSE_PURCHASE").getProperty("responseStatus").getAsString());
		}
		// An unknown number such as 99 maps to RESULT_ERROR.
		assertEquals(Consts.ResponseCode.RESULT_ERROR, Consts.ResponseCode.valueOf(99));
	}

	@Test
	public void exitThenInitWorksAgainAndOffersAKeptCrashReport() throws Exception {
		Thread.setDefaultUncaughtExceptionHandler(null);
		// Calls the handler directly with a crash, so a report is kept and offered at the next
		// InitFunc.
		new ErrorSendMessage(host.getActivity()).uncaughtException(Thread.currentThread(), new IllegalStateException("crashed"));
		host.call(billing, "ExitFunc");
		host.call(billing, "InitFunc");
		host.call(billing, "SupportedFunc");
		// No ERROR event from a Java exception is expected across the restart.
		assertFalse(host.events.toString().contains("ERROR java"));
		assertTrue(host.events.contains("CHECK_BILLING_SUPPORTED OK"));

		Intent offer = started();
		assertEquals(Intent.ACTION_CHOOSER, offer.getAction());
		// The report is offered through a chooser, and its EXTRA_INTENT carries the report text.
		Intent report = offer.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(report.getStringExtra(Intent.EXTRA_TEXT).contains("crashed"));
		host.call(billing, "ExitFunc");
		host.call(billing, "InitFunc");
		// A second restart offers nothing, so a kept report is offered only once.
		assertNull(started());
	}

	@Test
	public void editSubsOpensTheAppsStorePageAndGetPackageNameGivesItsPackage() throws Exception {
		host.call(billing, "EditSubsFunc");
		// EditSubsFunc opens the app's own store page, not an item's page.
		assertEquals("market://details?id=" + APP, started().getDataString());
		assertEquals(APP, host.call(billing, "GetPackageNameFunc").getAsString());
	}
}
