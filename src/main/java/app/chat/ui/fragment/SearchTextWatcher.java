/*
 * Feeds the message fragment's search box into conversation search. After every edit, the whole
 * text goes to the primary presenter's setSubtitle, and the clear icon is shown only while the box
 * holds text. The before-change and on-change hooks do nothing.
 */
package app.chat.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.tech.chat.R;
import com.tech.chat.main.ui.fragment.MessageFragment;

import app.contract.ConversationPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    public final MessageFragment fragment;

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public SearchTextWatcher(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    public void afterTextChanged(Editable editable) {
        // A null editable skips the presenter, but the icon update below still runs and hides the
        // icon.
        if (editable != null) {
            ConversationPresenter primaryPresenter = this.fragment.getPrimaryPresenter();
            if (primaryPresenter != null) {
                primaryPresenter.setSubtitle(editable.toString());
            }
        }
        ImageView imageView = (ImageView) this.fragment._$_findCachedViewById(R.id.iv_clear);
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "iv_clear");
        // Example: "ab" has length 2, so z becomes true.
        boolean z = false;
        if (editable != null && editable.length() != 0) {
            z = true;
        }
        // z ^ true inverts z: empty text gives GONE, any text gives VISIBLE.
        imageView.setVisibility(z ^ true ? View.GONE : View.VISIBLE);
    }
}
