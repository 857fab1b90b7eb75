/*
 * A dialog-style activity that shows the daily check-in grid and drives claiming through a
 * DailyCheckView presenter. initView creates and attaches the presenter and sets this activity as
 * the click handler for the close and check buttons. initData sets up a 4-span grid with
 * DailyCheckSpanSizeLookup and DailyCheckItemDecoration, then hands the DailyCheckResponse cached
 * in UserInfo to the presenter. It closes instead when that response is absent or its reward map
 * is empty. The presenter calls back showDailyCheckList to fill the grid and showRewardDialog to
 * show the claimed rewards.
 */
package com.tech.chat.dailycheck;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.bean.DailyCheckResponse;
import com.tech.chat.bean.MissionRewardContent;
import com.tech.mvpframework.base.BaseMvpActivity;

import app.event.bean.TaskRefreshEvent;
import app.reward.DailyCheckBean;
import app.reward.DailyRewardView;
import app.reward.DailyCheckView;
import app.wallet.UserInfo;
import app.wallet.MissionManager;
import app.capture.DeviceInfo;
import app.login.BasePresenter2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DailyCheckActivity extends BaseMvpActivity<DailyRewardView, DailyCheckView> implements DailyRewardView, View.OnClickListener {

    /**
     * One list shared with every CheckAdapter built here. It is cleared and refilled in place,
     * never replaced.
     */
    public final ArrayList<DailyCheckBean> checkItems;

    /**
     * Memo of view lookups for _$_findCachedViewById. _$_clearFindViewByIdCache empties it.
     */
    public HashMap viewCache9;

    /**
     * Set from the presenter's info argument. While it is null, the check button only closes the
     * activity.
     */
    public DailyCheckBean checkInfo;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache9;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void showDailyCheckList(List<DailyCheckBean> list, DailyCheckBean info) {
        if (list != null) {
            // Clear and addAll keep the same list object, so the adapter's reference stays valid.
            this.checkItems.clear();
            this.checkItems.addAll(list);
            this.checkInfo = info;
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
            // A fresh adapter is attached on each call instead of notifying the old one, so the
            // whole grid rebinds.
            CheckAdapter adapter = new CheckAdapter(this, this.checkItems);
            recyclerView.setAdapter(adapter);
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "list");
        throw null;
    }

    @Override
    public void showRewardDialog(List<MissionRewardContent> list) {
        if (list != null) {
            // The action run when the reward popup is dismissed.
            final class RewardDismissAction extends Lambda<Unit> implements Function0<Unit> {
                @Override
                public Unit invoke() {
                    // The event is posted before finish, so subscribers can refresh task state
                    // while the activity closes.
                    EventBus.getDefault().post(new TaskRefreshEvent());
                    DailyCheckActivity.this.finish();
                    return Unit.INSTANCE;
                }

                public RewardDismissAction() {
                    super(0);
                }
            }

            MissionManager missionManager = MissionManager.Companion.getInstance();
            DailyCheckActivity dailyCheckActivity = this;
            missionManager.showMissionRewards(dailyCheckActivity, list, new RewardDismissAction());
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "list");
        throw null;
    }

    @Override
    public void initData() {
        // 4 spans per row, with position 6 taking 2. With 7 items, positions 0 to 3 fill the first
        // row, and positions 4 and 5 (1 span each) plus position 6 (2 spans) fill the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new DailyCheckSpanSizeLookup());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
        recyclerView.setLayoutManager(gridLayoutManager);
        // One dp in pixels is the decoration's unit, giving a 4 dp top gap and a 1 dp right gap.
        int px = DeviceInfo.dpToPx(this, 1.0f);
        ((RecyclerView) _$_findCachedViewById(R.id.recycler_view)).addItemDecoration(new DailyCheckItemDecoration(px));
        // Closes at once when no check-in data is cached or its reward map is empty, so the grid
        // is never shown empty for those cases.
        if (UserInfo.companion.getInstance().getDailyCheck() != null) {
            DailyCheckResponse dailyCheck2 = UserInfo.companion.getInstance().getDailyCheck();
            if (dailyCheck2 == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (!dailyCheck2.getReward_content_map().isEmpty()) {
                DailyCheckView checkPresenter = getPresenter();
                // With no presenter nothing is requested, and the activity stays open with an
                // empty grid.
                if (checkPresenter != null) {
                    DailyCheckResponse dailyCheckResp = UserInfo.companion.getInstance().getDailyCheck();
                    if (dailyCheckResp != null) {
                        checkPresenter.showDailyCheck(dailyCheckResp);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache9 == null) {
            this.viewCache9 = new HashMap();
        }
        View view = (View) this.viewCache9.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache9.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void initView(Bundle bundle) {
        this.presenter = createPresenter();
        BasePresenter2 basePresenter2 = this.presenter;
        if (basePresenter2 != null) {
            basePresenter2.attachView(this);
        }
        ((ImageView) _$_findCachedViewById(R.id.iv_close_btn)).setOnClickListener(this);
        ((Button) _$_findCachedViewById(R.id.btn_check)).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Clicks are matched by view identity against the two cached buttons, and any other view
        // only reaches analytics.
        if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(R.id.iv_close_btn))) {
            finish();
        } else if (Intrinsics.areEqual(view, (Button) _$_findCachedViewById(R.id.btn_check))) {
            // The presenter is asked to act only after showDailyCheckList has supplied checkInfo.
            // Before that, the button closes the activity.
            if (this.checkInfo != null) {
                DailyCheckView checkPresenter = getPresenter();
                if (checkPresenter != null) {
                    checkPresenter.onDailyCheckEmpty();
                }
            } else {
                finish();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Window setup comes before super.onCreate, because a window feature must be requested
        // before content is added. 1 is FEATURE_NO_TITLE and -1 is
        // MATCH_PARENT, giving a full-height, screen-wide window with no decor padding.
        supportRequestWindowFeature(1);
        // Centres the window and removes decor padding so the width set below is the full screen
        // width.
        getWindow().setGravity(Gravity.CENTER);
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        window.getDecorView().setPadding(0, 0, 0, 0);
        Window window2 = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window2, "window");
        WindowManager.LayoutParams layoutParams = window2.getAttributes();
        layoutParams.height = -1;
        layoutParams.width = DeviceInfo.getScreenWidth(this);
        Window window3 = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window3, "window");
        window3.setAttributes(layoutParams);
        super.onCreate(bundle);
    }

    @Override
    public DailyCheckView createPresenter() {
        return new DailyCheckPresenter();
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_daily_check;
    }

    public DailyCheckActivity() {
        // The list is created once here and kept for the activity's life.
        final ArrayList<DailyCheckBean> arrayList = new ArrayList<>();
        this.checkItems = arrayList;
    }
}
