/*
 * Wraps the Tencent IM SDK's V2TIMManager behind the ResultCallbacks interface as one lazily
 * created singleton. init sets the SDK log level, starts the SDK with a ConnectListener built on
 * this manager, then registers the message and conversation listeners. login, logout,
 * fetchUserInfo and setSelfInfo forward to the SDK and turn null SDK strings into empty ones
 * before calling the caller's callback. Those four methods need init first; otherwise they report
 * code 0 with "im no init". Companion fields hold the state shared across calls: the init flag,
 * the application context and the last logged-in user name.
 */
package app.im

import android.annotation.SuppressLint
import android.content.Context
import app.im.callback.ConversationSyncCallbacks
import app.im.callback.MessageCallbacks
import app.im.callback.ResultCallbacks
import app.im.cache.CacheDirectory
import app.im.conversation.ConversationListenerImpl
import app.im.conversation.ConversationManager
import app.device.core.util.log.Logger2
import app.user.UserInfo
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import im.message.manager.MessageManager

class ImManager private constructor() : ResultCallbacks {
    /**
     * Assigned only in init, so reading it earlier throws UninitializedPropertyAccessException;
     * each init call replaces the list and drops earlier callbacks.
     */
    lateinit var connectCallbackList: MutableList<ResultCallbacks.EmptyCallback>

    @JvmField var connected = false
    /**
     * Set true only on a successful login, and cleared by logout before the SDK answers.
     */
    @JvmField var loggedIn = false

    /*
     * 初始化
     * Initialize
     */
    override fun init(context: Context, appId: String, debug: Boolean, callback: ResultCallbacks.EmptyCallback?) {
        Logger2.companion.log("chat", "调用IM初始化")
        // The flag is set before initSDK runs, so the guards in the other methods only prove that
        // init was called, not that the SDK started.
        initialized = true
        appContext = context.applicationContext
        appContext = context.applicationContext

        connectCallbackList = mutableListOf()
        if (callback != null){
            connectCallbackList.add(callback)
        }

        val config = V2TIMSDKConfig();
        if (debug) {
            config.logLevel = V2TIMSDKConfig.V2TIM_LOG_DEBUG
        } else{
            config.logLevel = V2TIMSDKConfig.V2TIM_LOG_ERROR
        }
        // appId must parse as an Int; a value such as "abc" throws NumberFormatException here,
        // before the message and conversation listeners are registered.
        V2TIMManager.getInstance().initSDK(context, appId.toInt(), config, ConnectListener(this));

        MessageManager.instance.registerListener()
        val manager = ConversationManager.factory.instance
        // The listener wraps the same ConversationManager instance that it is attached to.
        manager.conversationManager.value.setConversationListener(ConversationListenerImpl(manager))
    }

    /**
     * 设置是否启用日志
     * Sets whether to enable logging
     */
    override fun setLogEnabled(enabled: Boolean){
        Logger2.companion.setEnabled(enabled)
    }

    /**
     * 设置存储路径
     * Set storage path
     */
    override fun setStoragePath(path: String) {
        CacheDirectory.accessor.setCacheDir(path)
    }

    /**
     * 登录
     * Login
     */
    override fun login(
        username: String, userSig: String, callback: ResultCallbacks.ResultCallback?
    ) {
        // Every guard in this class reports code 0 when init has not run.
        if (!initialized) {
            callback?.onError(0, "im no init")
            return
        }

        V2TIMManager.getInstance().login(username, userSig, object: V2TIMCallback {
            override fun onSuccess() {
                loggedIn = true
                // sUsername is lateinit and is written only here, so reading it before the first
                // successful login throws.
                sUsername = username
                callback?.onSuccess()
            }

            override fun onError(p0: Int, p1: String?) {
                callback?.onError(p0, p1.orEmpty())
            }
        })
    }

    override fun logout(callback: ResultCallbacks.ResultCallback?){
        if (!initialized) {
            callback?.onError(0, "im no init")
            return
        }

        // The flag is cleared before the SDK result, so it stays false even if logout fails.
        loggedIn = false
        V2TIMManager.getInstance().logout(object: V2TIMCallback {
            override fun onError(p0: Int, p1: String?) {
                callback?.onError(p0, p1.orEmpty())
            }

            override fun onSuccess() {
                callback?.onSuccess()
            }
        })
    }

    /**
     * 获取用户信息
     * Get user information
     */
    override fun fetchUserInfo(
        userID: String, callback: MessageCallbacks.ValueCallback2<UserInfo>?
    ) {
        if (!initialized) {
            callback?.onError(0, "im no init")
            return
        }

        V2TIMManager.getInstance().getUsersInfo(
            java.util.Arrays.asList(userID),
            object : V2TIMValueCallback<List<V2TIMUserFullInfo?>?> {
                override fun onSuccess(infos: List<V2TIMUserFullInfo?>?) {
                    // 获取用户资料成功 Successfully obtained user information
                    val userInfo = UserInfo()
                    // Only the first entry is used. An empty list throws
                    // IndexOutOfBoundsException. A null list gives a null info, so the ID,
                    // nickname, face URL and signature become empty and gender becomes 0.
                    val info = infos?.get(0)
                    // A null field becomes an empty string here.
                    userInfo.userID = (info?.userID).orEmpty()
                    userInfo.nickname = (info?.nickName).orEmpty()
                    userInfo.faceUrl = (info?.faceUrl).orEmpty()
                    userInfo.gender = info?.gender ?: 0
                    userInfo.selfSignature = (info?.selfSignature).orEmpty()
                    // The raw SDK object is kept so that setSelfInfo can edit and send it back.
                    userInfo.originUserInfo = info
                    callback?.onSuccess(userInfo)
                }

                override fun onError(code: Int, desc: String?) {
                    callback?.onError(code, desc.orEmpty())
                }
            },
        )
    }

    /**
     * Expects a UserInfo from fetchUserInfo, because it casts originUserInfo to V2TIMUserFullInfo;
     * a null or other object makes the cast throw. Gender, signature, nickname and face URL are
     * copied into that object before it is sent.
     */
    override fun setSelfInfo(
        userInfo: UserInfo,
        callback: ResultCallbacks.ResultCallback?
    ) {
        if (!initialized) {
            callback?.onError(0, "im no init")
            return
        }

        (userInfo.originUserInfo as V2TIMUserFullInfo).gender = userInfo.gender
        (userInfo.originUserInfo as V2TIMUserFullInfo).selfSignature = userInfo.selfSignature
        (userInfo.originUserInfo as V2TIMUserFullInfo).nickname = userInfo.nickname
        (userInfo.originUserInfo as V2TIMUserFullInfo).faceUrl = userInfo.faceUrl
        V2TIMManager.getInstance().setSelfInfo(userInfo.originUserInfo as V2TIMUserFullInfo, object:V2TIMCallback {
            override fun onError(p0: Int, p1: String?) {
                callback?.onError(p0, p1.orEmpty())
            }

            override fun onSuccess() {
                callback?.onSuccess()
            }
        })
    }

    /**
     * Unlike the other calls, this one has no init guard and passes the caller's SDK callback
     * straight through.
     */
    override fun setOfflinePushConfig(config: V2TIMOfflinePushConfig, callback: V2TIMCallback) {
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, callback);
    }

    companion object {
        lateinit var sUsername: String
        /**
         * Holds only the application context taken in init, not the context passed by the caller.
         */
        @SuppressLint("StaticFieldLeak")
        var appContext: Context? = null
        var initialized: Boolean = false

        @JvmStatic
        fun isInitialized() = initialized

        /**
         * Callers see the singleton only through the ResultCallbacks interface; the lazy delegate
         * creates it once, on first access.
         */
        val instance: ResultCallbacks by lazy {
            ImManager()
        }

        val messageManager: MessageCallbacks by lazy {
            MessageManager.instance
        }

        val conversationManager: ConversationSyncCallbacks by lazy {
            ConversationManager.factory.instance
        }

    }
}
