/*
 * Gathers device, app and environment details for the account code: app version, package,
 * distribution channel, locale language and country, SIM country, network type, a persisted device
 * id, local time and build info. Most methods are stateless reads from Android services. Two
 * exceptions keep state: getChannel prefers the in-memory sChannel override, and getDeviceId
 * caches its id in private SharedPreferences. getNetworkTypeString delegates to getNetworkType,
 * which delegates to getMobileNetwork for cellular links. getCountryFromSim falls back to
 * getCountry. Most methods dereference context with !!, so they throw NullPointerException for a
 * null context. getPackageName, getDeviceId and getNetworkTypeString handle a null context
 * instead.
 */
package com.qb.account.common

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.qb.account.QBAccountSdkApi
import com.qb.account.utils.Logger
import android.content.pm.PackageManager
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object QBMachine {

    /**
     * These are the internal network codes returned by getNetworkType; getNetworkTypeString maps
     * them to labels.
     */
    const val NETWORKTYPE_UNKNOWN = 0
    const val NETWORKTYPE_2G = 1
    const val NETWORKTYPE_3G = 2
    const val NETWORKTYPE_4G = 3
    const val NETWORKTYPE_WIFI = 4
    const val DEVICE_ID = "device_id"
    const val deviceType = 1
    const val FILE_NAME = "services_app_machine"

    /**
     * When this is non-empty, getChannel returns it without reading the manifest. setChannel is
     * the only writer here.
     */
    @JvmField
    var sChannel = ""

    /**
     * Returns "" when the package lookup fails or versionName is null.
     */
    fun getVersionName(context: Context?): String {
        val pm = context!!.packageManager
        if (pm != null) {
            try {
                val packageInfo = pm.getPackageInfo(
                    context.packageName, PackageManager.GET_CONFIGURATIONS
                )
                if (packageInfo != null) {
                    return packageInfo.versionName ?: ""
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.e(QBAccountSdkApi.TAG, e.message!!)
            }

        }
        return ""
    }

    /**
     * Returns the integer versionCode, or -1 when the package lookup fails.
     */
    fun getAppVersion(context: Context?): Int {
        val pm = context!!.packageManager
        if (pm != null) {
            try {
                val packageInfo = pm.getPackageInfo(
                    context.packageName, PackageManager.GET_CONFIGURATIONS
                )
                if (packageInfo != null) {
                    return packageInfo.versionCode
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.e(QBAccountSdkApi.TAG, e.message!!)
            }

        }
        return -1
    }

    fun getPackageName(context: Context?): String = context?.packageName ?: ""

    const val ACCOUNT_CHANNEL = "cs_account_channel"

    fun setChannel(channel: String) {
        sChannel = channel
    }

    /**
     * Lookup order is the sChannel override, then the manifest meta-data entry ACCOUNT_CHANNEL,
     * then "200". toString lets a numeric meta-data value such as 305 come back as "305". Any
     * exception, including a null metaData bundle, is logged and leads to the default.
     */
    fun getChannel(context: Context?): String {

        if (!TextUtils.isEmpty(sChannel)) return sChannel
        val pm = context!!.packageManager
        var channel = ""
        if (pm != null) {
            try {
                val appInfo = pm.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                if (appInfo != null && appInfo.metaData.get(ACCOUNT_CHANNEL) != null) {
                    channel = appInfo.metaData.get(ACCOUNT_CHANNEL).toString()
                }
            } catch (e: Exception) {
                Logger.e(QBAccountSdkApi.TAG, e.message!!)
            }

        }
        if (TextUtils.isEmpty(channel)) channel = "200"
        channel += ""
        return channel
    }

    /**
     * 系统语言
     */
    fun getLanguage(context: Context?): String {
        // Uses the configuration's primary locale, so a zh_CN locale yields "zh".
        val locale = context!!.resources.configuration.locale
        val language = locale.language
        return language.lowercase(Locale.getDefault())
    }

    /**
     * 系统国家
     */
    fun getCountry(context: Context?): String {
        // For an en_US locale this returns "US"; a locale with no country returns "N/A".
        val locale = context!!.resources.configuration.locale
        val country = locale.country
        var data = country.uppercase(Locale.getDefault())
        if (TextUtils.isEmpty(data)) {
            data = "N/A"
        }

        return data
    }

    /**
     * sim卡国家编码
     */
    fun getCountryFromSim(context: Context?): String {
        //SIM卡国家编码
        var countryCode: String = try {
            // A lookup failure of any kind becomes "" and is then handled by the locale fallback
            // below.
            val telephonyManager = context!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.simCountryIso
        } catch (e: Exception) {
            ""
        }

        // 多个编码以逗号分隔时取第一个非空的
        if (countryCode.trim { it <= ' ' } != "" && countryCode.contains(",")) {
            // Only the first two entries are examined. For ",cn", the first entry is blank, so the
            // result is "CN".
            val sims = countryCode.split(",").toTypedArray()
            if (sims.size > 1) {
                if (sims[0].trim { it <= ' ' } != "") {
                    return sims[0].uppercase(Locale.getDefault())
                }
                if (sims[1].trim { it <= ' ' } != "") {
                    return sims[1].uppercase(Locale.getDefault())
                }
            }
        }

        // When the SIM reports nothing, the locale country is used instead, which may be "N/A".
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = getCountry(context)
        }
        return countryCode.uppercase(Locale.getDefault())
    }

    /**
     * 网络类型
     *
     * @return 2G / 3G / 4G / wifi / 未知
     */
    fun getNetworkTypeString(context: Context?): String {
        // Any code outside the four known ones, including NETWORKTYPE_UNKNOWN, becomes "UNKNOWN".
        return when (getNetworkType(context)) {
            NETWORKTYPE_2G -> "2G"
            NETWORKTYPE_3G -> "3G"
            NETWORKTYPE_4G -> "4G"
            NETWORKTYPE_WIFI -> "WIFI"
            else -> "UNKNOWN"
        }
    }

    /**
     * 网络类型
     *
     * @return 2G / 3G / 4G / wifi / 未知
     */
    private fun getNetworkType(context: Context?): Int {
        // This stays unknown for a null context, no active or connected network, a type name other
        // than WIFI or MOBILE (for example ETHERNET), or any exception thrown by the service
        // calls.
        var port: Int = NETWORKTYPE_UNKNOWN //未知
        if (context != null) {
            try {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetInfo = connectivityManager.activeNetworkInfo
                if (activeNetInfo != null && activeNetInfo.isConnected) {
                    val networkType = activeNetInfo.typeName
                    if (networkType.equals("WIFI", ignoreCase = true))
                        port = NETWORKTYPE_WIFI
                    else if (networkType.equals("MOBILE", ignoreCase = true)) {
                        port = getMobileNetwork(context)
                    }
                }
            } catch (e: Exception) {
            }
        }

        return port
    }

    /**
     *  0：未知
     *  1：2G
     *  2：3G
     *  3：4G
     */
    private fun getMobileNetwork(context: Context): Int {
        // This maps the cellular radio type to a generation. LTE is the only type mapped to 4G.
        // Any type not listed, including 5G NR, yields NETWORKTYPE_UNKNOWN.
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkType = telephonyManager.networkType
        return when (networkType) {
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN -> NETWORKTYPE_2G

            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP -> NETWORKTYPE_3G

            TelephonyManager.NETWORK_TYPE_LTE -> NETWORKTYPE_4G

            else -> NETWORKTYPE_UNKNOWN
        }
    }

    /**
     * The first call stores ANDROID_ID, or a random UUID when that is null or empty, under
     * DEVICE_ID in FILE_NAME. Later calls return the stored value unchanged, so the id stays
     * stable until the app's data is cleared.
     */
    fun getDeviceId(context: Context?): String {
        if (context == null) return ""
        val sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        var deviceId = sharedPreferences.getString(DEVICE_ID, null)
        if (deviceId == null) {
            deviceId =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (deviceId == null || deviceId == "") {
                deviceId = UUID.randomUUID().toString()
            }
            // apply writes asynchronously, but the value is returned at once. The same id is
            // already held in the in-memory preferences for later reads.
            sharedPreferences.edit().putString(DEVICE_ID, deviceId).apply()
        }
        return deviceId
    }

    /**
     * 当前系统时间
     */
    val systemTime: String
        get() {
            // The pattern gives a 19-character local time string in the default time zone, with a
            // 24-hour clock and no offset.
            val time = System.currentTimeMillis()
            //设置时间的格式
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            return format.format(time)
        }

    /**
     * 当前系统时区
     */
    fun getTimeZone(context: Context?): String =
        TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)

    /**
     * 手机型号
     */
    val phoneModel: String
        get() = Build.MODEL

    /**
     * 系统版本号
     */
    val systemVersionName: String
        get() = Build.VERSION.RELEASE


    /**
     * This checks isAvailable rather than isConnected, so it can return true while getNetworkType
     * still reports unknown for a network that is not yet connected.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetInfo = connectivityManager.activeNetworkInfo
        return activeNetInfo != null && activeNetInfo.isAvailable
    }


}
