/*
 * Failure handler for the message-card deduction request started by MessageSender: it takes back
 * the pending chat_card use recorded before the request and reports the failure to the send
 * callback.
 */
package app.chat.media;

import app.backpack.BackpackManager;
import app.im.callback.MessageCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeductErrorCallback extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final MessageCallbacks.MessageSendCallback callback;

    public DeductErrorCallback(MessageCallbacks.MessageSendCallback callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Unit invoke(Integer code, String str) {
        invoke(code.intValue(), str);
        return Unit.INSTANCE;
    }

    /**
     * The server's code and text are ignored; the caller always sees 500 with a fixed message, and
     * a null callback means only the count is undone.
     */
    public final void invoke(int i, String str) {
        BackpackManager.INSTANCE.addUsedProp("chat_card", -1);
        MessageCallbacks.MessageSendCallback messageSendCallback = this.callback;
        if (messageSendCallback != null) {
            messageSendCallback.onError(500, "no enough message card");
        }
    }
}
