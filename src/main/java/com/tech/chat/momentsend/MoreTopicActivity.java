/*
 * Shows a vertical list of topics from the shared topic sort list and lets the user toggle up to
 * five of them, then hands the chosen topic ids back to the caller. Callers start it through
 * Launcher.start, which puts the current ids under KEY_SELECT_TOPICS. initData copies those ids
 * into selectedTopics, and initView gives that same list to the adapter. Each toggle changes the
 * list in place and then refreshes the whole list. Leaving by the back icon, the back key or any
 * finish call puts the list back under the same key with result code 200.
 */
package com.tech.chat.momentsend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.bean.Topic;
import com.tech.chat.momentsend.ui.adapter.MoreTopicAdapter;
import com.tech.mvpframework.base.BaseActivity;

import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;
import app.moment.send.MomentTopicUtil;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MoreTopicActivity extends BaseActivity implements ClickListener {
    /**
     * Map from view id to the view found for it. It is created on first lookup by
     * _$_findCachedViewById and emptied by _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;
    /**
     * Topic ids currently chosen. This one list object is only ever cleared, added to or removed
     * from, never replaced, so the object given to the adapter stays the one that changes and the
     * one finish returns.
     */
    public ArrayList<Integer> selectedTopics = new ArrayList();
    /**
     * Null until initView runs, which is why every later use checks it first.
     */
    public MoreTopicAdapter adapter;

    public static final MoreTopicActivity.Launcher launcher = new MoreTopicActivity.Launcher((DefaultConstructorMarker) null);

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_more_topic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The second lookup of rv_main below is served from _$_findViewCache, so both names refer
        // to the same RecyclerView.
        RecyclerView mainList = (RecyclerView) this._$_findCachedViewById(R.id.rv_main);
        mainList.setLayoutManager(layoutManager);
        this.adapter = new MoreTopicAdapter();
        RecyclerView mainListForAdapter = (RecyclerView) this._$_findCachedViewById(R.id.rv_main);
        mainListForAdapter.setAdapter(this.adapter);
        MoreTopicAdapter topicAdapter = this.adapter;
        if (topicAdapter != null) {
            // The selection list is handed over before the topics are set, so rows bound by the
            // refresh below can already mark chosen topics.
            topicAdapter.setSelectedIds(this.selectedTopics);
        }

        topicAdapter = this.adapter;
        if (topicAdapter != null) {
            topicAdapter.setData(MomentTopicUtil.Companion.getInstance().getTopicSorts());
        }

        RecyclerView.Adapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initData() {
        // A missing extra becomes an empty list, so the screen opens with nothing selected.
        ArrayList topics = this.getIntent().getIntegerArrayListExtra("KEY_SELECT_TOPICS");
        if (topics == null) {
            topics = new ArrayList();
        }

        // Clearing and refilling, rather than assigning a new list, keeps the object the adapter
        // received in initView up to date.
        this.selectedTopics.clear();
        this.selectedTopics.addAll(topics);
        RecyclerView.Adapter topicAdapter = this.adapter;
        if (topicAdapter != null) {
            topicAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        ((ImageView) this._$_findCachedViewById(R.id.iv_back)).setOnClickListener(this);
        // The click handler is attached only when initView has already created the adapter.
        MoreTopicAdapter topicAdapter = this.adapter;
        if (topicAdapter != null) {
            // toggles a topic, allowing at most 5 selected
            final class OnTopicClick extends Lambda implements Function1 {
                OnTopicClick() {
                    super(1);
                }

                @Override
                public Object invoke(Object item) {
                    Topic it = (Topic) item;
                    if (MoreTopicActivity.this.selectedTopics.contains(it.getTopicId())) {
                        // Integer.valueOf makes this remove by value; a plain int argument would
                        // pick the remove-by-index overload and drop whatever topic sits at that
                        // position.
                        MoreTopicActivity.this.selectedTopics.remove(Integer.valueOf(it.getTopicId()));
                    } else if (MoreTopicActivity.this.selectedTopics.size() >= 5) {
                        // With five ids already chosen, tapping a sixth topic shows this toast and
                        // leaves the list unchanged, while tapping one of the five still removes
                        // it.
                        ChatUtilsKt.showToast$default(MoreTopicActivity.this, "Add no more than 5 topics", 0, 2, null);
                    } else {
                        MoreTopicActivity.this.selectedTopics.add(Integer.valueOf(it.getTopicId()));
                    }

                    RecyclerView.Adapter currentAdapter = MoreTopicActivity.this.adapter;
                    if (currentAdapter != null) {
                        currentAdapter.notifyDataSetChanged();
                    }

                    // The callback returns Unit.INSTANCE because it is a Kotlin Function1 taking
                    // the tapped Topic.
                    return Unit.INSTANCE;
                }
            }
            topicAdapter.setOnTopicClick(new OnTopicClick());
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Clicks go to ChatUtilsKt.dispatchClick with this activity and the view, and are then
        // recorded by the tracking helper.
        ChatUtilsKt.dispatchClick(this, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onClickEvent(View view) {
        // Only the back icon is acted on, matched against the same cached view the listener was
        // attached to.
        if (Intrinsics.areEqual(view, (View) ((ImageView) this._$_findCachedViewById(R.id.iv_back)))) {
            this.finish();
        }

    }

    @Override
    public void finish() {
        // Overriding finish makes every exit path, including the back icon and back key, return
        // the selection.
        Intent intent = new Intent();
        intent.putExtra("KEY_SELECT_TOPICS", this.selectedTopics);
        // Result code 200 is sent whether or not the selection changed, and the list goes back
        // under the same key the caller used.
        this.setResult(200, intent);
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // back key returns the current selection
        if (keyCode == 4) {
            this.finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        // On a cache miss the view is found with findViewById and stored. If the result was null,
        // that null is stored and the view is looked up again on the next call.
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public static final class Launcher {
        /**
         * resultCode is used as the request code of startActivityForResult. The caller receives it
         * back together with result code 200.
         */
        public final void start(Activity context, ArrayList<Integer> topics, int resultCode) {
            Intent intent = new Intent(context, MoreTopicActivity.class);
            intent.putExtra("KEY_SELECT_TOPICS", topics);
            context.startActivityForResult(intent, resultCode);
        }

        public Launcher(DefaultConstructorMarker marker) {
        }

    }
}
