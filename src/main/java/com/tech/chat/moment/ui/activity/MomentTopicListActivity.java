/*
 * Screen listing moment topics in two sections, hot and more, read from MomentTopicUtil. initView
 * creates the adapter and attaches it to the RecyclerView, and initData and initListener use the
 * adapter only if it already exists. initData builds the rows, putting a marker Topic with id -1
 * before the hot section and -2 before the more section, then records a show event. A tapped topic
 * starts MomentTopicActivity with its id, and the back button closes the screen.
 */
package com.tech.chat.moment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.bean.Topic;
import com.tech.chat.moment.ui.adapter.MomentTopicListAdapter;
import com.tech.mvpframework.base.BaseActivity;

import app.wallet.UserInfo;
import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;
import app.moment.send.MomentTopicUtil;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class MomentTopicListActivity extends BaseActivity implements ClickListener {
    public static final MomentTopicListLauncher Companion = new MomentTopicListLauncher((DefaultConstructorMarker) null);
    /**
     * Created in initView; null until then.
     */
    public MomentTopicListAdapter adapter;
    /**
     * Cache of views by id for _$_findCachedViewById, created on the first lookup.
     */
    public HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for the id or finds and caches it; a null result is stored too, but
     * since get then returns null it is searched again on the next call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_moment_topic_list;
    }

    @Override
    public void initData() {
        // Rows in display order: marker, hot topics, marker, more topics; a section and its marker
        // are left out when it has no topics. Example: 0 hot and 3 more topics give 4 rows,
        // starting with the -2 marker.
        ArrayList arrayList = new ArrayList();
        Collection<Topic> hotTopics = MomentTopicUtil.Companion.getInstance().getHotTopics();
        if (!hotTopics.isEmpty()) {
            arrayList.add(new Topic(-1, "", 1, "", "", "", -1));
            arrayList.addAll(hotTopics);
        }
        Collection<Topic> moreTopics = MomentTopicUtil.Companion.getInstance().getMoreTopics();
        if (!moreTopics.isEmpty()) {
            arrayList.add(new Topic(-2, "", 1, "", "", "", -1));
            arrayList.addAll(moreTopics);
        }
        MomentTopicListAdapter momentTopicListAdapter = this.adapter;
        if (momentTopicListAdapter != null) {
            momentTopicListAdapter.setData(arrayList);
        }
        // The empty image is shown only when both sections are empty.
        if (arrayList.isEmpty()) {
            ImageView emptyIcon = (ImageView) _$_findCachedViewById(R.id.iv_empty);
            Intrinsics.checkExpressionValueIsNotNull(emptyIcon, "iv_empty");
            emptyIcon.setVisibility(View.VISIBLE);
        } else {
            ImageView emptyIcon = (ImageView) _$_findCachedViewById(R.id.iv_empty);
            Intrinsics.checkExpressionValueIsNotNull(emptyIcon, "iv_empty");
            emptyIcon.setVisibility(View.GONE);
        }
        // The show event is recorded on every initData call, whether or not any topics exist.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_meetetopic_show";
        baseTrackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(baseTrackData);
    }

    /**
     * The back button routes through this activity's onClick; the early return skips the topic
     * listener when initView has not created the adapter.
     */
    @Override
    public void initListener() {
        super.initListener();
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setOnClickListener(this);
        MomentTopicListAdapter momentTopicListAdapter = this.adapter;
        if (momentTopicListAdapter == null) {
            return;
        }
        // A tapped topic opens its own screen, as topic taps in the feed do.
        momentTopicListAdapter.setTopicClickListener(new MomentTopicListAdapter.OnTopicClickListener() {
            @Override
            public void onTopicClick(Topic topic) {
                MomentTopicActivity.Companion.start(MomentTopicListActivity.this, topic.getTopicId());
            }
        });
    }

    @Override
    public void initView(Bundle bundle) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_topic_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rv_topic_list");
        recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new MomentTopicListAdapter();
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rv_topic_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rv_topic_list");
        recyclerView2.setAdapter(this.adapter);
    }

    /**
     * Each click sent to this activity goes to ChatUtilsKt.dispatchClick first and is tracked
     * afterwards.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        ChatUtilsKt.dispatchClick(this, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only the back button is handled, and it closes the screen.
     */
    @Override
    public void onClickEvent(View view) {
        if (Intrinsics.areEqual((Object) view, (Object) (ImageView) _$_findCachedViewById(R.id.iv_back))) {
            finish();
        }
    }

    /**
     * Launcher exposed as Companion; start opens the screen with no extras, so everything shown
     * comes from MomentTopicUtil.
     */
    public static final class MomentTopicListLauncher {
        public MomentTopicListLauncher(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, MomentTopicListActivity.class));
        }
    }
}
