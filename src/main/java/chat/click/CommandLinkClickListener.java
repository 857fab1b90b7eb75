package chat.click;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.chat.adapter.ChatContentListAdapter;

import app.capture.LogFile;
import app.chat.media.ChatEventTracker;

import java.util.HashMap;

/**
 * Passes a tapped command link's "click" and "link_id" map entries to the callback. The callback
 * must not be null.
 */
public final class CommandLinkClickListener implements View.OnClickListener {
    public final ChatContentListAdapter.LinkTaskListener callback;
    public final HashMap customMap;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        ChatEventTracker.INSTANCE.trackMeetPictureMessageClick();
        LogFile.Companion logFile = LogFile.Companion;
        // StringBuilder appends "null" for a missing entry, so this log can show "null" where the
        // callback gets an empty string.
        StringBuilder builder = new StringBuilder("点击小助手命令:").append((String) customMap.get("click"))
                .append(" 统计id为:");
        logFile.logInfo("about_chat", builder.append((String) customMap.get("link_id")).toString());
        ChatContentListAdapter.LinkTaskListener listener = this.callback;
        String click = (String) customMap.get("click");
        // Missing or null entries become empty strings, so onTaskClick never receives null. A
        // non-String value throws ClassCastException.
        String command = click == null ? "" : click;
        String linkId = (String) customMap.get("link_id");
        String statId = linkId != null ? linkId : "";
        listener.onTaskClick(command, statId);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public CommandLinkClickListener(HashMap hashMap, ChatContentListAdapter.LinkTaskListener listener) {
        this.customMap = hashMap;
        this.callback = listener;
    }
}
