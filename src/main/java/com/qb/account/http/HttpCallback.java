package com.qb.account.http;

/**
 * 请求回调函数
 */
public interface HttpCallback {
    /**
     * 回调完成
     * @param response 回调结果
     */
    void onComplete(Response response);

    /**
     * 回调出错
     * @param e 回调异常
     */
    void onError(Exception e);
}
