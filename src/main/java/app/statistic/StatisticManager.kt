/*
 * Collects statistic records and gets them uploaded along three paths: direct uploads for some
 * records, an AlarmManager broadcast every eight hours, and a repeating idle check on the main
 * looper. init must run first, because it sets the lateinit context, code, key and handler,
 * registers the broadcast receiver, arms the alarm and installs the idle handler. Records are kept
 * in the local AppDatabase. recordBean19 and uploadBean104 set the shared pendingUpload flag, and
 * IdleHandler clears it after queueing a flush of stored data. The alarm path keeps its schedule
 * in SharedPreferences under next_time_upload_statistics.
 */
package app.statistic

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.preference.PreferenceManager
import app.device2.StatisticLog
import app.device2.TaskExecutor
import com.evnevo.statistic.core.bean.StatisticBean104
import com.evnevo.statistic.core.bean.StatisticBean19
import com.evnevo.statistic.core.bean.StatisticBean45
import com.evnevo.statistic.core.bean.StatisticBean59
import com.evnevo.statistic.core.db.AppDatabase
import statistic.upload.RetrofitClient
import app.statistic.sdk.core.upload.StatisticUploader
import java.text.SimpleDateFormat
import java.util.Date

class StatisticManager {
    companion object {
        private const val TAG = "QBStatistic"
        private const val UPLOAD_ACTION = "action_start_upload_data"

        /**
         * Reading any of these lateinit properties before init throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
            private set
        val context: Context
            get() = appContext
        lateinit var code: String
            private set
        lateinit var key: String
            private set
        lateinit var handler: Handler
            private set
        private var pendingUpload = false
        var uploading = false
        var isEnabled = false

        fun init(context: Context, url: String, code: String, key: String) {
            // The application context is stored so that this static field does not hold on to an
            // Activity.
            appContext = context.applicationContext
            this.code = code
            this.key = key
            RetrofitClient.Companion.setBaseUrl(url)
            // The handler is bound to the main looper; IdleHandler uses it to schedule its next
            // idle check.
            handler = Handler(Looper.getMainLooper())
            StatisticLog.companion.debug(TAG, "Statistic SDK init", null)
            // 注册上传接收器
            UploadReceiver().also {
                appContext.registerReceiver(it, IntentFilter(UPLOAD_ACTION))
            }
            scheduleNextUpload()
            // Looper.myQueue() is the calling thread's queue, so the first idle check lands on
            // whatever looper thread called init.
            Looper.myQueue().addIdleHandler(IdleHandler)
        }

        fun scheduleNextUpload() {
            // 读取下一次上传时间
            val prefs = PreferenceManager.getDefaultSharedPreferences(appContext)
            // A stored value of 0 means no time has been saved yet.
            var next = prefs.getLong("next_time_upload_statistics", 0)
            if (next == 0L) {
                // 设置毫秒时间戳表示8小时后，1000 * 60 * 60 * 8
                next = System.currentTimeMillis() + 8 * 60 * 60 * 1000
                // A stored time is reused even when it is already in the past; AlarmManager then
                // delivers the alarm right away.
                prefs.edit().putLong("next_time_upload_statistics", next).commit()
            }
            StatisticLog.companion.debug(
                TAG,
                StringBuilder("next upload time is ")
                    .append(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(next)))
                    .toString(),
                null
            )
            // 设置定时器在指定时间执行
            val intent = Intent(UPLOAD_ACTION).let {
                // The same action and request code 0 on every call make this the same
                // PendingIntent each time, so setting it again replaces the earlier alarm.
                // FLAG_IMMUTABLE is required for PendingIntents on API 31 and above.
                PendingIntent.getBroadcast(appContext, 0, it, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            }
            (appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                .set(AlarmManager.RTC_WAKEUP, next, intent)
        }

        /**
         * 启动空闲检测
         */
        fun postIdleCheck() {
            Looper.myQueue().addIdleHandler(IdleHandler)
        }

        /**
         * 记录一个Bean19
         */
        fun recordBean19(
            onRecordPage: Boolean,
            onShowDialog: Boolean,
            page: String?,
            element: String?,
            action: Int,
            re: String?,
            se: String?
        ) {
            // The flag is set even when the bean is uploaded directly, so the next idle check
            // still flushes stored data.
            pendingUpload = true
            StatisticBean19(page, element, action).let {
                it.re = re
                it.se = se

                val statistic19Dao = AppDatabase.getInstance(appContext).statistic19Dao()
                // 查询最新的一个Bean
                val latestBean = statistic19Dao.queryLatest()
                // 如果存在，则累计uo并删除旧记录
                if (latestBean != null) {
                    // Counts accumulate into the new bean. For example, a stored uo of 3 plus the
                    // new bean's uo of 1 gives 4, and the old row is then deleted.
                    it.uo += latestBean.uo
                    // The old row is deleted before the insert or upload. If the direct upload
                    // fails, UploadTask re-inserts the bean, so the accumulated count is not lost.
                    AppDatabase.getInstance(appContext).statistic19Dao().delete(latestBean)
                }

                // 两者都为 false 时插入数据库，否则立即上传
                if (!onRecordPage && !onShowDialog) {
                    StatisticLog.companion.debug(TAG, "insert 19", it)
                    AppDatabase.getInstance(appContext).statistic19Dao().insert(it)
                } else {// 否则上传
                    StatisticLog.companion.debug(TAG, "upload 19", it)
                    // The network call runs on a new thread, but the database reads and writes
                    // above run on the caller's thread.
                    Thread(UploadTask(it)).start()
                }


            }
        }

        /**
         * 上传一个Bean45
         */
        fun uploadBean45(
            mod: String?, code: Int, from: String?, tag: String?, content: String?, time: String?
        ) {
            StatisticBean45(mod, code, from, tag, content, time).also {
                StatisticLog.companion.debug(TAG, "upload 45", it)
                // Bean45 is sent straight away through statistic.upload.StatisticUploader; it is
                // never stored and does not set pendingUpload.
                statistic.upload.StatisticUploader.Companion.upload(it)
            }
        }


        /**
         * 上传一个Bean59
         */
        fun uploadBean59(bean59: StatisticBean59) {
            StatisticLog.companion.debug(TAG, "upload 59", bean59)
            statistic.upload.StatisticUploader.Companion.upload(bean59)
        }

        /**
         * 记录一个Bean104
         */
        fun uploadBean104(bean: StatisticBean104) {
            StatisticLog.companion.debug(TAG, "upload 104", bean)
            // Despite its name, this function only stores the bean and marks it for the next idle
            // flush.
            pendingUpload = true
            AppDatabase.getInstance(appContext).statistic104Dao().insert(bean)
        }


        internal class UploadTask(private val bean: StatisticBean19) : Runnable {
            override fun run() {
                // A false result from uploadBatch means the upload failed, and the bean is then
                // saved for a later flush.
                val ret = statistic.upload.StatisticUploader.Companion.uploadBatch(listOf(bean))
                if (!ret) {// 如果上传失败，插入数据库
                    AppDatabase.getInstance(appContext).statistic19Dao().insert(bean)
                }
            }
        }

        internal class UploadReceiver : BroadcastReceiver() {
            object ReceiverTask : Runnable {
                override fun run() {
                    StatisticUploader.companion.upload()
                }
            }

            override fun onReceive(context: Context, intent: Intent) {
                // The upload runs on its own thread so that onReceive returns quickly.
                Thread(ReceiverTask).start()
                // 设置下一次上传时间
                val prefs = PreferenceManager.getDefaultSharedPreferences(appContext)
                // The new time must be written before scheduleNextUpload reads it; otherwise it
                // would reread the expired value and make the alarm fire again at once.
                val next = System.currentTimeMillis() + 1000 * 60 * 60 * 8
                prefs.edit().putLong("next_time_upload_statistics", next).commit()
                // 设置下一次上传
                scheduleNextUpload()
            }
        }

        object IdleHandler : MessageQueue.IdleHandler {
            /**
             * Returning false removes this handler after one call. The delayed IdleTask re-adds it
             * through postIdleCheck, so the cycle is: wait for idle, flush if anything is pending,
             * wait 5 s, register again.
             */
            override fun queueIdle(): Boolean {
                if (pendingUpload) {// 如果有待上传数据，启动线程上传
                    if (TaskExecutor.instance == null) {
                        // The shared executor is created lazily on the first idle check that finds
                        // pending data.
                        TaskExecutor.instance = TaskExecutor()
                    }
                    TaskExecutor.instance!!.execute(IdleTask.uploadTask)
                    // 标记完成
                    pendingUpload = false
                }
                handler.postDelayed(IdleTask.idleTask, 5000)
                return false
            }


            internal class IdleTask(private val kind: Int) : Runnable {
                companion object {
                    /**
                     * Both instances are shared: kind 0 flushes stored data through
                     * StatisticUploader, and kind 1 re-registers the idle handler.
                     */
                    val uploadTask = IdleTask(0)
                    val idleTask = IdleTask(1)
                }

                override fun run() {
                    when (kind) {
                        0 -> StatisticUploader.companion.upload()
                        // This runs on the main-looper handler, so from the second cycle on the
                        // idle handler is always registered on the main queue.
                        1 -> postIdleCheck()
                        else -> throw NullPointerException()
                    }
                }
            }
        }

    }
}
