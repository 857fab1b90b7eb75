/*
 * Describes the device and app build, and fills every field by default from DeviceInfo and the
 * application context when the object is built. Both sid and aid take the device id, country is
 * lower-cased, and resolution is width by height, e.g. 1080x2340.
 */
package com.tech.chat.subscription.api

import app.capture.DeviceInfo
import com.tech.mvpframework.base.BaseApplication

data class SubscriptionHeader(
        var pkgname: String = DeviceInfo.getPackageName(BaseApplication.getAppContext()),//包名
        var country: String = DeviceInfo.getCountry(BaseApplication.getAppContext()).toLowerCase(),//国家代码
        var sid: String = DeviceInfo.getDeviceId(BaseApplication.getAppContext()),//设备唯一 id
        var aid: String = DeviceInfo.getDeviceId(BaseApplication.getAppContext()),//设备唯一 id
        var hasmarket: Int = if (DeviceInfo.isAppInstalled(BaseApplication.getAppContext(), "com.android.vending")) {
            1
        } else {
            0
        },
        var lang: String = DeviceInfo.getLanguage(BaseApplication.getAppContext()),//语言 code
        var resolution: String = "${DeviceInfo.getScreenWidth(BaseApplication.getAppContext())}x${DeviceInfo.getScreenHeight(BaseApplication.getAppContext())}",//分辨率
        var sbuy: Int = 1,//固定值 1
        var platform: String = "ANDROID",//固定值 ANDROID
        var vcode: Int = DeviceInfo.getVersionCode(BaseApplication.getAppContext()),//版本 code
        var vname: String = DeviceInfo.getVersionName(BaseApplication.getAppContext())//版本 name
)
