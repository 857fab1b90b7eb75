/*
 * Serves match data from two sources. Four calls hand their request body and timeout straight to
 * the lazily created ChatApi service and return its Observable unchanged. getMatchUsers reads rows
 * from the local users database and maps each one with DataMapperKt.map2UserShowInfo. Nothing is
 * cached between calls.
 */
package com.tech.chat.match.model

import app.chat.api.ChatApi
import app.match2.MatchModel2
import app.network.RetrofitClient
import com.tech.chat.bean.DeductAssetsRequest
import com.tech.chat.bean.DeductAssetsResponse
import com.tech.chat.bean.DirectFriendRequest
import com.tech.chat.bean.DirectFriendResponse
import com.tech.chat.bean.MatchActionRequest
import com.tech.chat.bean.MatchRequest
import com.tech.chat.bean.UserShowInfo
import com.tech.chat.bean.DataMapperKt
import com.tech.chat.db.UsersDatabase
import com.tech.mvpframework.base.BaseModel
import com.tech.mvpframework.network.entity.BaseResponse
import io.reactivex.Observable

class MatchModel : BaseModel(), MatchModel2 {
    /**
     * Built on first use, so each model instance creates the Retrofit service once.
     */
    private val apiService: ChatApi by lazy {
        RetrofitClient.createService(ChatApi::class.java)
    }
    private val userRelationshipDao by lazy {
        UsersDatabase.getInstance().conversationExtDao()
    }

    override fun requestMatch(
        body: MatchRequest,
        timeout: Int
    ): Observable<BaseResponse<List<UserShowInfo>>> {
        return apiService.getMatches(body, timeout)
    }


    override fun getMatchUsers(): Array<UserShowInfo> {
        // Runs the DAO query on the calling thread and keeps the DAO's order; with no rows it
        // returns an empty array.
        return UsersDatabase.getInstance().conversationExtDao().getLikeMe().map { DataMapperKt.map2UserShowInfo(it) }.toTypedArray()
    }

    override fun matchAction(
        body: MatchActionRequest,
        timeout: Int
    ): Observable<BaseResponse<Boolean>> {
        return apiService.actionMatch(body, timeout)
    }

    override fun deductAssets(
        body: DeductAssetsRequest,
        timeout: Int
    ): Observable<BaseResponse<DeductAssetsResponse>> {
        return apiService.deductAssets(body, timeout)
    }

    override fun sendDirectFriend(
        body: DirectFriendRequest,
        timeout: Int
    ): Observable<BaseResponse<DirectFriendResponse>> {
        return apiService.matchDirectFriend(body, timeout)
    }
}
