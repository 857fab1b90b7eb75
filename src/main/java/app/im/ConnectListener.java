/*
 * Relays Tencent IM SDK connection events to the ConnectionListener objects in the manager's
 * connectCallbackList and keeps the manager's connected and loggedIn flags current. Success,
 * failure and connecting are passed on one to one. Being kicked offline clears login flags on each
 * listener's own manager, may show a conflict dialog and ends the active call. Signature expiry
 * starts a new login for each listener.
 */
package app.im;

import com.tencent.imsdk.v2.V2TIMSDKListener;

import app.wallet.ConnectionListener;
import app.call.AgoreCallManager;
import app.call.prompt.TelriNexManager;
import app.im.callback.ResultCallbacks;
import app.device.core.util.log.Logger2;

/**
 * IM连接状态监听器
 * 
 * 该类处理Tencent Cloud IM的连接状态变化，包括：
 * - 连接成功、失败、正在连接
 * - 被踢下线、用户签名过期
 * - 用户登录状态更新
 */
public final class ConnectListener extends V2TIMSDKListener {

    /**
     * IM管理器实例，用于读写连接状态和获取连接监听器
     */
    public final ImManager manager;

    /**
     * 构造函数，初始化连接监听器
     * 
     * @param manager IM管理器实例
     */
    public ConnectListener(ImManager manager) {
        this.manager = manager;
    }

    /**
     * 连接失败回调
     * 当IM连接失败时调用，通知所有注册的监听器
     * 
     * @param code 错误码
     * @param error 错误描述信息
     */
    @Override
    public void onConnectFailed(int code, String error) {
        super.onConnectFailed(code, error);
        Logger2.companion.log("xx", "im回调：onConnectFailed => code:" + code + ",error:" + error);
        // 更新连接状态
        manager.connected = false;
        // 通知所有连接监听器连接失败
        for (Object item : manager.connectCallbackList) {
            // Every entry in connectCallbackList must be a ConnectionListener; any other type
            // makes this cast throw and stops notification of the remaining entries.
            ConnectionListener listener = (ConnectionListener) item;
            // A null SDK error text is passed on as an empty string, so listeners never receive
            // null here.
            listener.onError(code, error != null ? error : "");
        }
    }

    /**
     * 连接成功回调
     * 当IM连接成功时调用，通知所有注册的监听器
     */
    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();
        Logger2.companion.log("xx", "im回调：onConnectSuccess =>");
        // 更新连接状态
        manager.connected = true;
        // 通知所有连接监听器连接成功
        for (Object item : manager.connectCallbackList) {
            ConnectionListener listener = (ConnectionListener) item;
            listener.onConnected();
        }
    }

    /**
     * 正在连接回调
     * 当IM正在尝试连接时调用，通知所有注册的监听器
     */
    @Override
    public void onConnecting() {
        super.onConnecting();
        Logger2.companion.log("xx", "im回调：onConnecting =>");
        // 通知所有连接监听器正在连接
        for (Object item : manager.connectCallbackList) {
            ConnectionListener listener = (ConnectionListener) item;
            listener.onConnecting();
        }
    }

    /**
     * 用户被踢下线回调
     * 
     * 处理逻辑：
     * 1. 更新登录状态
     * 2. 对每个连接监听器关联的登录管理器重置登录中标记
     * 3. 如果未处于登录状态，显示登录冲突提示
     * 4. 结束音视频通话和语音聊天
     */
    @Override
    public void onKickedOffline() {
        super.onKickedOffline();
        // 更新登录状态
        manager.loggedIn = false;
        Logger2.companion.log("xx", "im回调：onKickedOffline => im掉线");
        // 处理每个连接监听器的登录冲突
        for (Object item : manager.connectCallbackList) {
            // Each listener carries its own app.wallet.ImManager, which is separate from the
            // app.im manager whose loggedIn flag was cleared above; both get updated.
            app.wallet.ImManager im = ((ConnectionListener) item).manager;
            im.isLoggingIn = false;
            // isLoggingIn is cleared first so an interrupted login does not stay flagged; the
            // conflict dialog appears only when that manager does not report being logged in.
            if (!im.isLoggedIn) {
                im.showLoginConflictDialog();
            }
        }
        // 结束音视频通话和语音聊天
        AgoreCallManager.Companion.getInstance().endCallByUser();
        // Calls are torn down after all listeners are handled, and this runs even when
        // connectCallbackList is empty.
        TelriNexManager.Companion.getInstance().quitTelriNex();
    }

    /**
     * 用户签名过期回调
     * 当用户签名过期时调用，尝试重新登录
     */
    @Override
    public void onUserSigExpired() {
        super.onUserSigExpired();
        // 更新登录状态
        manager.loggedIn = false;
        Logger2.companion.log("xx", "im回调：onUserSigExpired => 超时");
        // 使用委托属性中保存的用户ID重新登录
        for (Object item : manager.connectCallbackList) {
            app.wallet.ImManager im = ((ConnectionListener) item).manager;
            // The stored user id must be a Number; it is narrowed to int and turned into text,
            // e.g. a stored 1024 logs in as "1024", and no callback receives the result.
            im.login(String.valueOf(((Number) im.userIdPref.getValue(null)).intValue()),
                    (ResultCallbacks.ResultCallback) null);
        }
    }
}
