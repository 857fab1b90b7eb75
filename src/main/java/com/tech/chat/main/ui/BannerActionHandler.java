/*
 * Receives the callbacks that DeepLinkRouter makes when it resolves a banner link, and turns each
 * one into an action on the host activity. Most callbacks restart MainActivity with a marker extra
 * and a jump key. The others open a dedicated screen, show a toast, or hand off to a manager
 * singleton. Several first check user or app state (VIP status, auth state, the redeem switch,
 * call and network state) and may end with a toast or with nothing at all.
 * BannerViewUtil.openBannerLink creates a new instance for each routed link.
 */
package com.tech.chat.main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.nearby.chat.social.online.R;
import com.tech.chat.agore.telrinex.activity.TelriNexActivity;
import com.tech.chat.box.redeem.RedeemResultActivity;
import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.chat.minoVia.MeeteStarSignUpActivity;
import com.tech.chat.level.avatar.LevelAvatarActivity;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.moment.ui.activity.MomentTopicActivity;
import com.tech.chat.pay.view.BuyActivity;
import com.tech.chat.pay.view.StayBuyDialogActivity;
import com.tech.chat.subscription.SubsGuideActivity;
import com.tech.chat.widget.WebViewActivity;

import app.abtest.AppConfig;
import app.backpack.GiftPackManager;
import app.call.AgoreCallManager;
import app.chat.media.ChatEventTracker;
import app.chat.media.DeepLinkRouter;
import app.login.LoginView;
import app.subscription2.SubscriptionManager;
import app.wallet.ImManager;
import app.wallet.UserInfo;
import net.network.NetworkUtils;

public final class BannerActionHandler implements DeepLinkRouter.DeepLinkCallback {
    /**
     * Every action starts from, or shows on, this activity, which is fixed at construction.
     */
    public final Activity hostActivity;

    public BannerActionHandler(Activity activity) {
        this.hostActivity = activity;
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onWithdrawPaypal(String payPalId) {
        // The id string is parsed as a decimal int, so a non-numeric or out-of-range value throws
        // NumberFormatException before any screen starts.
        RedeemResultActivity.Companion.start(this.hostActivity, Integer.parseInt(payPalId), false);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onStarApply() {
        MeeteStarSignUpActivity.Companion.start(this.hostActivity);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onSubscriptionGuidePage() {
        Activity activity = this.hostActivity;
        // This callback opens no guide page; it only shows the expired-purchase message from
        // resources.
        Toast.makeText(activity, activity.getString(R.string.buy_group_expired), 0).show();
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onDetailPage(int id) {
        // Only the user id varies between calls; every other argument is fixed.
        UserDetailActivity.Companion.startDetailPage$default(UserDetailActivity.Companion, this.hostActivity, 13, null, 0, null, id, 28);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onInvite() {
        Intent intent = new Intent(this.hostActivity, MainActivity.class);
        // Every MainActivity jump in this class sets this same boolean marker plus a jump key
        // string. The key is the only part that changes between callbacks, apart from the moment
        // id added in onMoment.
        intent.putExtra("from_little_helper", true);
        intent.putExtra("from_little_helper_jump", "jump_invite");
        this.hostActivity.startActivity(intent);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onOtherInstruction(String url) {
        // Text that is not http is turned into a web search query. It is URL encoded before it is
        // appended, and a null url throws here.
        String searchPrefix = "https://www.google.com/search?q=";
        if (!url.startsWith("http")) {
            url = searchPrefix + Uri.encode(url);
        }
        WebViewActivity.start(this.hostActivity, url, "");
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onMatch() {
        Intent intent = new Intent(this.hostActivity, MainActivity.class);
        intent.putExtra("from_little_helper", true);
        intent.putExtra("from_little_helper_jump", "jump_match_pageshow");
        this.hostActivity.startActivity(intent);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onGotoAppStore() {
        Context context = this.hostActivity;
        try {
            // The listing is built from the package name read at runtime, and setPackage pins the
            // intent to the store app.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            intent.setPackage("com.android.vending");
            intent.addFlags(268435456);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onMeSetting() {
        Intent intent = new Intent(this.hostActivity, MainActivity.class);
        intent.putExtra("from_little_helper", true);
        intent.putExtra("from_little_helper_jump", "jump_me_setting");
        this.hostActivity.startActivity(intent);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onPostMoment() {
        Intent intent = new Intent(this.hostActivity, MainActivity.class);
        intent.putExtra("from_little_helper", true);
        intent.putExtra("from_little_helper_jump", "JUMP_MOMENT_POST");
        this.hostActivity.startActivity(intent);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onChatLikeYou() {
        Intent intent = new Intent(this.hostActivity, MainActivity.class);
        intent.putExtra("from_little_helper", true);
        intent.putExtra("from_little_helper_jump", "jump_chat_likeyou");
        this.hostActivity.startActivity(intent);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onChatTab() {
        Intent intent = new Intent(this.hostActivity, MainActivity.class);
        intent.putExtra("from_little_helper", true);
        intent.putExtra("from_little_helper_jump", "JUMP_MESSAGE_TAB");
        this.hostActivity.startActivity(intent);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onMoment(String momentId) {
        Intent intent = new Intent(this.hostActivity, MainActivity.class);
        intent.putExtra("from_little_helper", true);
        intent.putExtra("from_little_helper_jump", "JUMP_MOMENT");
        // This uses the same jump key as onMomentTab. The extra moment id is what separates
        // opening one moment from opening the tab.
        intent.putExtra("JUMP_MOMENT_ID", momentId);
        this.hostActivity.startActivity(intent);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onTopicMoment(int topicId) {
        // The topic id is handed to the launcher as given.
        MomentTopicActivity.launcher.start(this.hostActivity, topicId);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onPurchasePacks() {
        // The host activity is not passed here.
        StayBuyDialogActivity.Companion.launchIfAvailable();
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onFeedback() {
        Intent intent = new Intent(this.hostActivity, MainActivity.class);
        intent.putExtra("from_little_helper", true);
        intent.putExtra("from_little_helper_jump", "me_setting_feedback");
        this.hostActivity.startActivity(intent);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onGiftPack(String giftPackId) {
        GiftPackManager.INSTANCE.showGiftPack(this.hostActivity, giftPackId);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onMeTab() {
        Intent intent = new Intent(this.hostActivity, MainActivity.class);
        intent.putExtra("from_little_helper", true);
        intent.putExtra("from_little_helper_jump", "jump_me_tab");
        this.hostActivity.startActivity(intent);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onPayPage() {
        BuyActivity.Companion.start(this.hostActivity, false);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onMomentTab() {
        Intent intent = new Intent(this.hostActivity, MainActivity.class);
        intent.putExtra("from_little_helper", true);
        intent.putExtra("from_little_helper_jump", "JUMP_MOMENT");
        this.hostActivity.startActivity(intent);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onMedalSetPage() {
        LevelAvatarActivity.companion.start(this.hostActivity, "2");
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onSubscriptionGuide(int type, long time) {
        // Non-VIP users get the guide with the given type and time. VIP users only see a literal
        // toast string, not a resource.
        if (!UserInfo.Companion.getInstance().isVipUser()) {
            SubsGuideActivity.Companion.startGuide(type, time, false);
        } else {
            Toast.makeText(this.hostActivity, "You are already a VIP", 0).show();
        }
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onChristmasSubscription() {
        // The checks run in order. A VIP user gets the already-VIP toast. Otherwise the promo is
        // tried, and a false return shows the event-ended toast instead.
        if (UserInfo.Companion.getInstance().isVipUser()) {
            Toast.makeText(this.hostActivity, R.string.already_vip, 0).show();
        } else if (!SubscriptionManager.instance.tryShowChristmasPromo(this.hostActivity, 13)) {
            Toast.makeText(this.hostActivity, R.string.event_ended, 0).show();
        }
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onMeEdit() {
        Intent intent = new Intent(this.hostActivity, MainActivity.class);
        intent.putExtra("from_little_helper", true);
        intent.putExtra("from_little_helper_jump", "me_edit");
        this.hostActivity.startActivity(intent);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onSubscription() {
        SubscriptionManager.instance.openSubscriptionPage(this.hostActivity, 1);
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onMeVerification() {
        int authState2 = UserInfo.Companion.getInstance().getAuthState2();
        // Only an auth state of 0 leads anywhere: the event is tracked before MainActivity opens.
        // Any other state makes the call a silent no-op.
        if (authState2 == 0) {
            ChatEventTracker.INSTANCE.trackPushVerifyFemale();
            Intent intent = new Intent(this.hostActivity, MainActivity.class);
            intent.putExtra("from_little_helper", true);
            intent.putExtra("from_little_helper_jump", "jump_me_auth");
            this.hostActivity.startActivity(intent);
        }
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onMeWallet() {
        // With redeem disabled, nothing happens and no message is shown.
        if (AppConfig.INSTANCE.isRedeemEnabled()) {
            Intent intent = new Intent(this.hostActivity, MainActivity.class);
            intent.putExtra("from_little_helper", true);
            intent.putExtra("from_little_helper_jump", "jump_me_wallet");
            this.hostActivity.startActivity(intent);
        }
    }

    @Override // app.chat.media.DeepLinkRouter.DeepLinkCallback
    public void onQuickVideo() {
        // There are three outcomes, checked in order. If the user is already in a call, a toast is
        // shown. If there is no network or no IM login, a network error is shown, but only when
        // the host implements LoginView; otherwise nothing appears. Only when both checks pass
        // does the video pool screen start.
        if (AgoreCallManager.Companion.getInstance().isInRoom) {
            Toast.makeText(this.hostActivity, "You are on a call", Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtils.companion.isConnected(this.hostActivity) || !ImManager.companion.getInstance().isImLoggedIn()) {
            Activity activity = this.hostActivity;
            if (activity instanceof LoginView) {
                ((LoginView) activity).showNetworkError();
            }
        } else {
            TelriNexActivity.Companion.start(this.hostActivity, "into_pool");
        }
    }
}
