package app.im.callback;

/**
 * 结果回调相关接口集合
 */
public interface ResultCallbacks {

    /**
     * 通用结果回调接口
     */
    interface ResultCallback {
        /**
         * 操作成功回调
         */
        void onSuccess();

        /**
         * 操作失败回调
         * @param errorCode 错误码
         * @param message 错误信息
         */
        void onError(int errorCode, String message);
    }

    /**
     * 空回调接口
     */
    interface EmptyCallback {
    }
}
