/*
 * Stands for Google Play Billing's AcknowledgePurchaseParams (com.android.billingclient:billing, Google's Maven only); part of the
 * stand-in described in BillingClient.
 */
package com.android.billingclient.api;

/**
 * Names the purchase to acknowledge; build() here accepts a null token, where the real builder
 * throws IllegalArgumentException.
 */
public final class AcknowledgePurchaseParams {
    private String purchaseToken;
    private String developerPayload;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;
        private String developerPayload;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public Builder setDeveloperPayload(String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            AcknowledgePurchaseParams p = new AcknowledgePurchaseParams();
            p.purchaseToken = purchaseToken;
            p.developerPayload = developerPayload;
            return p;
        }
    }
}
