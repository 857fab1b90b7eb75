/*
 * Shows the invite-to-earn screen: the user's invite code, campaign dates and percentage texts
 * from a remote config, a vertically looping banner of users, a list of reward records, and totals
 * of invited friends and earnings. initView creates and attaches the presenter, so initData's two
 * loads run only after it; otherwise getPresenter returns null and each load is skipped. The
 * presenter reports back through setEarnings and showDetails. Adapters, the rule dialog and the
 * config are built lazily on first use and kept for the activity's life, and views are found once
 * and cached in a map. Clicks go to InviteClickListener by action number, and most actions send a
 * tracking event with an operate code.
 */
package com.tech.chat.invite.ui.male;

import android.app.Activity;
import android.content.Intent;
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

import app.abtest.PointRechargeConfig;
import app.login.BasePresenter2;
import app.image.scan.SnapShareHelper;
import app.image.scan.SnapVideoDownloader;
import app.core.chat.invite.contract.InvitePresenterContract;
import app.core.chat.invite.contract.InviteViewContract;
import app.invite.ui.male.SnapDownloadResultTask;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.FakeUserRepository;
import app.wallet.UserInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * @ClassName: InviteActivity
 * @Description: 邀请赚金界面
 */
public final class InviteActivity
        extends
            BaseMvpActivity<InviteViewContract, InvitePresenterContract>
        implements InviteViewContract {

    /**
     * Time in milliseconds of the last accepted invite tap, read and written by
     * InviteClickListener to drop taps within 1000 ms; it starts at 0, so the first tap always
     * passes.
     */
    public long lastClickTime;

    /**
     * View cache keyed by resource id, created on the first lookup in _$_findCachedViewById and
     * emptied by _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;

    /**
     * Returns a new presenter on each call; initView stores the result in the presenter field and
     * attaches this view to it.
     */
    @Override
    public InvitePresenterContract createPresenter() {
        return new InvitePresenter();
    }

    /**
     * Banner adapter over the users from FakeUserRepository, built when initView first reads it.
     */
    public final Lazy earnAdapter = kotlin.LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return new InviteEarnAdapter(FakeUserRepository.Companion.loadUsers(InviteActivity.this));
        }
    });

    /**
     * initView binds this adapter to the list and showDetails fills it; the lazy holder makes both
     * see the same instance.
     */
    public final Lazy detailAdapter = kotlin.LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return new InviteDetailAdapter(InviteActivity.this);
        }
    });

    /**
     * Built only when the rules click first shows it, then reused for later clicks.
     */
    public final Lazy ruleDialog = kotlin.LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return new InviteRuleDialog(InviteActivity.this);
        }
    });

    public final InviteDetailAdapter getDetailAdapter() {
        return (InviteDetailAdapter) detailAdapter.getValue();
    }

    /**
     * Holds Function0 PointRechargeConfig, not a UserInfo. It is fetched once from AppConfig and reused
     * for the life of the activity.
     */
    public final Lazy userInfo = kotlin.LazyKt.lazy(
            UserInfoFactory.INSTANCE);

    /**
     * Casts the lazily loaded config; the first call runs UserInfoFactory and later calls return
     * the cached value, so every text in initView reads the same config.
     */
    public final PointRechargeConfig getUserInfo() {
        return (PointRechargeConfig) userInfo.getValue();
    }

    // 底部累计收益金额/被邀请好友数量
    public final void showCounts(int inviteSize, float totalMoney) {
        // Both strings are format resources. invite_friend_count must take an int and
        // invite_cash_count Function0 float, or getString throws.
        TextView tv_friend_count = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_friend_count);
        tv_friend_count.setText(
                getResources().getString(
                        R.string.invite_friend_count, inviteSize));

        String cashCount = getResources().getString(
                R.string.invite_cash_count, totalMoney);
        TextView tv_cash_count = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_cash_count);
        tv_cash_count.setText(cashCount);
    }

    /**
     * Presenter callback; the totals replace the zero placeholders that initView sets.
     */
    @Override
    public void setEarnings(int inviteSize, float totalMoney) {
        showCounts(inviteSize, totalMoney);
    }

    /**
     * Hands the list to the adapter and then checks the adapter's count rather than the input, so
     * the list is hidden and the no-rewards text shown whenever the adapter ends up empty.
     */
    @Override
    public void showDetails(List<CurrencyDetail> list) {
        getDetailAdapter().setData(list, false);
        if (getDetailAdapter().getItemCount() == 0) {
            RecyclerView rv_invite_list = (RecyclerView) _$_findCachedViewById(com.tech.chat.R.id.rv_invite_list);
            rv_invite_list.setVisibility(View.GONE);

            TextView tv_no_rewards = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_no_rewards);
            tv_no_rewards.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the presenter for the invite summary and then for details, passing 1.
     */
    @Override
    public void initData() {
        InvitePresenterContract sch = getPresenter();
        if (sch != null) sch.loadInviteDetail();

        InvitePresenterContract sch2 = getPresenter();
        if (sch2 != null) sch2.reloadDetails(1);
    }

    /**
     * Sends the invite event through trackInsert104; InviteClickListener calls it only after its
     * double-tap check passes.
     */
    public final void trackInvite() {
        BaseTrackData bdt = new BaseTrackData();
        bdt.operateCode = "c000_me_invite_invite";
        CommonExtensionsKt.trackInsert104(bdt);
    }

    public final void trackCopy() {
        BaseTrackData bdt = new BaseTrackData();
        bdt.operateCode = "c000_me_invite_copy";
        CommonExtensionsKt.trackInsert104(bdt);
    }

    /**
     * Static entry used by InviteClickListener's copy action; it only forwards to trackCopy.
     */
    public static final void trackCopyOf(InviteActivity activity) {
        activity.trackCopy();
    }

    /**
     * Binds the back, invite, copy and rules views to InviteClickListener with actions 0 to 3,
     * which must match its switch cases; the snap-share view gets an inline listener.
     */
    @Override
    public void initListener() {
        ((ImageView) _$_findCachedViewById(com.tech.chat.R.id.iv_back)).setOnClickListener(new InviteClickListener(0, this));

        ((TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_invite_now)).setOnClickListener(new InviteClickListener(1, this));

        ((TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_copy)).setOnClickListener(new InviteClickListener(2, this));

        ((TextView) _$_findCachedViewById(com.tech.chat.R.id.iv_rules)).setOnClickListener(new InviteClickListener(3, this));

        ((FrameLayout) _$_findCachedViewById(com.tech.chat.R.id.tv_snap_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // If the video file is already on disk it is shared directly; otherwise loading is
                // shown and the file is downloaded first.
                File videoFile = SnapVideoDownloader.companion.getVideoFile(InviteActivity.this);
                if (videoFile.exists()) {
                    SnapShareHelper.instance.shareVideo(InviteActivity.this, videoFile.getAbsolutePath());
                } else {
                    InviteActivity.this.showLoading();
                    SnapVideoDownloader downloader = new SnapVideoDownloader(InviteActivity.this);
                    // The result is posted with runOnUiThread, so SnapDownloadResultTask handles
                    // it on the UI thread whichever thread calls onResult.
                    downloader.onResult = new Function1() {
                        @Override
                        public Object invoke(Object result) {
                            boolean isSuccess = (Boolean) result;
                            InviteActivity.this.runOnUiThread(new SnapDownloadResultTask(InviteActivity.this, isSuccess));
                            return Unit.INSTANCE;
                        }
                    };
                    downloader.downloadVideo();
                }

                // Tracking runs on both paths right after the share or the download starts, not
                // when the download finishes.
                BaseTrackData data = new BaseTrackData();
                data.operateCode = "c000_me_invite_snap";
                data.statisticsObj = app.chat.helper.ChatUtils.formatIndexOffset(UserInfo.companion, 1);
                CommonExtensionsKt.trackInsert104(data);
                // Reports the click to SensorsData, matching the @SensorsDataInstrumented mark on
                // this method.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public final void trackRule() {
        BaseTrackData data = new BaseTrackData();
        data.operateCode = "f000_me_invite_rule";
        CommonExtensionsKt.trackInsert104(data);
    }

    /**
     * Attaches the presenter first, then fills all static content; showCounts(0, 0f) shows
     * placeholders until setEarnings arrives.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        this.presenter = createPresenter();
        BasePresenter2 presenter = this.presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }

        ((Banner) _$_findCachedViewById(com.tech.chat.R.id.banner))
                .isAutoLoop(true)
                .setOrientation(Banner.VERTICAL)
                .setUserInputEnabled(false)
                .setAdapter((InviteEarnAdapter) earnAdapter.getValue());

        // Shows getInviteCode3, while InviteClickListener shares and copies getInviteCode.
        TextView tv_my_code = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_my_code);
        tv_my_code.setText(UserInfo.companion.getInstance().getInviteCode3());

        RecyclerView rv_invite_list = (RecyclerView) _$_findCachedViewById(com.tech.chat.R.id.rv_invite_list);
        rv_invite_list.setLayoutManager(new LinearLayoutManager(this));
        rv_invite_list.setAdapter(getDetailAdapter());
        // With nested scrolling off, the list does not run its own nested scroll inside the
        // surrounding layout.
        rv_invite_list.setNestedScrollingEnabled(false);

        TextView tv_invite_time = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_invite_time);
        // Campaign dates come from the config keys first_time and end_time; a missing key falls
        // back to the fixed strings below.
        String firstTime = getUserInfo().getConfig("first_time");
        String endTime = getUserInfo().getConfig("end_time");
        tv_invite_time.setText(getResources().getString(
                R.string.invite_activity_time,
                firstTime == null ? "08/01/2020" : firstTime,
                endTime == null ? "10/31/2020" : endTime
        ));

        // 提示文字前5个字符高亮
        String tipsContent = getResources().getString(R.string.invite_tips);
        // The span 0 to 5 needs the tips string to have at least 5 characters; a shorter
        // translation makes setSpan throw.
        SpannableString tipsText = new SpannableString(tipsContent);
        tipsText.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.invite_tips_highlight_color)), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView tv_tips = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_tips);
        tv_tips.setText(tipsText);

        // The percent is passed as text with "%" appended, and the highlight runs from index 33 to
        // 33 + 2 + the digit count; for example a percent of 15 gives 33 to 37. The resource must
        // put the argument there and be long enough, or setSpan throws.
        String introContent1 = getResources().getString(R.string.invite_intro1, getUserInfo().getRechargePercent() + "%");
        SpannableString introText1 = new SpannableString(introContent1);
        introText1.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.invite_tips_highlight_color)), 33,
                33 + 2 + String.valueOf(getUserInfo().getRechargePercent()).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView tv_intro1 = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_intro1);
        tv_intro1.setText(introText1);

        // Same layout and highlight arithmetic as intro1, using the point percent.
        String introContent2 = getResources().getString(R.string.invite_intro2, getUserInfo().getPointPercent() + "%");
        SpannableString introText2 = new SpannableString(introContent2);
        introText2.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.invite_tips_highlight_color)), 33,
                33 + 2 + String.valueOf(getUserInfo().getPointPercent()).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView tv_intro2 = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_intro2);
        tv_intro2.setText(introText2);

        // 默认值为0
        showCounts(0, 0f);

        // Page-show event, sent once per initView.
        BaseTrackData data = new BaseTrackData();
        data.operateCode = "f000_me_invite_pageshow";
        CommonExtensionsKt.trackInsert104(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    /**
     * Counts any RESULT_OK as a share success, whatever the request code; the invite chooser is
     * started with request code 100.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "t000_me_invite_sharesuc";
            CommonExtensionsKt.trackInsert104(trackData);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * On a miss the view is found with findViewById and stored; a null result is stored too and
     * looked up again next time, because get returns null for it.
     */
    @Override
    public View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }

}
