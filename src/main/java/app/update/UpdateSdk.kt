/*
 * Holds the SDK's configuration in process-wide companion state and sends the update check. init
 * stores the application context, key, secret and DES key and sets up the Retrofit client, so it
 * must run before checkUpdate or any getter; reading a lateinit field earlier throws
 * UninitializedPropertyAccessException. checkUpdate turns a Device into JSON, DES-encrypts it with
 * the stored key, hex-encodes the bytes and enqueues fetchVersions, whose reply goes to a
 * VersionCallback wrapping the caller's callback.
 */
package app.update

import android.content.Context
import app.update.net.UpdateApi
import app.update.net.UpdateClient
import app.device.core.util.log.Logger2
import com.google.gson.Gson
import com.qb.account.utils.DesUtil
import com.qb.updatesdk.bean.Device
import org.apache.commons.codec.binary.Hex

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
            Logger2.companion.setEnabled(debug)
        }

        fun init(
            context: Context, baseUrl: String?, key: String, secret: String, desSecret: String
        ) {
            // Stores the application context rather than the passed one, so an Activity given here
            // is not held by the static field.
            UpdateSdk.Companion.appContext = context.applicationContext
            UpdateClient.companion.client.initRetrofit(baseUrl)
            UpdateSdk.Companion.appKey = key
            UpdateSdk.Companion.appSecret = secret
            UpdateSdk.Companion.desKey = desSecret
        }

        fun checkUpdate(currentVersionCode: Int, includePatch: Boolean, callback: UpdateCallback) {
            val device = Device(version_number = currentVersionCode, gp = includePatch)

            val deviceJson = Gson().toJson(device, Device::class.java)
            Logger2.companion.log("Update SDK", deviceJson)
            val encrypt = DesUtil.encrypt(deviceJson, desKey.toByteArray())
            // The ciphertext becomes lowercase hex, two characters per byte, so an eight-byte
            // block gives a sixteen-character parameter.
            val encryptString = Hex.encodeHexString(encrypt)
            UpdateClient.companion.client.retrofit.create(UpdateApi::class.java)
                .fetchVersions(appKey, encryptString!!, System.currentTimeMillis())
                .enqueue(VersionCallback(callback))
        }
    }
}
