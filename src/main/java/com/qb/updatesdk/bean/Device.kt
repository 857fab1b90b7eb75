package com.qb.updatesdk.bean

import app.update.UpdateSdk
import app.update.util.DeviceInfo
import java.io.Serializable

/**
 * Omitted arguments read device info through UpdateSdk.getAppContext() at construction, so that
 * context must already be available.
 */
data class Device(
        var country: String = DeviceInfo.getSimCountry(UpdateSdk.getAppContext()),
        var lang: String = DeviceInfo.getLanguage(UpdateSdk.getAppContext()),
        var channel: Int = 200,
        var aid: String = DeviceInfo.getAndroidId(UpdateSdk.getAppContext()),
        var version_number: Int = DeviceInfo.getVersionCode(UpdateSdk.getAppContext()),
        var source: Int = 0,
        var gp: Boolean = true
) : Serializable
