/*
 * Hosts the app's bottom-tab home screen: a TabLayout whose tabs (recommend, an optional square
 * tab, message, me) each map to a fragment in one container, which showFragment shows or hides as
 * the tab listener reports selections. Whether the square tab exists is fixed once per process
 * from the post-entrance config, and the static tab indices follow from it, so tabList order, the
 * fragments and every index check must agree. The launch intent and later intents go through
 * handleSplashPush and onNewIntent, which turn jump extras into tab switches, screen starts and
 * analytics events. Session loss, reported by presenter callbacks or EventBus events, sends the
 * user to the login screen, and the other lifecycle callbacks feed the presenter and the video,
 * gift, goods and mission managers.
 */
package com.tech.chat.main.ui.activity;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.AutoTransition;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.ad.CheckAdsDialog;
import com.tech.chat.agore.telrinex.activity.TelriNexActivity;
import com.tech.chat.authentication.RealAuthenticationIntroActivity;
import com.tech.chat.authentication.RealAuthenticationResultActivity;
import com.tech.chat.bean.AdsResponse;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.bean.GoodsRequest;
import com.tech.chat.bean.MissionV2;
import com.tech.chat.box.balance.BalanceActivity;
import com.tech.chat.box.redeem.RedeemResultActivity;
import com.tech.chat.dailycheck.DailyCheckActivity;
import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.chat.edit.ui.EditActivity;
import com.tech.chat.minoVia.MeeteStarSignUpActivity;
import com.tech.chat.invite.ui.female.InviteActivity;
import com.tech.chat.level.avatar.LevelAvatarActivity;
import com.tech.chat.login.ui.LoginChoiceActivity;
import com.tech.chat.main.presenter.MainPresenter;
import com.tech.chat.main.ui.BannerViewUtil;
import com.tech.chat.main.ui.dialog.GetDiamondDialog;
import com.tech.chat.main.ui.dialog.SameCityDialog;
import com.tech.chat.main.ui.fragment.MeFragment;
import com.tech.chat.main.ui.fragment.MessageFragment;
import com.tech.chat.main.ui.fragment.RecommendFragment;
import com.tech.chat.main.ui.fragment.SquareFragment;
import com.tech.chat.match.ui.MatchActivity;
import com.tech.chat.moment.ui.activity.MomentDetailActivity;
import com.tech.chat.moment.ui.activity.MomentTopicActivity;
import com.tech.chat.momentnotification.MomentNotificationActivity;
import com.tech.chat.momentsend.MomentSendActivity;
import com.tech.chat.pay.view.BuyActivity;
import com.tech.chat.pay.view.StayBuyDialogActivity;
import com.tech.chat.setting.FeedbackActivity;
import com.tech.chat.setting.SettingActivity;
import com.tech.chat.subscription.SubsGuideActivity;
import com.tech.chat.utilities.RatingDialog;
import com.tech.chat.widget.GiftBroadcastAnimViewGroup;
import com.tech.chat.widget.WebViewActivity;
import com.tech.mvpframework.base.BaseMvpActivity;
import com.tech.mvpframework.dialog.CommonDialog;
import com.tech.mvpframework.network.entity.BaseRequest;

import app.abtest.AppConfig;
import app.backpack.GiftPackManager;
import app.broadcast.queue.BroadcastManager;
import app.call.AgoreCallManager;
import app.chat.db.GiftBroadcastInfo;
import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;
import app.chat.listener.FriendChatHelper;
import app.chat.media.DeepLinkRouter;
import app.chat.media.MatchUtil;
import app.chat.popup.SettingResponseHandler;
import app.chat.popup.UserSettingManager;
import app.contract.AdvertisementView;
import app.contract.MainPresenter2;
import app.event.bean.ImConnectStatus;
import app.event.bean.NoLoginEvent;
import app.event.bean.SameCityFriendEvent;
import app.event.bean.TaskRefreshEvent;
import app.gift.send.GiftManager;
import app.lifecycle.idle.EventPoster;
import app.lifecycle.idle.IdleTrigger;
import app.login.BasePresenter2;
import app.vpn.event.VpnExitEvent;
import app.wallet.ImManager;
import app.message.ImStatusCallback;
import app.moment.send.MomentSendManager;
import app.moment.video.PlazaVideoManager;
import app.pay.goods.GoodsLoadCallback;
import app.pay.goods.GoodsLoadFailCallback;
import app.pay.goods.PayManager2;
import app.capture.Preference;
import app.analytics.attribution.RatingManager;
import app.subscription2.SubscriptionManager;
import app.subscription2.VipHelper;
import app.track.BaseTrackData;
import app.transition.snapshot.TransitionSnapshotCallback;
import app.util.ext.CommonExtensionsKt;
import app.wallet.MissionManager;
import app.wallet.SessionManager2;
import app.call.prompt.TelriNexManager;
import app.wallet.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public final class MainActivity extends BaseMvpActivity<AdvertisementView, MainPresenter2> implements AdvertisementView, View.OnClickListener {
    /**
     * Holds the reflected userId property that userIdPreference.getValue receives in onCreate; the
     * static block fills it.
     */
    public static final kotlin.reflect.KProperty[] $$delegatedProperties;

    /**
     * Must be assigned before the static block below, which calls tabs.isSquareEnabled(). Java
     * runs static initializers in textual order, so moving this field below the block would leave
     * it null there.
     */
    public static final MainLauncher tabs = new MainLauncher(null);

    /**
     * Evaluated once, on the first getValue, through PostEntranceLoader, and cached afterwards.
     * The result decides for the whole process whether the square tab exists, so a later config
     * change only alters the tab layout in a new process.
     */
    public static final kotlin.Lazy postEntrance = kotlin.LazyKt.lazy(PostEntranceLoader.INSTANCE);

    /**
     * Tab positions set in the static block. Recommend is always 0; with the square tab on,
     * square, message and me are 1, 2 and 3, and with it off they are -1, 1 and 2. They must match
     * the order in which initView adds tabs to tabList.
     */
    public static final int meTabIndex;

    public static final int messageTabIndex;

    public static final int squareTabIndex;

    /**
     * Position of the tab whose fragment showFragment last made visible; it is saved as
     * BOTTOM_INDEX and restored in initView, and it is 0 on a fresh start.
     */
    public int currentTabIndex;

    public MessageFragment messageFragment;
    /**
     * Preference keyed USER_ID with a default of 0, read in onCreate through the Kotlin
     * delegated-property reference in $$delegatedProperties.
     */
    public final Preference userIdPreference = new Preference<>("USER_ID", 0);

    public SquareFragment squareFragment;

    public MeFragment meFragment;

    public RecommendFragment recommendFragment;

    /**
     * Tabs in the order they were added to the TabLayout. Every listener turns a tab into a
     * position with indexOf on this list, so its order is the contract with squareTabIndex,
     * messageTabIndex and meTabIndex.
     */
    public List<TabLayout.Tab> tabList;

    /**
     * Set the first time the mission observer shows the diamond dialog and never cleared, so that
     * dialog appears at most once per activity instance.
     */
    public GetDiamondDialog diamondDialog;

    public long lastClickTime;

    /**
     * Last same-city dialog; a new event dismisses it before showing a replacement, so only the
     * newest stays open.
     */
    public SameCityDialog sameCityDialog;
    /**
     * Id-to-view cache used by _$_findCachedViewById, created on first lookup.
     */
    public HashMap viewCache17;
    /**
     * Main-thread handler for the delayed runnables posted after tab switches and from initView.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps TabLayout callbacks to fragments through tabList.indexOf. Selection swaps in the _down
     * icon and shows that tab's fragment, unselection restores the plain icon, and reselection
     * refreshes the visible content.
     */
    public final TabLayout.OnTabSelectedListener tabSelectionListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (tab != null) {
                int index = tabList.indexOf(tab);
                // The isSquareEnabled guard matters: indexOf returns -1 for a tab not in tabList,
                // and -1 is also squareTabIndex when the square tab is off.
                if (index == squareTabIndex) {
                    if (tabs.isSquareEnabled()) {
                        // Reselecting the square tab refreshes the current moments and logs
                        // c000_post_backtop; reselecting recommend, at position 0, updates its app
                        // bar instead.
                        squareFragment.refreshCurrentMoment();
                        BaseTrackData trackData = new BaseTrackData();
                        trackData.operateCode = "c000_post_backtop";
                        trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.companion, 1);
                        CommonExtensionsKt.trackInsert104(trackData);
                    }
                } else if (index == 0) {
                    recommendFragment.updateCurrentAppBar();
                }
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onTabSelected(TabLayout.Tab tab) {
            // Each selection first hands this activity back to the presenter, as onResume does.
            MainPresenter2 mainPresenter = getPresenter();
            if (mainPresenter != null) {
                mainPresenter.setActivity(MainActivity.this);
            }
            // There are two branches because the square index exists only when the feature is on.
            // With it off, the tab at position 1 is the message tab; with it on, position 1 is
            // square and message moves to 2.
            if (tabs.isSquareEnabled()) {
                if (tab != null) {
                    int index = tabList.indexOf(tab);
                    if (index == squareTabIndex) {
                        tab.setIcon(R.drawable.square_down);
                        showFragment(squareTabIndex);
                        BaseTrackData trackData = new BaseTrackData();
                        trackData.operateCode = "c000_post_show";
                        trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.companion, 1);
                        CommonExtensionsKt.trackInsert104(trackData);
                    } else if (index == 0) {
                        tab.setIcon(R.drawable.recommendation_down);
                        showFragment(0);
                    } else if (index == messageTabIndex) {
                        tab.setIcon(R.drawable.message_down);
                        showFragment(messageTabIndex);
                        // The message list is refreshed every time its tab becomes selected, after
                        // its fragment has been queued to show.
                        messageFragment.refreshMessages();
                    } else if (index == meTabIndex) {
                        tab.setIcon(R.drawable.me_down);
                        showFragment(meTabIndex);
                    }
                }
            } else if (tab != null) {
                int index = tabList.indexOf(tab);
                if (index == 0) {
                    tab.setIcon(R.drawable.recommendation_down);
                    showFragment(0);
                } else if (index == messageTabIndex) {
                    tab.setIcon(R.drawable.message_down);
                    showFragment(messageTabIndex);
                    messageFragment.refreshMessages();
                } else if (index == meTabIndex) {
                    tab.setIcon(R.drawable.me_down);
                    showFragment(meTabIndex);
                }
            }
            // Reports the selection to the analytics helper after the fragment switch, including
            // when the tab matched no known position.
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (tabs.isSquareEnabled()) {
                if (tab != null) {
                    int index = tabList.indexOf(tab);
                    if (index == squareTabIndex) {
                        tab.setIcon(R.drawable.square);
                    } else if (index == 0) {
                        tab.setIcon(R.drawable.recommendation);
                    } else if (index == messageTabIndex) {
                        // While an unread avatar is set, the custom view shows the avatar in place
                        // of the icon, so the icon is reset only when unreadAvatarUrl is empty.
                        if ("".equals(unreadAvatarUrl)) {
                            tab.setIcon(R.drawable.message);
                        }
                        // Leaving the message tab also hides the soft keyboard of whatever view
                        // has focus.
                        hideKeyboard();
                    } else if (index == meTabIndex) {
                        tab.setIcon(R.drawable.me);
                    }
                }
            } else if (tab != null) {
                int index = tabList.indexOf(tab);
                if (index == 0) {
                    tab.setIcon(R.drawable.recommendation);
                } else if (index == messageTabIndex) {
                    if ("".equals(unreadAvatarUrl)) {
                        tab.setIcon(R.drawable.message);
                    }
                    hideKeyboard();
                } else if (index == meTabIndex) {
                    tab.setIcon(R.drawable.me);
                }
            }
        }
    };
    /**
     * An empty string means no unread avatar is on the message tab; setUnreadAvatar and the
     * unselect handler both compare against it.
     */
    public String unreadAvatarUrl = "";

    static {
        kotlin.jvm.internal.MutablePropertyReference1Impl userIdProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainActivity.class), "userId", "getUserId()I");
        kotlin.jvm.internal.Reflection.mutableProperty1(userIdProperty);
        $$delegatedProperties = new kotlin.reflect.KProperty[]{userIdProperty};
        // The first isSquareEnabled call here forces the lazy config read while the class
        // initializes, so the three indices are computed once from the same value.
        squareTabIndex = tabs.isSquareEnabled() ? 1 : -1;
        messageTabIndex = tabs.isSquareEnabled() ? 2 : 1;
        meTabIndex = tabs.isSquareEnabled() ? 3 : 2;
    }

    /**
     * After the base handling, the session is cleared and the login choice screen replaces this
     * activity; loginExpire takes the same steps.
     */
    @Override
    public void accountIsUnavailable() {
        super.accountIsUnavailable();
        SessionManager2.INSTANCE.logout2();
        navigateToLogin();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter2 createPresenter() {
        // initView calls this itself and attaches the view, so a fresh MainPresenter is made
        // there.
        return new MainPresenter();
    }

    /**
     * Acts only when both FROM_SPLASH_PUSH and FROM_SPLASH_PUSH_JUMP extras are present; a null
     * intent or a missing extra does nothing. initOther runs it for the launch intent and
     * onNewIntent for each later one. First the jump string picks a tab or screen, then PUSH_EXTRA
     * and PUSH_CONTENT_ID are reported to analytics.
     */
    public final void handleSplashPush(Intent intent) {
        if (intent != null && intent.hasExtra("FROM_SPLASH_PUSH") && intent.hasExtra("FROM_SPLASH_PUSH_JUMP")) {
            String stringExtra = intent.getStringExtra("FROM_SPLASH_PUSH_JUMP");
            if (stringExtra != null) {
                switch (stringExtra) {
                    case "JUMP_MOMENT_NOTIFY":
                        // selectTab ignores -1, so with the square tab off only the moment
                        // notification screen opens.
                        selectTab(squareTabIndex);
                        MomentNotificationActivity.Companion.start(this);
                        break;
                    case "JUMP_RECHARGE":
                        PayManager2.INSTANCE.openBuyPage((Context) this);
                        break;
                    case "me_setting_feedback":
                        ChatUtils.startActivityOfClass(this, FeedbackActivity.class);
                        break;
                    case "JUMP_MESSAGE_TAB":
                        selectTab(messageTabIndex);
                        // After the message tab is selected, PostEntranceRunnable posts
                        // ChatEventRequest(0) on EventBus 300 ms later.
                        this.handler.postDelayed(PostEntranceRunnable.TYPE_ZERO, 300L);
                        break;
                    case "JUMP_CHAT": {
                        // Clears any unread avatar before opening the chat; a missing user id,
                        // name or face extra becomes an empty string.
                        setUnreadAvatar("");
                        String userIdExtra = intent.getStringExtra("JUMP_CHAT_USER_ID");
                        String userId = userIdExtra != null ? userIdExtra : "";
                        String usernameExtra = intent.getStringExtra("JUMP_CHAT_USERNAME");
                        String username = usernameExtra != null ? usernameExtra : "";
                        String userFaceExtra = intent.getStringExtra("JUMP_CHAT_USER_FACE");
                        String userFace = userFaceExtra != null ? userFaceExtra : "";
                        FriendChatHelper.startChat$default(FriendChatHelper.INSTANCE, this, userId, "FROM_MESSAGE", userFace, username, 1111, false, false, 192);
                        break;
                    }
                    case "jump_chat_likeyou":
                        selectTab(messageTabIndex);
                        this.handler.postDelayed(PostEntranceRunnable.TYPE_ONE, 300L);
                        break;
                    case "jump_me_auth":
                        // Auth state 0 opens the intro screen and 2 the result screen; any other
                        // state opens nothing.
                        if (UserInfo.Companion.getInstance().getAuthState2() == 0) {
                            ChatUtils.startActivityOfClass(this, RealAuthenticationIntroActivity.class);
                        } else if (UserInfo.Companion.getInstance().getAuthState2() == 2) {
                            ChatUtils.startActivityOfClass(this, RealAuthenticationResultActivity.class);
                        }
                        break;
                    case "jump_me_setting":
                        ChatUtils.startActivityOfClass(this, SettingActivity.class);
                        break;
                    case "jump_me_wallet":
                        if (!AppConfig.INSTANCE.isRedeemEnabled()) {
                            // With redeem disabled this returns from the whole method, so the
                            // PUSH_EXTRA and PUSH_CONTENT_ID tracking below is skipped for this
                            // jump.
                            return;
                        }
                        ChatUtils.startActivityOfClass(this, BalanceActivity.class);
                        break;
                    case "me_edit":
                        ChatUtils.startActivityOfClass(this, EditActivity.class);
                        break;
                    case "jump_me_tab":
                        selectTab(meTabIndex);
                        break;
                    case "JUMP_BY_CODE": {
                        String jumpCode = intent.getStringExtra("JUMP_CODE");
                        if (jumpCode != null) {
                            // The jump code goes to DeepLinkRouter with a 0 argument, and the
                            // router calls back into these methods, each of which switches tab,
                            // opens a screen or shows a toast. A null JUMP_CODE routes nothing.
                            DeepLinkRouter.INSTANCE.route(jumpCode, 0L, new DeepLinkRouter.DeepLinkCallback() {
                                @Override
                                public void onMeTab() {
                                    selectTab(meTabIndex);
                                }

                                @Override
                                public void onTopicMoment(int topicId) {
                                    MomentTopicActivity.Companion.start(MainActivity.this, topicId);
                                }

                                @Override
                                public void onWithdrawPaypal(String payPalId) {
                                    // The id must be a decimal int: Integer.parseInt throws
                                    // NumberFormatException for anything else, such as "12a".
                                    RedeemResultActivity.Companion.start(MainActivity.this, Integer.parseInt(payPalId), false);
                                }

                                @Override
                                public void onMeVerification() {
                                    if (UserInfo.Companion.getInstance().getAuthState2() == 0) {
                                        ChatUtils.startActivityOfClass(MainActivity.this, RealAuthenticationIntroActivity.class);
                                    } else if (UserInfo.Companion.getInstance().getAuthState2() == 2) {
                                        ChatUtils.startActivityOfClass(MainActivity.this, RealAuthenticationResultActivity.class);
                                    }
                                }

                                @Override
                                public void onGotoAppStore() {
                                    Context context = MainActivity.this;
                                    try {
                                        // Opens the store listing built from this app's package
                                        // name, limited to the store app's package; any failure,
                                        // such as that app being absent, is printed and dropped.
                                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
                                        Intent storeIntent = new Intent("android.intent.action.VIEW", uri);
                                        storeIntent.setPackage("com.android.vending");
                                        storeIntent.addFlags(268435456);
                                        context.startActivity(storeIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onMedalSetPage() {
                                    LevelAvatarActivity.companion.start(MainActivity.this, "2");
                                }

                                @Override
                                public void onInvite() {
                                    // Gender 1 opens the invite screen from the female package and
                                    // every other value the one from the male package.
                                    if (UserInfo.Companion.getInstance().getGender2() == 1) {
                                        ChatUtils.startActivityOfClass(MainActivity.this, InviteActivity.class);
                                    } else {
                                        ChatUtils.startActivityOfClass(MainActivity.this, com.tech.chat.invite.ui.male.InviteActivity.class);
                                    }
                                }

                                @Override
                                public void onMeSetting() {
                                    ChatUtils.startActivityOfClass(MainActivity.this, SettingActivity.class);
                                }

                                @Override
                                public void onMatch() {
                                    selectTab(0);
                                }

                                @Override
                                public void onQuickVideo() {
                                    // Speed dating is refused during a call. Otherwise the call
                                    // permissions are asked for, and matching starts once all are
                                    // granted.
                                    if (AgoreCallManager.Companion.getInstance().isInRoom) {
                                        Toast.makeText(MainActivity.this, "You are on a call", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    TelriNexActivity.companion.requestCallPermissions(MainActivity.this);
                                }

                                @Override
                                public void onChristmasSubscription() {
                                    Toast.makeText(MainActivity.this, getString(R.string.buy_group_expired), 0).show();
                                }

                                @Override
                                public void onMeEdit() {
                                    ChatUtils.startActivityOfClass(MainActivity.this, EditActivity.class);
                                }

                                @Override
                                public void onStarApply() {
                                    MeeteStarSignUpActivity.Companion.start(MainActivity.this);
                                }

                                @Override
                                public void onPayPage() {
                                    BuyActivity.Companion.start(MainActivity.this, false);
                                }

                                @Override
                                public void onPurchasePacks() {
                                    StayBuyDialogActivity.Companion.launchIfAvailable();
                                }

                                @Override
                                public void onChatTab() {
                                    selectTab(messageTabIndex);
                                    // Like the splash-push message jump, the follow-up runnable is
                                    // posted on the main handler 300 ms after the tab switch.
                                    handler.postDelayed(EventPoster.INSTANCE, 300L);
                                }

                                @Override
                                public void onMomentTab() {
                                    if (tabs.isSquareEnabled()) {
                                        selectTab(squareTabIndex);
                                    }
                                }

                                @Override
                                public void onPostMoment() {
                                    // The square tab is selected when available, and the composer
                                    // opens only if no post is being published; otherwise a toast
                                    // asks the user to try later.
                                    if (tabs.isSquareEnabled()) {
                                        selectTab(squareTabIndex);
                                    }
                                    if (!MomentSendManager.Companion.getInstance().publishing) {
                                        MomentSendActivity.Launcher.openFromCallback$default(MomentSendActivity.launcher, MainActivity.this, "FROM_TASK", null, 4);
                                    } else {
                                        Toast.makeText(MainActivity.this, "A post is being released, please try again later", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFeedback() {
                                    ChatUtils.startActivityOfClass(MainActivity.this, FeedbackActivity.class);
                                }

                                @Override
                                public void onSubscription() {
                                    SubscriptionManager.instance.openSubscriptionPage(MainActivity.this, 1);
                                }

                                @Override
                                public void onOtherInstruction(String url) {
                                    WebViewActivity.Companion.start(MainActivity.this, url, "");
                                }

                                @Override
                                public void onMoment(String momentId) {
                                    if (tabs.isSquareEnabled()) {
                                        selectTab(squareTabIndex);
                                    }
                                    // toLongOrNull gives null for a non-numeric id, which opens
                                    // nothing though the square tab is already selected; for
                                    // example "42" opens moment 42 and "abc" opens no screen.
                                    Number number = kotlin.text.StringsKt.toLongOrNull(momentId);
                                    if (number != null) {
                                        long longValue = number.longValue();
                                        MomentDetailActivity.Launcher.start$default(MomentDetailActivity.launcher, MainActivity.this, null, longValue, -1, false, null, null, 96);
                                    }
                                }

                                @Override
                                public void onDetailPage(int userId) {
                                    UserDetailActivity.Companion.startDetailPage$default(UserDetailActivity.Companion, MainActivity.this, 13, null, 0, null, userId, 28);
                                }

                                @Override
                                public void onChatLikeYou() {
                                    selectTab(messageTabIndex);
                                    // messageFragment must exist by now; initView creates or
                                    // restores it before any deep link can arrive.
                                    messageFragment.showLikeTab();
                                }

                                @Override
                                public void onSubscriptionGuide(int source, long targetId) {
                                    // Non-VIP users get the guide for the given source and target
                                    // id; VIP users see only a toast.
                                    if (!UserInfo.Companion.getInstance().isVipUser()) {
                                        SubsGuideActivity.Companion.startGuide(source, targetId, false);
                                    } else {
                                        Toast.makeText(MainActivity.this, "You are already a VIP", 0).show();
                                    }
                                }

                                @Override
                                public void onGiftPack(String giftPackId) {
                                    GiftPackManager.INSTANCE.showGiftPack(MainActivity.this, giftPackId);
                                }

                                @Override
                                public void onMeWallet() {
                                    if (!AppConfig.INSTANCE.isRedeemEnabled()) {
                                        return;
                                    }
                                    ChatUtils.startActivityOfClass(MainActivity.this, BalanceActivity.class);
                                }

                                @Override
                                public void onSubscriptionGuidePage() {
                                }
                            });
                        }
                        break;
                    }
                    case "JUMP_DETAIL":
                        // A missing JUMP_DETAIL_USER_ID extra opens the detail page for user id 0.
                        UserDetailActivity.Companion.startDetailPage$default(UserDetailActivity.Companion, this, 13, null, 0, null, intent.getIntExtra("JUMP_DETAIL_USER_ID", 0), 28);
                        break;
                    case "jump_match_pageshow":
                        selectTab(0);
                        break;
                    default:
                        break;
                }
            }
            // Push analytics: the JSON event field picks the entrance code. "message" logs
            // entrance 4 and "5" logs entrance 1, each with the gender value as tab, and any other
            // value logs nothing.
            String pushExtra = intent.getStringExtra("PUSH_EXTRA");
            if (pushExtra != null) {
                try {
                    String optString = new JSONObject(pushExtra).optString("event");
                    if (optString != null) {
                        // The hash comparison is only a quick pre-check; equals then confirms the
                        // match, so a different string with a colliding hash is still rejected.
                        int hashCode = optString.hashCode();
                        if (hashCode != 53) {
                            if (hashCode == 954925063 && optString.equals("message")) {
                                BaseTrackData trackData = new BaseTrackData();
                                trackData.operateCode = "c000_push_click";
                                trackData.entrance = "4";
                                trackData.tab = String.valueOf(UserInfo.Companion.getInstance().getGender2());
                                CommonExtensionsKt.trackInsert104(trackData);
                            }
                        } else if (optString.equals("5")) {
                            BaseTrackData trackData = new BaseTrackData();
                            trackData.operateCode = "c000_push_click";
                            trackData.entrance = "1";
                            trackData.tab = String.valueOf(UserInfo.Companion.getInstance().getGender2());
                            CommonExtensionsKt.trackInsert104(trackData);
                        }
                    }
                } catch (Exception e) {
                    // a malformed push payload is ignored
                }
            }
            // Logged whenever the splash-push extras were present, even when PUSH_CONTENT_ID is
            // absent, in which case statisticsObj is null.
            String pushContentId = intent.getStringExtra("PUSH_CONTENT_ID");
            BaseTrackData contentTrack = new BaseTrackData();
            contentTrack.operateCode = "c000_push_ns_cc";
            contentTrack.statisticsObj = pushContentId;
            CommonExtensionsKt.trackInsert104(contentTrack);
        }
    }

    @Override
    public void initOther() {
        super.initOther();
        // Only the launch intent is handled here; later intents arrive through onNewIntent, which
        // calls handleSplashPush itself.
        handleSplashPush(getIntent());
        // IdleTrigger runs when the main thread's message queue next goes idle; onNewIntent
        // registers it again for each new intent.
        Looper.myQueue().addIdleHandler(IdleTrigger.INSTANCE);
        MatchUtil.INSTANCE.autoGreet();
        VipHelper.INSTANCE.claimDailyMessageCard();
    }

    @Override
    public boolean userEventBus() {
        return true;
    }

    /**
     * Static entry points reached through MainActivity.tabs: starting the activity, starting it
     * with a logout flag, and reading the tab layout derived from the post-entrance config.
     */
    public static final class MainLauncher {
        public MainLauncher(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, MainActivity.class));
        }

        public final void launchWithLogout(Context context) {
            Intent intent = new Intent(context, MainActivity.class);
            // code_log_out is read only by onNewIntent, so it acts when the intent reaches an
            // existing instance; initView and initOther don't check it.
            intent.putExtra("code_log_out", true);
            context.startActivity(intent);
        }

        public final int getSquareTabIndex() {
            return MainActivity.squareTabIndex;
        }

        public final int getMessageTabIndex() {
            return MainActivity.messageTabIndex;
        }

        public final int getMeTabIndex() {
            return MainActivity.meTabIndex;
        }

        public final boolean isSquareEnabled() {
            kotlin.Lazy lazy = MainActivity.postEntrance;
            // The square tab exists only when the loaded value is exactly 1; the loader's default
            // is 1, so a missing or unparsable config keeps it on.
            return ((Number) lazy.getValue()).intValue() == 1;
        }
    }

    @Override
    public void initView(Bundle bundle) {
        // The presenter is created and attached to this view here, before any tab callback can
        // call getPresenter.
        this.presenter = createPresenter();
        BasePresenter2 basePresenter2 = this.presenter;
        if (basePresenter2 != null) {
            basePresenter2.attachView(this);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            Window window2 = getWindow();
            View decorView2 = window2.getDecorView();
            // Adds one flag to the decor view's current system UI flags with a bitwise OR, keeping
            // the flags already set.
            decorView.setSystemUiVisibility(decorView2.getSystemUiVisibility() | 1024);
        }
        if (bundle != null) {
            // On recreation the fragment manager restores the fragments it held, so they are found
            // again by their tab-name tags instead of being added twice; the bundle null check
            // further down skips adding new ones.
            this.currentTabIndex = bundle.getInt("BOTTOM_INDEX");
            if (tabs.isSquareEnabled()) {
                Fragment restoredSquare = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab_square));
                if (restoredSquare != null) {
                    this.squareFragment = (SquareFragment) restoredSquare;
                }
            }
            Fragment restoredRecommend = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab_recommend));
            if (restoredRecommend != null) {
                this.recommendFragment = (RecommendFragment) restoredRecommend;
            }
            Fragment restoredMessage = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab_message));
            if (restoredMessage != null) {
                this.messageFragment = (MessageFragment) restoredMessage;
            }
            Fragment restoredMe = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab_me));
            if (restoredMe != null) {
                this.meFragment = (MeFragment) restoredMe;
            }
        }
        // Tabs are built in the fixed order recommend, square (only when enabled), message, me;
        // the static tab indices assume exactly this order.
        this.tabList = new ArrayList<>();
        TabLayout tabLayout = (TabLayout) _$_findCachedViewById(com.tech.chat.R.id.tab_layout);
        TabLayout.Tab recommendTab = tabLayout.newTab();
        recommendTab.setIcon(R.drawable.recommendation_down);
        recommendTab.setText(R.string.tab_recommend);
        this.tabList.add(recommendTab);
        // The first addTab also selects that tab, and no listener is registered yet, so no
        // callback fires for it.
        tabLayout.addTab(recommendTab);
        if (tabs.isSquareEnabled()) {
            TabLayout.Tab squareTab = tabLayout.newTab();
            squareTab.setIcon(R.drawable.square);
            squareTab.setText(R.string.tab_square);
            this.tabList.add(squareTab);
            tabLayout.addTab(squareTab);
        }
        TabLayout.Tab messageTab = tabLayout.newTab();
        messageTab.setIcon(R.drawable.message);
        messageTab.setText(R.string.tab_message);
        this.tabList.add(messageTab);
        tabLayout.addTab(messageTab);
        TabLayout.Tab meTab = tabLayout.newTab();
        meTab.setIcon(R.drawable.me);
        meTab.setText(R.string.tab_me);
        this.tabList.add(meTab);
        tabLayout.addTab(meTab);
        // The listener is registered only after all tabs exist, so indexOf can find any tab it
        // receives.
        tabLayout.addOnTabSelectedListener(this.tabSelectionListener);
        int tabCount = tabLayout.getTabCount();
        for (int tabIndex = 0; tabIndex < tabCount; tabIndex++) {
            TabLayout.Tab tabAt = ((TabLayout) _$_findCachedViewById(com.tech.chat.R.id.tab_layout)).getTabAt(tabIndex);
            if (tabAt != null) {
                // Each tab switches to the layout_tab_icon custom view; setUnreadAvatar looks up
                // iv_avatar and the icon in it, and setTabBadge looks up tv_tab_sum.
                tabAt.setCustomView(R.layout.layout_tab_icon);
            }
        }
        // Fresh start only: each fragment still null is created and added to the container under
        // its tab-name tag, all in one transaction.
        if (bundle == null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            if (this.recommendFragment == null) {
                this.recommendFragment = RecommendFragment.Companion.newInstance();
                beginTransaction.add(com.faceunity.nama.R.id.container, this.recommendFragment, getString(R.string.tab_recommend));
            }
            if (tabs.isSquareEnabled() && this.squareFragment == null) {
                this.squareFragment = SquareFragment.Companion.newInstance();
                beginTransaction.add(com.faceunity.nama.R.id.container, this.squareFragment, getString(R.string.tab_square));
            }
            if (this.messageFragment == null) {
                this.messageFragment = MessageFragment.Companion.newInstance();
                beginTransaction.add(com.faceunity.nama.R.id.container, this.messageFragment, getString(R.string.tab_message));
            }
            if (this.meFragment == null) {
                this.meFragment = MeFragment.Companion.newInstance();
                beginTransaction.add(com.faceunity.nama.R.id.container, this.meFragment, getString(R.string.tab_me));
            }
            beginTransaction.commit();
        }
        // Shows the fragment for currentTabIndex, 0 on a fresh start or the saved value after
        // recreation, then selects its tab; when that tab is already selected, TabLayout reports a
        // reselect rather than a select.
        showFragment(this.currentTabIndex);
        ((TabLayout) _$_findCachedViewById(com.tech.chat.R.id.tab_layout)).selectTab(((TabLayout) _$_findCachedViewById(com.tech.chat.R.id.tab_layout)).getTabAt(this.currentTabIndex));
        // The update dialog runnable fires 500 ms after the view is set up.
        this.handler.postDelayed(FeedWarmupRunnable.INSTANCE, 500L);
        // Each rating event shows a new RatingDialog while this activity is at least started; a
        // value already set is delivered when observation begins.
        RatingManager.instance.getRatingEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                new RatingDialog(MainActivity.this).show();
            }
        });
        // Each gift broadcast value is cast to GiftBroadcastInfo and handed to the animation view
        // group in the layout.
        BroadcastManager.INSTANCE.getAnimLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                GiftBroadcastInfo broadcastInfo = (GiftBroadcastInfo) value;
                GiftBroadcastAnimViewGroup animViewGroup = (GiftBroadcastAnimViewGroup) _$_findCachedViewById(com.tech.chat.R.id.layout_anim_vg);
                animViewGroup.showGift(broadcastInfo);
            }
        });
    }

    @Override
    public void initData() {
        // Starts the gift load, calls the presenter's onRefreshComplete, requests the user
        // settings for SettingResponseHandler and handles local subscriptions, then watches the
        // mission list.
        GiftManager.INSTANCE.loadGifts();
        MainPresenter2 mainPresenter2 = getPresenter();
        if (mainPresenter2 != null) {
            mainPresenter2.onRefreshComplete();
        }
        UserSettingManager settingManager = UserSettingManager.Companion.getInstance();
        ChatUtilsKt.request$default(settingManager.getApi().getUserSetting(new BaseRequest(), settingManager.getUserId()), null, null, false, new SettingResponseHandler(settingManager), null, 16);
        SubscriptionManager instance = SubscriptionManager.instance;
        Context applicationContext = getApplicationContext();
        instance.handleLocalSubscriptions(applicationContext, null);
        MissionManager.Companion.getInstance().getMissionsLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                // Mission 1 brings up the diamond dialog only when it exists, isn't done, no
                // dialog has been made yet and gender is 0; it is marked shown before the dialog
                // is built. For example, a pending mission 1 for a gender 1 user shows nothing.
                MissionV2 mission = MissionManager.Companion.getInstance().findMission(1);
                CommonExtensionsKt.logDebug(MainActivity.this, String.valueOf(mission));
                if (mission != null && !mission.getDone() && diamondDialog == null && UserInfo.Companion.getInstance().getGender2() == 0) {
                    MissionManager.Companion.getInstance().markMissionShown(mission.getId());
                    diamondDialog = new GetDiamondDialog(MainActivity.this, mission);
                    if (diamondDialog != null) {
                        diamondDialog.show();
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loginExpire() {
        // The base handling runs first; then the session is cleared and the login screen replaces
        // this activity.
        super.loginExpire();
        SessionManager2.INSTANCE.logout2();
        navigateToLogin();
    }

    /**
     * This is a sticky subscription, so a VpnExitEvent posted before this activity registered is
     * still delivered. It then follows the loginExpire path.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void loginoutEvent(VpnExitEvent event) {
        // Removing the sticky event first keeps it from being delivered again to a later
        // registration.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        loginExpire();
    }

    public final void selectTab(int i) {
        // Only -1 and positions past the end are ignored; for example selectTab(squareTabIndex)
        // does nothing when the square tab is off.
        if (i != -1 && i < this.tabList.size()) {
            ((TabLayout) _$_findCachedViewById(com.tech.chat.R.id.tab_layout)).selectTab(((TabLayout) _$_findCachedViewById(com.tech.chat.R.id.tab_layout)).getTabAt(i));
        }
    }

    /**
     * Hides the soft keyboard of the focused view (the message tab's search box). Written from the tab listener,
     * its caller.
     */
    public final void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Shows the unread badge of the tab at {@code index}: hidden for zero or less, "99+" above 99.
     */
    public final void setTabBadge(int count, int index) {
        // An index of -1, meaning the square tab while it is off, or one past the end changes
        // nothing, and neither does a tab whose custom view lacks tv_tab_sum.
        if (index < this.tabList.size() && index != -1) {
            TabLayout.Tab tabAt = ((TabLayout) _$_findCachedViewById(com.tech.chat.R.id.tab_layout)).getTabAt(index);
            View customView = tabAt != null ? tabAt.getCustomView() : null;
            TextView badgeView = customView != null ? (TextView) customView.findViewById(R.id.tv_tab_sum) : null;
            if (count < 0) {
                if (badgeView != null) {
                    badgeView.setVisibility(View.GONE);
                }
            } else if (count == 0) {
                if (badgeView != null) {
                    badgeView.setVisibility(View.GONE);
                }
            } else if (1 > count || 99 < count) {
                if (badgeView != null) {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setText("99+");
                }
            } else {
                if (badgeView != null) {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setText(String.valueOf(count));
                }
            }
        }
    }

    /**
     * A non-empty URL is accepted only while none is shown, so the first avatar stays until ""
     * clears it. For example, starting from "", "a" loads a, then "b" is ignored, "" clears it,
     * and "b" then loads. The URL is stored before the image loads, so the unselect handler stops
     * restoring the icon even if loading fails.
     */
    public final void setUnreadAvatar(String str) {
        if (!"".equals(str) && !"".equals(this.unreadAvatarUrl)) {
            return;
        }
        this.unreadAvatarUrl = str;
        // Clearing hides the avatar, shows the icon again and sets the selected or plain message
        // icon, depending on whether the message tab is current.
        if ("".equals(this.unreadAvatarUrl)) {
            TabLayout.Tab a = kotlin.collections.CollectionsKt.getOrNull(this.tabList, messageTabIndex);
            View customView;
            ImageView avatarView = null;
            if (a != null && (customView = a.getCustomView()) != null) {
                avatarView = (ImageView) customView.findViewById(R.id.iv_avatar);
            }
            TabLayout.Tab a2 = kotlin.collections.CollectionsKt.getOrNull(this.tabList, messageTabIndex);
            View customView2;
            ImageView iconView = null;
            if (a2 != null && (customView2 = a2.getCustomView()) != null) {
                iconView = (ImageView) customView2.findViewById(android.R.id.icon);
            }
            if (avatarView != null) {
                avatarView.setVisibility(View.GONE);
            }
            if (iconView != null) {
                iconView.setVisibility(View.VISIBLE);
            }
            if (this.currentTabIndex == messageTabIndex) {
                TabLayout.Tab a3 = kotlin.collections.CollectionsKt.getOrNull(this.tabList, messageTabIndex);
                if (a3 != null) {
                    a3.setIcon(R.drawable.message_down);
                }
            } else {
                TabLayout.Tab a4 = kotlin.collections.CollectionsKt.getOrNull(this.tabList, messageTabIndex);
                if (a4 != null) {
                    a4.setIcon(R.drawable.message);
                }
            }
            return;
        }
        // Loads the circle-cropped image at the URL ChatUtilsKt.completeImageUrl200 builds from
        // str; AvatarImageTarget swaps the icon for the avatar once the drawable is ready. Nothing
        // loads if the custom view has no iv_avatar.
        TabLayout.Tab tabAt = ((TabLayout) _$_findCachedViewById(com.tech.chat.R.id.tab_layout)).getTabAt(messageTabIndex);
        View customView3;
        ImageView iconView2 = null;
        if (tabAt != null && (customView3 = tabAt.getCustomView()) != null) {
            iconView2 = (ImageView) customView3.findViewById(android.R.id.icon);
        }
        ImageView avatarView2 = null;
        if (tabAt != null) {
            View customView4 = tabAt.getCustomView();
            if (customView4 != null) {
                avatarView2 = (ImageView) customView4.findViewById(R.id.iv_avatar);
            }
        }
        if (avatarView2 != null) {
            Glide.with(this).load(ChatUtilsKt.completeImageUrl200(str)).circleCrop().into(new AvatarImageTarget(avatarView2, this, str, iconView2));
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public final void showCheckAdsDialogEvent(TaskRefreshEvent taskRefreshEvent) {
        // A TaskRefreshEvent only calls the presenter's showEmpty.
        MainPresenter2 mainPresenter2 = getPresenter();
        if (mainPresenter2 != null) {
            mainPresenter2.showEmpty();
        }
    }

    /**
     * Sticky with POSTING mode, so it runs on the posting thread and also receives an event posted
     * before registration; removing the sticky event at the end stops it being delivered again.
     */
    @org.greenrobot.eventbus.Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.POSTING)
    public final void showSameCityFriendDialogEvent(SameCityFriendEvent sameCityFriendEvent) {
        SameCityDialog sameCityDialog2 = this.sameCityDialog;
        if (sameCityDialog2 != null) {
            sameCityDialog2.dismiss();
        }
        this.sameCityDialog = new SameCityDialog(this, sameCityFriendEvent.data);
        SameCityDialog sameCityDialog3 = this.sameCityDialog;
        if (sameCityDialog3 != null) {
            sameCityDialog3.show();
        }
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(sameCityFriendEvent);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public final void onImConnectStatus(ImConnectStatus imConnectStatus) {
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public final void onNoLogin(NoLoginEvent event) {
        // Unlike loginExpire, this path goes to the login screen without calling logout2.
        navigateToLogin();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video playback in PlazaVideoManager follows this activity's pause, resume and destroy.
        PlazaVideoManager.INSTANCE.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MainPresenter2 mainPresenter2 = getPresenter();
        if (mainPresenter2 != null) {
            // Hands this activity to the presenter again on every resume, as each tab selection
            // also does.
            mainPresenter2.setActivity(this);
        }
        PlazaVideoManager.INSTANCE.onResume();
    }

    /**
     * Hides every fragment and clears its user-visible hint, records the index, then shows the one
     * fragment matching it and sets its hint, all in one transaction. -1 or an index past the end
     * does nothing. For example, with the square tab off, showFragment(1) shows the message
     * fragment. The recommend, message and me fragments must be non-null here; the square fragment
     * may be null.
     */
    public final void showFragment(int i) {
        if (i != -1 && i < this.tabList.size()) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            if (tabs.isSquareEnabled()) {
                SquareFragment squareFragment2 = this.squareFragment;
                if (squareFragment2 != null) {
                    beginTransaction.hide(squareFragment2);
                    squareFragment2.setUserVisibleHint(false);
                }
            }
            RecommendFragment recommendFragment2 = this.recommendFragment;
            beginTransaction.hide(recommendFragment2);
            recommendFragment2.setUserVisibleHint(false);
            MessageFragment messageFragment2 = this.messageFragment;
            beginTransaction.hide(messageFragment2);
            messageFragment2.setUserVisibleHint(false);
            MeFragment meFragment2 = this.meFragment;
            beginTransaction.hide(meFragment2);
            meFragment2.setUserVisibleHint(false);
            // currentTabIndex changes at once, while commit schedules the hide and show to run
            // later on the main thread.
            this.currentTabIndex = i;
            if (this.currentTabIndex == squareTabIndex && tabs.isSquareEnabled() && this.squareFragment != null) {
                beginTransaction.show(this.squareFragment);
                this.messageFragment.setUserVisibleHint(false);
                this.squareFragment.setUserVisibleHint(true);
                this.meFragment.setUserVisibleHint(false);
                this.recommendFragment.setUserVisibleHint(false);
            } else {
                int tabIndex = this.currentTabIndex;
                if (tabIndex == 0) {
                    beginTransaction.show(this.recommendFragment);
                    this.messageFragment.setUserVisibleHint(false);
                    if (tabs.isSquareEnabled() && this.squareFragment != null) {
                        this.squareFragment.setUserVisibleHint(false);
                    }
                    this.meFragment.setUserVisibleHint(false);
                    this.recommendFragment.setUserVisibleHint(true);
                } else if (tabIndex == messageTabIndex) {
                    beginTransaction.show(this.messageFragment);
                    this.messageFragment.setUserVisibleHint(true);
                    if (tabs.isSquareEnabled() && this.squareFragment != null) {
                        this.squareFragment.setUserVisibleHint(false);
                    }
                    this.meFragment.setUserVisibleHint(false);
                    this.recommendFragment.setUserVisibleHint(false);
                } else if (tabIndex == meTabIndex) {
                    beginTransaction.show(this.meFragment);
                    this.messageFragment.setUserVisibleHint(false);
                    if (tabs.isSquareEnabled() && this.squareFragment != null) {
                        this.squareFragment.setUserVisibleHint(false);
                    }
                    this.meFragment.setUserVisibleHint(true);
                    this.recommendFragment.setUserVisibleHint(false);
                }
            }
            beginTransaction.commit();
        }
    }

    public final int getCurrentTabIndex() {
        return this.currentTabIndex;
    }

    @Override
    public void onBackPressed() {
        // Back opens an exit confirmation; only its OK action calls the base onBackPressed, so
        // cancelling keeps the activity open.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleRes(R.string.exit_application);
        dialog.setOkTextRes(R.string.exit);
        dialog.setCancelTextRes(com.faceunity.nama.R.string.cancel);
        final class ExitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            ExitAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                MainActivity.super.onBackPressed();
                return kotlin.Unit.INSTANCE;
            }
        }
        dialog.setOkCallback(new ExitAction());
        dialog.show();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A logout intent clears the session, opens the login choice screen and finishes, skipping
        // all the jump handling below.
        if (intent != null && intent.hasExtra("code_log_out")) {
            SessionManager2.INSTANCE.logout2();
            startActivity(new Intent(this, LoginChoiceActivity.class));
            finish();
            return;
        }
        // Helper-message jumps need both from_little_helper extras; after switching tab they call
        // fragment methods directly rather than posting delayed events.
        if (intent != null && intent.hasExtra("from_little_helper") && intent.hasExtra("from_little_helper_jump")) {
            String stringExtra = intent.getStringExtra("from_little_helper_jump");
            if (stringExtra != null) {
                switch (stringExtra) {
                    case "JUMP_RECHARGE":
                        PayManager2.INSTANCE.openBuyPage((Context) this);
                        break;
                    case "me_setting_feedback":
                        ChatUtils.startActivityOfClass(this, FeedbackActivity.class);
                        break;
                    case "JUMP_MESSAGE_TAB":
                        selectTab(messageTabIndex);
                        // Switches to the message tab and calls showMessageTab on the fragment at
                        // once, unlike the splash path's delayed event.
                        this.messageFragment.showMessageTab();
                        break;
                    case "JUMP_MOMENT_POST":
                        if (tabs.isSquareEnabled()) {
                            selectTab(squareTabIndex);
                        }
                        if (!MomentSendManager.Companion.getInstance().publishing) {
                            MomentSendActivity.Launcher.openFromCallback$default(MomentSendActivity.launcher, this, "FROM_TASK", null, 4);
                        } else {
                            Toast.makeText(this, "A post is being released, please try again later", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "jump_chat_likeyou":
                        selectTab(messageTabIndex);
                        this.messageFragment.showLikeTab();
                        break;
                    case "jump_me_auth":
                        if (UserInfo.Companion.getInstance().getAuthState2() == 0) {
                            ChatUtils.startActivityOfClass(this, RealAuthenticationIntroActivity.class);
                        } else if (UserInfo.Companion.getInstance().getAuthState2() == 2) {
                            ChatUtils.startActivityOfClass(this, RealAuthenticationResultActivity.class);
                        }
                        break;
                    case "jump_me_setting":
                        ChatUtils.startActivityOfClass(this, SettingActivity.class);
                        break;
                    case "jump_me_wallet":
                        ChatUtils.startActivityOfClass(this, BalanceActivity.class);
                        break;
                    case "me_edit":
                        ChatUtils.startActivityOfClass(this, EditActivity.class);
                        break;
                    case "jump_invite":
                        if (UserInfo.Companion.getInstance().getGender2() == 1) {
                            ChatUtils.startActivityOfClass(this, InviteActivity.class);
                        } else {
                            ChatUtils.startActivityOfClass(this, com.tech.chat.invite.ui.male.InviteActivity.class);
                        }
                        break;
                    case "jump_me_tab":
                        selectTab(meTabIndex);
                        break;
                    // jump_me_level is accepted but does nothing.
                    case "jump_me_level":
                        break;
                    case "JUMP_MOMENT": {
                        if (tabs.isSquareEnabled()) {
                            selectTab(squareTabIndex);
                        }
                        // The square tab is selected first, if present; the moment detail then
                        // opens only for an id that Long.parseLong accepts.
                        String momentIdExtra = intent.getStringExtra("JUMP_MOMENT_ID");
                        if (momentIdExtra != null) {
                            try {
                                MomentDetailActivity.Launcher.start$default(MomentDetailActivity.launcher, this, null, Long.parseLong(momentIdExtra), -1, false, null, null, 96);
                            } catch (Exception e) {
                                // an invalid moment id is ignored
                            }
                        }
                        break;
                    }
                    case "jump_match_pageshow":
                        // Here the match jump opens MatchActivity, while the splash-push version
                        // of the same string selects tab 0.
                        ChatUtils.startActivityOfClass(this, MatchActivity.class);
                        break;
                    default:
                        break;
                }
            }
        }
        // The splash-push extras are processed for each new intent as well, after the helper
        // jumps. getIntent() still returns the launch intent, because setIntent isn't called.
        handleSplashPush(intent);
        // FROM_INNER jumps: hash values pre-screen the string and equals confirms it. JUMP_MOMENT
        // and JUMP_MOMENT_POST act only with the square tab on, and the composer opens only when
        // nothing is publishing or waiting for a retry, with no toast otherwise.
        if (intent != null && intent.hasExtra("FROM_INNER_JUMP") && intent.hasExtra("FROM_INNER")) {
            String stitle = intent.getStringExtra("FROM_INNER_JUMP");
            if (stitle != null) {
                int titleHash = stitle.hashCode();
                if (titleHash != -1443551092) {
                    if (titleHash != -735049490) {
                        if (titleHash == 1589909297 && stitle.equals("JUMP_MOMENT") && tabs.isSquareEnabled()) {
                            selectTab(squareTabIndex);
                        }
                    } else if (stitle.equals("JUMP_MOMENT_POST") && tabs.isSquareEnabled()) {
                        selectTab(squareTabIndex);
                        MomentSendManager instance = MomentSendManager.Companion.getInstance();
                        if (!instance.publishing && !instance.retryPending) {
                            MomentSendActivity.Launcher.openFromCallback$default(MomentSendActivity.launcher, this, "FROM_TASK", null, 4);
                        }
                    }
                } else if (stitle.equals("JUMP_MESSAGE_TAB")) {
                    selectTab(messageTabIndex);
                }
            }
        }
        // Queues IdleTrigger again for the next idle moment of the main queue, as initOther does
        // on launch.
        Looper.myQueue().addIdleHandler(IdleTrigger.INSTANCE);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved so that initView can restore the same tab after recreation.
        bundle.putInt("BOTTOM_INDEX", this.currentTabIndex);
    }

    /**
     * Starts the login choice screen and finishes this activity, so back doesn't return here.
     */
    public final void navigateToLogin() {
        startActivity(new Intent(this, LoginChoiceActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlazaVideoManager.INSTANCE.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (Math.abs(System.currentTimeMillis() - this.lastClickTime) > 1000) {
            this.lastClickTime = System.currentTimeMillis();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The goods fetch, the goods group fetch and the IM status sync all start before super.onCreate.
        PayManager2.INSTANCE.loadGoodsFromServer(((Number) this.userIdPreference.getValue($$delegatedProperties[0])).intValue(), null, null);
        PayManager2 payManager = PayManager2.INSTANCE;
        // Both goods requests use the user id from the USER_ID preference, which is 0 when unset.
        int userId = ((Number) this.userIdPreference.getValue($$delegatedProperties[0])).intValue();
        ChatUtilsKt.requestWithCallbacks(payManager.getPayApi().getGoodsDelivery(new GoodsRequest(Integer.valueOf(1)), userId), null, null, true, new GoodsLoadCallback(null), new GoodsLoadFailCallback(null));
        // Resets the IM connection state to 0 before starting the status sync that
        // ImStatusCallback handles.
        ImManager.companion.getInstance().connectionState = 0;
        ChatUtilsKt.subscribe$default(ImManager.companion.getInstance().apiLazy.getValue().syncStatus(new BaseRequest(), UserInfo.Companion.getInstance().getUserId()), null, false, ImStatusCallback.INSTANCE, null, 8);
        if (Build.VERSION.SDK_INT >= 21) {
            // Window features must be requested before content is added to the window, so this
            // block stays ahead of super.onCreate; one AutoTransition serves shared-element enter
            // and exit, and a snapshot callback handles exits.
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
            AutoTransition transition = new AutoTransition();
            Window window = getWindow();
            window.setSharedElementEnterTransition(transition);
            Window window1 = getWindow();
            window1.setSharedElementExitTransition(transition);
            Window window2 = getWindow();
            window2.setSharedElementsUseOverlay(true);
            setExitSharedElementCallback(new TransitionSnapshotCallback());
        }
        CommonExtensionsKt.logDebug(this, String.valueOf(bundle));
        super.onCreate(bundle);
        // After the base setup, the one-time offer for the Launch entrance is shown.
        PayManager2.INSTANCE.showOneTimeOfferByEntrance(this, PayManager2.EntranceType.Launch);
    }

    @Override
    public void onRefreshComplete() {
        // This view callback opens the daily check screen.
        ChatUtils.startActivityOfClass(this, DailyCheckActivity.class);
    }

    @Override
    public void showAdvertisement(AdsResponse adsResponse) {
        // Shown only while the activity isn't destroyed and the time value from
        // ChatUtils.getLatestValue lies strictly between start_time and end_time; for example,
        // with start 100 and end 200, 150 shows the dialog while 100 or 200 don't.
        if (!isDestroyed() && ChatUtils.getLatestValue("TimeManager.getInstance()") > adsResponse.getStart_time() && ChatUtils.getLatestValue("TimeManager.getInstance()") < adsResponse.getEnd_time()) {
            CheckAdsDialog checkAdsDialog = new CheckAdsDialog(this, adsResponse);
            final class AdLinkAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                AdLinkAction() {
                    super(1);
                }

                @Override
                public Object invoke(Object value) {
                    String link = (String) value;
                    // A click passes the link string to BannerViewUtil to open it from this
                    // activity.
                    BannerViewUtil.INSTANCE.openBannerLink(MainActivity.this, link, null);
                    return kotlin.Unit.INSTANCE;
                }
            }
            checkAdsDialog.setClickListener(new AdLinkAction());
            checkAdsDialog.show();
        }
    }

    @Override
    public void showGifts(List<GiftVo> list) {
        // Gifts delivered by the presenter are handed to GiftManager.updateGifts.
        GiftManager.INSTANCE.updateGifts(list);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Empties the cache, so later lookups call findViewById again.
        HashMap hashMap = this.viewCache17;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // Views are cached by id on first lookup; a missing view is stored as null, and since get
        // then returns null, the next call looks it up again.
        if (this.viewCache17 == null) {
            this.viewCache17 = new HashMap();
        }
        View view = (View) this.viewCache17.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache17.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
