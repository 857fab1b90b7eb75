/*
 * A clickable text span that forwards a tap to the adapter's click listener, cast to
 * ChatItemClickHandler, and then reports the click to Sensors Data. A null widget throws through
 * the Kotlin parameter check.
 */
package chat.click;

import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.chat.adapter.ChatContentListAdapter;

import app.chat.listener.ChatItemClickHandler;

import kotlin.jvm.internal.Intrinsics;

public final class ActionSpanB extends ClickableSpan {
    public final ChatContentListAdapter containerModelAdapter;

    public ActionSpanB(ChatContentListAdapter adapter) {
        this.containerModelAdapter = adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view != null) {
            // The listener is read at click time, so one set after the span is built is still
            // used. A listener that is not a ChatItemClickHandler throws ClassCastException.
            ChatContentListAdapter.ClickListener listener = this.containerModelAdapter.getClickListener();
            if (listener != null) {
                ((ChatItemClickHandler) listener).handleClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "widget");
        throw null;
    }
}
