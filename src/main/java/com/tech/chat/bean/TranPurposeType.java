/*
 * Purpose codes for a payment, given as string constants: a coin recharge, a product purchase, or
 * a subscription.
 */
package com.tech.chat.bean;

/**
 * 充值目的
 */
public final class TranPurposeType {

    public static final TranPurposeType INSTANCE = new TranPurposeType();

    //VCOIN充值,
    public static final String  vcoin = "VCOIN_RECHARGE";

    //商品购买
    public static final String  product = "PRODUCT_PURCHASE";

    //订阅购买
    public static final String  subs = "PRODUCT_SUBSCRIPTION";
}
