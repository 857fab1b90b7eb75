package com.qb.account.login.callback;

import com.qb.account.bean.QBThirdUserProfile;

/**
 * 第三方登录请求回调 data (请求成功, 返回当前用户三方信息)
 */
public interface QBThirdLoginCallback {

    /**
     * On success   登录成功
     */
    void onSuccess(QBThirdUserProfile data);

    /**
     * On failure   登录失败
     */
    void onFailure(int errorCode, String msg);

    /**
     * On cancel    登录取消
     */
    void onCancel();
}
