/*
 * Handler that reacts to any message it receives by hiding the speed panel of the message fragment
 * held by its MessageHandlerFactory, ignoring any exception from doing so. It is built with no
 * Looper argument, so it binds to the Looper of the thread that creates it.
 */
package app.chat.ui.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Message;

import com.tech.chat.main.ui.fragment.MessageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PageHandler extends Handler {
    public final MessageHandlerFactory host;

    public PageHandler(MessageHandlerFactory factory) {
        this.host = factory;
    }

    public void handleMessage(Message message) {
        if (message != null) {
            super.handleMessage(message);
            try {
                MessageFragment.hideSpeedPanelFrom(this.host.fragment);
            } catch (Exception ignored) {
            }
        } else {
            Intrinsics.checkParameterIsNotNull(null, "msg");
            throw null;
        }
    }
}
