/*
 * Keeps the list of users who liked the current user, and calls the server for profiles, match
 * actions, direct friend requests and fresh like-me lists through a Retrofit service built lazily.
 * The `users` snapshot is first read from the local database, synchronously, when the model is
 * constructed. `showFriends` then writes a fetched list to the database on a background thread. It
 * clears the like-me flag on stored users who are no longer in the list and writes the new users
 * with the flag set, keeping their stored cancel flags. Only after both writes does it replace
 * `users`, which `getFriendIds` reads.
 */
package com.tech.chat.main.model

import app.capture.LogFile
import app.chat.api.ChatApi
import app.contract.FriendApi
import app.image.scan.ThreadManager
import app.network.RetrofitClient
import com.tech.chat.bean.DirectFriendRequest
import com.tech.chat.bean.DirectFriendResponse
import com.tech.chat.bean.LikeMeRequest
import com.tech.chat.bean.MatchActionRequest
import com.tech.chat.bean.ProfileRequest
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.bean.UserShowInfo
import com.tech.chat.bean.DataMapperKt
import com.tech.chat.db.UsersDatabase
import com.tech.mvpframework.base.BaseModel
import com.tech.mvpframework.network.entity.BaseResponse
import io.reactivex.Observable
class LikeMeModel : BaseModel(), FriendApi{

    /**
     * The service is created on the first `getService` call, not when the model is built.
     */
    private val serviceLazy = lazy { RetrofitClient.createService(ChatApi::class.java) }

    @Volatile
    var users : Array<UserShowInfo> = UsersDatabase.getInstance().conversationExtDao().getLikeMe().map {
        DataMapperKt.map2UserShowInfo(it)
    }.toTypedArray()

    override fun getUserPreview(userId: Int, tag: Int): Observable<BaseResponse<UserPreviewInfo>> {
        return getService().getUserProfile(ProfileRequest(userId), tag)
    }

    override fun isFriend(userId: Int, tag: Int): Observable<BaseResponse<Boolean>> {
        return getService().actionMatch(MatchActionRequest(userId, 3), tag)
    }

    override fun addDirectFriend(userId: Int, tag: Int): Observable<BaseResponse<DirectFriendResponse>> {
        return getService().matchDirectFriend(DirectFriendRequest(userId, 0), tag)
    }

    /**
     * Reads whichever snapshot is current, so before `showFriends` completes this gives the cached
     * database rows.
     */
    override fun getFriendIds(): Array<Int> = users.map {
        it.userId
    }.toTypedArray()

    override fun getFriendList(tag: Int): Observable<BaseResponse<List<UserShowInfo>>> {
        return getService().getLikeMe(LikeMeRequest(), tag)
    }

    override fun showFriends(list: List<UserShowInfo>) {
        ThreadManager.getInstance().execute {
            val old = UsersDatabase.getInstance().conversationExtDao().getLikeMe()
            // Stored users that are no longer in the list lose their like-me flag
            val remove = old.filter { oldItem ->
                list.none { it.userId == oldItem.userId }
            }
            // The rows are written back with the flag cleared, not deleted; if the new list is
            // empty, every stored like-me user is cleared.
            remove.forEach {
                it.likeMe = false
            }
            UsersDatabase.getInstance().conversationExtDao().insertAll(remove)
            // Fetches the stored rows for the incoming users, flagged or not, so their cancel
            // flags can be read before the new rows are written.
            val oldKf = UsersDatabase.getInstance().conversationExtDao().getByUserIds(list.map {
                it.userId
            })
            val new = list.map {
                DataMapperKt.map2UserRelationship(it).apply {
                    likeMe = true
                }
            }
            // Keep the cancel flags already stored for these users
            oldKf.forEach { item ->
                new.firstOrNull {
                    it.userId == item.userId
                }?.let {
                    it.cancelLikeMe = item.cancelLikeMe
                    it.meLikeCancel = item.meLikeCancel
                }

            }
            UsersDatabase.getInstance().conversationExtDao().insertAll(new)

            // This is assigned only after both database writes, so readers never see a list the
            // database does not yet hold.
            users = list.toTypedArray()
            LogFile.info("about_message_list", "将 喜欢我的用户更新进数据库${users.map { it.userId }}")
        }
    }

    private fun getService() = serviceLazy.value
}
