/*
 * Serves the moment feed: the square and per-user requests and deletion go straight to
 * getApiService() and come back as Observables for the caller to subscribe to. Two moment arrays
 * are kept in UserPreference-backed properties, one for the square and one for nearby moments.
 * Writers replace a whole array at once, and readers wrap the stored array as a List.
 */
package com.tech.chat.moment.model

import com.tech.chat.bean.DeleteMomentRequest
import com.tech.chat.bean.Moment
import com.tech.chat.bean.MomentResponse
import com.tech.chat.bean.MomentSquareRequest
import com.tech.chat.bean.UserMomentRequest
import com.tech.mvpframework.network.entity.BaseResponse
import app.chat.db.UserPreference
import app.moment.contract.MomentFeedView
import io.reactivex.Observable

/**
 * MomentModel是朋友圈的数据模型类，负责朋友圈广场、用户动态的请求和删除，
 * 并在本地缓存广场动态和附近动态。
 *
 * @property userSquareCache 缓存的广场动态
 * @property userNearCache 缓存的附近动态
 */
class MomentModel : MomentBaseModel(), MomentFeedView {

    // 通过属性委托读写本地缓存
    private var userSquareCache: Array<Moment> by UserPreference("keySquareCache", arrayOf<Moment>())
    private var userNearCache: Array<Moment> by UserPreference("keyNearCache", arrayOf<Moment>())

    override fun loadSquareMoments(body: MomentSquareRequest, requestCode: Int): Observable<BaseResponse<MomentResponse>> {
        return getApiService().getMomentPlaza(body, requestCode)
    }

    /**
     * Replaces the stored square cache with this list rather than adding to it, so an empty list
     * clears the cache.
     */
    override fun appendMoments(moment: List<Moment>) = moment.toTypedArray().let { userSquareCache = it }

    override fun getSquareMoments() = userSquareCache.asList()

    override fun getUserMoments() = userNearCache.asList()

    override fun deleteMoment(body: DeleteMomentRequest, requestCode: Int): Observable<BaseResponse<Any>> {
        return getApiService().deleteMoment(body, requestCode)
    }

    override fun loadUserMoments(body: UserMomentRequest, requestCode: Int): Observable<BaseResponse<MomentResponse>> {
        return getApiService().getMomentViews(body, requestCode)
    }

    /**
     * Overwrites the near cache that getUserMoments reads, so the last list written is the one
     * read back.
     */
    override fun showMoments(moment: List<Moment>) = moment.toTypedArray().let { userNearCache = it }
}
