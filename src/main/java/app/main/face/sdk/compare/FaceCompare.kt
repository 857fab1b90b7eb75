package app.main.face.sdk.compare

import cloud.ixtero.api.FaceMatchApi
import cloud.ixtero.api.RetrofitManager
import com.tech.qb.cloudsdk.bean.facematch.FaceMatchRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Compares the faces in two images by URL on the face-match server. The callback gets whether the
 * request succeeded and the similarity score (0 on failure).
 */
object FaceCompare {
    fun compare(url: String, saveResult: Boolean, url2: String, callback: (Boolean, Float) -> Unit) {
        RetrofitManager.companion.getInstance().retrofit.create(FaceMatchApi::class.java)
            .matchFace(FaceMatchRequest(url, saveResult, url2))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(true, it.score) }, { callback(false, 0f) })
    }
}
