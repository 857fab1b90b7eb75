/*
 * Serves as a serializable base for request bodies and carries a snapshot of device, app and
 * network details. Device fills every field from default arguments, which read
 * BaseApplication.context when they are evaluated. DEFAULT_DEVICE builds one such snapshot, and
 * each BaseRequest points at it until device is reassigned.
 */
package com.tech.mvpframework.network.entity

import net.network.NetworkUtils
import app.capture.DeviceInfo
import com.tech.mvpframework.base.BaseApplication
import java.io.Serializable

open class BaseRequest : Serializable {

    /**
     * The var fields (lang, net_type, has_sim, country, using_vpn) can be changed in place on the
     * shared instance, and each request still holding it then sees the new values.
     */
    data class Device(
            // 设备唯一标识
            val device_id: String = DeviceInfo.utils.getDeviceId(BaseApplication.context),
            // 终端类型
            val type: Int = 1,
            // 设备语言环境
            var lang: String = DeviceInfo.utils.getLanguage(BaseApplication.context),
            // 网络状态
            var net_type: String = NetworkUtils.getNetworkType(BaseApplication.context),
            val channel: String = "1",
            val phone_model: String = DeviceInfo.utils.getDeviceModel(),
            val version_number: Int = DeviceInfo.utils.getVersionCode(BaseApplication.context),
            val version_name: String = DeviceInfo.utils.getVersionName(BaseApplication.context),
            val system_version: String = DeviceInfo.utils.getSystemVersion(),
            val package_name: String = DeviceInfo.utils.getPackageName(BaseApplication.context),
            var has_sim: Boolean = DeviceInfo.utils.getHasSim(BaseApplication.context),
            var country: String = DeviceInfo.utils.getCountry(BaseApplication.context),
            var using_vpn: Boolean = NetworkUtils.isUsingVpn(BaseApplication.context)
    ):Serializable

    /**
     * Holds DEFAULT_DEVICE by reference rather than building a new Device for each request.
     */
    var device : Device = DEFAULT_DEVICE
}

val DEFAULT_DEVICE = BaseRequest.Device()
