/*
 * Shows two lists on one screen. The first is a four-column grid of daily check entries, which the
 * presenter fills through showMissions. The second is a vertical mission list, filled from
 * MissionManager's LiveData through bindMissions. initView creates and attaches the
 * MissionPresenter; initData then sets up both RecyclerViews, requests the daily check and starts
 * observing missions. bindMissions flattens missions into taskItems, a mix of header rows (type 0)
 * and mission rows (type 1), which TaskAdapter reads for every count, view type and bind. Each
 * mission row shows exactly one of a start button, a claim area or a received label, and sends
 * clicks back to the presenter.
 */
package com.tech.chat.task;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.MissionRewardContent;
import com.tech.chat.bean.MissionV2;
import com.tech.chat.dailycheck.CheckAdapter;
import com.tech.chat.widget.MaxHeightRecyclerView;
import com.tech.mvpframework.base.BaseMvpActivity;

import app.reward.DailyCheckBean;
import app.wallet.MissionManager;
import app.mission.task.MissionPresenter;
import app.mission.task.MissionView;
import app.login.BasePresenter2;
import app.capture.DeviceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.chat.listener.ChatUtilsKt;

/**
 * Implements MissionView, so the presenter drives the screen through showMissions, showRewards and
 * showDailyRewards.
 */
public final class TaskActivity
        extends BaseMvpActivity<MissionView, MissionPresenter>
        implements MissionView {

    @Override
    public void showNoReward() {

    }

    /**
     * Backing list for the CheckAdapter built in showMissions. It is refilled in place there and
     * its entries are mutated in showRewards, so the adapter sees every change without being
     * replaced.
     */
    public final ArrayList<DailyCheckBean> rewardTasks = new ArrayList();
    /**
     * Set by showMissions and checked by ItemClickAction, which reloads missions only when it is
     * non-null.
     */
    public DailyCheckBean selectedTask;
    /**
     * Views keyed by resource id. It is created lazily by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap viewCache33;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache33;
        // The map may not exist yet if no lookup has happened, so there is nothing to clear.
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache33 == null) {
            this.viewCache33 = new HashMap();
        }

        View view = (View) this.viewCache33.get(id);
        // On a miss, findViewById runs and its result is stored. A stored null still reads back as
        // null, so an absent view is looked up again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache33.put(id, view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_detail;
    }


    @Override
    public void showDailyRewards(List<MissionRewardContent> list) {
        // A null list is ignored and no reward popup is shown.
        if (list != null) {
            MissionManager manager = MissionManager.Companion.getInstance();
            // When invoked, this callback posts a TaskRefreshEvent.
            RewardRefreshAction action = RewardRefreshAction.INSTANCE;
            manager.showMissionRewards(this, list, action);
        }
    }


    @Override
    public void showMissions(List<DailyCheckBean> missions, DailyCheckBean selectTask) {
        // Clears and refills rewardTasks rather than replacing it, so the list object given to the
        // adapter stays the same. A null missions list makes addAll throw.
        rewardTasks.clear();
        rewardTasks.addAll(missions);
        selectedTask = selectTask;
        // The adapter is built over rewardTasks itself, not a copy. This is why the
        // notifyDataSetChanged call in showRewards reflects the flags changed there.
        CheckAdapter adapter = new CheckAdapter(this, rewardTasks);
        // Item clicks in the grid call ItemClickAction, which may reload missions.
        adapter.setOnItemClick(new ItemClickAction());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        // The grid and its title views are made visible only after missions have arrived.
        recyclerView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_check_title);
        textView.setVisibility(View.VISIBLE);
        View view = _$_findCachedViewById(R.id.bg_check_title);
        view.setVisibility(View.VISIBLE);

    }

    @Override
    public void showRewards(List<MissionRewardContent> rewardList) {

        // Moves every selected entry to the checked state. For example, an entry with isSelected
        // true and isChecked false ends with isSelected false and isChecked true, while entries
        // that are not selected keep their flags.
        Iterator<DailyCheckBean> iterator = this.rewardTasks.iterator();
        while (iterator.hasNext()) {
            DailyCheckBean task;
            task = iterator.next();
            if (task.isSelected) {
                task.isChecked = true;
                task.isSelected = false;
            }
        }

        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // Redraws the grid from the mutated rewardTasks. Nothing is redrawn if no adapter has
            // been set yet.
            adapter.notifyDataSetChanged();
        }

        // Unlike showDailyRewards, this passes the list without a null check and uses
        // TaskRefreshAction as the callback.
        MissionManager.Companion.getInstance().showMissionRewards(this, rewardList, TaskRefreshAction.INSTANCE);

    }

    @Override
    public int getStatusBarColor() {
        return Color.parseColor("#5A42CE");
    }

    /**
     * Rows for TaskAdapter. Type 0 holds a header String and type 1 holds a MissionV2. Only
     * bindMissions rebuilds it.
     */
    public ArrayList<TaskItem<?>> taskItems = new ArrayList();

    @Override
    public void initData() {
        // The grid has four columns. Each item takes one span, except position 6, which takes two.
        GridLayoutManager lm = new GridLayoutManager(this, 4);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: positions 0 to 3 fill the first row, and positions 4, 5 and 6 (1+1+2
                // spans) fill the second row. Position 7 starts the third row.
                return position == 6 ? 2 : 1;
            }
        };
        lm.setSpanSizeLookup(spanSizeLookup);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
        recyclerView.setLayoutManager(lm);
        // A fixed 5 dp gap, converted by DeviceInfo.dpToPx and captured by the decoration below.
        final int spacing = DeviceInfo.dpToPx(this, 5.0F);
        ((RecyclerView) _$_findCachedViewById(R.id.recycler_view)).addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        if (outRect == null) {
                            Intrinsics.checkParameterIsNotNull(null, "outRect");
                            throw null;
                        } else if (view == null) {
                            Intrinsics.checkParameterIsNotNull(null, "view");
                            throw null;
                        } else if (parent == null) {
                            Intrinsics.checkParameterIsNotNull(null, "parent");
                            throw null;
                        } else if (state == null) {
                            Intrinsics.checkParameterIsNotNull(null, "state");
                            throw null;
                        } else {
                            super.getItemOffsets(outRect, view, parent, state);
                            int space = spacing;
                            // Each side gets half the gap, so two neighbouring items are a full
                            // gap apart. The division is integer: a 15 px gap gives 7 px per side,
                            // and 1 px is lost. Each item's top gets the full gap.
                            outRect.left = space / 2;
                            outRect.right = space / 2;
                            outRect.top = space;
                        }
                    }
                });
        MissionPresenter presenter = this.getPresenter();
        // If no presenter is attached, the daily check is not requested.
        if (presenter != null) {
            presenter.loadDailyCheck();
        }

        RecyclerView taskList = (MaxHeightRecyclerView) _$_findCachedViewById(R.id.recycler_view_task);
        Intrinsics.checkExpressionValueIsNotNull(taskList, "recycler_view_task");
        // The mission list is a plain vertical list; its rows come from TaskAdapter over
        // taskItems.
        taskList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        MissionManager manager = MissionManager.Companion.getInstance();
        // Tied to this activity's lifecycle. Every mission list emitted while the activity is
        // active rebuilds the rows through bindMissions, and a null emission fails the not-null
        // check.
        manager.getMissionsLiveData().observe(this, new Observer<List<MissionV2>>() {
            @Override
            public final void onChanged(List<MissionV2> missions) {
                TaskActivity activity = TaskActivity.this;
                Intrinsics.checkExpressionValueIsNotNull(missions, "it");
                activity.bindMissions(missions);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // createPresenter returns a new TaskPresenter. It is stored in the presenter field and
        // attached to this view, so later getPresenter calls have a presenter to use.
        BasePresenter2 presenter = (BasePresenter2) this.createPresenter();
        this.presenter = (MissionPresenter) presenter;
        if (this.presenter != null) {
            presenter = (BasePresenter2) this.presenter;
            if (presenter != null) {
                presenter.attachView(this);
            }
        }

        ImageView back = (ImageView) _$_findCachedViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // Closes the screen first; the click is then reported to SensorsData analytics.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Maps a mission id to its start-button label, and several ids share one label. For example,
     * 12 and 18 both give task_start_chat, and 15 and 17 both give task_start_send.
     */
    public final String getButtonText(int missionId) {
        String text;
        switch (missionId) {
            case 2:
            case 9:
                text = this.getString(R.string.me_task_share_link);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.me_task_share_link)");
                return text;
            case 3:
                text = this.getString(R.string.me_task_upload_now);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.me_task_upload_now)");
                return text;
            case 4:
            case 6:
                text = this.getString(R.string.me_task_add_now);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.me_task_add_now)");
                return text;
            case 5:
            case 7:
                text = this.getString(R.string.me_task_go_to_chat);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.me_task_go_to_chat)");
                return text;
            case 8:
                text = this.getString(R.string.me_task_check_in);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.me_task_check_in)");
                return text;
            case 10:
                text = this.getString(R.string.verify);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.verify)");
                return text;
            case 11:
            case 13:
                text = this.getString(R.string.task_start_post);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.task_start_post)");
                return text;
            case 12:
            case 18:
                text = this.getString(R.string.task_start_chat);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.task_start_chat)");
                return text;
            case 14:
                text = this.getString(R.string.task_start_comment);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.task_start_comment)");
                return text;
            case 15:
                text = this.getString(R.string.task_start_send);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.task_start_send)");
                return text;
            case 16:
                text = this.getString(R.string.task_start_receive);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.task_start_receive)");
                return text;
            case 17:
                text = this.getString(R.string.task_start_send);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.task_start_send)");
                return text;
            // Any id not listed, such as 1 or 20, gets the literal label "Start".
            default:
                return "Start";
        }
    }

    /**
     * Rebuilds taskItems from a fresh mission list and installs a new TaskAdapter, so the mission
     * list always reflects the latest emission. A null list throws before anything is cleared.
     */
    public void bindMissions(List<MissionV2> missions) {
        if (missions == null) {
            Intrinsics.checkParameterIsNotNull(null, "missions");
            throw null;
        } else {
            // Old rows are dropped first, so repeated emissions never pile up rows.
            this.taskItems.clear();
            List filtered = new ArrayList();
            Iterator iterator = ((Iterable) missions).iterator();

            // The outer loop runs once, because the return after the row-building pass ends the
            // method.
            while (true) {
                // Missions 1, 8 and 9 are not listed here.
                while (iterator.hasNext()) {
                    Object element;
                    element = iterator.next();
                    MissionV2 mission = (MissionV2) element;
                    boolean listed = false;
                    if (mission.getId() != 9 && mission.getId() != 8 && mission.getId() != 1) {
                        listed = true;
                    } else {
                        listed = false;
                    }

                    if (listed) {
                        filtered.add(element);
                    }
                }

                RecyclerView taskList = (MaxHeightRecyclerView) _$_findCachedViewById(R.id.recycler_view_task);
                Intrinsics.checkExpressionValueIsNotNull(taskList, "recycler_view_task");
                // The new adapter reads taskItems lazily through getItemCount and
                // onBindViewHolder. The rows added below on the same call are therefore what it
                // lays out.
                taskList.setAdapter(new TaskAdapter());
                boolean hasDaily = false;
                boolean hasNool = false;
                Iterator filteredIterator = filtered.iterator();

                while (filteredIterator.hasNext()) {
                    Object element = filteredIterator.next();
                    MissionV2 mission = (MissionV2) element;
                    // Type 1 missions whose reward has been taken are left out entirely. Type 0
                    // missions stay, even after they have been rewarded.
                    if (mission.getType() == 1 && mission.getReward()) {
                        continue;
                    }

                    // Each header is added only at the first mission of its type, so grouping
                    // follows the input order. For example, types 0, 1, 0 for missions A, B, C
                    // give: daily header, A, noob header, B, C. Missions of any other type get no
                    // header.
                    if (!hasDaily && mission.getType() == 0) {
                        this.taskItems.add(new TaskItem(0, this.getString(R.string.task_daily_title)));
                        hasDaily = true;
                    }

                    if (!hasNool && mission.getType() == 1) {
                        this.taskItems.add(new TaskItem(0, this.getString(R.string.task_noob_title)));
                        hasNool = true;
                    }

                    // Row type 1 makes TaskAdapter inflate item_task with a MissionViewHolder.
                    this.taskItems.add(new TaskItem(1, mission));
                }

                return;
            }
        }
    }

    @Override
    public MissionPresenter createPresenter() {
        return new TaskPresenter();
    }


    /**
     * Reads taskItems from the enclosing activity on every call instead of holding its own copy.
     */
    public final class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (parent == null) {
                Intrinsics.checkParameterIsNotNull(null, "parent");
                throw null;
            } else if (viewType == 0) {
                View v = LayoutInflater.from(TaskActivity.this).inflate(R.layout.item_task_title, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(v, "LayoutInflater.from(this…ask_title, parent, false)");
                return new TaskActivity.TitleViewHolder(v);
            } else {
                View v = LayoutInflater.from(TaskActivity.this).inflate(R.layout.item_task, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(v, "LayoutInflater.from(this…item_task, parent, false)");
                return new TaskActivity.MissionViewHolder(v);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            if (holder == null) {
                Intrinsics.checkParameterIsNotNull(null, "holder");
                throw null;
            } else {
                Object item = TaskActivity.this.taskItems.get(pos);
                Intrinsics.checkExpressionValueIsNotNull(item, "tasks[position]");
                final TaskActivity.TaskItem<?> task = (TaskActivity.TaskItem<?>) item;
                // Rows are bound only when the holder class matches the data class:
                // TitleViewHolder with String, or MissionViewHolder with MissionV2. A mismatched
                // pair is left as it was.
                if (holder instanceof TaskActivity.TitleViewHolder && (task.data instanceof String)) {
                    TextView title = ((TaskActivity.TitleViewHolder) holder).tvTitle;
                    Intrinsics.checkExpressionValueIsNotNull(title, "holder.tvTitle");
                    title.setText((CharSequence) task.data);
                } else if (holder instanceof TaskActivity.MissionViewHolder && (task.data instanceof MissionV2)) {
                    // Holders are recycled, so a bounce left over from an earlier row is stopped
                    // and the icon is moved back to its rest position before the row is rebound.
                    if (((TaskActivity.MissionViewHolder) holder).bounceAnim != null) {
                        ((TaskActivity.MissionViewHolder) holder).bounceAnim.cancel();
                        ((TaskActivity.MissionViewHolder) holder).bounceAnim = null;
                        ((TaskActivity.MissionViewHolder) holder).ivGetReward.setTranslationY(0.0F);
                    }
                    // All three action views are hidden first, and then exactly one branch below
                    // shows one of them. This stops a recycled holder from showing two states at
                    // once.
                    View view = ((TaskActivity.MissionViewHolder) holder).layoutGetReward;
                    Intrinsics.checkExpressionValueIsNotNull(view, "holder.layoutGetReward");
                    view.setVisibility(View.GONE);
                    view = ((TaskActivity.MissionViewHolder) holder).tvStartTask;
                    Intrinsics.checkExpressionValueIsNotNull(view, "holder.tvStartTask");
                    view.setVisibility(View.GONE);
                    view = ((TaskActivity.MissionViewHolder) holder).tvReceived;
                    Intrinsics.checkExpressionValueIsNotNull(view, "holder.tvReceived");
                    view.setVisibility(View.GONE);
                    TextView textView = ((TaskActivity.MissionViewHolder) holder).tvName;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "holder.tvName");
                    MissionManager manager = MissionManager.Companion.getInstance();
                    textView.setText(manager.getTaskTitle(((MissionV2) task.data).getId()));
                    textView = ((TaskActivity.MissionViewHolder) holder).tvNumber;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "holder.tvNumber");
                    // The reward count is cleared here and filled in again only when the mission
                    // has rewards.
                    textView.setText((CharSequence) "");
                    // There are three states. A mission that is not done shows the start button. A
                    // mission that is done but not rewarded shows the claim area. A mission that
                    // is done and rewarded shows the received label.
                    if (!((MissionV2) task.data).getDone()) {
                        textView = ((TaskActivity.MissionViewHolder) holder).tvStartTask;
                        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.tvStartTask");
                        textView.setVisibility(View.VISIBLE);
                        textView = ((TaskActivity.MissionViewHolder) holder).tvStartTask;
                        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.tvStartTask");
                        textView.setText((CharSequence) TaskActivity.this.getButtonText(((MissionV2) task.data).getId()));
                        ((TaskActivity.MissionViewHolder) holder).tvStartTask.setOnClickListener(new View.OnClickListener() {

                            @Override
                            @SensorsDataInstrumented
                            public final void onClick(View v) {
                                MissionPresenter p = TaskActivity.this.getPresenter();
                                if (p != null) {
                                    // Starting a mission goes through the presenter with this
                                    // activity as context. Nothing happens if no presenter is
                                    // attached.
                                    p.startMission(TaskActivity.this, (MissionV2) task.data);
                                }

                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    } else if (((MissionV2) task.data).getDone() && !((MissionV2) task.data).getReward()) {
                        view = ((TaskActivity.MissionViewHolder) holder).layoutGetReward;
                        Intrinsics.checkExpressionValueIsNotNull(view, "holder.layoutGetReward");
                        view.setVisibility(View.VISIBLE);
                        ((TaskActivity.MissionViewHolder) holder).layoutGetReward.setOnClickListener(new View.OnClickListener() {

                            @Override
                            @SensorsDataInstrumented
                            public final void onClick(View it) {
                                MissionPresenter p = TaskActivity.this.getPresenter();
                                if (p != null) {
                                    // Claiming is keyed only by the mission id.
                                    p.claimReward(((MissionV2) task.data).getId());
                                }

                                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                            }
                        });
                    } else {
                        // Reached only when the mission is done and its reward has been taken.
                        textView = ((TaskActivity.MissionViewHolder) holder).tvReceived;
                        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.tvReceived");
                        textView.setVisibility(View.VISIBLE);
                    }

                    // Only the first reward is shown. A null or empty reward list leaves tvNumber
                    // empty and sets no icons.
                    if (((MissionV2) task.data).getReward_content_list() != null) {
                        Collection rewardContents = (Collection) ((MissionV2) task.data).getReward_content_list();
                        if (rewardContents != null && !rewardContents.isEmpty()) {
                            MissionRewardContent rewardContent = ((MissionV2) task.data).getReward_content_list().get(0);
                            int size = ((MissionV2) task.data).getReward_content_list().size();
                            // Several rewards are shown with the box icon (type 4).
                            int icon = size > 1 ? 4 : rewardContent.getType();
                            // Icon type 4 shows a count of "+1" rather than an amount. Type 4
                            // comes either from several rewards or from a single reward of type 4.
                            if (icon == 4) {
                                TextView number = ((TaskActivity.MissionViewHolder) holder).tvNumber;
                                Intrinsics.checkExpressionValueIsNotNull(number, "holder.tvNumber");
                                number.setText((CharSequence) "+1");
                            } else {
                                TextView number = ((TaskActivity.MissionViewHolder) holder).tvNumber;
                                Intrinsics.checkExpressionValueIsNotNull(number, "holder.tvNumber");
                                StringBuilder text = new StringBuilder();
                                // Example: a single reward of type 1 shows "+" followed by
                                // formatAmount of its amount, and uses the diamond icon.
                                number.setText((CharSequence) text.append('+').append(ChatUtilsKt.formatAmount(rewardContent.getAmount())).toString());
                            }

                            View rewardLayout = ((TaskActivity.MissionViewHolder) holder).layoutGetReward;
                            Intrinsics.checkExpressionValueIsNotNull(rewardLayout, "holder.layoutGetReward");
                            // The claim area is visible only in the done-but-not-rewarded branch
                            // above, so only claimable rows bounce.
                            if (rewardLayout.getVisibility() == View.VISIBLE) {
                                ((TaskActivity.MissionViewHolder) holder).ivGetReward.setImageDrawable(getRewardIcon(icon));
                                ImageView rewardImage = ((TaskActivity.MissionViewHolder) holder).ivGetReward;
                                Intrinsics.checkExpressionValueIsNotNull(rewardImage, "holder.ivGetReward");
                                // The icon moves through five equal fractions of each cycle: up 8
                                // px, down, up 8 px, down, then a final fifth held at 0 px as a
                                // pause.
                                ObjectAnimator anim = ObjectAnimator.ofFloat((Object) rewardImage, "translationY", new float[]{0.0F, -8.0F, 0.0F, -8.0F, 0.0F, 0.0F});
                                Intrinsics.checkExpressionValueIsNotNull(anim, "anim");
                                // A repeat count of -1 repeats the animation forever; it stops
                                // only through the cancel at the top of a later bind.
                                anim.setRepeatCount(-1);
                                anim.setDuration(1000L);
                                // Each cycle takes 1000 ms, and the first cycle starts after a
                                // 2000 ms delay.
                                anim.setStartDelay(2000L);
                                anim.start();
                                ((TaskActivity.MissionViewHolder) holder).bounceAnim = anim;
                            }

                            ((TaskActivity.MissionViewHolder) holder).ivNumber.setImageDrawable(getRewardIcon(icon));
                        }
                    }
                }

            }
        }

        @Override
        public int getItemViewType(int position) {
            // Header rows report 0 and mission rows report 1, which chooses the layout in
            // onCreateViewHolder.
            TaskActivity.TaskItem<?> item = TaskActivity.this.taskItems.get(position);
            return item.type;
        }

        @Override
        public int getItemCount() {
            return TaskActivity.this.taskItems.size();
        }

        /**
         * Reward types 0 to 3 each have their own small icon. Every other type, 4 included, falls
         * back to the box icon.
         */
        public final Drawable getRewardIcon(int type) {
            Resources resources = TaskActivity.this.getResources();
            int drawableId;
            switch (type) {
                case 0:
                    drawableId = R.drawable.ic_integral_small;
                    break;
                case 1:
                    drawableId = R.drawable.ic_diamond_small;
                    break;
                case 2:
                    drawableId = R.drawable.icon_gift_small;
                    break;
                case 3:
                    drawableId = R.drawable.ic_message_card_small;
                    break;
                default:
                    drawableId = R.drawable.icon_box_small;
            }

            Drawable drawable = resources.getDrawable(drawableId);
            Intrinsics.checkExpressionValueIsNotNull(drawable, "drawable");
            // Bounds are set to the drawable's intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    }


    /**
     * Holds the header text view from item_task_title. A null view throws before the lookup.
     */
    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvTitle;

        public TitleViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkParameterIsNotNull(null, "itemView");
                throw null;
            } else {
                this.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            }
        }
    }

    /**
     * Caches the views of one item_task row so binding does not look them up again.
     */
    public static final class MissionViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvNumber;
        public final ImageView ivNumber;
        public final TextView tvName;
        public final TextView tvStartTask;
        public final TextView tvReceived;
        public final View layoutGetReward;
        public final ImageView ivGetReward;
        /**
         * The bounce currently running on ivGetReward, or null. It is set while binding and
         * cancelled at the next bind of this holder.
         */
        public ObjectAnimator bounceAnim;

        public MissionViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkParameterIsNotNull(null, "itemView");
                throw null;
            } else {
                this.tvNumber = (TextView) view.findViewById(R.id.tv_number);
                this.ivNumber = (ImageView) view.findViewById(R.id.iv_number);
                this.tvName = (TextView) view.findViewById(R.id.tv_name);
                this.tvStartTask = (TextView) view.findViewById(R.id.tv_start_mission);
                this.layoutGetReward = view.findViewById(R.id.layout_get_reward);
                this.ivGetReward = (ImageView) view.findViewById(R.id.iv_get_reward);
                this.tvReceived = (TextView) view.findViewById(R.id.tv_has_received);
            }
        }
    }

    /**
     * One row of the mission list: type selects the row layout, and data holds either the header
     * text or the MissionV2.
     */
    public static final class TaskItem<T> {

        public final int type;
        public final T data;

        public TaskItem(int type, T data) {
            this.type = type;
            this.data = data;
        }
    }

    /**
     * The grid's item-click callback, with arity 0. It asks the presenter to reload missions, but
     * only when showMissions received a selected task.
     */
    final class ItemClickAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            TaskActivity activity = TaskActivity.this;
            if (activity.selectedTask != null) {
                MissionPresenter presenter = activity.getPresenter();
                if (presenter != null) {
                    presenter.loadMissions();
                }
            }
            return Unit.INSTANCE;
        }

        ItemClickAction() {
            super(0);
        }
    }
}
