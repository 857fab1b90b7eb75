/*
 * Pairs a gift send dialog with a result callback as a GiftSendDialog.GiftSendListener; the
 * constructor only stores both references.
 */
package app.chat.listener;

import app.gift.dialog.GiftSendDialog;

public final class DialogCallbackListener implements GiftSendDialog.GiftSendListener {
    public final ResultCallback callback;
    public final GiftSendDialog picker;

    public DialogCallbackListener(GiftSendDialog picker, ResultCallback callback) {
        this.picker = picker;
        this.callback = callback;
    }
}
