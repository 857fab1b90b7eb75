/*
 * Offers stateless device and app helpers: each call reads its value fresh from the Context,
 * Build, a system service or the default Locale, and nothing is cached. DeviceUtils holds the
 * logic, and most other names forward to a single implementation, so a change to dipToPx also
 * reaches dpToPx, dp2px and dip2px. The companion object inherits DeviceUtils; its seven overrides
 * only call super, so that @JvmStatic exposes them to Java as static methods of DeviceInfo.
 */
package app.capture

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Screen sizes, unit conversion, device and app facts, date formats. One set of helpers, reached as
 * DeviceInfo.x, DeviceInfo.utils.x, DeviceInfo.Companion.x or DeviceInfo.INSTANCE.x.
 */
class DeviceInfo {

    open class DeviceUtils {

        // Rounded to the nearest pixel.
        fun dipToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

        /**
         * Forwards to dipToPx. Example: 10 dp at density 2.75 gives 27.5, plus 0.5 is 28.0, and
         * toInt() yields 28, where plain truncation would give 27.
         */
        open fun dpToPx(activity: Context, dp: Float): Int = dipToPx(activity, dp)

        fun dp2px(context: Context, dp: Float): Int = dipToPx(context, dp)

        fun dip2px(context: Context, dp: Float): Int = dipToPx(context, dp)

        open fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

        fun screenWidth(context: Context): Int = getScreenWidth(context)

        fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

        fun screenHeight(context: Context): Int = getScreenHeight(context)

        fun isRtl(): Boolean =
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

        open fun getVersionCode(context: Context): Int =
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode

        fun versionCode(context: Context): Int = getVersionCode(context)

        /**
         * PackageInfo.versionName can be null; the result is then an empty string.
         */
        open fun getVersionName(context: Context): String =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

        fun appVersionName(context: Context): String = getVersionName(context)

        fun getPackageName(context: Context): String = context.packageName

        /**
         * Reads ANDROID_ID from secure settings; a null value becomes an empty string, so callers
         * always get a non-null String.
         */
        fun getDeviceId(context: Context): String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

        fun deviceId(context: Context): String = getDeviceId(context)

        fun getFingerprint(context: Context): String = Build.FINGERPRINT ?: ""

        fun getDeviceModel(): String = Build.MODEL ?: ""

        fun phoneModel(): String = getDeviceModel()

        fun getSystemVersion(): String = Build.VERSION.RELEASE ?: ""

        fun systemVersion(): String = getSystemVersion()

        /**
         * Takes the first of the configuration's preferred locales; Configuration.getLocales needs
         * API 24 or newer.
         */
        fun getLanguage(context: Context): String = context.resources.configuration.locales.get(0).language

        fun language(context: Context): String = getLanguage(context)

        /**
         * Returns false when no TelephonyManager is returned or the SIM is in any state other than
         * READY, such as absent or locked.
         */
        fun getHasSim(context: Context): Boolean {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            return tm != null && tm.simState == TelephonyManager.SIM_STATE_READY
        }

        // The SIM's country, upper case; empty with no SIM.
        fun getPrimaryCountryCode(context: Context): String {
            // simCountryIso is a two-letter code such as "in", which becomes "IN"; upper-casing
            // with Locale.US keeps the result the same under locales with special case rules.
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            return (tm?.simCountryIso ?: "").uppercase(Locale.US)
        }

        fun hasPrimaryCountry(context: Context): Boolean = getPrimaryCountryCode(context).isNotEmpty()

        // The locale's country, upper case.
        fun getFallbackCountryCode(context: Context): String =
            context.resources.configuration.locales.get(0).country.uppercase(Locale.US)

        // The SIM's country wins; with no SIM the locale's country is used.
        open fun getCountryCode(context: Context): String =
            if (hasPrimaryCountry(context)) getPrimaryCountryCode(context) else getFallbackCountryCode(context)

        /**
         * getDeviceCountryCode, getCountry and country all end at getCountryCode unless getCountry
         * is overridden. Examples: a SIM reporting "de" gives "DE"; with no SIM and locale en_GB
         * the result is "GB"; with no SIM and a locale without a country the result is empty.
         */
        fun getDeviceCountryCode(context: Context): String = getCountryCode(context)

        open fun getCountry(context: Context): String = getCountryCode(context)

        fun country(context: Context): String = getCountry(context)

        // A region is known when the SIM or the locale names a country.
        fun isDeviceRegionAllowed(context: Context): Boolean = getCountryCode(context).isNotEmpty()

        /**
         * getPackageInfo throws NameNotFoundException when the package is not installed or not
         * visible to this app, and that case returns false.
         */
        fun isAppInstalled(context: Context, packageName: String): Boolean = try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        open fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo {
            val info = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
            return info
        }

        fun copyToClipboard(activity: Activity, text: String?) {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A null text is copied as an empty string, under the clip label "text".
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
        }

        /**
         * Builds a new SimpleDateFormat on each call, because one instance must not be shared
         * across threads; the default time zone applies, and Locale.US keeps the digits ASCII.
         */
        fun formatDateTime(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date)

        fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

        fun format(date: Date): String = formatDateTime(date)
    }

    companion object : DeviceUtils() {
        @JvmField
        val utils: Companion = this

        @JvmField
        val `companion`: Companion = this

        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val DateFormatter: Companion = this

        @JvmStatic
        override fun dpToPx(activity: Context, dp: Float): Int = super.dpToPx(activity, dp)

        @JvmStatic
        override fun getScreenWidth(context: Context): Int = super.getScreenWidth(context)

        @JvmStatic
        override fun getVersionCode(context: Context): Int = super.getVersionCode(context)

        @JvmStatic
        override fun getVersionName(context: Context): String = super.getVersionName(context)

        @JvmStatic
        override fun getCountryCode(context: Context): String = super.getCountryCode(context)

        @JvmStatic
        override fun getCountry(context: Context): String = super.getCountry(context)

        @JvmStatic
        override fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo = super.getMemoryInfo(context)
    }
}
