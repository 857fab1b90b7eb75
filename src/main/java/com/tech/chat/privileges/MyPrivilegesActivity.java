/*
 * Shows the user's VIP privileges screen and keeps it in step with the subscription status.
 * initView creates and attaches the presenter, sets a provisional layout from the vip state cached
 * in UserInfo, fills the privilege list and prints the VIP number; initData asks the presenter to
 * refresh. The presenter's answer arrives in onStatusLoaded, which rewrites the same views for an
 * active or expiring subscription, and an OnSubscriptionUpdate event triggers another refresh. All
 * view lookups go through a per-activity cache from view id to view, and the back and renewal
 * clicks are handled by ClickListener.
 */
package com.tech.chat.privileges;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;
import com.tech.chat.bean.SubscriptionStatusResponse;
import com.tech.chat.widget.imageview.BuddyImageView;
import com.tech.mvpframework.base.BaseMvpActivity;

import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;
import app.event.bean.OnSubscriptionUpdate;
import app.subscription.SubscriptionPresenter;
import app.subscription.SubscriptionView2;
import app.subscription2.SubsBannerBean;
import app.subscription2.VipHelper;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MyPrivilegesActivity extends BaseMvpActivity<SubscriptionView2, SubscriptionPresenter> implements SubscriptionView2 {
    /**
     * Map from view id to the view found for it; created on the first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap viewCache25;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache25;
        // Only the entries are dropped; later lookups call findViewById again and refill the same
        // map.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * A null response is ignored. Status 1 shows the active layout, 2 and 3 share the expiring
     * layout with the renewal button, and any other status leaves the views as initView set them.
     */
    @Override
    public void onStatusLoaded(SubscriptionStatusResponse subscriptionStatusResponse) {
        if (subscriptionStatusResponse != null) {
            CommonExtensionsKt.logDebugWithTag(this, "vip", "vip status:" + subscriptionStatusResponse);
            int status = subscriptionStatusResponse.getStatus();
            if (status != 1) {
                if (status == 2 || status == 3) {
                    LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_info);
                    Intrinsics.checkExpressionValueIsNotNull(linearLayout, "ll_info");
                    // 8 is View.GONE, so the user info block takes no space; the 0 below is
                    // View.VISIBLE.
                    linearLayout.setVisibility(8);
                    TextView textView = (TextView) _$_findCachedViewById(R.id.tv_renewal);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "tv_renewal");
                    textView.setVisibility(0);
                    // Only the day of the month is formatted; Date reads getExpireTime as epoch
                    // milliseconds, and SimpleDateFormat uses the device's default time zone, so
                    // the day can differ between zones.
                    String day = new SimpleDateFormat("d", Locale.ENGLISH).format(new Date(subscriptionStatusResponse.getExpireTime()));
                    Intrinsics.checkExpressionValueIsNotNull((Object) day, "SimpleDateFormat(\"d\", Lo\u2026(Date(result.expireTime))");
                    Integer dayNumber = StringsKt.toIntOrNull(day);
                    // The "d" pattern yields only digits, so the fallback 0 is not expected; it
                    // would give the suffix "th".
                    int parseInt = dayNumber != null ? dayNumber : 0;
                    String str = "th";
                    // Days ending in 1, 2 and 3, other than 11, 12 and 13, get "st", "nd" and "rd".
                    // Every other day gets "th", e.g. 22 gives "nd" and 15 gives "th".
                    String str2 = parseInt / 10 == 1 ? str : parseInt % 10 != 1 ? parseInt % 10 != 2 ? parseInt % 10 != 3 ? str : "rd" : "nd" : "st";
                    // In this pattern the character 日 is not a pattern letter and passes through
                    // as a literal after the day, so day 22 formats as "22日" followed by month and
                    // year, and becomes "22nd" after the replace below; the result fills the
                    // privileges_vip_will_expire string.
                    String expireText = getResources().getString(com.nearby.chat.social.online.R.string.privileges_vip_will_expire, new SimpleDateFormat("d日 MMM yyyy", Locale.ENGLISH).format(new Date(subscriptionStatusResponse.getExpireTime())));
                    Intrinsics.checkExpressionValueIsNotNull((Object) expireText, "resources.getString(\n   …eTime))\n                )");
                    // the day marker in the date pattern is replaced by the ordinal suffix
                    SpannableString spannableString = new SpannableString(StringsKt.replace(expireText, "日", str2, false));
                    // StyleSpan(3) is Typeface.BOLD_ITALIC, applied from character 24 to the end;
                    // 24 is a fixed offset into the final text, so the styled range depends on the
                    // string resource's wording and length.
                    spannableString.setSpan(new StyleSpan(3), 24, spannableString.length(), 17);
                    TextView textView2 = (TextView) _$_findCachedViewById(R.id.tv_vip_detail);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_vip_detail");
                    textView2.setText(spannableString);
                    BaseTrackData baseTrackData = new BaseTrackData();
                    // This display event is recorded each time a status 2 or 3 result arrives,
                    // including after every refresh.
                    baseTrackData.operateCode = "f000_vip_privileges_subscribebutton_display";
                    CommonExtensionsKt.trackInsert104(baseTrackData);
                    return;
                }
                return;
            }
            // Status 1 sets the same views as the vipState 1 branch of initView, now driven by the
            // server status.
            TextView textView3 = (TextView) _$_findCachedViewById(R.id.tv_vip_detail);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "tv_vip_detail");
            textView3.setText(getResources().getString(com.nearby.chat.social.online.R.string.privileges_vip_activated));
            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.ll_info);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "ll_info");
            linearLayout2.setVisibility(0);
            BuddyImageView buddyImageView = (BuddyImageView) _$_findCachedViewById(R.id.iv_avatar);
            Intrinsics.checkExpressionValueIsNotNull(buddyImageView, "iv_avatar");
            // The avatar comes from the user's facadesPath, turned into a full URL by
            // completeImageUrl200 before loading.
            ChatUtilsKt.loadImage$default(buddyImageView, ChatUtilsKt.completeImageUrl200(UserInfo.Companion.getInstance().getFacadesPath()), null, false, 6);
            TextView textView4 = (TextView) _$_findCachedViewById(R.id.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "tv_name");
            textView4.setText(UserInfo.Companion.getInstance().getNickName());
            TextView textView5 = (TextView) _$_findCachedViewById(R.id.tv_renewal);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "tv_renewal");
            textView5.setVisibility(8);
        }
    }

    @Override
    public void initData() {
        // The result comes back asynchronously through onStatusLoaded; with no presenter nothing
        // is requested.
        SubscriptionPresenter mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @Override
    public void initListener() {
        ((ImageView) _$_findCachedViewById(R.id.btn_back)).setOnClickListener(new ClickListener(0, this));
        ((TextView) _$_findCachedViewById(R.id.tv_renewal)).setOnClickListener(new ClickListener(1, this));
    }

    @Override
    public void initView(Bundle bundle) {
        // The presenter is created and attached here, so refresh results and getTag reach this
        // activity.
        SubscriptionPresenter basePresenter = createPresenter();
        this.presenter = basePresenter;
        if (basePresenter != null) {
            basePresenter.attachView(this);
        }
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_title");
        textView.setText(getResources().getString(com.nearby.chat.social.online.R.string.my_privileges));
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.btn_back);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "btn_back");
        imageView.setVisibility(0);
        // The cached state gives a first layout before the network answer: 1 shows the active
        // layout, 3 hides the info and shows renewal, and any other value, including 2, keeps the
        // layout defaults.
        int vipState = UserInfo.Companion.getInstance().getVipState();
        // Stays null and is appended at the VIP number line when there is no presenter.
        String str = null;
        if (vipState != 1) {
            if (vipState == 3) {
                LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_info);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "ll_info");
                linearLayout.setVisibility(8);
                TextView textView2 = (TextView) _$_findCachedViewById(R.id.tv_renewal);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_renewal");
                textView2.setVisibility(0);
            }
        } else {
            TextView textView3 = (TextView) _$_findCachedViewById(R.id.tv_vip_detail);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "tv_vip_detail");
            textView3.setText(getResources().getString(com.nearby.chat.social.online.R.string.privileges_vip_activated));
            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.ll_info);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "ll_info");
            linearLayout2.setVisibility(0);
            BuddyImageView buddyImageView = (BuddyImageView) _$_findCachedViewById(R.id.iv_avatar);
            Intrinsics.checkExpressionValueIsNotNull(buddyImageView, "iv_avatar");
            ChatUtilsKt.loadImage$default(buddyImageView, ChatUtilsKt.completeImageUrl200(UserInfo.Companion.getInstance().getFacadesPath()), null, false, 6);
            TextView textView4 = (TextView) _$_findCachedViewById(R.id.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "tv_name");
            textView4.setText(UserInfo.Companion.getInstance().getNickName());
            TextView textView5 = (TextView) _$_findCachedViewById(R.id.tv_renewal);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "tv_renewal");
            textView5.setVisibility(8);
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recycler_view");
        // Early accounts get the banner item set and others the privilege set, both chosen for the
        // user's gender.
        List<SubsBannerBean> list = UserInfo.Companion.getInstance().isEarlyAccount() ? VipHelper.INSTANCE.createBannerItems(this, UserInfo.Companion.getInstance().getGender()) : VipHelper.INSTANCE.createPrivileges(this, UserInfo.Companion.getInstance().getGender());
        // toMutableList copies the beans into a new mutable list that the adapter owns.
        recyclerView2.setAdapter(new MyPrivilegesAdapter(this, CollectionsKt.toMutableList((Collection) list)));
        TextView textView6 = (TextView) _$_findCachedViewById(R.id.tv_vip_id);
        // The VIP number text starts with "No." and gets the tag appended below.
        StringBuilder newBuilderString = ChatUtils.newBuilderString(textView6, "tv_vip_id", "No.");
        SubscriptionPresenter mPresenter = getPresenter();
        // getTag goes through the presenter to MyPrivilegesModel, which may derive and store the
        // VIP id on first use; with no presenter the null str is appended as the text "null".
        textView6.setText(newBuilderString.append(mPresenter != null ? mPresenter.getTag() : str).toString());
        BaseTrackData baseTrackData = new BaseTrackData();
        // Recorded once per initView call, separate from the renewal-display event in
        // onStatusLoaded.
        baseTrackData.operateCode = "f000_vip_privileges_display";
        CommonExtensionsKt.trackInsert104(baseTrackData);
    }

    /**
     * Runs on the main thread, so each subscription update re-queries the status and
     * onStatusLoaded redraws the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateSubscription(OnSubscriptionUpdate onSubscriptionUpdate) {
        // A null event fails the Kotlin parameter check before any refresh.
        if (onSubscriptionUpdate == null) {
            Intrinsics.checkParameterIsNotNull(onSubscriptionUpdate, "event");
            throw null;
        }
        SubscriptionPresenter mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The map is created on first use, so lookups work even before any clear.
        if (this.viewCache25 == null) {
            this.viewCache25 = new HashMap();
        }
        View view = (View) this.viewCache25.get(Integer.valueOf(i));
        // A cached view is returned without another findViewById.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        // A null result is stored too, but since get then returns null the lookup is retried on
        // the next call.
        this.viewCache25.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        // The layout and strings come from com.nearby.chat.social.online.R, while the view ids
        // come from com.tech.chat.R.
        return com.nearby.chat.social.online.R.layout.activity_my_privileges;
    }

    @Override
    public boolean userEventBus() {
        return true;
    }

    @Override
    public SubscriptionPresenter createPresenter() {
        // Each call builds a new presenter; initView calls this once and keeps the result.
        return new MyPrivilegesPresenter();
    }
}
