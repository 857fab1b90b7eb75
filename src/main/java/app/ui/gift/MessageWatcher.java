package app.ui.gift;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the hello message of a GiftPopupWindow while the user edits it.
 */
public final class MessageWatcher implements TextWatcher {
    public final GiftPopupWindow popupWindow;

    public MessageWatcher(GiftPopupWindow giftPopupWindow) {
        this.popupWindow = giftPopupWindow;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }
}
