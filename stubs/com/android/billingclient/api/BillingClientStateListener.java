/*
 * Stands for Google Play Billing's BillingClientStateListener (com.android.billingclient:billing, Google's Maven only); part of the
 * stand-in described in BillingClient.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
