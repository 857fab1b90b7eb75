/*
 * Shows the search cancel button while the message fragment's search box has focus and hides it
 * when focus leaves. Each focus gain also records one track event with operate code
 * c000_chat_search_click through trackInsert104.
 */
package app.chat.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.main.ui.fragment.MessageFragment;

import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final MessageFragment fragment;

    public SearchFocusListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            TextView textView = (TextView) this.fragment._$_findCachedViewById(R.id.tv_search_cancel);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_search_cancel");
            textView.setVisibility(View.VISIBLE);
            // A new BaseTrackData is built for each focus gain, so repeated focus gains each log a
            // separate event.
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_chat_search_click";
            CommonExtensionsKt.trackInsert104(baseTrackData);
            return;
        }
        TextView cancelButton = (TextView) this.fragment._$_findCachedViewById(R.id.tv_search_cancel);
        Intrinsics.checkExpressionValueIsNotNull((Object) cancelButton, "tv_search_cancel");
        cancelButton.setVisibility(View.GONE);
    }
}
