/*
 * String keys for currency or asset kinds, exposed as constants beside a singleton instance; GIFT
 * is capitalised, unlike the others.
 */
package com.tech.chat.bean;

/**
 * 充值类型
 */
public final class CurrencyType {
    public static final CurrencyType INSTANCE = new CurrencyType();

    //金币
    public static final String DOLLAR = "dollar";
    //钻石
    public static final String DIAMOND = "diamond";
    //积分
    public static final String INTEGRAL = "integral";
    //背包
    public static final String GIFT = "Gift";
    //道具卡
    public static final String CHATCARD = "chat_card";
}
