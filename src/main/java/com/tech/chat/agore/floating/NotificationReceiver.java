/*
 * Turns notification action taps back into call starts. Companion.createPendingIntent wraps an
 * action id in a broadcast aimed at this receiver. onReceive reads the id and starts a call to the
 * current peerAimId from the AgoreCallManager singleton: id 1 goes to startCallWrapper and id 2 to
 * startVoiceCallWrapper.
 */
package com.tech.chat.agore.floating;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.call.AgoreCallManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        /**
         * requestCode keeps pending intents for different actions apart, because Android treats
         * two with equal intents and equal request codes as one, and differing extras do not
         * count.
         */
        public static PendingIntent createPendingIntent(Context context, int requestCode, int id) {
            Intent intent = new Intent(context, NotificationReceiver.class);
            intent.putExtra("extra_id", id);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 134217728);
            Intrinsics.checkExpressionValueIsNotNull(pendingIntent, "PendingIntent.getBroadca\u2026ATE_CURRENT\n            )");
            return pendingIntent;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing intent gives null and a missing extra gives -1. Any id other than 1 or 2 is
        // ignored.
        Integer num = intent != null ? intent.getIntExtra("extra_id", -1) : null;
        if (num == null || !num.equals(1)) {
            if (num != null && num == 2) {
                AgoreCallManager manager = AgoreCallManager.Companion.getInstance();
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Both branches pass the same peer id, the string "in_call", three nulls and
                // false. Only the wrapper method differs.
                manager.startVoiceCallWrapper(context, AgoreCallManager.Companion.getInstance().peerAimId, "in_call", null, null, null, false);
            }
        } else {
            AgoreCallManager manager = AgoreCallManager.Companion.getInstance();
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            manager.startCallWrapper(context, AgoreCallManager.Companion.getInstance().peerAimId, "in_call", null, null, null, false);

        }

    }

}
