/*
 * Keeps an in-memory copy of the "abtest_cache" preferences and writes it back in one go. init
 * loads every stored entry into the shared map once; getters read only from that map, put changes
 * only memory, and save replaces the whole file with the map's contents. init must run before
 * save, and the companion state is shared by the single lazily created instance.
 */
package com.evnevo.abtest.utils

import android.content.Context
import android.content.SharedPreferences
import java.util.HashMap

/**
 * 处理数据缓存
 */
class SpUtil private constructor() {
    companion object {
        private var sharedPreferences: SharedPreferences? = null

        private var param: MutableMap<String, Any?> = HashMap()

        private var init = false

        @JvmStatic
        val spUtil: SpUtil by lazy {
            SpUtil()
        }

        @JvmStatic
        fun init(context: Context) {
            // Later calls are ignored, so the first context passed decides the backing file.
            if (init) return
            sharedPreferences = context.getSharedPreferences("abtest_cache", Context.MODE_PRIVATE)
            param = sharedPreferences?.all as MutableMap<String, Any?>
            init = true
        }
    }

    /**
     * A value stored under another type yields the default, e.g. after put("n", 5), getString("n",
     * "x") returns "x".
     */
    fun getString(key: String, defValue: String): String =
            synchronized(this@SpUtil) { if (param[key] is String) param[key] as String else defValue }

    fun getInt(key: String, defValue: Int): Int =
            synchronized(this@SpUtil) { if (param[key] is Int) param[key] as Int else defValue }

    /**
     * A missing or non-Boolean value reads as false.
     */
    fun getBool(key: String): Boolean = synchronized(this@SpUtil) { if (param[key] is Boolean) param[key] as Boolean else false }

    fun getFloat(key: String, defValue: Float): Float =
            synchronized(this@SpUtil) { if (param[key] is Float) param[key] as Float else defValue }

    fun getLong(key: String, defValue: Long): Long = synchronized(this@SpUtil) { if (param[key] is Long) param[key] as Long else defValue }

    fun put(key: String, value: Any?): SpUtil {
        synchronized(this@SpUtil) {
            // A null value stays in the map but save writes nothing for it, so the key disappears
            // from the file.
            param[key] = value
        }
        return this
    }

    /**
     * 每次存入 sp 之前，会清空数据表，然后进行重新入库
     */
    fun save() {
        synchronized(this@SpUtil) {
            // Throws if init has not been called.
            val editor = sharedPreferences!!.edit()
            // Clearing first makes the file mirror the map; values of any type without a branch
            // below, such as string sets, are not written back.
            editor.clear()
            param.forEach { (k, v) ->
                when (v) {
                    is String -> editor.putString(k, v)
                    is Int -> editor.putInt(k, v)
                    is Boolean -> editor.putBoolean(k, v)
                    is Float -> editor.putFloat(k, v)
                    is Long -> editor.putLong(k, v)
                }
            }
            // apply commits asynchronously, so the write may finish after save returns.
            editor.apply()
        }
    }
}
