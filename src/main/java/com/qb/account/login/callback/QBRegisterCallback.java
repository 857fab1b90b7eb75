package com.qb.account.login.callback;

import com.qb.account.bean.QBThirdUserProfile;

/**
 * 注册登录回调
 */
public interface QBRegisterCallback {

    /**
     * On success 登录成功
     */
    void onSuccess(QBThirdUserProfile userProfile, boolean isNewUser);

    /**
     * On failure   登录失败
     */
    void onFailure(int errorCode, String msg);

    /**
     * On cancel 登录取消
     */
    void onCancel();
}
