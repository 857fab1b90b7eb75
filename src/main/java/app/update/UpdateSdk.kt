package app.update

import android.content.Context
import app.update.net.UpdateApi
import app.update.net.UpdateClient
import app.update.util.CryptoHelper
import app.update.util.HexEncoder
import app.update.util.Logger
import com.qb.updatesdk.bean.Device
import g.o.d.k

/**
 * This [UpdateSdk] provides functions to check update.
 *
 */
class UpdateSdk {

    companion object {
        private lateinit var appContext: Context
        private lateinit var appKey: String
        private lateinit var appSecret: String
        private lateinit var desKey: String

        fun getAppContext(): Context {
            return appContext
        }

        fun getAppKey(): String {
            return appKey
        }

        fun getAppSecret(): String {
            return appSecret
        }

        fun getDesKey(): String {
            return desKey
        }

        fun setDebugMode(debug: Boolean) {
            Logger.setDebugMode(debug)
        }

        fun init(
            context: Context, baseUrl: String?, key: String, secret: String, desSecret: String
        ) {
            UpdateSdk.Companion.appContext = context.applicationContext
            UpdateClient.instance.initRetrofit(baseUrl)
            UpdateSdk.Companion.appKey = key
            UpdateSdk.Companion.appSecret = secret
            UpdateSdk.Companion.desKey = desSecret
        }

        fun checkUpdate(currentVersionCode: Int, includePatch: Boolean, callback: UpdateCallback) {
            val device = Device(versionCode = currentVersionCode, includePatch = includePatch)

            val deviceJson = k().a(device, Device::class.java)
            Logger.log("Update SDK", deviceJson)
            val encrypt = CryptoHelper.encrypt(deviceJson, desKey.toByteArray())
            val encryptString = HexEncoder.hexEncode(encrypt)
            UpdateClient.instance.retrofit.a(UpdateApi::class.java)
                .fetchVersions(appKey, encryptString!!, System.currentTimeMillis())
                .a(VersionCallback(callback))
        }
    }
}
