/*
 * Static helpers that build URL query strings and read device, locale and app attributes from the
 * Android platform. Most take a Context to reach system services, resources or the package
 * manager; the rest read Build fields directly. getCountryCode falls back to getLanCode when the
 * SIM reports no country, and isPhone is defined as the negation of isPad.
 */
package com.evnevo.abtest.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ABUtil {
    companion object {
        /**
         * 生成 url 参数
         */
        fun genQueryStr(map: MutableMap<String, String>): String {
            // Keys are appended as-is and only values are URL-encoded in UTF-8; order follows map
            // iteration, e.g. {a="1 2", b="x"} gives "a=1+2&b=x".
            val sr = StringBuilder()
            map.forEach { entry ->
                sr.append(entry.key).append("=").append(URLEncoder.encode(entry.value, StandardCharsets.UTF_8.displayName())).append("&")
            }
            // Drops the trailing separator; an empty map yields an empty string.
            if (sr.isNotEmpty()) {
                sr.deleteCharAt(sr.lastIndexOf("&"))
            }
            return sr.toString()
        }

        fun getAndroidID(context: Context): String {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        fun getCountryCode(context: Context): String {
            val tm: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Uses the SIM country when present, otherwise the locale country; both are
            // uppercased, e.g. "cn" becomes "CN".
            val countryCode: String = if (TextUtils.isEmpty(tm.simCountryIso)) {
                getLanCode(context).toUpperCase()
            } else {
                tm.simCountryIso.toUpperCase()
            }
            return countryCode
        }

        fun getLanCode(context: Context): String {
            // From API 24 the first entry of the locale list is used, before that the single
            // deprecated locale field.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                context.resources.configuration.locales.get(0).country
            else
                context.resources.configuration.locale.country
        }

        fun getOSVer(): String {
            return Build.VERSION.RELEASE
        }

        fun getPhoneModel(): String {
            return Build.MODEL
        }

        fun getPkgName(context: Context): String {
            return context.packageName
        }

        fun getPrintTime(): String {
            // Formats the current time in the device's default time zone.
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(System.currentTimeMillis()))
        }

        fun getRom(): String {
            return Build.MANUFACTURER
        }

        fun getVerCode(context: Context): Int {
            return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        }

        fun getVerName(context: Context): String {
            // Throws if the package declares no version name.
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        }

        fun isPad(context: Context): Boolean {
            return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }

        fun isPhone(context: Context): Boolean {
            return !isPad(context)
        }
    }
}
