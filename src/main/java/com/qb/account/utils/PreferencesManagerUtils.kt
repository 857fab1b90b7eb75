package com.qb.account.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * 账号 SDK 的 SharedPreferences
 */
class PreferencesManagerUtils private constructor(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("qb_account_preferences", Context.MODE_PRIVATE)

    fun getString(key: String, defValue: String): String? {
        return preferences.getString(key, defValue)
    }

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        private var instance: PreferencesManagerUtils? = null

        @Synchronized
        fun getInstance(context: Context?): PreferencesManagerUtils {
            return instance ?: PreferencesManagerUtils(context!!.applicationContext).also { instance = it }
        }
    }
}
