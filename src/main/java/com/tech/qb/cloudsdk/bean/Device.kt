/*
 * Bundles device details into a serializable object. Each default is read from device helpers when
 * the object is built, and most of them use the application context held by CloudSdk.
 */
package com.tech.qb.cloudsdk.bean

import app.CloudSdk
import app.device.DeviceInfo
import app.device.NetworkInfoHelper
import java.io.Serializable

data class Device(
    var version_number: Int = DeviceInfo.getVersionCode(CloudSdk.appContext),
    var type: Int = 1,
    var phone_model: String = DeviceInfo.getModel(),
    var net_type: String = NetworkInfoHelper.getNetworkType(CloudSdk.appContext),
    var device_id: String = DeviceInfo.getAndroidId(CloudSdk.appContext),
    var lang: String = DeviceInfo.getLanguage(CloudSdk.appContext),
    var country: String = DeviceInfo.getSimCountry(CloudSdk.appContext),

    ): Serializable
