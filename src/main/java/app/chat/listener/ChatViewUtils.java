/*
 * Static helpers that run the chat screen's stacked hints, keyed by type: 1 for media chat tips, 2
 * for the recommended gift, 3 for the banner ad and 4 for the gift batter. Each show method first
 * calls dispatchTips, which hides every other visible hint of types 1 to 3 and records its type in
 * the collection returned by getPendingUserIds. showNextTips later shows the highest recorded
 * type, and hideRecommendGift chains into it, while canShowTipsImmediately decides whether a new
 * hint must wait in that collection instead. The remaining helpers set the emoji delete icon, load
 * a topic library tab and track it, update the call entry icon and red dot, and slide out the
 * add-topic layout.
 */
package app.chat.listener;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tech.chat.R;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.adapter.MoreLayoutAdapter;
import com.tech.chat.chat.adapter.TopicLibAdapter;
import com.tech.chat.chat.ui.BannerAdView;
import com.tech.chat.chat.util.chattips.MediaChatTipView;
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView;

import app.capture.DeviceInfo;
import app.chat.media.ChatEventTracker;
import app.chat.media.RecommendGiftMgr;
import app.chat.media.TopicLibUtil;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimerTask;

public final class ChatViewUtils {
    /**
     * disabled selects the grey icon and false the normal one. A null activity fails in
     * Intrinsics.checkParameterIsNotNull before any view is touched, the same guard that opens
     * most methods here.
     */
    public static final void setEmojiDeleteState(ChatActivity chatActivity, boolean disabled) {
        if (chatActivity == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatActivity");
            throw null;
        }
        if (disabled) {
            ((ImageView) chatActivity._$_findCachedViewById(R.id.iv_emoji_delete)).setImageResource(com.nearby.chat.social.online.R.drawable.ic_emoji_delete_gary);
        } else {
            ((ImageView) chatActivity._$_findCachedViewById(R.id.iv_emoji_delete)).setImageResource(com.nearby.chat.social.online.R.drawable.ic_emoji_delete);
        }
    }

    /**
     * tipType is the hint about to appear. Every other visible hint of types 1 to 3 is hidden and
     * queued with setNextShow so it can come back later, and type 4 is never hidden here. For
     * example, dispatchTips(activity, 2) with the banner and media tips visible hides both and
     * queues 3 and 1, leaving the recommended gift layout alone.
     */
    public static final void dispatchTips(ChatActivity chatActivity, int tipType) {
        if (tipType != 3 && isBannerShowing(chatActivity)) {
            chatActivity.setBannerVisibility(false);
            setNextShow(chatActivity, 3);
        }
        if (tipType != 2 && isRecGiftShowing(chatActivity)) {
            FrameLayout frameLayout = (FrameLayout) chatActivity._$_findCachedViewById(R.id.fL_rec_gift_layout);
            Intrinsics.checkExpressionValueIsNotNull((Object) frameLayout, "fL_rec_gift_layout");
            frameLayout.setVisibility(View.GONE);
            setNextShow(chatActivity, 2);
        }
        if (tipType != 1) {
            MediaChatTipView mediaChatTipView = (MediaChatTipView) chatActivity._$_findCachedViewById(R.id.view_media_chat_tips);
            Intrinsics.checkExpressionValueIsNotNull((Object) mediaChatTipView, "view_media_chat_tips");
            if (mediaChatTipView.getVisibility() == View.VISIBLE) {
                MediaChatTipView mediaChatTipView2 = (MediaChatTipView) chatActivity._$_findCachedViewById(R.id.view_media_chat_tips);
                Intrinsics.checkExpressionValueIsNotNull((Object) mediaChatTipView2, "view_media_chat_tips");
                mediaChatTipView2.setVisibility(View.GONE);
                setNextShow(chatActivity, 1);
            }
        }
    }

    /**
     * Returns false when the activity has no banner view, so a missing banner neither blocks
     * another hint nor gets hidden by dispatchTips.
     */
    public static final boolean isBannerShowing(ChatActivity chatActivity) {
        BannerAdView bannerAdView = chatActivity.getBannerAdView();
        return bannerAdView != null ? bannerAdView.isBannerVisible() : false;
    }

    /**
     * Only VISIBLE counts as showing, so INVISIBLE and GONE both read as not showing;
     * isGiftBatterShowing follows the same rule.
     */
    public static final boolean isRecGiftShowing(ChatActivity chatActivity) {
        FrameLayout frameLayout = (FrameLayout) chatActivity._$_findCachedViewById(R.id.fL_rec_gift_layout);
        Intrinsics.checkExpressionValueIsNotNull((Object) frameLayout, "fL_rec_gift_layout");
        return frameLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The type goes into the activity's pending collection, which showNextTips reads to pick the
     * highest type.
     */
    public static final void setNextShow(ChatActivity chatActivity, int tipType) {
        if (chatActivity == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatActivity");
            throw null;
        }
        chatActivity.getPendingUserIds().add(tipType);
    }

    public static final void showAdBanner(ChatActivity chatActivity) {
        String str;
        if (chatActivity == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatActivity");
            throw null;
        }
        // Any visible media tips or recommended gift are hidden and queued before the banner
        // appears.
        dispatchTips(chatActivity, 3);
        chatActivity.setBannerVisibility(true);
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_chat_banner_show";
        // statisticsObj is "1" when getGender2() is 0 and "2" for any other value, and entrance is
        // left empty.
        if (UserInfo.Companion.getInstance().getGender2() == 0) {
            str = "1";
        } else {
            str = "2";
        }
        baseTrackData.statisticsObj = str;
        baseTrackData.entrance = "";
        CommonExtensionsKt.trackInsert104(baseTrackData);
    }

    public static final void showGiftTips(ChatActivity chatActivity) {
        if (chatActivity == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatActivity");
            throw null;
        }
        // Type 4 hides and queues every visible hint of types 1 to 3, and nothing in dispatchTips
        // ever hides the gift batter itself.
        dispatchTips(chatActivity, 4);
        FrameLayout frameLayout = (FrameLayout) chatActivity._$_findCachedViewById(R.id.fL_gift_batter);
        Intrinsics.checkExpressionValueIsNotNull((Object) frameLayout, "fL_gift_batter");
        // The slide-in runs only when the layout is GONE, so a repeat call while it shows only
        // restarts the timer below. Type 1 is RELATIVE_TO_SELF, so X moves from one full width to
        // the right back to 0 over 300 ms.
        if (frameLayout.getVisibility() == View.GONE) {
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
            translateAnimation.setDuration(300);
            translateAnimation.setAnimationListener(new GiftBatterAnimListener(chatActivity));
            ((FrameLayout) chatActivity._$_findCachedViewById(R.id.fL_gift_batter)).startAnimation(translateAnimation);
        }
        // The earlier poll task is cancelled before a new GiftBatterTimerTask is set, so repeated
        // calls restart the countdown. purge drops cancelled tasks from the Timer queue, and the
        // task from getPollTask runs once, 10 000 ms after it is scheduled.
        TimerTask pollTask = chatActivity.getPollTask();
        if (pollTask != null) {
            pollTask.cancel();
        }
        chatActivity.getPollTimer().purge();
        chatActivity.setTimerTask(new GiftBatterTimerTask(chatActivity));
        chatActivity.getPollTimer().schedule(chatActivity.getPollTask(), 10000);
    }

    public static final void showNextTips(ChatActivity chatActivity) {
        if (chatActivity == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatActivity");
            throw null;
        }
        // The largest queued type wins, so the gift batter (4) comes before the banner (3), then
        // the recommended gift (2), then the media tips (1). For example, with 1 and 3 pending,
        // showAdBanner runs. With nothing pending, maxType stays 0, which matches none of the
        // branches below.
        int maxType = 0;
        for (Number number : chatActivity.getPendingUserIds()) {
            int intValue = number.intValue();
            if (intValue > maxType) {
                maxType = intValue;
            }
        }
        // The chosen type is handed to remove before its show method runs, and that method's
        // dispatchTips may queue other visible types again.
        chatActivity.getPendingUserIds().remove(maxType);
        if (maxType != 1) {
            if (maxType != 2) {
                if (maxType != 3) {
                    if (maxType == 4) {
                        showGiftTips(chatActivity);
                        return;
                    }
                    return;
                }
                showAdBanner(chatActivity);
                return;
            }
            showRecGift(chatActivity);
            return;
        }
        showVideoTips(chatActivity);
    }

    public static final void showRecGift(ChatActivity chatActivity) {
        if (chatActivity == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatActivity");
            throw null;
        }
        // Any visible banner or media tips are hidden and queued first.
        dispatchTips(chatActivity, 2);
        FrameLayout frameLayout = (FrameLayout) chatActivity._$_findCachedViewById(R.id.fL_rec_gift_layout);
        Intrinsics.checkExpressionValueIsNotNull((Object) frameLayout, "fL_rec_gift_layout");
        frameLayout.setVisibility(View.VISIBLE);
        ChatEventTracker.INSTANCE.trackLimitTipSendGiftHover();
        // The content list keeps a 91 dp bottom offset while this layout shows, and
        // hideRecommendGift sets it back to 0.
        chatActivity.getContentAdapter().setBottomOffset(DeviceInfo.Companion.dpToPx(chatActivity, 91.0f));
    }

    public static final void showRecommendGift(ChatActivity chatActivity) {
        if (chatActivity == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatActivity");
            throw null;
        }
        GiftVo defaultGift = chatActivity.getDefaultGift();
        // Without a default gift nothing happens and no type is queued.
        if (defaultGift != null) {
            // All three checks must pass: canRecommendGift, then meetsRecGiftCondition or a
            // special chat, then RecommendGiftMgr.shouldShowGift. The target user id reaches
            // Integer.parseInt only when the first two pass, and a non-numeric id throws
            // NumberFormatException there.
            boolean canShow = chatActivity.canRecommendGift() && (chatActivity.meetsRecGiftCondition() || chatActivity.isSpecialChat()) && RecommendGiftMgr.INSTANCE.shouldShowGift(Integer.parseInt(chatActivity.getTargetUserId()), chatActivity.getDefaultGift());
            if (canShow) {
                ImageView imageView = (ImageView) chatActivity._$_findCachedViewById(R.id.iv_rec_gift);
                Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "iv_rec_gift");
                ChatUtilsKt.loadImage(imageView, defaultGift.getImage(), null, false, 6);
                // The image is loaded in either case, so a queued hint already has its picture
                // when showNextTips brings it back. Type 2 waits while the gift batter or the
                // banner is showing.
                if (canShowTipsImmediately(chatActivity, 2)) {
                    showRecGift(chatActivity);
                } else {
                    setNextShow(chatActivity, 2);
                }
            }
        }
    }

    public static final void showVideoTips(ChatActivity chatActivity) {
        if (chatActivity == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatActivity");
            throw null;
        }
        // Any visible banner or recommended gift is hidden and queued first.
        dispatchTips(chatActivity, 1);
        MediaChatTipView mediaChatTipView = (MediaChatTipView) chatActivity._$_findCachedViewById(R.id.view_media_chat_tips);
        Intrinsics.checkExpressionValueIsNotNull((Object) mediaChatTipView, "view_media_chat_tips");
        mediaChatTipView.setVisibility(View.VISIBLE);
        // Media tips take a smaller bottom offset of 53 dp.
        chatActivity.getContentAdapter().setBottomOffset(DeviceInfo.Companion.dpToPx(chatActivity, 53.0f));
    }

    public static final void selectTopicLib(ChatActivity chatActivity, int index) {
        if (chatActivity == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatActivity");
            throw null;
        }
        ((XRecyclerView) chatActivity._$_findCachedViewById(R.id.xrv_topic_lib)).stopLoading();
        int gender2 = UserInfo.Companion.getInstance().getGender2();
        int greetingCount = 1;
        // Load-more is disabled only for tab 0 when getGender2() is 1, and every other case
        // enables it and resets its state.
        if (gender2 != 1 || index != 0) {
            ((XRecyclerView) chatActivity._$_findCachedViewById(R.id.xrv_topic_lib)).setLoadingMoreEnabled(true);
            ((XRecyclerView) chatActivity._$_findCachedViewById(R.id.xrv_topic_lib)).resetLoadMore();
        } else {
            ((XRecyclerView) chatActivity._$_findCachedViewById(R.id.xrv_topic_lib)).setLoadingMoreEnabled(false);
        }
        TopicLibAdapter topicLibAdapter = chatActivity.getTopicLibAdapter();
        // Topics are looked up by the title at index, and a missing entry loads an empty list
        // instead of null.
        ArrayList arrayList = TopicLibUtil.INSTANCE.getTopicLibs().get(TopicLibUtil.INSTANCE.getTopicTitles().get(index));
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        topicLibAdapter.loadTopics(arrayList, index);
        chatActivity.getTopicLibAdapter().notifyDataSetChanged();
        ((XRecyclerView) chatActivity._$_findCachedViewById(R.id.xrv_topic_lib)).scrollToPosition(0);
        // Female events are tracked when getGender2() is 1 and Male events otherwise. Indexes 0 to
        // 4 each have an event, and any other index tracks nothing.
        if (UserInfo.Companion.getInstance().getGender2() == 1) {
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index == 4) {
                                ChatEventTracker.INSTANCE.trackTopicFemaleQuestions();
                                return;
                            }
                            return;
                        }
                        ChatEventTracker.INSTANCE.trackTopicFemaleCompliment();
                        return;
                    }
                    ChatEventTracker.INSTANCE.trackTopicFemaleLives();
                    return;
                }
                ChatEventTracker.INSTANCE.trackTopicFemaleEmotions();
            } else {
                ChatEventTracker chatEventTracker = ChatEventTracker.INSTANCE;
                // The greeting event carries the size of tab 0's list, or 1 when the map has no
                // entry. For example, 12 topics track 12, while a missing entry tracks 1 even
                // though the adapter got an empty list.
                ArrayList<String> arrayList2 = TopicLibUtil.INSTANCE.getTopicLibs().get(TopicLibUtil.INSTANCE.getTopicTitles().get(index));
                if (arrayList2 != null) {
                    greetingCount = arrayList2.size();
                }
                chatEventTracker.trackTopicFemaleGreeting(greetingCount);
            }
        } else if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index == 4) {
                            ChatEventTracker.INSTANCE.trackTopicMaleQuestions();
                            return;
                        }
                        return;
                    }
                    ChatEventTracker.INSTANCE.trackTopicMaleCompliment();
                    return;
                }
                ChatEventTracker.INSTANCE.trackTopicMaleLives();
                return;
            }
            ChatEventTracker.INSTANCE.trackTopicMaleEmotions();
        } else {
            ChatEventTracker.INSTANCE.trackTopicMaleRecents();
        }
    }

    public static final void setLiveChatState(ChatActivity chatActivity, int state) {
        Object matched;
        if (chatActivity == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatActivity");
            throw null;
        }
        // Non-initiator chats change the call entry (type 2) in the more panel. Initiator chats change
        // the input bar button instead.
        if (!Intrinsics.areEqual((Object) chatActivity.getChatType(), (Object) "TYPE_INITIATOR")) {
            // The loop finds the first more-panel item of type 2, and matched stays null when no
            // item has that type.
            Iterator<MoreLayoutAdapter.MoreLayoutItem> it = chatActivity.getMoreLayoutAdapter().getItems().iterator();
            while (true) {
                if (!it.hasNext()) {
                    matched = null;
                    break;
                }
                matched = it.next();
                if (((MoreLayoutAdapter.MoreLayoutItem) matched).type == 2) {
                    break;
                }
            }
            MoreLayoutAdapter.MoreLayoutItem moreLayoutItem = (MoreLayoutAdapter.MoreLayoutItem) matched;
            if (moreLayoutItem != null) {
                // State 1 sets the lock icon, 2 sets the unusable icon and any other value sets
                // the normal call icon.
                if (state == 1) {
                    moreLayoutItem.iconRes = com.nearby.chat.social.online.R.drawable.ic_chat_add_agore_lock;
                } else if (state != 2) {
                    moreLayoutItem.iconRes = com.nearby.chat.social.online.R.drawable.ic_chat_add_agore;
                } else {
                    moreLayoutItem.iconRes = com.nearby.chat.social.online.R.drawable.ic_chat_add_agore_unuse;
                }
            }
            // The adapter is refreshed even when no call entry was found.
            chatActivity.getMoreLayoutAdapter().notifyDataSetChanged();
            return;
        }
        // The same three-way mapping applies to the input bar's photo-or-call button, which is an
        // ImageView changed directly, with no adapter to refresh.
        if (state == 1) {
            ((ImageView) chatActivity._$_findCachedViewById(R.id.iv_input_private_photo_or_call)).setImageResource(com.nearby.chat.social.online.R.drawable.ic_chat_input_call_lock_new);
        } else if (state != 2) {
            ((ImageView) chatActivity._$_findCachedViewById(R.id.iv_input_private_photo_or_call)).setImageResource(com.nearby.chat.social.online.R.drawable.ic_chat_input_call_new);
        } else {
            ((ImageView) chatActivity._$_findCachedViewById(R.id.iv_input_private_photo_or_call)).setImageResource(com.nearby.chat.social.online.R.drawable.ic_chat_input_call_cannot_new);
        }
    }

    public static final boolean isGiftBatterShowing(ChatActivity chatActivity) {
        FrameLayout frameLayout = (FrameLayout) chatActivity._$_findCachedViewById(R.id.fL_gift_batter);
        Intrinsics.checkExpressionValueIsNotNull((Object) frameLayout, "fL_gift_batter");
        return frameLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Decides whether tipType may appear now or must wait. Type 4 always shows, 3 waits only
     * behind the gift batter, 2 waits behind the gift batter or the banner, and 1 waits behind any
     * of the three, while any other type returns false. A higher type therefore never waits for a
     * lower one.
     */
    public static final boolean canShowTipsImmediately(ChatActivity chatActivity, int tipType) {
        if (chatActivity == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatActivity");
            throw null;
        }
        if (tipType != 1) {
            if (tipType != 2) {
                if (tipType != 3) {
                    if (tipType == 4) {
                        return true;
                    }
                    return false;
                }
                return !isGiftBatterShowing(chatActivity);
            }
            return (isGiftBatterShowing(chatActivity) || isBannerShowing(chatActivity)) ? false : true;
        }
        return (isGiftBatterShowing(chatActivity) || isBannerShowing(chatActivity) || isRecGiftShowing(chatActivity)) ? false : true;
    }

    public static final void hideAddTopicLayout(ChatActivity chatActivity) {
        if (chatActivity == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatActivity");
            throw null;
        }
        chatActivity.hideKeyboard();
        // Cleared as the slide-out starts, as TopicLibAdapter sets it as the slide-in starts.
        chatActivity.setAddTopicShowing(false);
        // The layout slides from its own position to one full width to the right over 400 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 1.0f, 1, 0.0f, 1, 0.0f);
        translateAnimation.setDuration(400);
        translateAnimation.setAnimationListener(new AddTopicAnimListener(chatActivity));
        // Touch interception is switched on before the slide starts and stays on until something
        // clears it. The animation listeners shown here clear it in their end or cancel callbacks.
        chatActivity.setInterceptEnabled(true);
        chatActivity._$_findCachedViewById(R.id.fl_add_topic_layout).startAnimation(translateAnimation);
    }

    public static final void hideRecommendGift(ChatActivity chatActivity) {
        if (chatActivity == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatActivity");
            throw null;
        }
        FrameLayout frameLayout = (FrameLayout) chatActivity._$_findCachedViewById(R.id.fL_rec_gift_layout);
        Intrinsics.checkExpressionValueIsNotNull((Object) frameLayout, "fL_rec_gift_layout");
        frameLayout.setVisibility(View.GONE);
        // Clears the 91 dp offset set by showRecGift, then shows whichever queued hint has the
        // highest type.
        chatActivity.getContentAdapter().setBottomOffset(0);
        showNextTips(chatActivity);
    }

    /**
     * Only the call entry (type 2) of the more panel gets the red dot. The adapter is refreshed even when
     * that entry is missing.
     */
    public static final void setLiveChatRedPoint(ChatActivity chatActivity, boolean visible) {
        Object matched;
        if (chatActivity == null) {
            Intrinsics.checkParameterIsNotNull(null, "chatActivity");
            throw null;
        }
        // Only the first item of type 2 is updated, because the loop stops at it.
        Iterator<MoreLayoutAdapter.MoreLayoutItem> it = chatActivity.getMoreLayoutAdapter().getItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                matched = null;
                break;
            }
            matched = it.next();
            if (((MoreLayoutAdapter.MoreLayoutItem) matched).type == 2) {
                break;
            }
        }
        MoreLayoutAdapter.MoreLayoutItem moreLayoutItem = (MoreLayoutAdapter.MoreLayoutItem) matched;
        if (moreLayoutItem != null) {
            moreLayoutItem.showRedDot = visible;
        }
        chatActivity.getMoreLayoutAdapter().notifyDataSetChanged();
    }
}
