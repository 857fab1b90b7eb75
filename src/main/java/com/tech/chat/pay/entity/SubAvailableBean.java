package com.tech.chat.pay.entity;

/**
 * Whether the subscription with the given sku is available, as PayManager's subAvailable holds it.
 */
public class SubAvailableBean {
    public String sku;
    public boolean isAvailable;

    public SubAvailableBean(String sku, boolean isAvailable) {
        this.sku = sku;
        this.isAvailable = isAvailable;
    }

    @Override
    public String toString() {
        return "SubAvailableBean(sku=" + sku + ", isAvailable=" + isAvailable + ")";
    }
}
