/*
 * Routes clicks on a MessageFragment's controls by index: 0 hides the keyboard, 1 clears the
 * search field, 2 shows the speed panel or opens a chat, 3 shows the want-to-chat dialog, and 4
 * rotates the arrow and drops down the filter popup. Every handled branch ends by passing the view
 * to the SensorsData auto-track helper.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.contract.ConversationPresenter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.main.ui.dialog.SetWantToChatDlg;
import com.tech.chat.main.ui.fragment.MessageFragment;
import com.tech.chat.main.ui.widget.TextEditTextView;

import kotlin.jvm.internal.Intrinsics;

public final class MessageClickListener implements View.OnClickListener {
    public final int index;
    public final Object fragment;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            // Indexes outside 0 to 4 throw NullPointerException.
                            throw null;
                        }
                        ((ImageView) ((MessageFragment) this.fragment)._$_findCachedViewById(R.id.iv_arrow)).animate().rotation(90.0f).start();
                        ((MessageFragment) this.fragment).getFilterPopup().showAsDropDown((LinearLayout) ((MessageFragment) this.fragment)._$_findCachedViewById(R.id.ll_list_type), 0, 10);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    ((SetWantToChatDlg) ((MessageFragment) this.fragment).setWantToChatDialog.getValue()).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                MessageFragment fragment = (MessageFragment) this.fragment;
                // The first click shows the panel; a click while it is visible opens a chat
                // through the primary presenter, and nothing opens if that presenter is null.
                if (!fragment.speedPanelVisible) {
                    fragment.showSpeedPanel();
                } else {
                    ConversationPresenter presenter = fragment.getPrimaryPresenter();
                    if (presenter != null) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                            presenter.openChat(context);
                        } else {
                            // A null context throws NullPointerException here, so a chat is opened
                            // only with a live context.
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                // Removing all pending callbacks and messages before posting message 0 with a 2000
                // ms delay restarts the delay on each click, so repeated clicks leave only the
                // newest delayed message from this code.
                fragment.getHandler().removeCallbacksAndMessages(null);
                fragment.getHandler().sendEmptyMessageDelayed(0, 2000);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            ((TextEditTextView) ((MessageFragment) this.fragment)._$_findCachedViewById(R.id.et_search)).setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        MessageFragment.hideKeyboardFrom((MessageFragment) this.fragment);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public MessageClickListener(int i, Object fragment) {
        this.index = i;
        this.fragment = fragment;
    }
}
