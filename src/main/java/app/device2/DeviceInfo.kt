/*
 * Collects device, app, locale and network facts from a Context and from Build, and turns a list
 * into a JSON request body whose content comes from StringCipher. Every helper lives on the
 * companion object, and Java callers reach it through the helper field. Each call reads live
 * system state and caches nothing.
 */
package app.device2

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeviceInfo {
    companion object Helper {
        /**
         * Points at the companion itself, so Java code can call DeviceInfo.helper.getModel()
         * through a static field.
         */
        @JvmField
        val helper: Helper = this

        fun getAndroidId(context: Context): String {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)

        }

        fun getModel(): String {
            return android.os.Build.MODEL
        }

        fun getCt(): String {
            // Uses the device's default time zone; Locale.CHINA only sets the formatting symbols,
            // giving text like 2-digit month, day, hour, minute and second fields.
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(System.currentTimeMillis()))
        }

        fun getPackageName(context: Context): String {
            return context.packageName
        }

        fun getVersionCode(context: Context): Int {
            // Reads the package info of this app's own package, so the lookup cannot miss.
            return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        }

        fun getVersionName(context: Context): String {
            // versionName may be null, and an empty string is returned in that case.
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        }

        // 屏幕尺寸小于 large 时视为普通屏幕
        fun isNormalScreen(context: Context): Boolean {
            // The masked size values are small=1, normal=2, large=3 and xlarge=4, so below 3 means
            // small, normal or the undefined 0.
            return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) < 3
        }

        fun getCountryCode(context: Context): String {
            //获取当前国家或地区
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The SIM country wins when it is present. TextUtils.isEmpty treats null as empty, so
            // a missing SIM falls through to the locale country, which is lowercased, e.g. "US"
            // becomes "us".
            if (!TextUtils.isEmpty(telephonyManager.simCountryIso)) {
                return telephonyManager.simCountryIso
            }
            return context.resources.configuration.locale.country.toLowerCase()
        }

        fun getOs(): String {
            return Build.VERSION.RELEASE
        }

        fun getLanguage(context: Context): String {
            var language: String
            // 7.0（API 24）以上使用getLocales().get(0)
            if (Build.VERSION.SDK_INT >= 24) {
                // The first entry of the locale list is the user's top preference.
                language = context.resources.configuration.locales.get(0).language
            } else {
                language = context.resources.configuration.locale.language
            }
            return language
        }

        fun getRom(): String {
            return Build.MANUFACTURER
        }

        fun isMobileNetwork(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Yields false when there is no active network, because the null type does not equal
            // TYPE_MOBILE, and also false for any other network type.
            return manager.activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE
        }

        fun getSimOperator(context: Context): String {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // A null operator string is turned into an empty string.
            return telephonyManager.simOperator ?: ""
        }

        fun <T> toRequestBody(list: List<T>): RequestBody {
            val json = Gson().toJson(list)
            // The Gson JSON text goes through StringCipher.instance.encrypt, and the returned
            // string becomes the body under a JSON media type.
            val encrypt = StringCipher.instance.encrypt(json)
            return encrypt.toRequestBody("application/json;charset=utf-8".toMediaType())
        }

    }
}
