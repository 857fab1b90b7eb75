/*
 * Runs a bound service that carries out call-related UI work on the main thread. Callers get the
 * instance through ServiceBinder and call the post* methods, which only queue a numbered message.
 * handleMessage then shows or swaps the floating audio or video window, or asks for overlay
 * permission if it is missing. It also raises the ongoing-call foreground notification or the
 * low-balance notification, or dismisses the window and stops the service. While the service is
 * alive it is registered on EventBus, so gift purchases can update the floating view's balance
 * display.
 */
package com.tech.chat.agore

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import app.capture.LogFile
import app.call.AgoreCallManager
import app.floating.FloatAudioView
import app.floating.FloatBaseView
import app.floating.FloatVideoView
import app.floating.FloatWindowManager
import app.gift.GiftUiHelper
import app.event.bean.GiftPurchasedEvent
import app.wallet.UserInfo
import app.wallet.WalletManager
import com.nearby.chat.social.online.R
import com.tech.chat.agore.floating.FloatPermissionActivity
import com.tech.chat.agore.floating.NotificationReceiver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AgoreService : Service(), Handler.Callback {

    private val logTag = "AgoreService"

    /**
     * The handler is created on first use and bound to the main looper. Any post* call can
     * therefore come from any thread, while window and notification work always runs on the main
     * thread.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper(), this)
    }

    private val binder = ServiceBinder()

    /**
     * A bound client casts the IBinder from onBind to this type to reach the running service and
     * call its post* methods directly.
     */
    inner class ServiceBinder : Binder() {
        val service: AgoreService get() = this@AgoreService
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    /**
     * Posts 13, which only dismisses the floating window and leaves the service running.
     */
    fun postStartService() {
        handler.sendEmptyMessage(13)
    }

    fun postBalanceWarning() {
        handler.sendEmptyMessage(15)
    }

    fun postBalanceWarningFinal() {
        handler.sendEmptyMessage(16)
    }

    fun postCallFloatInit() {
        handler.sendEmptyMessage(11)
    }

    fun postCallFloatInitVideo() {
        handler.sendEmptyMessage(12)
    }

    fun postVoiceNotification() {
        handler.sendEmptyMessage(9)
    }

    fun postVideoNotification() {
        handler.sendEmptyMessage(10)
    }

    /**
     * Posts 14, which both dismisses the window and stops the service.
     */
    fun postStopService() {
        handler.sendEmptyMessage(14)
    }

    /**
     * Returning true marks every message as handled, including unknown codes, which are ignored.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // 11: audio float window, 12: video float window
            11, 12 -> {
                // check float permission
                if (GiftUiHelper.hasFloatPermission(this)) {
                    // The old window is dismissed before the new callback is set and shown, so
                    // switching from audio to video (or the reverse) never leaves two windows on
                    // screen.
                    if (msg.what == 12) {
                        FloatWindowManager.getInstance().dismiss(this)
                        FloatWindowManager.getInstance().callback = FloatVideoView(applicationContext)
                        FloatWindowManager.getInstance().show(this)
                    } else if (msg.what == 11) {
                        FloatWindowManager.getInstance().dismiss(this)
                        FloatWindowManager.getInstance().callback = FloatAudioView(applicationContext)
                        FloatWindowManager.getInstance().show(this)
                    }
                } else {
                    // Without overlay permission nothing is shown here; the permission screen is
                    // opened instead.
                    FloatPermissionActivity.Companion.start(this)
                }
            }

            // 9: voice call notification, 10: video call notification
            9, 10 -> {
                val pendingIntent = when (msg.what) {
                    9 -> {
                        NotificationReceiver.Companion.createPendingIntent(this, 100, 1)
                    }
                    10 -> {
                        NotificationReceiver.Companion.createPendingIntent(this, 100, 2)
                    }
                    else -> {
                        throw RuntimeException("unknown msg")
                    }
                }

                val builder = Notification.Builder(this)
                    .setContentTitle(AgoreCallManager.getInstance().peerName)
                    .setSmallIcon(R.drawable.ic_logo)
                    .setContentIntent(pendingIntent)
                when (msg.what) {
                    9 -> {
                        builder.setContentText("Voice call in progress")
                    }
                    10 -> {
                        builder.setContentText("Video call in progress")
                    }
                }

                // The log tag doubles as the channel id and name for call notifications.
                val id = logTag
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel that already exists does not create a duplicate, so
                    // repeating this on every message is allowed.
                    val channel = NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT)
                    val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    nm.createNotificationChannel(channel)
                    builder.setChannelId(id)
                }

                val notify = builder.build()
                // Both call types use foreground id 100, so posting 10 after 9 replaces the voice
                // text with the video text. stopForeground in onDestroy removes it.
                startForeground(100, notify)
            }

            // 15: balance warning, 16: final balance warning
            15, 16 -> {
                val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val pendingIntent = when (msg.what) {
                    15 -> {
                        NotificationReceiver.Companion.createPendingIntent(this, 12, 1)
                    }
                    16 -> {
                        NotificationReceiver.Companion.createPendingIntent(this, 12, 2)
                    }
                    else -> {
                        throw RuntimeException("unknown msg")
                    }
                }

                val builder: Notification.Builder = Notification.Builder(this)
                    .setContentTitle("Meete")
                    .setContentText("You are running out of gem balance! The call will be canceled in seconds. Please top up in time.")
                    .setSmallIcon(R.drawable.ic_logo)
                    .setContentIntent(pendingIntent)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    nm.createNotificationChannel(NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT))
                    builder.setChannelId("default")
                }
                // The warning is a plain notification under id 12, separate from the foreground
                // one. A final warning (16) replaces an earlier warning (15) rather than adding a
                // second entry.
                nm.notify(12, builder.build())
            }

            14 -> {
                FloatWindowManager.getInstance().dismiss(this)
                stopSelf()
            }

            13 -> {
                FloatWindowManager.getInstance().dismiss(this)
            }
        }
        return true
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        LogFile.log(logTag, "onDestroy")
        // The foreground notification is dropped before teardown so it does not outlive the
        // service.
        stopForeground(true)
        super.onDestroy()
        // Shared float-window state is cleared and the singleton reference dropped, so nothing
        // keeps a view tied to this service.
        val manager = FloatWindowManager.getInstance()
        manager.floatWindow = null
        manager.callback = null
        FloatWindowManager.instance = null
        // Unregistering matches the register call in onCreate. Otherwise EventBus would keep
        // delivering events to a destroyed service.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWalletInfo(bean: GiftPurchasedEvent) {
        // The event is ignored unless the gender is 0 and the current callback is a FloatBaseView.
        if (UserInfo.Companion.getInstance().getGender() == 0 && FloatWindowManager.getInstance().callback is FloatBaseView) {
            val view = FloatWindowManager.getInstance().callback as FloatBaseView
            val diamonds = WalletManager.Companion.getInstance().calculateBalance()
            // The threshold is twice the absolute drag margin. For example, with a margin of -30
            // the threshold is 60: a balance of 45 shows "45", while 80 cancels the animation.
            if (diamonds < (Math.abs(view.getDragMargin()) * 2)) {
                view.updateDiamonds(diamonds.toInt().toString())
            } else {
                view.cancelAnimation()
            }
        }
    }
}
