/*
 * Keeps two lists of recommended users in preference-backed caches and fetches recommendations
 * over the network. getUsers reads the nearby cache for type 2 and the general cache for any other
 * type. showUsers writes the nearby cache and appendUsers writes the general one, each replacing
 * the stored array whole.
 */
package com.tech.chat.recommend.model

import app.network.RetrofitClient
import app.wallet.UserInfo
import app.chat.api.ChatApi
import recommend.contract.RecommendPresenter2
import app.capture.Preference
import com.tech.chat.bean.RecommendRequest
import com.tech.chat.bean.UserShowInfo
import com.tech.mvpframework.base.BaseModel
import com.tech.mvpframework.network.entity.BaseResponse
import io.reactivex.Observable
class RecommendSubModel : BaseModel(), RecommendPresenter2 {
    /**
     * The ChatApi service is created only on the first requestRecommend call.
     */
    private val api = lazy { RetrofitClient.createService(ChatApi::class.java) }

    init {
        UserInfo.Companion.getInstance().getUserId()
    }

    /**
     * Delegated to Preference under this key, with an empty array as its default.
     */
    private var recommendCache by Preference("keyRecommendCache", arrayOf<UserShowInfo>())

    private var recommendNearbyCache by Preference("keyRecommendNearbyCache", arrayOf<UserShowInfo>())

    override fun getUsers(type: Int): List<UserShowInfo> {
        return if(type == 2) {
            recommendNearbyCache.toList()
        } else {
            recommendCache.toList()
        }
    }

    override fun showUsers(list: List<UserShowInfo>) {
        recommendNearbyCache = list.toTypedArray()
    }

    override fun appendUsers(list: List<UserShowInfo>) {
        // Overwrites the cache rather than adding to it.
        recommendCache = list.toTypedArray()
    }

    override fun requestRecommend(body: RecommendRequest, type: Int): Observable<BaseResponse<List<UserShowInfo>>> = api.value.getRecommendUsers(body, type)
}
