/*
 * Stands for Google Play Billing's AcknowledgePurchaseResponseListener (com.android.billingclient:billing, Google's Maven only); part of the
 * stand-in described in BillingClient.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
