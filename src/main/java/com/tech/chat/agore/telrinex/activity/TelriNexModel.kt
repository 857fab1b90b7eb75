package com.tech.chat.agore.telrinex.activity

import android.annotation.SuppressLint
import app.call.prompt.TelriNexManager
import app.capture.Preference
import app.chat.api.ChatApi
import app.chat.listener.subscribeBaseResponse
import app.network.RetrofitClient
import com.tech.chat.bean.DirectFriendRequest
import com.tech.chat.bean.MaleGetMatchRequest
import com.tech.chat.bean.ProfileRequest
import com.tech.chat.bean.SpeedMaleAction
import com.tech.chat.bean.UserPreviewInfo
import com.tech.mvpframework.base.BaseModel
import telrinex.presenter.TelriNexModelListener

/**
 * The speed-match requests of the male side: the queue poll, the direct add-friend before the
 * call, the matched user's profile and the reject after a timeout.
 */
class TelriNexModel : BaseModel(), TelriNexModelListener {

    val getApi: ChatApi by lazy { RetrofitClient.createService(ChatApi::class.java) }
    val userId: Int by Preference("USER_ID", 0)

    interface MatchCallback {
        fun onResult(found: Boolean, online: Boolean, uid: Int, facePath: String, name: String, fake: Boolean)
    }

    interface AddFriendCallback {
        fun onFailure()
        fun onSuccess()
    }

    interface ProfileCallback {
        fun onProfileLoadFailed()
        fun onProfileLoaded(info: UserPreviewInfo?)
    }

    // A reply without a user, or a failed request, counts as not found; the presenter polls again.
    @SuppressLint("CheckResult")
    override fun onQueueResult(success: Boolean, callback: MatchCallback) {
        val manager = TelriNexManager.Companion.getInstance()
        getApi.getMediaMatch(MaleGetMatchRequest(manager.latitude, manager.longitude, success), userId).subscribeBaseResponse(
            this,
            null,
            false,
            success = {
                if (it != null && it.userId != 0) {
                    callback.onResult(true, true, it.userId, it.avatar ?: "", it.nickname ?: "", it.fake)
                } else {
                    callback.onResult(false, false, 0, "", "", false)
                }
            },
            failFun = { _, _ -> callback.onResult(false, false, 0, "", "", false) }
        )
    }

    @SuppressLint("CheckResult")
    override fun onMatchResult(sessionId: String, callback: AddFriendCallback) {
        getApi.matchDirectFriend(DirectFriendRequest(sessionId.toInt(), 0), userId).subscribeBaseResponse(
            this,
            null,
            false,
            success = { callback.onSuccess() },
            failFun = { _, _ -> callback.onFailure() }
        )
    }

    @SuppressLint("CheckResult")
    override fun onProfileResult(profile: String, callback: ProfileCallback) {
        getApi.getUserProfile(ProfileRequest(profile.toInt()), userId).subscribeBaseResponse(
            this,
            null,
            false,
            success = { callback.onProfileLoaded(it) },
            failFun = { _, _ -> callback.onProfileLoadFailed() }
        )
    }

    // Type 2 is the reject, as MatchPoolManager.rejectTelriNex sends it.
    @SuppressLint("CheckResult")
    override fun onError(message: String) {
        getApi.actionMediaMatch(SpeedMaleAction(message.toInt(), 2), userId).subscribeBaseResponse(
            this,
            null,
            false,
            success = { }
        )
    }
}
