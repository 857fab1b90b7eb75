/*
 * A tag picker that shows either interest tags or character "about me" tags and returns the
 * selection to the caller. Launcher passes the preselected tags and a select type. initView reads
 * both into fields before it first touches the lazy adapter, and the adapter reads those fields
 * once when it is created. The back button is the exit: it returns the adapter's current selection
 * with RESULT_OK and logs an edit event when that selection is non-empty.
 */
package com.tech.chat.edit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.bean.DataExtKt;
import com.tech.chat.edit.ui.adapter.InterestListAdapter;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.base.BaseActivity;

import app.wallet.UserInfo;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class InterestSelectActivity extends BaseActivity {
    /**
     * The single Launcher through which callers open this picker for a result.
     */
    public static final Launcher launcher = new Launcher();
    public HashMap _$_findViewCache;
    /**
     * Replaced in initView by the SELECTED_INTEREST_LIST extra. The adapter receives it once, when
     * it is created.
     */
    public ArrayList<String> selectedInterests = new ArrayList<>();
    /**
     * Type 1 gives the interests title and event, 2 the about-me title. It defaults to 1 when the
     * extra is absent.
     */
    public int selectType = 1;
    /**
     * The adapter is built on the first getValue(). It captures selectType and selectedInterests
     * at that moment, so creating it before initView assigns them would use the defaults.
     */
    public final Lazy adapterDelegate = LazyKt.lazy(new Function0() {
        @Override
        public final InterestListAdapter invoke() {
            InterestListAdapter adapter = new InterestListAdapter(InterestSelectActivity.this);
            adapter.setLayoutMode(InterestSelectActivity.getSelectTypeOf(InterestSelectActivity.this));
            // layout mode 2 lists character tags, any other mode lists interest tags
            BaseAdapter.setData$default(adapter, adapter.getLayoutMode() == 2 ? DataExtKt.characterListWithTag() : DataExtKt.interListWithTag(), false, 2, null);
            // Seeds the adapter with the tags passed in by the caller.
            adapter.setSelectedTags(InterestSelectActivity.this.selectedInterests);
            return adapter;
        }
    });

    public static final InterestListAdapter getAdapterOf(InterestSelectActivity activity) {
        return (InterestListAdapter) activity.adapterDelegate.getValue();
    }

    public static final int getSelectTypeOf(InterestSelectActivity activity) {
        return activity.selectType;
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_interest_select;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        ((ImageView) this._$_findCachedViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View v) {
                // Back always returns RESULT_OK with the adapter's current tags, even when the
                // list is empty.
                Intent intent = new Intent();
                intent.putStringArrayListExtra("RESULT_SELECTED_INTEREST", InterestSelectActivity.getAdapterOf(InterestSelectActivity.this).getSelectedTags());
                InterestSelectActivity.this.setResult(Activity.RESULT_OK, intent);
                // The edit event is logged only when at least one tag is selected.
                if (!InterestSelectActivity.getAdapterOf(InterestSelectActivity.this).getSelectedTags().isEmpty()) {
                    BaseTrackData trackData = new BaseTrackData();
                    String operateCode;
                    // Any type other than 1 logs the about-me event.
                    if (InterestSelectActivity.this.selectType == 1) {
                        operateCode = "c000_me_personal_interests_edit_succeed";
                    } else {
                        operateCode = "c000_me_personal_about_edit_succeed";
                    }

                    trackData.operateCode = operateCode;
                    byte genderCode;
                    // The gender code is "1" when getGender2() is 0 and "2" for any other value.
                    if (UserInfo.Companion.getInstance().getGender2() == 0) {
                        genderCode = 1;
                    } else {
                        genderCode = 2;
                    }

                    trackData.statisticsObj = String.valueOf(genderCode);
                    CommonExtensionsKt.trackInsert104(trackData);
                }

                InterestSelectActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra becomes an empty list, so the adapter always gets a non-null selection.
        ArrayList<String> selected = this.getIntent().getStringArrayListExtra("SELECTED_INTEREST_LIST");
        if (selected == null) {
            selected = new ArrayList<>();
        }

        this.selectedInterests = selected;
        // The type is read before the adapter exists, because the adapter's layout mode comes from
        // it.
        this.selectType = this.getIntent().getIntExtra("SELECTED_TYPE", 1);
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recycler_view);
        // This getValue() creates the adapter, after selectedInterests and selectType are set
        // above.
        recyclerView.setAdapter((InterestListAdapter) this.adapterDelegate.getValue());
        ImageView backButton = (ImageView) this._$_findCachedViewById(R.id.btn_back);
        backButton.setVisibility(View.VISIBLE);
        // Types 1 and 2 show a title and return. Any other type hides it.
        switch (this.selectType) {
            case 1:
                TextView titleView = (TextView) this._$_findCachedViewById(R.id.tv_title);
                titleView.setVisibility(View.VISIBLE);
                titleView = (TextView) this._$_findCachedViewById(R.id.tv_title);
                titleView.setText(com.nearby.chat.social.online.R.string.edit_my_interest);
                return;
            case 2:
                titleView = (TextView) this._$_findCachedViewById(R.id.tv_title);
                titleView.setVisibility(View.VISIBLE);
                titleView = (TextView) this._$_findCachedViewById(R.id.tv_title);
                titleView.setText(com.nearby.chat.social.online.R.string.edit_about_me);
                return;
            default:
                titleView = (TextView) this._$_findCachedViewById(R.id.tv_title);
                titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The cache map is created on first use. A miss calls findViewById and stores the result
        // under its id.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * The private constructor leaves the static launcher field as the only instance.
     */
    public static final class Launcher {
        private Launcher() {
        }

        /**
         * The list goes in as SELECTED_INTEREST_LIST and selectType as SELECTED_TYPE. The result
         * comes back under requestCode with RESULT_SELECTED_INTEREST.
         */
        public final void start(Activity context, int requestCode, ArrayList<String> selectedInterestList, int selectType) {
            Intent intent = new Intent(context, InterestSelectActivity.class);
            intent.putStringArrayListExtra("SELECTED_INTEREST_LIST", selectedInterestList);
            intent.putExtra("SELECTED_TYPE", selectType);
            context.startActivityForResult(intent, requestCode);
        }
    }
}
