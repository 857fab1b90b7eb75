/*
 * A dialog-style activity for claiming one task's reward, with the task id passed in its intent.
 * initData shows the task title, and the claim button hands the id to TaskCompletePresenter. The
 * presenter reports back through showRewards, which opens MissionManager's reward popup, and
 * dismissing that popup finishes the activity. It can also report through showEmptyRewards, which
 * finishes at once. onCreate sizes the window before the base class runs. View lookups go through
 * a map cache created on first use.
 */
package com.tech.chat.dailycheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.bean.MissionRewardContent;
import com.tech.mvpframework.base.BaseApplication;
import com.tech.mvpframework.base.BaseMvpActivity;

import app.wallet.MissionManager;
import app.reward.ClaimView;
import app.reward.RewardListView;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaskCompleteActivity extends BaseMvpActivity<RewardListView, ClaimView>
        implements RewardListView {

    /**
     * Holds launch(), which starts this activity from anywhere with a task id.
     */
    public static final TaskCompleteActivity.Companion Companion = new TaskCompleteActivity.Companion(null);

    /**
     * Maps view ids to found views. It stays null until the first lookup.
     */
    public HashMap viewCache10;

    @Override
    public void showEmptyRewards() {
        // The presenter calls this when a claim fails, so a failed claim closes the dialog.
        finish();
    }

    @Override
    public void initData() {
        // If the extra is missing, -1 is used. launch() always sets it.
        final int id = getIntent().getIntExtra("id", -1);
        final TaskCompleteActivity activity = this;
        ((AppCompatTextView) _$_findCachedViewById(R.id.btn))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public final void onClick(View it) {
                        // The presenter is read at click time, so a click while it is null does
                        // nothing.
                        ClaimView presenter = activity.getPresenter();
                        if (presenter != null) {
                            // Despite its name, this call logs the click and sends the add-assets
                            // request for this task id.
                            presenter.showClaimError(id);
                        }
                        // Reports the click to the Sensors Data analytics SDK after it is handled.
                        SensorsDataAutoTrackHelper.trackViewOnClick(it);
                    }
                });
        TextView desView = (TextView) _$_findCachedViewById(R.id.tv_des);
        Intrinsics.checkExpressionValueIsNotNull(desView, "tv_des");
        // The description text is the title MissionManager gives for this task id.
        desView.setText(MissionManager.Companion.getInstance()
                .getTaskTitle(id));

        ((ImageView) _$_findCachedViewById(R.id.iv_close))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public final void onClick(View it) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(it);
                    }
                });
    }

    /**
     * 显示奖励
     */
    @Override
    public void showRewards(List<MissionRewardContent> list) {
        // A null list throws through the Kotlin parameter check.
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(null, "list");
            throw null;
        } else {

            // 显示奖励弹框
            MissionManager.Companion
                    .getInstance()
                    .showMissionRewards(this, list, new DismissAction());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so all window setup comes
        // before super.onCreate.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow()
                .setGravity(Gravity.CENTER);
        Window window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        window.getDecorView()
                .setPadding(0, 0, 0, 0);
        Window layoutWindow = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(layoutWindow, "window");
        WindowManager.LayoutParams lp = layoutWindow.getAttributes();
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT: the dialog is as wide as its content and as
        // tall as the screen.
        lp.width = -2;
        lp.height = -1;
        Window attrWindow = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(attrWindow, "window");
        // The edited attributes are set back on the window so that the size change takes effect.
        attrWindow.setAttributes(lp);
        super.onCreate(savedInstanceState);
    }

    @Override
    public ClaimView createPresenter() {
        // Supplies the presenter that handles claim clicks.
        return new TaskCompletePresenter();
    }

    /**
     * 弹框消失时关闭窗口
     */
    final class DismissAction extends Lambda implements Function0 {

        DismissAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Closing the reward popup also closes this activity.
            finish();
            return Unit.INSTANCE;
        }

    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        // The cache is created on the first lookup.
        if (this.viewCache10 == null) {
            this.viewCache10 = new HashMap();
        }

        View view = (View) this.viewCache10.get(viewId);
        // A null result is stored as well, but get returns null for it again, so missing views are
        // looked up anew on each call.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache10.put(viewId, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing empties the cache, so later lookups call findViewById again.
        if (this.viewCache10 != null) {
            this.viewCache10.clear();
        }

    }

    @Override
    public int getLayoutId() {
        // Supplies the layout the base activity inflates.
        return com.nearby.chat.social.online.R.layout.actvitiy_task_complete;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        public final void launch(int id) {
            Intent intent = new Intent(BaseApplication.Companion.getContext(), TaskCompleteActivity.class);
            intent.putExtra("id", id);
            // The application context is not an activity, so NEW_TASK is required to start an
            // activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.Companion.getContext()
                    .startActivity(intent);
        }
    }

}
