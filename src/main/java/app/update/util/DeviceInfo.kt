/*
 * Reads device and app details from Android system services: the Android ID, a country code, the
 * UI language and this package's version code.
 */
package app.update.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils

internal class DeviceInfo {

    companion object {
        fun getAndroidId(context: Context): String {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        fun getSimCountry(context: Context): String {
            val telManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // An empty SIM country, as with no SIM, falls back to the configured locale's country,
            // lowercased to match the SIM form.
            return if (TextUtils.isEmpty(telManager.simCountryIso)) {
                context.resources.configuration.locale.country.toLowerCase()
            } else {
                telManager.simCountryIso
            }
        }

        fun getLanguage(context: Context): String {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the first entry of the locale list is used in place of the
                // deprecated single locale.
                context.resources.configuration.locales[0].language
            } else {
                context.resources.configuration.locale.language
            }
        }

        fun getVersionCode(context: Context): Int {
            return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        }
    }
}
