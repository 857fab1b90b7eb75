package com.qb.account.login.callback;

import com.qb.account.register.callback.QBEmailCallback;

/**
 * 手机短信登陆回调
 */
public interface QBPhoneLoginCallback extends QBEmailCallback {
}
