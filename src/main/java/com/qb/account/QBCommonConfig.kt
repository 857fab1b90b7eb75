/*
 * Stores the four client credential strings the account code reads through the clientId,
 * clientSecret, signatureKey and secretKey getters, and builds an HTTP Basic auth header. The
 * credentials come from one of two sources. The Context overload of initConfig reads a raw JSON
 * resource through getString and fills the shared sCommonConfig slots. The value overload writes
 * the slots directly and sets isInitWithValues, which makes any later Context-based call return
 * early without touching the slots. Every getter throws until one of the two initConfig paths has
 * set isInit.
 */
package com.qb.account

import android.content.Context
import android.content.res.Resources
import com.qb.account.utils.Base64
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

object QBCommonConfig {
    fun getBasicAuthHeader(username: String, password: String): String {
        // Username and password are joined with a colon, so "user" and "pw" become "user:pw"
        // before encoding. US-ASCII replaces any non-ASCII character with '?' before the bytes are
        // encoded.
        val creds = "$username:$password"
        val data = creds.toByteArray(Charset.forName("US-ASCII"))
        val base64Str = Base64.encodeBase64(data, false, false)
        return "Basic ${String(base64Str!!)}"
    }

    /**
     * Slot order is fixed and shared by both initConfig overloads and the getters: 0 client id, 1
     * client secret, 2 signature key, 3 secret key. Slots stay null until initConfig runs.
     */
    @JvmField
    val sCommonConfig: Array<String?> = arrayOfNulls(4)

    /**
     * These are the JSON field names looked up in the raw config resource. Slot 1 takes
     * APP_CLIENT_SECRET and slot 3 takes APP_SECRET_KEY.
     */
    const val APP_KEY = "qb_account_client_id"
    const val APP_SECRET_KEY = "qb_account_secret_key"
    const val APP_SIGNATURE_KEY = "qb_account_signature_key"
    const val APP_CLIENT_SECRET = "qb_account_client_secret"

    const val USER_SIGN = "X-Signature"
    const val USER_AGENT = "User-Agent"

    /**
     * Becomes true only after all four slots have been written, by either initConfig overload.
     */
    @JvmField
    var isInit = false

    // Set when the values were passed in directly; loading from res/raw is then skipped
    @JvmField
    var isInitWithValues = false

    val clientId: String
        get() {
            if (!isInit) {
                throw IllegalArgumentException("the context have not init")
            }
            // A null slot reads as an empty string, so a credential passed in as null comes back
            // as "".
            return sCommonConfig[0] ?: ""
        }

    val clientSecret: String
        get() {
            if (!isInit) {
                throw IllegalArgumentException("the context have not init")
            }
            return sCommonConfig[1] ?: ""
        }

    val signatureKey: String
        get() {
            if (!isInit) {
                throw IllegalArgumentException("the context have not init")
            }
            return sCommonConfig[2] ?: ""
        }

    val secretKey: String
        get() {
            if (!isInit) {
                throw IllegalArgumentException("the context have not init")
            }
            return sCommonConfig[3] ?: ""
        }

    @JvmOverloads
    fun initConfig(context: Context?, isStage: Boolean = false) {
        if (context == null) {
            throw IllegalArgumentException("the context have not init")
        }
        if (isInitWithValues)
            return

        try {
            // isStage selects the second resource name. getIdentifier returns 0 when no raw
            // resource has that name, and openRawResource(0) then throws NotFoundException, which
            // is turned into an IllegalArgumentException below.
            val resource =
                if (isStage) context.resources.getIdentifier(
                    "qb_account_state_config",
                    "raw", context.packageName
                )
                else context.resources.getIdentifier(
                    "qb_account_config",
                    "raw", context.packageName
                )
            val content = getString(context.resources.openRawResource(resource))
            val `object` = JSONObject(content)

            // optString yields "" for a missing key, so an absent field leaves an empty credential
            // rather than failing.
            sCommonConfig[0] = `object`.optString(APP_KEY)
            sCommonConfig[1] = `object`.optString(APP_CLIENT_SECRET)
            sCommonConfig[2] = `object`.optString(APP_SIGNATURE_KEY)
            sCommonConfig[3] = `object`.optString(APP_SECRET_KEY)

            isInit = true

        } catch (e: Resources.NotFoundException) {
            throw IllegalArgumentException("Need to add config.json in res/raw")
        } catch (e: JSONException) {
            throw IllegalArgumentException(e.message + " check your res/raw/config.json ")
        }
    }

    fun initConfig(
        clientId: String?,
        clientSecret: String?,
        signatureKey: String?,
        secretKey: String?,
    ) {
        // The flag is set before the slots are written. Once it is set, later initConfig(context)
        // calls return before reading any resource.
        isInitWithValues = true
        isInit = true
        sCommonConfig[0] = clientId
        sCommonConfig[1] = clientSecret
        sCommonConfig[2] = signatureKey
        sCommonConfig[3] = secretKey
    }

    /**
     * The stream is copied in 1024-byte chunks and decoded with the platform default charset. A
     * read error returns "", which JSONObject then rejects as a JSONException. Both streams are
     * closed in finally, and any error while closing is ignored.
     */
    private fun getString(inputStream: InputStream?): String {
        var result: ByteArrayOutputStream? = null
        try {
            val buffer = ByteArray(1024)
            result = ByteArrayOutputStream()
            var length: Int
            while (inputStream!!.read(buffer).also { length = it } != -1) {
                result.write(buffer, 0, length)
            }
            result.flush()
            return result.toString()
        } catch (e: IOException) {
            return ""
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
            }
            try {
                result?.close()
            } catch (e: IOException) {
            }
        }
    }
}
