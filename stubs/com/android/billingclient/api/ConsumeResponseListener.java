/*
 * Stands for Google Play Billing's ConsumeResponseListener (com.android.billingclient:billing, Google's Maven only); part of the
 * stand-in described in BillingClient.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
