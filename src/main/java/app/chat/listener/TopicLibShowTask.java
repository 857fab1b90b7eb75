/*
 * Runnable that KeyboardShowClickListener posts 70 ms after a click while the topic library is
 * showing. It makes the library layout fully opaque again, calls toggleTopicLib(0L) and puts the
 * keyboard helper back into pan mode after the click set resize mode.
 */
package app.chat.listener;

import android.view.View;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TopicLibShowTask implements Runnable {
    public final ChatActivity activity;

    public TopicLibShowTask(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void run() {
        View view = this.activity._$_findCachedViewById(R.id.fl_topic_lib_layout);
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "fl_topic_lib_layout");
        view.setAlpha(1.0f);
        this.activity.toggleTopicLib(0L);
        this.activity.getSoftKeyboardUtils().setPanMode(this.activity);
    }
}
