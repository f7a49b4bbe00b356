// Stands in for the store's billing service (in-app billing version 2), which the device's store
// app runs; it is not rebuilt. It answers unpaid: a purchase's buy page ends with
// RESULT_USER_CANCELED and a restore finds nothing, unless a test's own call gives it paid orders.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarketBillingService extends Service {
    private static final List<JSONObject> paidOrders = new ArrayList<JSONObject>();
    private static PrivateKey signingKey;
    private static long lastRequestId;

    /** For tests only: the store sells productId, and signs what it sends with key. */
    public static void addPaidOrder(String productId, PrivateKey key) throws Exception {
        signingKey = key;
        String id = "order" + paidOrders.size();
        paidOrders.add(new JSONObject().put("notificationId", id).put("orderId", id).put("productId", productId)
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0).put("purchaseToken", "token-" + id));
    }

    /** A new device's store holds no paid orders. */
    @Override
    public void onCreate() {
        // The real store keeps a user's purchases, but this stub forgets every paid order when the
        // service is created. AirHost creates it in its constructor, so tests add orders after
        // making their AirHost.
        paidOrders.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IMarketBillingService.Stub() {
            @Override
            public Bundle sendBillingRequest(Bundle request) {
                try {
                    return answer(request);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    private Bundle answer(Bundle request) throws Exception {
        String method = request.getString("BILLING_REQUEST");
        Bundle reply = new Bundle();
        if ("CHECK_BILLING_SUPPORTED".equals(method)) {
            boolean subsTooOld = "subs".equals(request.getString("ITEM_TYPE")) && request.getInt("API_VERSION") < 2;
            reply.putInt("RESPONSE_CODE", subsTooOld ? 3 : 0);
            return reply;
        }
        long requestId = ++lastRequestId;
        reply.putInt("RESPONSE_CODE", 0);
        reply.putLong("REQUEST_ID", requestId);
        String[] notifyIds = request.getStringArray("NOTIFY_IDS");
        JSONArray sold = new JSONArray();
        JSONArray told = new JSONArray();
        for (JSONObject order : paidOrders) {
            if (order.getString("productId").equals(request.getString("ITEM_ID"))) {
                sold.put(order.put("developerPayload", request.getString("DEVELOPER_PAYLOAD")));
            }
            if ("RESTORE_TRANSACTIONS".equals(method) || "GET_PURCHASE_INFORMATION".equals(method)
                    && Arrays.asList(notifyIds).contains(order.getString("notificationId"))) {
                told.put(order);
            }
        }
        Intent response = new Intent("com.android.vending.billing.RESPONSE_CODE").putExtra("request_id", requestId).putExtra("response_code", 0);
        if ("REQUEST_PURCHASE".equals(method)) {
            // The real store's PURCHASE_INTENT opens its own checkout screen; here it opens a
            // plain store page for the item id, and no payment takes place.
            Intent buyPage = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + request.getString("ITEM_ID")));
            reply.putParcelable("PURCHASE_INTENT", PendingIntent.getActivity(this, 0, buyPage, PendingIntent.FLAG_IMMUTABLE));
            // The buy page ends paid only for an order that a test gave.
            response.putExtra("response_code", sold.length() == 0 ? 1 : 0);
        }
        send(request, response);
        for (int i = 0; i < sold.length(); i++) {
            send(request, new Intent("com.android.vending.billing.IN_APP_NOTIFY").putExtra("notification_id", sold.getJSONObject(i).getString("notificationId")));
        }
        if (told.length() > 0) {
            String signedData = new JSONObject().put("nonce", request.getLong("NONCE")).put("orders", told).toString();
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(signingKey);
            signature.update(signedData.getBytes("UTF-8"));
            send(request, new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED").putExtra("inapp_signed_data", signedData)
                    .putExtra("inapp_signature", Base64.encodeToString(signature.sign(), Base64.NO_WRAP)));
        }
        return reply;
    }

    private void send(Bundle request, Intent broadcast) {
        sendBroadcast(broadcast.setPackage(request.getString("PACKAGE_NAME")));
    }
}
