/*
 * Shows the invite screen: the friend count and earnings, the invite code with share, copy and
 * rules actions, a snap video share, an auto-looping user banner and a list of currency detail
 * entries. initView creates and attaches the presenter and fills the static text. initListener
 * wires the clicks, mostly through ActionClickListener. initData asks the presenter for the invite
 * detail and the first page of details. The presenter answers through setEarnings and showDetails.
 * The adapters, the rules dialog and the config come from lazy delegates, views are cached by id,
 * and analytics events go through trackInsert104.
 */
package com.tech.chat.invite.ui.female;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.CurrencyDetail;
import com.tech.chat.invite.presenter.InvitePresenter;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.base.BaseMvpActivity;
import com.youth.banner.Banner;

import app.wallet.FakeUserRepository;
import app.wallet.UserInfo;
import app.image.scan.SnapShareHelper;
import app.image.scan.SnapVideoDownloader;
import app.abtest.PointRechargeConfig;
import app.track.BaseTrackData;
import app.core.chat.invite.contract.InvitePresenterContract;
import app.core.chat.invite.contract.InviteViewContract;
import app.core.chat.invite.view.female.DownloadResultRunnable;
import app.login.BasePresenter2;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InviteActivity extends BaseMvpActivity<InviteViewContract, InvitePresenterContract> implements InviteViewContract {
    /**
     * Views keyed by layout id; it is created on the first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;
    /**
     * Banner adapter, built on first use from FakeUserRepository.Companion.loadUsers for this
     * activity.
     */
    public final Lazy earnAdapterDelegate = LazyKt.lazy(new EarnAdapterProvider());
    public final Lazy detailAdapterDelegate = LazyKt.lazy(new DetailAdapterProvider());

    /**
     * InviteRuleDialog, built on the first tap of the rules button and reused afterwards;
     * ActionClickListener reads this field directly.
     */
    public final Lazy ruleDialog = LazyKt.lazy(new RuleDialogProvider());

    /**
     * PointRechargeConfig obtained through RepositoryFactory on the first getPreferences call; it
     * supplies the campaign date texts and the two percentages shown in initView.
     */
    public final Lazy preferences = LazyKt.lazy(RepositoryFactory.INSTANCE);
    /**
     * Time in milliseconds of the last accepted share tap, read and written by
     * ActionClickListener; it starts at 0, so the first tap always passes the one-second check.
     */
    public long lastShareClickTime;

    /**
     * Each provider class is a zero-argument function handed to LazyKt.lazy, and the delegate
     * keeps its result for later calls.
     */
    private final class EarnAdapterProvider extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return new InviteEarnAdapter(FakeUserRepository.Companion.loadUsers(InviteActivity.this));
        }

        EarnAdapterProvider() {
            super(0);
        }
    }

    private final class DetailAdapterProvider extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return new InviteDetailAdapter(InviteActivity.this);
        }

        DetailAdapterProvider() {
            super(0);
        }
    }

    private final class RuleDialogProvider extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return new InviteRuleDialog(InviteActivity.this);
        }

        RuleDialogProvider() {
            super(0);
        }
    }

    /**
     * Static bridge used by ActionClickListener for the copy action; the invite and rule events
     * are called directly.
     */
    public static final void trackCopyClick(InviteActivity activity) {
        activity.trackCopyEvent();
    }

    /**
     * Each track method sends one BaseTrackData through trackInsert104, with operateCode naming
     * the event.
     */
    public final void trackCopyEvent() {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_me_invite_copy";
        CommonExtensionsKt.trackInsert104(baseTrackData);
    }

    public final void trackInviteEvent() {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_me_invite_invite";
        CommonExtensionsKt.trackInsert104(baseTrackData);
    }

    public final void trackRuleEvent() {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_me_invite_rule";
        CommonExtensionsKt.trackInsert104(baseTrackData);
    }

    /**
     * Colours the earnings text from index 5 to the end. The formatted string must be at least 5
     * chars long, or setSpan throws.
     */
    public final void updateEarnings(int i, float f) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_friend_count);
        textView.setText(getResources().getString(R.string.invite_friend_count, new Object[]{Integer.valueOf(i)}));
        String string = getResources().getString(R.string.invite_cash_count_female, new Object[]{Float.valueOf(f)});
        SpannableString createSpannable = new SpannableString(string);
        // With a 9-character string the span covers indices 5 to 9; the inclusive end flag also
        // colours any text appended at the end.
        createSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.invite_tips_highlight_color)), 5, string.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView cashCountView = (TextView) _$_findCachedViewById(R.id.tv_cash_count);
        cashCountView.setText(createSpannable);
    }

    /**
     * Both getters force their lazy delegate on the first call and return the same object
     * afterwards.
     */
    public final InviteDetailAdapter getDetailAdapter() {
        return (InviteDetailAdapter) detailAdapterDelegate.getValue();
    }

    public final PointRechargeConfig getPreferences() {
        return (PointRechargeConfig) preferences.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // A cache miss stores findViewById's result even when it is null, and a stored null fails
        // the check below, so an id that is not in the layout is looked up again every time.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_female;
    }

    @Override
    public void initData() {
        // Skipped silently when no presenter exists; reloadDetails resets paging, so running
        // initData again does not duplicate list entries.
        InvitePresenterContract presenter = getPresenter();
        if (presenter != null) {
            presenter.loadInviteDetail();
        }
        InvitePresenterContract presenter2 = getPresenter();
        if (presenter2 != null) {
            presenter2.reloadDetails(1);
        }
    }

    @Override
    public void initListener() {
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setOnClickListener(new ActionClickListener(0, this));
        ((TextView) _$_findCachedViewById(R.id.tv_invite_now)).setOnClickListener(new ActionClickListener(1, this));
        ((TextView) _$_findCachedViewById(R.id.tv_copy)).setOnClickListener(new ActionClickListener(2, this));
        ((TextView) _$_findCachedViewById(R.id.iv_rules)).setOnClickListener(new ActionClickListener(3, this));
        ((FrameLayout) _$_findCachedViewById(R.id.tv_snap_share)).setOnClickListener(new View.OnClickListener() {
            // Shares the stored video when the file already exists; otherwise it shows loading and
            // downloads the video first. The snap event is tracked on every tap, without waiting
            // for the download to end.
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                File videoFile = SnapVideoDownloader.companion.getVideoFile(InviteActivity.this);
                if (videoFile.exists()) {
                    SnapShareHelper snapShareHelper = SnapShareHelper.instance;
                    InviteActivity inviteActivity = InviteActivity.this;
                    String absolutePath = videoFile.getAbsolutePath();
                    snapShareHelper.shareVideo(inviteActivity, absolutePath);
                } else {
                    showLoading();
                    SnapVideoDownloader snapVideoDownloader = new SnapVideoDownloader(InviteActivity.this);
                    final class DownloadCallback extends Lambda implements Function1 {
                        @Override
                        public final Object invoke(Object obj) {
                            final boolean booleanValue = ((Boolean) obj).booleanValue();
                            // The success flag is passed to DownloadResultRunnable, which
                            // runOnUiThread runs on the UI thread.
                            runOnUiThread(new DownloadResultRunnable(InviteActivity.this, booleanValue));
                            return Unit.INSTANCE;
                        }

                        DownloadCallback() {
                            super(1);
                        }
                    }

                    // Set before downloadVideo is called, so the downloader already has its
                    // callback when the download starts.
                    snapVideoDownloader.onResult = new DownloadCallback();
                    snapVideoDownloader.downloadVideo();
                }
                BaseTrackData baseTrackData = new BaseTrackData();
                baseTrackData.operateCode = "c000_me_invite_snap";
                baseTrackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.companion, 1);
                CommonExtensionsKt.trackInsert104(baseTrackData);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void initView(Bundle bundle) {
        // The presenter is created and attached here, and initData checks it for null, so loading
        // is skipped if this has not run.
        this.presenter = createPresenter();
        BasePresenter2 presenter = this.presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
        ((Banner) _$_findCachedViewById(R.id.banner)).isAutoLoop(true).setOrientation(1).setUserInputEnabled(false).setAdapter((InviteEarnAdapter) earnAdapterDelegate.getValue());
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_my_code);
        // The label shows getInviteCode3, while the copy and share actions use getInviteCode.
        textView.setText(UserInfo.companion.getInstance().getInviteCode3());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_invite_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rv_invite_list);
        recyclerView2.setAdapter(getDetailAdapter());
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.rv_invite_list);
        recyclerView3.setNestedScrollingEnabled(false);
        TextView timeView = (TextView) _$_findCachedViewById(R.id.tv_invite_time);
        Resources resources = getResources();
        int i = R.string.invite_activity_time;
        Object[] objArr = new Object[2];
        // When the "first_time" or "end_time" key is missing, a built-in text fills its slot in
        // the formatted string.
        String config = getPreferences().getConfig("first_time");
        if (config == null) {
            config = "08/01/2020";
        }
        objArr[0] = config;
        String endTime = getPreferences().getConfig("end_time");
        if (endTime == null) {
            endTime = "10/31/2020";
        }
        objArr[1] = endTime;
        timeView.setText(resources.getString(i, objArr));
        String string = getResources().getString(R.string.invite_tips);
        SpannableString createSpannable = new SpannableString(string);
        // Colours characters 0 to 4 of the tips text, so the string must be at least 5 characters
        // long or setSpan throws.
        createSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.invite_tips_highlight_color)), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView tipsView = (TextView) _$_findCachedViewById(R.id.tv_tips);
        tipsView.setText(createSpannable);
        String rechargeIntro = getResources().getString(R.string.invite_intro1_female, new Object[]{getPreferences().getRechargePercent() + "%"});
        SpannableString rechargeIntroText = new SpannableString(rechargeIntro);
        // Colours the percentage: for a rechargePercent of 20 the span runs from index 14 to 2 +
        // 15 = 17, which covers "20%" only when the formatted text places the value at index 14.
        rechargeIntroText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.invite_tips_highlight_color)), 14, String.valueOf(getPreferences().getRechargePercent()).length() + 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView rechargeIntroView = (TextView) _$_findCachedViewById(R.id.tv_intro1);
        rechargeIntroView.setText(rechargeIntroText);
        String pointIntro = getResources().getString(R.string.invite_intro2_female, new Object[]{getPreferences().getPointPercent() + "%"});
        SpannableString pointIntroText = new SpannableString(pointIntro);
        // Same span rule as above, sized by the number of digits in the point percentage.
        pointIntroText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.invite_tips_highlight_color)), 14, String.valueOf(getPreferences().getPointPercent()).length() + 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView pointIntroView = (TextView) _$_findCachedViewById(R.id.tv_intro2);
        pointIntroView.setText(pointIntroText);
        // Shows 0 friends and 0.0 earnings until the presenter's setEarnings replaces them.
        updateEarnings(0, 0.0f);
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_me_invite_pageshow";
        CommonExtensionsKt.trackInsert104(baseTrackData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any request code counts, including the chooser's 100.
        if (resultCode == Activity.RESULT_OK) {
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "t000_me_invite_sharesuc";
            CommonExtensionsKt.trackInsert104(baseTrackData);
        }
    }

    @Override
    public void setEarnings(int i, float f) {
        // Called from the presenter's invite detail callback with the chosen earnings figure.
        updateEarnings(i, f);
    }

    @Override
    public void showDetails(List<CurrencyDetail> list) {
        // After the data is replaced, an empty list hides the list and shows the
        // no-rewards text.
        getDetailAdapter().setData(list, false);
        if (getDetailAdapter().getItemCount() == 0) {
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_invite_list);
            recyclerView.setVisibility(View.GONE);
            TextView textView = (TextView) _$_findCachedViewById(R.id.tv_no_rewards);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public InvitePresenterContract createPresenter() {
        // Each call returns a new InvitePresenter; initView stores it and attaches this activity
        // as its view.
        return new InvitePresenter();
    }
}
