package com.qb.account.utils

import android.util.Log

/**
 * 日志工具，默认关闭，由 QBAccountSdkApi.enableLog 打开
 */
class Logger {
    companion object {
        private var sEnable = false

        fun enable(enable: Boolean) {
            sEnable = enable
        }

        fun d(tag: String, msg: String) {
            if (sEnable) {
                Log.d(tag, msg)
            }
        }

        fun e(tag: String, msg: String) {
            if (sEnable) {
                Log.e(tag, msg)
            }
        }
    }
}
