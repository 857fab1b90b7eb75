/*
 * Reads device, SIM, locale and app version facts from Build, Settings.Secure, TelephonyManager,
 * the resource configuration and PackageManager. The functions are stateless companion calls that
 * query the system on every call, so they can be used in any order.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.util.Locale

/**
 * 获取设备信息
 */
class DeviceInfo {
    companion object {
        fun getModel(): String {
            return Build.MODEL
        }

        /**
         * Returns the device's ANDROID_ID
         */
        @SuppressLint("HardwareIds")
        fun getAndroidId(context: Context): String {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        fun getSimCountry(context: Context): String {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The SIM's ISO country is used when present; when it is null or empty
            // (TextUtils.isEmpty treats both as empty), the configuration locale's country is
            // lowercased with the default locale instead.
            return if (TextUtils.isEmpty(tm.simCountryIso)) context.resources.configuration.locale.country.lowercase(
                Locale.getDefault()
            ) else tm.simCountryIso
        }

        fun getLanguage(context: Context): String {
            // From API 24 (N) the configuration holds a locale list, and its first entry is the
            // user's primary language; older versions only expose the single locale field.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0].language
            } else {
                context.resources.configuration.locale.language
            }
        }

        fun getVersionCode(context: Context): Int {
            val packageManager = context.packageManager
            // Flag 0 asks for no extra package details, since only the version code is needed.
            val packInfo = packageManager.getPackageInfo(context.packageName, 0)
            return packInfo.versionCode
        }

    }
}
