/*
 * Connects the video-call screen to call events and to incoming IM messages, and sends gifts or
 * refuses gift requests during a call. The lifecycle callbacks register callListener with
 * AgoreCallManager and imListener with the IM message manager on create, remove both on destroy,
 * and track whether the screen is resumed. Call events go straight to the attached VideoChatView.
 * Messages from the current peer are switched to the UI thread and sorted by inst into gift
 * animations and gift-list updates. The two send methods load or build the peer's conversation
 * record and hand the work to GiftManager, and GiftSendListener or GiftAcceptListener handles the
 * result.
 */
package com.tech.chat.agore.voice;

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

import app.capture.LogFile;
import app.im.ImManager;
import app.im.callback.MessageCallbacks;
import im.message.manager.MessageManager;
import app.call.AgoreCallManager;
import app.videochat.gift.VideoChatBaseView;
import app.videochat.gift.VideoChatPresenter;
import app.videochat.gift.VideoChatView;
import app.gift.GiftUiHelper;
import app.call.listener.TimerListener;
import app.chat.db.UserConversationExt;
import app.chat.db.UserConversationExtDao;
import app.chat.db.UserConversationExtDaoImpl;
import app.pay.goods.PayManager2;
import app.subscription2.SubscriptionManager;
import app.gift.send.GiftManager;
import app.wallet.UserInfo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

/**
 * 声网通话Presenter
 */
public final class AgoreVideoChatPresenter extends BasePresenter<VideoChatView, VideoChatBaseView> implements
        VideoChatPresenter {

    /**
     * Used here to move IM callbacks onto the UI thread through runOnUiThread.
     */
    public final Activity activity;

    /**
     * True between ON_RESUME and ON_PAUSE; received gifts are animated only while it is true, but
     * they are added to the gift list either way.
     */
    public boolean resumed;

    public AgoreVideoChatPresenter(Activity context) {
        super();
        this.activity = context;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * The annotated lifecycle methods run only when the presenter observes a Lifecycle; the
     * listeners registered here are removed again in onDestroy, so the add and remove calls have
     * to stay paired.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private final void onCreate() {
        LogFile.Companion.log("agore", "注册声网监听");
        TimerListener callEventListener = this.callListener;
        AgoreCallManager.Companion.getInstance().addListener(callEventListener);
        LogFile.Companion.log("agore", "注册Im监听");
        MessageCallbacks messageService = ImManager.Companion.getMessageManager();
        MessageCallbacks.MessageReceiptListener messageReceiptListener = this.imListener;
        ((MessageManager) messageService).addListener(messageReceiptListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private final void onResume() {
        this.resumed = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private final void onPause() {
        this.resumed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private final void onDestroy() {
        LogFile.Companion.log("agore", "取消声网监听");
        TimerListener callEventListener = this.callListener;
        AgoreCallManager.Companion.getInstance().removeListener(callEventListener);
        LogFile.Companion.log("agore", "取消Im监听");
        MessageCallbacks messageService = ImManager.Companion.getMessageManager();
        MessageCallbacks.MessageReceiptListener messageReceiptListener = this.imListener;
        ((MessageManager) messageService).removeListener(messageReceiptListener);
    }

    @Override
    public void startVideoChat(Context context, int from) {
        // Opens the purchase dialog with a 0.0 amount argument and passes the caller's from value
        // through.
        PayManager2.INSTANCE.showBuyDialog(context, 0.0F, from);
    }

    @Override
    public void checkCallPermission(Context context) {
        SubscriptionManager.instance.openSubscriptionPage(context, 8);
    }


    /**
     * 通话回调
     */
    public final TimerListener callListener = new TimerListener() {
        // Every callback in this listener looks up the view at call time and skips the update when
        // getView returns null, so events that arrive with no view attached are dropped.
        @Override
        public void onCallEnded() {
            VideoChatView view = AgoreVideoChatPresenter.this.getView();
            if (view != null) {
                view.onCallEnded();
            }
        }

        @Override
        public void onCallRefused() {
            VideoChatView video = AgoreVideoChatPresenter.this.getView();
            if (video != null) {
                video.onCallConnected();
            }
        }

        @Override
        public void onCallAccepted() {
            VideoChatView view = AgoreVideoChatPresenter.this.getView();
            if (view != null) {
                view.onCallReconnecting();
            }
        }

        @Override
        public void onNoAnswer() {
            VideoChatView view = AgoreVideoChatPresenter.this.getView();
            if (view != null) {
                view.onCallStarted();
            }
        }

        @Override
        public void onTick(long milliseconds) {
            VideoChatView test = AgoreVideoChatPresenter.this.getView();
            if (test != null) {
                test.updateCountdown(milliseconds);
            }
        }

        // Only the remote uid reaches the view; width, height and elapsed are ignored.
        @Override
        public void onRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            VideoChatView view = AgoreVideoChatPresenter.this.getView();
            if (view != null) {
                view.setGiftCount(uid);
            }
        }

        @Override
        public void onCallStarted() {
            VideoChatView view = AgoreVideoChatPresenter.this.getView();
            if (view != null) {
                view.resetGiftPanel();
            }
        }

        @Override
        public void onLineBusy() {
            VideoChatView view = AgoreVideoChatPresenter.this.getView();
            if (view != null) {
                view.hideGiftPanel();
            }
        }
    };

    /**
     * Im接收监听
     */
    public final MessageCallbacks.MessageReceiptListener imListener = new MessageCallbacks.MessageReceiptListener() {
        @Override
        public void onMessageReceived(IMMessage message) {
            // runOnUiThread runs the check at once when already on the UI thread and posts it
            // otherwise, so the view is only touched from the UI thread.
            AgoreVideoChatPresenter.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Only messages whose user ID equals the call's peerAimId are handled;
                    // Objects.equals tolerates a null message or null IDs, and a null message then
                    // fails every instanceof test below.
                    if (Objects.equals(message != null ? message.getUserID() : null, AgoreCallManager.Companion.getInstance().peerAimId)) {
                        // inst 4 with a non-null gift is handled here; inst 4 without a gift falls
                        // through to the direction checks below.
                        if (message instanceof CustomMessage && ((CustomMessage) message).getInst() == 4 && ((CustomMessage) message).getGift() != null) {
                            LogFile.Companion.log("agore", "通话界面收到礼物");
                            // The animation is shown only when the screen is resumed and the view
                            // reports gifts as enabled; the view is fetched again before it is
                            // used.
                            if (AgoreVideoChatPresenter.this.resumed) {
                                VideoChatView view = AgoreVideoChatPresenter.this.getView();
                                if (view != null && view.isGiftEnabled()) {
                                    LogFile.Companion.log("agore", "通话界面收到礼物,并且可以展示");
                                    VideoChatView giftLayoutView = AgoreVideoChatPresenter.this.getView();
                                    if (giftLayoutView != null) {
                                        GiftBean gift = ((CustomMessage) message).getGift();
                                        int id = gift.getId();
                                        GiftBean gift2 = ((CustomMessage) message).getGift();
                                        GiftUiHelper.showShowGiftLayout(giftLayoutView, id, gift2.getSum(), false, false, 8, null);
                                    }
                                }
                            }
                            // This runs whether or not the animation was shown, so the gift list
                            // gets the message even while the screen is paused.
                            VideoChatView giftListView = AgoreVideoChatPresenter.this.getView();
                            if (giftListView != null) {
                                giftListView.showSentGift((CustomMessage) message);
                            }
                        } else if (AgoreCallManager.Companion.getInstance().callDirection == 1) {
                            if ((message instanceof CustomMessage) && ((CustomMessage) message).getInst() == 2) {
                                LogFile.Companion.log("agore", "通话界面收到请求礼物");
                                VideoChatView requestView = AgoreVideoChatPresenter.this.getView();
                                if (requestView != null) {
                                    requestView.showReceivedGift((CustomMessage) message);
                                }
                            }
                        } else if (AgoreCallManager.Companion.getInstance().callDirection == 2) {
                            if ((message instanceof CustomMessage) && ((CustomMessage) message).getInst() == 6) {
                                LogFile.Companion.log("agore", "通话界面收到拒绝请求礼物");
                                VideoChatView refusalView = AgoreVideoChatPresenter.this.getView();
                                if (refusalView != null) {
                                    refusalView.showSentGift((CustomMessage) message);
                                }
                            }
                        }
                    }
                }
            });
        }

        // Read receipts and revoked messages have no effect on the call screen.
        @Override
        public void onReceiptsReceived(List<MessageReceipt> list) {
        }

        @Override
        public void onMessageRevoked(String msgId) {
        }
    };

    /**
     * 创建Model
     */
    @Override
    public VideoChatBaseView createModel() {
        return new AgoreVideoChatModel();
    }

    /**
     * 发送收到的礼物
     */
    @Override
    public void sendGiftMessageWithCallback(String targetId, CustomMessage m,
                                            GiftManager.GiftCallback listen) {
        // Loads the stored conversation record for the peer, or builds a default one when none
        // exists, so the send can still go ahead for a peer with no record.
        UserConversationExtDao dao = UsersDatabase.Companion.getInstance().userRelationshipDao();
        UserConversationExt ext = ((UserConversationExtDaoImpl) dao).getById(targetId);
        if (ext == null) {
            ext = new UserConversationExt(targetId, 0, new BigDecimal(0), 0, null, 0, 0, null, null, 506);
        }

        // targetId must parse as an int, or Integer.parseInt throws before anything is sent; the
        // source value is 5 when chatFrom is "speed_call" and 4 otherwise. GiftSendListener gets
        // the same dao and record so it can raise and save the relationship after a success.
        GiftManager.INSTANCE.sendGiftFull(UserInfo.companion.getInstance().getUserId20(), Integer.parseInt(targetId),
                Objects.equals(AgoreCallManager.Companion.getInstance().chatFrom,
                        "speed_call") ? 5 : 4,
                m.getInst_gift_id(), m.getInst_gift_sum(),
                GiftManager.INSTANCE.getGiftName(m.getInst_gift_id()), false,
                "", ext.relationship, false,
                new GiftSendListener(m, targetId, dao, ext, listen), true,
                false);
    }

    /**
     * 拒绝礼物请求
     */
    @Override
    public void sendGiftMessage(String targetId, CustomMessage m) {
        // Same record lookup as above; here only its relationship value goes to GiftManager,
        // together with the requested gift id and count.
        UserConversationExtDao dao = UsersDatabase.Companion.getInstance().userRelationshipDao();
        UserConversationExt ext = ((UserConversationExtDaoImpl) dao).getById(targetId);
        if (ext == null) {
            ext = new UserConversationExt(targetId, 0, new BigDecimal(0), 0, null, 0, 0, null, null, 506);
        }

        // On code 1, GiftAcceptListener marks the request handled and publishes the reply; other
        // codes are dropped, and no result reaches the caller.
        GiftManager.INSTANCE.refuseGiftRequest(targetId, m.getInst_gift_id(), m.getInst_gift_sum(), ext.relationship,
                new GiftAcceptListener(m, targetId));
    }
}
