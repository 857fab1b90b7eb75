/*
 * One-argument Kotlin lambda that receives a GiftVo and sends it through the activity's presenter.
 * The call passes 1 as the second argument and a GiftSendListener that holds the gift and this
 * callback.
 */
package app.chat.listener;

import com.tech.chat.bean.GiftVo;
import com.tech.chat.chat.ui.dialog.RecGiftSendDialog;

import com.tech.chat.chat.presenter.ChatPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecGiftSendCallback extends Lambda implements Function1 {
    public final RecGiftSendDialog dialog;
    public final RecGiftOwner owner;

    public RecGiftSendCallback(RecGiftSendDialog recGiftSendDialog, RecGiftOwner recGiftOwner) {
        super(1);
        this.dialog = recGiftSendDialog;
        this.owner = recGiftOwner;
    }

    @Override
    public Object invoke(Object obj) {
        GiftVo giftVo = (GiftVo) obj;
        // A null gift or a missing presenter sends nothing, and the lambda still returns Unit.
        if (giftVo != null) {
            ChatPresenter chatView = this.owner.getActivity().getPresenter();
            if (chatView != null) {
                chatView.sendGift(giftVo, 1, new GiftSendListener(giftVo, this));
            }
        }
        return Unit.INSTANCE;
    }
}
