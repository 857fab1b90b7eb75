/*
 * Posts system notifications for pushed messages and keeps one SharedPreferences entry per posted
 * message, keyed by its millisecond timestamp, in the "NotificationData" store. The store's size
 * serves as the unread count. Once it passes 30 on API 23 and above, the posted notifications are
 * replaced by one group summary; otherwise each message gets its own notification. Each
 * notification carries a delete intent to CancelNotificationReceiver with the entry key and a
 * "single" or "group" type.
 */
package app.broadcast

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Build
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import app.util.ext.logDebug
import app.util.ext.logDebugWithTag
import com.tech.chat.push.CancelNotificationReceiver
import com.tech.mvpframework.base.BaseApplication
import io.agora.rtc.R

class NotificationHelper  {

    companion object {

        /**
         * This fixed id is used for the group summary, so each new summary replaces the previous
         * one instead of stacking.
         */
        private fun notificationId(): Int {
            return 12
        }

        /**
         * Empties the unread store and cancels every notification this app has posted, which
         * resets the count that triggers the summary.
         */
        fun clearAll() {
            val sp = BaseApplication.instance.getSharedPreferences("NotificationData", Context.MODE_PRIVATE)
            sp.edit().run {
                clear()
                apply()
            }
            (BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).run {
                cancelAll()
            }
        }

        /**
         * Drops one stored message by its timestamp key, which lowers the count without touching
         * any posted notification.
         */
        fun removeNotification(key: String) {
            val sp = BaseApplication.instance.getSharedPreferences("NotificationData", Context.MODE_PRIVATE)
            sp.edit().run {
                remove(key)
                apply()
            }
        }

        fun showNotification(title: String, message: String, jumpIntent: Intent, smallBitmap : Bitmap? = null) {
            val manager = BaseApplication.instance
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from API 26. The channel id "default" must match
            // the id passed to the builders below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel("default", "默认通知", NotificationManager.IMPORTANCE_DEFAULT)
                manager.createNotificationChannel(channel)
            }
            val sp = BaseApplication.instance.getSharedPreferences(
                "NotificationData",
                Context.MODE_PRIVATE
            )
            val editor: SharedPreferences.Editor = sp.edit()
            val nowTime = System.currentTimeMillis()
            // The timestamp serves as the store key, the PendingIntent request code and the
            // single-notification id. toInt keeps only the low 32 bits, so 4294967309 ms becomes
            // 13.
            val key = nowTime.toString()
            val intentCancel = Intent(BaseApplication.instance, CancelNotificationReceiver::class.java)
            intentCancel?.putExtra("key", key)
            // A distinct request code per message keeps these pending intents from matching one
            // another, and FLAG_ONE_SHOT lets each fire once.
            val intent = PendingIntent.getActivity(
                BaseApplication.instance,
                key.toLong().toInt(),
                jumpIntent,
                PendingIntent.FLAG_ONE_SHOT
            )
            // activeNotifications needs API 23, so below that the summary path is skipped and
            // every message is posted on its own.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNotifications = manager.activeNotifications
                val activeNotificationList: MutableList<StatusBarNotification> = ArrayList()
                for (i in activeNotifications.indices) {
                    if (activeNotifications[i].packageName == BaseApplication.instance.packageName) {
                        activeNotificationList.add(activeNotifications[i])
                    }
                }
                // The count is read before this message is stored. With 31 entries the summary
                // says "31 new messages" and the store then holds 32; above 99 entries it reads
                // "99+".
                if (sp.all.size > 30) {
                    //最新未读消息总数
                    val no = if (sp.all.size > 99) "99+" else sp.all.size.toString()
                    // cancelAll runs once per active notification of this package, so it runs only
                    // when at least one such notification is showing.
                    for (i in activeNotificationList.indices) {
                        logDebugWithTag("Notification", activeNotificationList[i].toString())
                        manager.cancelAll()
                    }
                    intentCancel.putExtra("type", "group")
                    val deleteIntent = PendingIntent.getBroadcast(BaseApplication.instance, notificationId(), intentCancel, PendingIntent.FLAG_ONE_SHOT)
                    val notticifation: Notification = NotificationCompat.Builder(BaseApplication.instance, "default")
                        .setSmallIcon(com.nearby.chat.social.online.R.mipmap.ic_logo)
                        .setContentText("$no new messages")
                        .setAutoCancel(true)
                        .setContentTitle(BaseApplication.instance.resources.getString(R.string.app_name))
                        .setGroupSummary(true)
                        .setGroup("com.nearby.chat.social.online_IM")
                        .setContentIntent(intent)
                        .setDeleteIntent(deleteIntent)
                        .build()
                    editor.putString(key, message)
                    editor.apply()
                    manager.notify(notificationId(), notticifation)
                    // Returning here keeps the single notification below from also being posted.
                    return
                }
            }
            intentCancel.putExtra("type", "single")
            val deleteIntent = PendingIntent.getBroadcast(BaseApplication.instance, key.toLong().toInt(), intentCancel, PendingIntent.FLAG_ONE_SHOT)
            // With a bitmap, the notification shows it as the large icon and as the expanded big
            // picture, with the large icon hidden when expanded. Without one, a plain text
            // notification is built.
            val notification2 = if (smallBitmap == null) null else NotificationCompat.Builder(BaseApplication.instance, "default")
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(com.nearby.chat.social.online.R.mipmap.ic_logo)
                .setLargeIcon(smallBitmap)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(smallBitmap).bigLargeIcon(null))
                .setAutoCancel(true)
                .setContentIntent(intent)
                .setDeleteIntent(deleteIntent)
                .build()
            val notification = notification2 ?: NotificationCompat.Builder(BaseApplication.instance, "default")
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(com.nearby.chat.social.online.R.mipmap.ic_logo)
                .setAutoCancel(true)
                .setContentIntent(intent)
                .setDeleteIntent(deleteIntent)
                .build()
            // The message is stored before posting, so the next call counts it.
            editor.putString(key, message)
            editor.apply()
            manager.notify(key.toLong().toInt(), notification)
            logDebug("push")
        }
    }
}
