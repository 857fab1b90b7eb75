/*
 * Handles a broadcast that dismisses chat notifications: a "type" extra equal to "group" clears
 * every notification through NotificationHelper, and any other type removes the one notification
 * named by the "key" extra.
 */
package com.tech.chat.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.ext.CommonExtensionsKt;
import app.broadcast.NotificationHelper;
import app.chat.helper.ChatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CancelNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CommonExtensionsKt.logDebug(this, "收到清除广播");
        // A null intent is ignored, apart from the debug log above.
        if (intent != null) {
            CommonExtensionsKt.logDebug(this, ChatUtils.newBuilderFromString("收到广播类型").append(intent.getStringExtra("type")).toString());
            if (Intrinsics.areEqual(intent.getStringExtra("type"), "group")) {
                NotificationHelper.Companion.clearAll();
            } else {
                String key = intent.getStringExtra("key");
                // Without a "key" extra, the current time in milliseconds is passed instead, as a
                // decimal string.
                if (key == null) {
                    key = String.valueOf(System.currentTimeMillis());
                }
                NotificationHelper.Companion.removeNotification(key);
            }
        }
    }
}
