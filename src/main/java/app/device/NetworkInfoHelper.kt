/*
 * Maps the active network reported by ConnectivityManager to one of the labels "wifi", "4g", "3g",
 * "gprs" or "unknown". The checks run in order: Wi-Fi by connection type first, then mobile
 * subtypes grouped by generation. Anything unmatched, including having no active network, falls
 * through to "unknown".
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

class NetworkInfoHelper {
    companion object {
        /**
         * 获取当前连接网络类型
         * @return "wifi", "4g", "3g", "gprs","unknown"
         */
        fun getNetworkType(context: Context): String {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no default network, which is why every
            // branch below checks for null first. The subtype branches do not check the connection
            // type, so any non-Wi-Fi network whose subtype matches one of the listed values gets
            // that label.
            val networkInfo = manager.activeNetworkInfo
            // 19: LTE_CA（隐藏常量）
            return if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                "wifi"
            } else if (networkInfo != null && (networkInfo.subtype == TelephonyManager.NETWORK_TYPE_LTE || networkInfo.subtype == TelephonyManager.NETWORK_TYPE_IWLAN || networkInfo.subtype == 19)) {
                "4g"
            } else if (networkInfo != null && (networkInfo.subtype == TelephonyManager.NETWORK_TYPE_UMTS || networkInfo.subtype == TelephonyManager.NETWORK_TYPE_HSDPA || networkInfo.subtype == TelephonyManager.NETWORK_TYPE_HSUPA || networkInfo.subtype == TelephonyManager.NETWORK_TYPE_HSPA || networkInfo.subtype == TelephonyManager.NETWORK_TYPE_EVDO_0 || networkInfo.subtype == TelephonyManager.NETWORK_TYPE_EVDO_A || networkInfo.subtype == TelephonyManager.NETWORK_TYPE_EVDO_B || networkInfo.subtype == TelephonyManager.NETWORK_TYPE_EHRPD || networkInfo.subtype == TelephonyManager.NETWORK_TYPE_HSPAP || networkInfo.subtype == TelephonyManager.NETWORK_TYPE_TD_SCDMA)) {
                "3g"
            } else if (networkInfo != null && (networkInfo.subtype == TelephonyManager.NETWORK_TYPE_GPRS || networkInfo.subtype == TelephonyManager.NETWORK_TYPE_EDGE || networkInfo.subtype == TelephonyManager.NETWORK_TYPE_CDMA)) {
                "gprs"
            } else {
                "unknown"
            }
        }
    }
}
