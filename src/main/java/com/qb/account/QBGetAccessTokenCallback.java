package com.qb.account;

//获取AccessToken结果回调
public interface QBGetAccessTokenCallback {
    //授权成功
    void onSuccess(String accessToken);

    //授权失败
    void onFailure(int code, String message);
}
