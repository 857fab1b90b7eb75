/*
 * Stands for Google Play Billing's PurchasesUpdatedListener (com.android.billingclient:billing, Google's Maven only); part of the
 * stand-in described in BillingClient.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
