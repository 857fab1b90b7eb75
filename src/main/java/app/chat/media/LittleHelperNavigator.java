/*
 * Turns each helper-link action reported through DeepLinkRouter.DeepLinkCallback into navigation
 * from the given activity. Some actions open a screen on top of that activity, and some show a
 * toast when a precondition fails. Many finish the activity and start MainActivity with
 * from_little_helper set to true and a from_little_helper_jump string naming the target. Every
 * method works on the one activity passed to the constructor, so that activity must still be alive
 * when a callback arrives.
 */
package app.chat.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.abtest.AppConfig;
import app.backpack.GiftPackManager;
import app.call.AgoreCallManager;
import app.capture.LogFile;
import app.login.LoginView;
import net.network.NetworkUtils;
import app.subscription2.SubscriptionManager;
import app.wallet.ImManager;
import app.wallet.UserInfo;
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
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

/**
 * 描述 小助手链接跳转
 */
public final class LittleHelperNavigator implements DeepLinkRouter.DeepLinkCallback {

    public final Activity activity;

    public LittleHelperNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscriptionGuide(int series, long guideType) {
        // The guide opens only for users who are not VIP; a VIP gets a toast instead.
        if (!UserInfo.Companion.getInstance().isVipUser()) {
            SubsGuideActivity.Companion.startGuide(series, guideType, false);
        } else {
            Toast.makeText(activity,"You are already a VIP",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTopicMoment(int topicId) {
        MomentTopicActivity.Companion.start(activity,topicId);
    }

    /**
     * 跳去提现结果页面
     */
    @Override
    public void onWithdrawPaypal(@NotNull String payPalId) {
        LogFile.Companion.logEvent("about_chat","跳去提现结果页，附带id:"+payPalId);
        // parseInt throws NumberFormatException for an id that is not a plain integer, such as
        // "ab12". That exception escapes this method after the event has already been logged.
        RedeemResultActivity.Companion.start(activity, Integer.parseInt(payPalId), false);
    }

    @Override
    public void onGiftPack(@NotNull String giftPackId) {
        GiftPackManager.INSTANCE.showGiftPack(activity,giftPackId);
    }

    @Override
    public void onGotoAppStore() {
        Context context = this.activity;
        try {
            String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            Uri uri = Uri.parse(url);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // The view intent is pinned to the Play Store app's package and given NEW_TASK. If no
            // app can handle it, startActivity throws, and the catch only prints the trace, so
            // nothing visible happens.
            goToMarket.setPackage("com.android.vending");
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onMedalSetPage() {
        LevelAvatarActivity.companion.start(activity,"2");
    }

    @Override
    public void onInvite() {
        // finish only schedules the end of the activity, so it can still start the new activity
        // afterwards.
        activity.finish();
        // The two extras are the only data handed to MainActivity; the jump string, here
        // jump_invite, is what differs between the tab actions in this class.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("from_little_helper",true);
        intent.putExtra("from_little_helper_jump","jump_invite");
        activity.startActivity(intent);
    }

    @Override
    public void onMeSetting() {
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("from_little_helper",true);
        intent.putExtra("from_little_helper_jump","jump_me_setting");
        activity.startActivity(intent);
    }

    @Override
    public void onMatch() {
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("from_little_helper",true);
        intent.putExtra("from_little_helper_jump","jump_match_pageshow");
        activity.startActivity(intent);
    }

    @Override
    public void onQuickVideo() {
        // An active call blocks the quick video pool outright, before network state is checked.
        if (AgoreCallManager.Companion.getInstance().isInRoom) {
            Toast.makeText(activity, "You are on a call", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both a network connection and a connected IM session are required. When either is
        // missing, the error is shown only if the activity implements LoginView; otherwise nothing
        // happens.
        if (NetworkUtils.INSTANCE.isNetworkAvailable(activity) && ImManager.companion.getInstance().isImConnected()) {
            TelriNexActivity.Companion.start(activity, "into_pool");
        } else {
            if (activity instanceof LoginView) {
                ((LoginView) activity).showNetworkError();
            }
        }
    }

    @Override
    public void onSubscriptionGuidePage() {
        // This action only shows the buy_group_expired string; it opens no page.
        Toast.makeText(activity, activity.getString(R.string.buy_group_expired), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChristmasSubscription() {
        // VIP users are told they already have it. For others, a false result from
        // tryShowChristmasPromo leads to the event-ended toast.
        if (UserInfo.Companion.getInstance().isVipUser()) {
            Toast.makeText(activity, R.string.already_vip, Toast.LENGTH_SHORT).show();
        } else if (!SubscriptionManager.instance.tryShowChristmasPromo(activity, 13)) {
            Toast.makeText(activity, R.string.event_ended, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMeEdit() {
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("from_little_helper",true);
        intent.putExtra("from_little_helper_jump","me_edit");
        activity.startActivity(intent);
    }

    @Override
    public void onStarApply() {
        MeeteStarSignUpActivity.Companion.startSignUp(activity);
    }


    @Override
    public void onPayPage() {
        BuyActivity.Companion.start(activity,false);
    }

    @Override
    public void onPurchasePacks() {
        // Nothing from this activity is passed, and the activity stays open.
        StayBuyDialogActivity.Companion.launchIfAvailable();
    }

    @Override
    public void onChatTab() {
        // Only closes the current activity; unlike the other tab actions, no MainActivity is
        // started.
        activity.finish();
    }

    @Override
    public void onMomentTab() {
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("from_little_helper",true);
        intent.putExtra("from_little_helper_jump","JUMP_MOMENT");
        activity.startActivity(intent);
    }

    @Override
    public void onPostMoment() {
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("from_little_helper",true);
        intent.putExtra("from_little_helper_jump","JUMP_MOMENT_POST");
        activity.startActivity(intent);
    }

    @Override
    public void onFeedback() {
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("from_little_helper",true);
        intent.putExtra("from_little_helper_jump","me_setting_feedback");
        activity.startActivity(intent);
    }

    @Override
    public void onSubscription() {
        SubscriptionManager.instance.openSubscriptionPage(activity,1);
    }

    /**
     * 跳去momentId的动态详情页
     */
    @Override
    public void onMoment(@NotNull String momentId) {
        // Reuses the JUMP_MOMENT target of onMomentTab and adds the moment id under
        // JUMP_MOMENT_ID.
        LogFile.Companion.logEvent("about_chat","跳出momentId:"+momentId+"的动态详情页");
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("from_little_helper",true);
        intent.putExtra("from_little_helper_jump","JUMP_MOMENT");
        intent.putExtra("JUMP_MOMENT_ID",momentId);
        activity.startActivity(intent);
    }

    @Override
    public void onMeVerification() {
        // Acts only when getAuthState returns 0: it records the tracking event, then jumps to the
        // auth page. Any other state does nothing.
        if (UserInfo.Companion.getInstance().getAuthState() == 0) {
            ChatEventTracker.INSTANCE.trackPushVerifyFemale();
            activity.finish();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("from_little_helper",true);
            intent.putExtra("from_little_helper_jump","jump_me_auth");
            activity.startActivity(intent);
        }
    }

    /**
     * 跳去userId的详情页
     */
    @Override
    public void onDetailPage(int userId) {
        // mask 28: the third to fifth arguments take their default values
        UserDetailActivity.Companion.startDetailPage$default(UserDetailActivity.Companion, activity, 13, null, 0, null, userId, 28);
    }

    @Override
    public void onChatLikeYou() {
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("from_little_helper",true);
        intent.putExtra("from_little_helper_jump","jump_chat_likeyou");
        activity.startActivity(intent);
    }

    @Override
    public void onMeTab() {
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("from_little_helper",true);
        intent.putExtra("from_little_helper_jump","jump_me_tab");
        activity.startActivity(intent);
    }

    /**
     * 打开r页面，非http链接时跳去google搜索
     */
    @Override
    public void onOtherInstruction(@NotNull String r) {
        String url = r;
        if (!StringsKt.startsWith(r, "http", false)) {
            url = "https://www.google.com/search?q=" + Uri.encode(r);
        }
        WebViewActivity.Companion.start(activity,url,"");
    }

    @Override
    public void onMeWallet() {
        // With redeem disabled the method returns before finish, so the current activity stays
        // open.
        if (!AppConfig.INSTANCE.isRedeemEnabled()) return;

        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("from_little_helper",true);
        intent.putExtra("from_little_helper_jump","jump_me_wallet");
        activity.startActivity(intent);
    }
}
