package com.qb.account.register.callback;

/**
 * 手机账号回调
 */
public interface QBPhoneCallback extends QBEmailCallback {
}
