/*
 * Presenter for the audio call screen that joins two singleton sources to an AudioChatView.
 * Call-state events come from AgoreCallManager through listener, and IM messages come from
 * MessageManager through imListener. Both listeners are registered on the lifecycle ON_CREATE
 * event and removed on ON_DESTROY. ON_RESUME and ON_PAUSE toggle isResumed, which decides whether
 * an incoming gift is animated. Gift sending goes to GiftManager with the peer's relationship row
 * from UsersDatabase, and the result arrives in GiftBalanceCallback or GiftAcceptCallback. Every
 * view call first checks getView() for null.
 */
package com.tech.chat.agore.audio;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tech.chat.db.UsersDatabase;
import com.tech.im.custom.GiftBean;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.MessageReceipt;
import com.tech.mvpframework.base.BasePresenter;

import app.wallet.UserInfo;
import app.gift.send.GiftManager;
import app.call.listener.TimerListener;
import app.audiochat.gift.AudioChatBaseView;
import app.audiochat.gift.AudioChatPresenter;
import app.audiochat.gift.AudioChatView;
import app.chat.db.UserConversationExt;
import app.chat.db.UserConversationExtDaoImpl;
import app.call.AgoreCallManager;
import app.im.ImManager;
import app.im.callback.MessageCallbacks;
import im.message.manager.MessageManager;
import app.capture.LogFile;
import app.subscription2.SubscriptionManager;
import app.pay.goods.PayManager2;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AgoreAudioChatPresenter extends BasePresenter<AudioChatView, AudioChatBaseView> implements AudioChatPresenter {
    /**
     * True between ON_RESUME and ON_PAUSE. The IM listener reads it on the UI thread to decide
     * whether to play gift animations.
     */
    public boolean isResumed;
    /**
     * Created in the constructor because it captures the activity for runOnUiThread.
     */
    public final MessageCallbacks.MessageReceiptListener imListener;
    // Forwards call timer events to the view
    public final TimerListener listener = new TimerListener() {

        @Override
        public void onTick(long j) {
            AudioChatView view = AgoreAudioChatPresenter.this.getView();
            if (view != null) {
                // Passes the tick value unchanged to the elapsed-time display.
                view.updateElapsedTime(j);
            }
        }

        @Override
        public void onCallAccepted() {
            AudioChatView view = AgoreAudioChatPresenter.this.getView();
            if (view != null) {
                view.onCallAccepted();
            }
        }

        @Override
        public void onNoAnswer() {
            AudioChatView view = AgoreAudioChatPresenter.this.getView();
            if (view != null) {
                view.onNoAnswer();
            }
        }

        @Override
        public void onCallStarted() {
            AudioChatView view = AgoreAudioChatPresenter.this.getView();
            if (view != null) {
                // The manager's call-started event is shown in the view as connected.
                view.onCallConnected();
            }
        }

        @Override
        public void onCallRefused() {
            AudioChatView view = AgoreAudioChatPresenter.this.getView();
            if (view != null) {
                view.onCallRefused();
            }
        }

        @Override
        public void onLineBusy() {
            AudioChatView view = AgoreAudioChatPresenter.this.getView();
            if (view != null) {
                view.onLineBusy();
            }
        }

        @Override
        public void onCallEnded() {
            AudioChatView view = AgoreAudioChatPresenter.this.getView();
            if (view != null) {
                view.onCallEnded();
            }
        }

        // Remote video frames are ignored here.
        @Override
        public void onRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        }
    };

    /**
     * Supplies the empty model that BasePresenter requires.
     */
    @Override
    public AudioChatBaseView createModel() {
        return new AgoreAudioChatModel();
    }

    public AgoreAudioChatPresenter(Activity activity) {
        this.imListener = new MessageCallbacks.MessageReceiptListener() {

            @Override
            public void onMessageReceived(IMMessage iMMessage) {
                // All handling is posted to the activity's UI thread, so the view is only touched
                // there.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public final void run() {
                        // Only messages from the peer of the current call are handled
                        if (Intrinsics.areEqual(iMMessage != null ? (Object) iMMessage.getUserID() : (Object) null,
                                (Object) AgoreCallManager.Companion.getInstance().peerAimId)) {
                            // A message with inst 4 and a gift is always added to the gift list.
                            // It is animated only when the screen is resumed and the view allows
                            // it; for example, on a paused screen the gift is listed but not
                            // animated.
                            if (iMMessage instanceof CustomMessage && ((CustomMessage) iMMessage).getInst() == 4
                                    && ((CustomMessage) iMMessage).getGift() != null) {
                                LogFile.Companion.log("agore", "通话界面收到礼物");
                                // The gift animation is only played while the call screen is in the foreground
                                if (AgoreAudioChatPresenter.this.isResumed) {
                                    AudioChatView audioChatView = AgoreAudioChatPresenter.this.getView();
                                    if (audioChatView != null && audioChatView.isGiftSendable()) {
                                        LogFile.Companion.log("agore", "通话界面收到礼物,并且可以展示");
                                        AudioChatView animationView = AgoreAudioChatPresenter.this.getView();
                                        if (animationView != null) {
                                            GiftBean gift = ((CustomMessage) iMMessage).getGift();
                                            // Gift id and count drive the animation, and both
                                            // flags are passed as false.
                                            int id = gift.getId();
                                            GiftBean gift2 = ((CustomMessage) iMMessage).getGift();
                                            animationView.showGiftAnimation(id, gift2.getSum(), false, false);
                                        }
                                    }
                                }
                                AudioChatView giftListView = AgoreAudioChatPresenter.this.getView();
                                if (giftListView != null) {
                                    giftListView.addGiftMessage((CustomMessage) iMMessage);
                                }
                            } else {
                                // Other messages depend on the call direction. With direction 1,
                                // an inst 2 message is queued as a request and handling stops.
                                // With direction 2, an inst 6 message is added to the list.
                                // Anything else is ignored.
                                if (AgoreCallManager.Companion.getInstance().callDirection == 1) {
                                    if (iMMessage instanceof CustomMessage && ((CustomMessage) iMMessage).getInst() == 2) {
                                        LogFile.Companion.log("agore", "通话界面收到请求礼物");
                                        AudioChatView requestView = AgoreAudioChatPresenter.this.getView();
                                        if (requestView != null) {
                                            requestView.enqueueRequestGift((CustomMessage) iMMessage);
                                        }
                                        return;
                                    }
                                }
                                if (AgoreCallManager.Companion.getInstance().callDirection == 2) {
                                    if (iMMessage instanceof CustomMessage && ((CustomMessage) iMMessage).getInst() == 6) {
                                        LogFile.Companion.log("agore", "通话界面收到拒绝请求礼物");
                                        AudioChatView refusalView = AgoreAudioChatPresenter.this.getView();
                                        if (refusalView != null) {
                                            refusalView.addGiftMessage((CustomMessage) iMMessage);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }

            // Revocations and receipts are not used on this screen.
            @Override
            public void onMessageRevoked(String str) {
            }

            @Override
            public void onReceiptsReceived(List<MessageReceipt> list) {
            }
        };
    }

    @Override
    public void startAudioChat(Context context, int i) {
        // Opens the purchase dialog with amount 0.0 and the given value i; no call is started
        // here.
        PayManager2.INSTANCE.showBuyDialog(context, 0.0F, i);
    }

    @Override
    public void checkCallPermission(Context context) {
        // Opens the subscription page with the argument 7.
        SubscriptionManager.instance.openSubscriptionPage(context, 7);
    }

    @Override
    public void sendGiftMessageWithCallback(String str, CustomMessage customMessage, GiftManager.GiftCallback giftCallback) {
        // Looks up the stored relationship row for peer id str. A missing row is replaced by a
        // fresh one with relationship zero, so the later addition has a base value.
        UserConversationExtDaoImpl userRelationshipDao = (UserConversationExtDaoImpl) UsersDatabase.Companion.getInstance().userRelationshipDao();
        UserConversationExt byId = userRelationshipDao.getById(str);
        if (byId == null) {
            byId = new UserConversationExt(str, 0, new BigDecimal(0.0), 0, null, 0, 0, null, null, 506);
        }
        // str has to parse as an int, or parseInt throws before the gift is sent. The callback
        // receives the same DAO and row so it can add the gift value and save it on success.
        GiftManager.INSTANCE.sendGiftFull(UserInfo.Companion.getInstance().getUserId(), Integer.parseInt(str), 3, customMessage.getInst_gift_id(), customMessage.getInst_gift_sum(), GiftManager.INSTANCE.getGiftName(customMessage.getInst_gift_id()), false, "", byId.relationship, false, new GiftBalanceCallback(customMessage, str, userRelationshipDao, byId, giftCallback), true, false);
    }

    @Override
    public void sendGiftMessage(String str, CustomMessage customMessage) {
        // Uses the same row lookup and fallback as sendGiftMessageWithCallback, but the message
        // goes to refuseGiftRequest and the result to GiftAcceptCallback.
        UserConversationExt byId = ((UserConversationExtDaoImpl) UsersDatabase.Companion.getInstance().userRelationshipDao()).getById(str);
        if (byId == null) {
            byId = new UserConversationExt(str, 0, new BigDecimal(0.0), 0, null, 0, 0, null, null, 506);
        }
        GiftManager.INSTANCE.refuseGiftRequest(str, customMessage.getInst_gift_id(), customMessage.getInst_gift_sum(), byId.relationship, new GiftAcceptCallback(customMessage, str));
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    private final void onCreate() {
        LogFile.Companion.log("agore", "注册声网监听");
        // These are the same final instances removed in onDestroy, so each removal matches its
        // registration.
        AgoreCallManager.Companion.getInstance().addListener(this.listener);
        LogFile.Companion.log("agore", "注册Im监听");
        ((MessageManager) ImManager.Companion.getMessageManager()).addListener(this.imListener);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private final void onDestroy() {
        LogFile.Companion.log("agore", "取消声网监听");
        AgoreCallManager.Companion.getInstance().removeListener(this.listener);
        LogFile.Companion.log("agore", "取消Im监听");
        ((MessageManager) ImManager.Companion.getMessageManager()).removeListener(this.imListener);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    private final void onResume() {
        // Set here and cleared in onPause; nothing else in this class writes it.
        this.isResumed = true;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    private final void onPause() {
        this.isResumed = false;
    }
}
