/*
 * Click handler for the emoji panel's delete control. It removes the last character from the
 * et_input edit view and then reports the click to the Sensors analytics helper.
 */
package app.chat.listener;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.MeetChatEditView;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiDeleteClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public EmojiDeleteClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // The activity field is final and set in the constructor, so this branch runs only if null
        // was passed in. It throws before any view is touched and before the click is tracked.
        if (this.activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        } else {
            ((MeetChatEditView) this.activity._$_findCachedViewById(R.id.et_input)).deleteLastCharacter();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
