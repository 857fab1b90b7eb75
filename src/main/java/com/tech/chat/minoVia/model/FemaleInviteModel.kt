/*
 * Backs an invite-selection view. It loads candidate users from ChatApi and hands them to the
 * UserShowView passed in, and it saves or reloads a UserSelection in the local UsersDatabase.
 * Network calls reach the view only when the response body is non-null; on failure the view gets
 * an empty list. Database work runs on Dispatchers.IO through GlobalScope, and the view is called
 * back on Main.
 */
package com.tech.chat.minoVia.model

import android.annotation.SuppressLint
import app.network.RetrofitClient
import app.capture.LogFile
import app.capture.Preference
import app.wallet.UserInfo
import app.chat.api.ChatApi
import app.chat.db.UserRelated
import app.chat.listener.subscribeBaseResponse
import app.user.view.SelectionView
import app.user.view.UserShowView
import app.user.model.UserSelection
import app.user.sort.LastActiveComparator
import app.image.scan.GsonHolder
import com.google.gson.reflect.TypeToken
import com.tech.chat.bean.DataInviteUsersRequest
import com.tech.chat.bean.DirectFriendRequest
import com.tech.chat.bean.UserShowInfo
import com.tech.chat.db.UsersDatabase
import com.tech.mvpframework.base.BaseModel
import com.tech.mvpframework.network.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Collections

class FemaleInviteModel(val present: UserShowView)
    : BaseModel(), SelectionView {

    /**
     * Lazy, so the Retrofit service is built on the first request.
     */
    val getApi: ChatApi by lazy { RetrofitClient.createService(ChatApi::class.java) }
    /**
     * Read through the Preference delegate under "USER_ID", defaulting to 0, and sent with every
     * request.
     */
    val userId: Int by Preference("USER_ID", 0)

    // The selection is stored as JSON under a fixed key in the local database.
    override fun upDataInviteRecode(bean: UserSelection) {
        // Fire-and-forget: GlobalScope keeps the write running past the caller's lifecycle, and
        // nothing reports completion.
        GlobalScope.launch(Dispatchers.IO) {
            val json = GsonHolder.gson.toJson(bean)
            UsersDatabase.getInstance().otherUserInfoDao()
                .insert(UserRelated("keyInviteRecord", json))
        }
    }

    @SuppressLint("CheckResult")
    override fun refresh() {
        getApi.getInviteUsers(BaseRequest(), userId).subscribeBaseResponse(
            null,
            false,
            success = {
                if (it != null) {
                    // A successful response with a null body makes no view call at all.
                    present.showUsers(it.users)

                    LogFile.log("about_chat", "准备女性邀请好友 在线${it.users.size}")
                }
            },
            failFun = { _, _ -> present.showUsers(ArrayList()) }
        )
    }

    override fun getInviteRecode() {
        GlobalScope.launch(Dispatchers.IO) {
            val list = UsersDatabase.getInstance()
                .otherUserInfoDao()
                .findByKey("keyInviteRecord")
            if (list.isNotEmpty()) {
                val gson = GsonHolder.gson
                val type = object : TypeToken<UserSelection>() {}.type
                // Only the first row is read; JSON that parses to null falls back to an empty
                // UserSelection, as does a missing row, so the view always receives a selection.
                val selection = gson.fromJson<UserSelection>(list[0].value, type) ?: UserSelection()
                withContext(Dispatchers.Main) {
                    present.showSelection(selection)
                }
            } else {
                withContext(Dispatchers.Main) {
                    present.showSelection(UserSelection())
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun hideDialog() {
        getApi.getMatchFriends(BaseRequest(), userId).subscribeBaseResponse(
            null,
            false,
            success = {
                if (it != null) {
                    // Flagged before filtering, so every user passed to addUsers carries the flag.
                    it.friend.forEach { it.femaleInviteIsMatchFriend = true }
                    Collections.sort(it.friend, LastActiveComparator())
                    // Only users of the other gender are offered.
                    val users = ArrayList<UserShowInfo>()
                    it.friend.forEach {
                        // A friend whose gender equals the current user's is dropped.
                        if (it.gender != UserInfo.Companion.getInstance().getGender()) {
                            users.add(it)
                        }
                    }
                    present.addUsers(users)

                    // Logs the count before the gender filter.
                    LogFile.log("about_chat", "准备女性邀请好友 匹配${it.friend.size}")
                }
            },
            failFun = { _, _ -> present.addUsers(ArrayList()) }
        )
    }


    @SuppressLint("CheckResult")
    override fun confirmSelection(users: List<Int>, callback: (Boolean) -> Unit) {
        // An empty selection counts as success without a network call.
        if (users.isEmpty()) {
            callback(true)
            return
        }
        // The callback gets true on success and false on failure.
        getApi.matchDirectFriend(DirectFriendRequest(userIds = users), userId).subscribeBaseResponse(
            this,
            null,
            false,
            success = { callback(true) },
            failFun = { _, _ -> callback(false) }
        )
    }

    @SuppressLint("CheckResult")
    override fun removeUsers(users: List<Int>) {
        // The ids are copied into a mutable list for the request; the response is ignored.
        getApi.uploadInviteUserMediaCount(
            DataInviteUsersRequest(users.toMutableList()), userId
        ).subscribeBaseResponse(this, null, false, success = {})
    }

}
