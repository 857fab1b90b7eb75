/*
 * Keeps A/B test configuration fresh by reusing a cached JSON string until a stored next-fetch
 * time passes, then asking ABModel to fetch with a fixed parameter map. init must run first: it
 * stores the context and settings, registers a broadcast receiver, clears the cache after a
 * version upgrade, and then picks between the cache and the network. Each network fetch is
 * followed by schedule(), which saves the next due time and sets a one-shot alarm. When the alarm
 * fires, the broadcast reaches GetABTask, which fetches again and reschedules, so the cycle keeps
 * going while the receiver stays registered.
 */
package com.evnevo.abtest.main

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.evnevo.abtest.bean.Infos
import com.evnevo.abtest.model.ABModel
import com.evnevo.abtest.network.RetrofitManager
import com.evnevo.abtest.utils.ABUtil
import com.evnevo.abtest.utils.Logger
import com.evnevo.abtest.utils.SpUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ABCenterManager private constructor() {
    /**
     * "time_to_get_abtest" holds the next due time, so a non-negative gap means the fetch is due.
     * A missing value defaults to 0, which makes the first run fetch.
     */
    private fun getCache(back: ABCallBack?) {
        val spUtil = SpUtil.spUtil
        val timeInterval = System.currentTimeMillis() - spUtil.getLong(
            "time_to_get_abtest", 0
        )
        if (timeInterval >= 0) {
            ABModel.INSTANCE.getAB(params, back)
            schedule()
        } else {
            val cacheJson = spUtil.getString("abtest_cache_json", "")
            // An empty string, which is also what clearCache writes, counts as no cache and leads
            // to a fetch.
            if (!cacheJson.isNullOrEmpty()) {
                ABModel.INSTANCE.decodeConfig(cacheJson)
                back?.onSuccess(cacheJson)
                Logger.d("abtestcenter", "get ab from cache = $cacheJson")
            } else {
                ABModel.INSTANCE.getAB(params, back)
                schedule()
            }
        }
    }

    /**
     * Built once, on first access, from the lateinit fields below. It would throw if read before
     * init sets them, and later changes to those fields never reach it.
     */
    val params: Map<String, String> by lazy {
        val params = HashMap<String, String>()
        params["gzip"] = "0"
        params["pkgname"] = ABUtil.getPkgName(appContext)
        params["sid"] = sid
        params["cid"] = cid
        params["cversion"] = ABUtil.getVerCode(appContext).toString()
        params["local"] = ABUtil.getCountryCode(appContext)
        params["utm_source"] = utmSource
        params["entrance"] = entrance
        params["cdays"] = cdays
        params["isupgrade"] = isUpgrade
        params["aid"] = ABUtil.getAndroidID(appContext)
        params["user_from"] = userFrom
        params["sdk_stat"] = "1"
        params["prodkey"] = productKey
        return@lazy params
    }

    private lateinit var sid: String
    private lateinit var cid: String
    private lateinit var utmSource: String
    private lateinit var entrance: String
    private lateinit var cdays: String
    private lateinit var isUpgrade: String
    private lateinit var userFrom: String
    private lateinit var productKey: String


    private fun initBroadcast() {
        val filter = IntentFilter("action_to_get_abtest")
        // Registered on the application context. This receiver is what turns the alarm broadcast
        // from schedule() into a new fetch.
        appContext.registerReceiver(GetABTask(), filter)
    }


    inner class GetABTask : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            ABModel.INSTANCE.getAB(params, null)
            schedule()
        }

    }

    private fun schedule() {
        schedule(INTERVAL)
    }

    /**
     * h is in hours. For the default 8: 8 * 3600 * 1000 = 28,800,000 ms, added to the current
     * time.
     */
    private fun schedule(h: Int) {
        //到时间刷新ab
        val firstTime = System.currentTimeMillis() + h * 3600 * 1000
        // Saved before the alarm is set, so a restart before the alarm fires still sees the due
        // time in getCache.
        SpUtil.spUtil.put("time_to_get_abtest", firstTime)
            .save()
        Logger.d("abtestcenter", "next get ab time = ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(firstTime))}")
        val intent = Intent("action_to_get_abtest")
        // A fixed request code and action give the same PendingIntent on each call, so a new alarm
        // replaces the pending one.
        val pi = PendingIntent.getBroadcast(
            appContext,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val am = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        am.set(AlarmManager.RTC_WAKEUP, firstTime, pi)
    }


    fun clearCache() {
        val spUtil = SpUtil.spUtil
        // Only the cached JSON is blanked; the stored due time stays. getCache still fetches
        // because it treats an empty cache as a miss.
        spUtil.put("abtest_cache_json", "")
            .save()
    }

    fun getInfosWithSid(sid: String): Infos? {
        return ABModel.INSTANCE.getInfoWithSid(sid)
    }

    fun getConfig(key: String, default: String): String? {
        return ABModel.INSTANCE.getConfig(key, default)
    }

    fun getAbTestId(key: String): Int? {
        return ABModel.INSTANCE.getAbTestId(key)
    }


    companion object {
        @get:JvmStatic
        lateinit var accessKey: String
        /**
         * Hours between scheduled fetches.
         */
        const val INTERVAL = 8
        @get:JvmStatic
        lateinit var instance: ABCenterManager
        lateinit var appContext: Context
        @JvmField
        var debug = false

        @JvmStatic
        fun init(
            context: Context,
            baseUrl: String,
            sid: String,
            cid: Int,
            utmSource: String,
            entrance: Int,
            cdays: Int,
            isUpgrade: Boolean,
            userFrom: String,
            productKey: String,
            accessKey: String,
            versionCode: Int,
            callBack: ABCallBack?
        ) {
            RetrofitManager.baseUrl = baseUrl
            appContext = context.applicationContext
            ABCenterManager.accessKey = accessKey
            // SpUtil needs appContext, and must be ready before clearCache and getCache read or
            // write preferences.
            SpUtil.init(appContext)
            val manager = ABCenterManager()
            manager.sid = sid
            manager.cid = cid.toString()
            manager.utmSource = utmSource
            manager.entrance = entrance.toString()
            manager.cdays = cdays.toString()
            // The flag is sent as the text "1" for true or "2" for false.
            manager.isUpgrade = if (isUpgrade) "1" else "2"
            manager.userFrom = userFrom
            manager.productKey = productKey
            manager.initBroadcast()
            instance = manager
            val lastVersion = SpUtil.spUtil.getInt("abtest_last_version", 0)
            Logger.d("abtestcenter", "上一个ab版本:" + lastVersion)
            Logger.d("abtestcenter", "当前ab版本:" + versionCode)

            // A missing stored version reads as 0, so a first install with any positive
            // versionCode also clears and saves. For example, stored 3 and current 4 clears the
            // cache and stores 4.
            if (lastVersion < versionCode) {
                Logger.d("abtestcenter", "ab版本升级，清除之前ab缓存")
                instance.clearCache()
                // 当前版本保存到缓存中
                SpUtil.spUtil.put("abtest_last_version", versionCode)
                    .save()
            }
            // Runs after the version check, so a cache cleared on upgrade forces a network fetch.
            instance.getCache(callBack)
        }

        @JvmStatic
        fun isDebug(): Boolean {
            return debug
        }

        @JvmStatic
        fun setDebugMode(debug: Boolean) {
            this.debug = debug
        }
    }

    /**
     * On the cache path, onSuccess receives the cached JSON string directly.
     */
    interface ABCallBack {
        fun onError(t: Throwable)
        fun onSuccess(s: String)
    }

}
