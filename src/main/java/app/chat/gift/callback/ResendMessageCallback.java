/*
 * Handles the outcome of resending a chat message. On success it posts UI-thread work that marks
 * the chat started, runs the greeting guide flow for friends of type guider_test, and refreshes
 * the chat price for paid messages to live friends. That work also sets the message status to 2,
 * refreshes the list and notifies the points session. It counts unpaid messages with from value 0
 * to live friends, tracks free cards and the running message total. On error it sets status 3,
 * refreshes the list and notifies the points session of the failure.
 */
package app.chat.gift.callback;

import android.app.Activity;
import android.os.Handler;

import com.nearby.chat.social.online.R;
import com.tech.chat.chat.presenter.ChatPresenter;
import com.tech.im.message.bean.IMMessage;

import app.capture.LogFile;
import app.im.callback.MessageCallbacks;
import app.chat.listener.ChatUtilsKt;
import app.chat.media.ChatEventTracker;
import app.gift.send.GiftManager;
import chat.view.ChatListView;
import app.wallet.PriceManager;

public final class ResendMessageCallback implements MessageCallbacks.MessageSendCallback {
    public final ChatPresenter presenter;
    /**
     * The resent message that both outcomes update; the msg argument passed to onSent is not read.
     */
    public final IMMessage message;

    public ResendMessageCallback(ChatPresenter presenter, IMMessage message) {
        this.presenter = presenter;
        this.message = message;
    }
    @Override
    public void onSent(IMMessage msg) {
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatListView view = presenter.getView();
                if (view != null) {
                    view.setChatStarted(true);
                }
                // Greeting guide: send the guide gift once, otherwise show the price tip once
                if ("guider_test".equals(presenter.getFriendType())) {
                    if (presenter.getGuideGiftPending()) {
                        presenter.setGuideGiftPending(false);
                        // StopGiftRunnable starts the female guide's message step one second
                        // later, on a Handler bound to the current thread's looper, which here is
                        // the UI thread.
                        new Handler().postDelayed(new StopGiftRunnable(), 1000L);
                        if (presenter.getLastCustomMessage() != null) {
                            // The guide gift is sent only when a last custom message exists, but
                            // gift loading is set either way.
                            ChatUtilsKt.sendFemaleGuideGift(presenter);
                        }
                        presenter.setGiftLoading(true);
                        LogFile.Companion.log("about_chat", "发送消息收女性打招呼引导礼物");
                    } else if (presenter.getNeedReplyNotice()) {
                        // Cleared first so the price tip is attached to one resent message only.
                        presenter.setNeedReplyNotice(false);
                        Activity activity = presenter.getActivity();
                        Object[] args = new Object[1];
                        float rate = Math.abs(PriceManager.getInstance().getPriceSend2());
                        // Tip amount is (price of gift 1 + |send price|) * 0.1, e.g. a gift price
                        // of 20 and a send price of -10 give (20 + 10) * 0.1 = 3.0, rendered with
                        // String.valueOf, so float rounding can show extra digits.
                        args[0] = String.valueOf((GiftManager.INSTANCE.getGiftPrice(1) + rate) * 0.1F);
                        String tip = activity.getString(R.string.chat_female_text_tip, args);
                        message.setTip(tip);
                        LogFile.Companion.log("about_chat", "发送消息收女性打招呼引导消息");
                    }
                }
                // The chat price is refreshed only when sending is not free, the friend is live
                // and the message was paid.
                if (!presenter.isFreeToSend() && presenter.getLiveFriend() && message.getPaid()) {
                    presenter.setChatPrice(ChatUtilsKt.formatAmount(PriceManager.getInstance().getPriceSend2()));
                }
                // Status 2 marks a successful send; onError writes 3 instead.
                message.setStatus(2);
                ChatListView chatListView = presenter.getView();
                if (chatListView != null) {
                    chatListView.refreshList();
                }
                // Optional points session; skipped when the presenter has none.
                PointsTracker listener = presenter.getPointsSession();
                if (listener != null) {
                    listener.onSendSuccess(message);
                }
                // Counts only unpaid messages to live friends whose from value is 0; a from value
                // of 1 is tracked as a free card below.
                if (presenter.getLiveFriend() && !message.getPaid() && message.getFrom() == 0) {
                    presenter.setSecondCount(presenter.getSecondCount() + 1);
                }
                if (message.getFrom() == 1) {
                    ChatEventTracker.INSTANCE.trackFreeCard();
                }
                ChatEventTracker.INSTANCE.trackGrandTotalMessage();
            }
        });
        // Logged on the callback thread, so it can appear before the posted UI work has run.
        LogFile.Companion.log("about_chat", "重发消息成功");
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onError(int errCode, String desc) {
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Status 3 marks a failed send, shown once the list refreshes.
                message.setStatus(3);
                ChatListView view = presenter.getView();
                if (view != null) {
                    view.refreshList();
                }
                PointsTracker listener = presenter.getPointsSession();
                if (listener != null) {
                    listener.onSendFailure(message);
                }
            }
        });
        // Logged on the callback thread, independent of when the posted failure handling runs.
        LogFile.Companion.log("about_chat", "重发消息失败");
    }

}
