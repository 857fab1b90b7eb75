package app.main.face.sdk

import android.content.Context
import app.CloudSdk
import cloud.ixtero.api.RetrofitManager

/**
 * Entry of the face-match cloud SDK: init hands it the context, the server address and the key
 * pair that signs each request; the face checks refuse to run before that.
 */
object FaceSdk {
    @JvmField
    var initialized = false

    @JvmStatic
    fun init(context: Context, baseUrl: String, apiKey: String, apiSecret: String) {
        CloudSdk.appContext = context.applicationContext
        CloudSdk.apiKey = apiKey
        CloudSdk.apiSecret = apiSecret
        RetrofitManager.companion.setBaseUrl(baseUrl)
        initialized = true
    }
}
