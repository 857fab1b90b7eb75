/*
 * Base request carrying a Device snapshot of device id, language, country, network type, phone
 * model, app version and system version. Each field is filled from DeviceInfo and NetworkUtils
 * when the request is built.
 */
package com.tech.chat.bean

import com.tech.mvpframework.base.BaseApplication
import app.capture.DeviceInfo
import net.network.NetworkUtils
import java.io.Serializable

open class BasePayRequest {
    /**
     * Each new request builds a fresh Device, so its values are read when the request object is
     * created. BaseApplication.context must already be available at that point.
     */
    var device: Device = Device()

    /**
     * Each default argument is evaluated per construction unless a value is passed in. Only dtype
     * and channel are fixed constants rather than read from the device.
     */
    data class Device(
        /**
         * 设备ID
         */
        val did: String = DeviceInfo.utils.deviceId(BaseApplication.context),
        /**
         * 设备类型
         */
        val dtype: Int = 1,
        /**
         * 当前语言
         */
        val lang: String = DeviceInfo.utils.language(BaseApplication.context),
        /**
         * 国家
         */
        val country: String = DeviceInfo.utils.country(BaseApplication.context),
        /**
         * 网络状态
         */
        val net_type: String = NetworkUtils.networkType(BaseApplication.context),
        /**
         * 渠道号，即推广号
         */
        val channel: String = "1",
        /**
         * 手机型号
         */
        val phone_model: String = DeviceInfo.utils.phoneModel(),
        /**
         * 版本号
         */
        val app_version_number: Int = DeviceInfo.utils.versionCode(BaseApplication.context),
        /**
         * 版本名称
         */
        val app_version_name: String = DeviceInfo.utils.appVersionName(BaseApplication.context),
        /**
         * 系统版本
         */
        val system_version_name: String = DeviceInfo.utils.systemVersion()
    ) : Serializable
}
