/*
 * Routes clicks on chat message list items to the ChatActivity given at construction, to its
 * presenter and to the shared ChatEventTracker. Most handlers call the presenter only when
 * getPresenter returns non-null, so a missing presenter skips that call, while any tracking step
 * placed before the check still runs. The gift handlers pass results back through callbacks, which
 * update the message and redraw the whole content list once a gift is sent or accepted. Call and
 * invite clicks go either to the activity's call starters or to an AgoraInviteClickListener built
 * for each click.
 */
package app.chat.listener;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.adapter.AgoraInviteClickListener;
import com.tech.chat.chat.adapter.ChatContentListAdapter;
import com.tech.chat.chat.presenter.ChatPresenter;
import com.tech.im.custom.GiftBean;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.FileMessage;
import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.SoundMessage;

import app.call.AgoreCallManager;
import app.capture.LogFile;
import app.chat.media.ChatEventTracker;
import app.gift.dialog.PriceSelectListener;
import app.gift.send.GiftManager;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class ChatItemClickHandler implements ChatContentListAdapter.ClickListener
{
    public final ChatActivity activity;

    public ChatItemClickHandler(ChatActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFileClick(FileMessage message)
    {
        Intrinsics.checkParameterIsNotNull(message, "message");

        String fileType = message.getFileType();
        StringBuilder builder;

        // The switch tests the string's hash first and then confirms it with equals, because
        // different strings can share a hash: "1" hashes to 49 and "2" hashes to 50.
        switch (fileType.hashCode())
        {
            case 50:
                // File type "2" logs the message's self, paid, private and read flags under the
                // about_chat tag, then hands the message to openFileMessage.
                if (fileType.equals("2"))
                {
                    builder = new StringBuilder();
                    builder.append("点击视频 是否是自己");
                    builder.append(message.isSelf());
                    builder.append(" 是否是付费");
                    builder.append(message.getFilePaid());
                    builder.append(" 是否是私密");
                    builder.append(message.getPrivate());
                    builder.append(" 是否已读");
                    builder.append(message.getFileRead());
                    LogFile.log(
                            "about_chat",
                            builder.toString());
                    activity.openFileMessage(message);
                }
                break;
            case 49:
                // File type "1" logs the same four flags but passes the message to sendFileMessage
                // instead.
                if (fileType.equals("1"))
                {
                    builder = new StringBuilder();
                    builder.append("点击图片 是否是自己");
                    builder.append(message.isSelf());
                    builder.append(" 是否是付费");
                    builder.append(message.getFilePaid());
                    builder.append(" 是否是私密");
                    builder.append(message.getPrivate());
                    builder.append(" 是否已读");
                    builder.append(message.getFileRead());
                    LogFile.log(
                            "about_chat",
                            builder.toString());
                    activity.sendFileMessage(message);
                }
                break;
            // Any other file type is ignored, including a string whose hash matches 49 or 50
            // without being equal to "1" or "2".
            default:
        }
    }

    @Override
    public void onGiftRelationClick(IMMessage m, String giftName, int relevel)
    {
        Intrinsics.checkParameterIsNotNull(m, "m");
        Intrinsics.checkParameterIsNotNull(giftName, "giftName");

        ChatEventTracker tracker = ChatEventTracker.INSTANCE;

        m.getRelevel();
        tracker.trackTipSendGiftSend();
        // The gift is chosen by the relevel argument, not by the message's own relevel.
        GiftVo giftVo = GiftManager.INSTANCE.getGiftOrDefault(relevel);

        ChatPresenter presenter = activity.getPresenter();

        if (presenter != null)
        {
            // Sends one gift. Only result code 1 marks the relationship tip as handled, records
            // success with the message's rel and redraws the list. Any other code leaves the
            // message unchanged.
            presenter.sendGift(giftVo, 1, new GiftManager.GiftCallback()
            {
                @Override
                public void onResult(int resultCode, CustomMessage message, float price)
                {
                    if (resultCode == 1)
                    {
                        m.upDataRelationshipTipsDealStatus(true);
                        tracker.trackTipSendGiftSendSuccess(m.getRel());
                        activity.getContentAdapter().notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onRequestGiftClick()
    {
        ChatPresenter presenter = activity.getPresenter();

        if (presenter != null)
        {
            // The presenter is only checked and never used here. The gift panel opens with the
            // request-gift source only when a presenter exists.
            activity.showGiftPanel(ChatActivity.GiftSourceType.FromRequestGift);
        }
    }

    @Override
    public void onOtherAvatarClick()
    {
        // While a call is active or the chat is blocked, the click neither tracks anything nor
        // opens the partner's detail.
        if ((!activity.isCallActive()) && (!activity.isBlocked()))
        {
            ChatEventTracker.INSTANCE.trackAvatarInfoClick();
            ChatPresenter presenter = activity.getPresenter();

            if (presenter != null)
            {
                presenter.openUserDetail(activity, null);
            }
        }
    }

    @Override
    public void onPriceClick()
    {
        PriceSelectListener priceListener = activity.getInputPresenter();

        if (priceListener != null)
        {
            BigDecimal balance = activity.getBalance();

            UserPreviewInfo partnerInfo = activity.getPartnerInfo();
            // A missing partner and a missing gender both fall back to 0, so onPriceSelected
            // always receives a non-null gender.
            Integer gender = partnerInfo != null ? partnerInfo.getGender() : null;
            if (gender == null)
            {
                gender = 0;
            }

            priceListener.onPriceSelected(balance, gender);
        }
    }

    @Override
    public void onSelfAvatarClick()
    {
        ChatPresenter presenter = activity.getPresenter();

        if (presenter != null)
        {
            presenter.openMyDetail(activity, null);
        }
    }

    @Override
    public void onReadStatusClick()
    {
        ChatEventTracker.INSTANCE.trackReadClick();
        ChatPresenter presenter = activity.getPresenter();

        if (presenter != null)
        {
            presenter.openVip(activity, 9);
        }
    }

    @Override
    public void onMeetGuideClick()
    {
        activity.handleSendGiftAction(2);
    }

    @Override
    public void onFemaleTipClick(int type)
    {
        // Type 1 asks the presenter to load the first history, type 2 shows the message card tip
        // dialog, and any other type does nothing.
        switch (type)
        {
            case 1:
            {
                ChatPresenter presenter = activity.getPresenter();

                if (presenter != null)
                {
                    presenter.loadFirstHistory();
                }

                return;
            }

            case 2:
            {
                activity.getMessageCardTipDialog().show();
                return;
            }

            default:
            {
                return;
            }
        }
    }

    @Override
    public void onResendClick(IMMessage m)
    {
        Intrinsics.checkParameterIsNotNull(m, "m");

        // A resend stops here when the activity reports the message as not valid.
        if (!activity.isMessageValid())
        {
            return;
        }

        ChatPresenter presenter = activity.getPresenter();

        if (presenter != null)
        {
            presenter.resendMessage(m);
        }
    }

    @Override
    public void onSendGiftTipClick(IMMessage m, String giftName, int paid)
    {
        Intrinsics.checkParameterIsNotNull(m, "m");
        Intrinsics.checkParameterIsNotNull(giftName, "giftName");

        // Only paid 5 combined with message relevel 3 takes the kiss-tips path. For example, paid
        // 5 with relevel 2 takes the general path, which also stores the message as pending before
        // showing the tips.
        if ((paid == 5) && (m.getRelevel() == 3))
        {
            activity.showGiftSourceTips(ChatActivity.GiftSourceType.FromSendKissTips, paid, 1);
            ChatEventTracker.INSTANCE.trackNofSendOneGiftClick();
        } else
        {
            activity.setPendingMessage(m);
            activity.showGiftSourceTips(ChatActivity.GiftSourceType.FromSendGiftTips, paid, 1);
            ChatEventTracker tracker = ChatEventTracker.INSTANCE;
            m.getRelevel();
            tracker.trackTipSendGiftOther();
        }
    }

    @Override
    public void onGiftClick(int paid, int count, boolean amount)
    {
        // The last argument is false here, while the accept flow below passes true.
        activity.showGiftAnimation(paid, count, amount, false);
    }

    @Override
    public void onReceiveGiftClick(CustomMessage c)
    {
        Intrinsics.checkParameterIsNotNull(c, "c");

        // Loading is shown before the accept request. The callback hides it whether accept is true
        // or false.
        activity.showLoading();

        ChatPresenter presenter = activity.getPresenter();

        if (presenter != null)
        {
            presenter.acceptGift(c, new ChatPresenter.GiftAcceptCallback()
            {
                public void onAccept(boolean accept)
                {
                    if (accept)
                    {
                        ChatEventTracker tracker = ChatEventTracker.INSTANCE;

                        // Each getGift read is null-checked on its own, and a null gift throws
                        // NullPointerException inside the callback before hideLoading runs.
                        GiftBean gift = c.getGift();

                        if (gift == null)
                        {
                            Intrinsics.throwNpe();

                            throw null;
                        }

                        tracker.trackGiftSendReceive(String.valueOf(gift.getId()));

                        LogFile.log("about_chat", "成功领礼物，刷新列表");

                        // The animation plays only for a VIP user whose accepted gift is a dynamic
                        // gift, using that gift's id and sum.
                        if (activity.isVipUser())
                        {
                            GiftManager giftManager = GiftManager.INSTANCE;
                            GiftBean currentGift = c.getGift();

                            if (currentGift == null)
                            {
                                Intrinsics.throwNpe();

                                throw null;
                            }

                            if (giftManager.isDynamicGift(currentGift.getId()))
                            {
                                GiftBean giftForId = c.getGift();

                                if (giftForId == null)
                                {
                                    Intrinsics.throwNpe();

                                    throw null;
                                }

                                int id = giftForId.getId();
                                GiftBean giftForSum = c.getGift();

                                if (giftForSum == null)
                                {
                                    Intrinsics.throwNpe();

                                    throw null;
                                }

                                activity.showGiftAnimation(id, giftForSum.getSum(), false, true);
                            }
                        }
                    }

                    activity.hideLoading();
                }
            });
        }
    }

    @Override
    public void onVoiceClick(SoundMessage m)
    {
        Intrinsics.checkParameterIsNotNull(m, "m");

        // An ongoing voice or video call blocks playback with a matching toast. Otherwise, a
        // message already marked as playing only refreshes the list, and any other message starts
        // playing.
        if (AgoreCallManager.Companion.getInstance().isVoiceCall())
        {
            ChatUtilsKt.showToast(activity, R.string.chat_agore_in_call_audio);
        } else if (AgoreCallManager.Companion.getInstance().isVideoCall())
        {
            ChatUtilsKt.showToast(activity, R.string.chat_agore_in_call_video);
        } else if (m.getPlaying())
        {
            activity.refreshMessages();
        } else
        {
            activity.playVoiceMessage(m);
        }
    }

    @Override
    public void onFreeChatTipClick()
    {
        activity.handleSendGiftAction(1);
    }

    @Override
    public void onAudioCallClick()
    {
        activity.startAudioCall(0);
    }

    @Override
    public void onVideoCallClick()
    {
        activity.startVideoCall(1);
    }

    @Override
    public void onAcceptInviteClick(CustomMessage message)
    {
        // Accept and decline share AgoraInviteClickListener and differ only in the first argument,
        // 2 for accept and 1 for decline. onClick receives a null view.
        new AgoraInviteClickListener(2, activity.getChatAdapter(), message).onClick(null);
    }

    @Override
    public void onDeclineInviteClick(CustomMessage message)
    {
        new AgoraInviteClickListener(1, activity.getChatAdapter(), message).onClick(null);
    }

    /**
     * This method overrides nothing. It tracks the help click and opens help through the presenter
     * when one exists.
     */
    public void handleClick()
    {
        ChatEventTracker.INSTANCE.trackIntimateHelpClick();
        ChatPresenter presenter = activity.getPresenter();

        if (presenter != null)
        {
            presenter.openHelp(activity);
        }
    }
}
