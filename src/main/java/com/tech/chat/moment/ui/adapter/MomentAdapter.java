/*
 * Binds a feed of moments to rows of a RecyclerView and picks one of three row layouts from each
 * moment's id. getItemViewType maps the id to a view type, onCreateViewHolder inflates the
 * matching layout, and convert fills it: a footer with a flexbox list of topics, a horizontal
 * header of hot topics, or a full post with video or images, age text, topics, publish state,
 * author info and like and comment counts. The listener fields are set by the owner and read by
 * the row's click listener objects. Two pieces of state are shared by all rows: lastClickTime,
 * which throttles row clicks, and momentIds, which collects the ids of bound moments posted by
 * other users. onViewRecycled releases any of three video players still tied to a holder that is
 * being recycled.
 */
package com.tech.chat.moment.ui.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.Moment;
import com.tech.chat.bean.Topic;
import com.tech.chat.bean.TopicMoment;
import com.tech.chat.momentsend.ui.adapter.MoreTopicItemAdapter;
import com.tech.chat.moment.ui.view.MomentPictureLayoutManager;
import com.tech.chat.widget.imageview.PendantImageView;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import app.chat.listener.ChatUtilsKt;
import app.image.scan.ImageLoader;
import app.image.scan.QueryParamParser;
import app.level.avatar.LevelPendantResolver;
import app.moment.send.MomentSendManager;
import app.moment.send.MomentTopicUtil;
import moment.adapter.listeners.AutoTrackClickListener;
import moment.adapter.listeners.CommentJumpClickListener;
import moment.adapter.listeners.ImageItemClickListener;
import moment.adapter.listeners.ImageSingleTapListener;
import moment.adapter.listeners.LikeClickListener;
import moment.adapter.listeners.MomentClickListener;
import moment.adapter.listeners.MomentVideoClickListener;
import moment.adapter.listeners.PublishStateListener;
import moment.adapter.listeners.RecyclerTouchListener;
import moment.adapter.listeners.TopicExposeAction;
import moment.adapter.listeners.TopicSelectAction;
import app.moment.video.MomentVideoManager;
import app.moment.video.MomentVideoManager3;
import app.moment.video.PlazaVideoManager;
import app.wallet.UserInfo;
import app.capture.DeviceInfo;
import app.capture.ServerClock;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.MomentItemClickListener;
import unnamed.MomentRepostClickListener;
import unnamed.TrackedClickListener;

public final class MomentAdapter extends BaseAdapter<Moment> {
    /**
     * Callbacks set by the owning screen. Each is null until its setter is called, and each
     * Function3 receives the holder, the moment and its adapter position.
     */
    public Function3<? super CommonViewHolder, ? super Moment, ? super Integer, Unit> onChatClickListener;
    public Function3<? super CommonViewHolder, ? super Moment, ? super Integer, Unit> onMoreClickListener;
    public Function3<? super CommonViewHolder, ? super Moment, ? super Integer, Unit> onPhotoClickListener;
    public Function3<? super CommonViewHolder, ? super Moment, ? super Integer, Unit> onInfoClickListener;
    public Function3<? super CommonViewHolder, ? super Moment, ? super Integer, Unit> onRepublishListener;
    public Function1<? super Topic, Unit> onTopicClickListener;
    public Function0<Unit> onMoreTopicsClickListener;
    /**
     * Shared by every row, so a click on one post within a second of a click on any other post is
     * ignored.
     */
    public long lastClickTime;
    /**
     * Ids of moments from other users that have been bound at least once. Because it is a set, a
     * row that is bound again adds nothing.
     */
    public HashSet<Long> momentIds = new HashSet<>();

    public MomentAdapter(Context context) {
        super(context, 0, null, null, null, 28);
    }

    /**
     * Static accessor that returns the adapter's context to code holding only the adapter
     * instance.
     */
    public static final Context contextOf(MomentAdapter adapter) {
        return adapter.getContext();
    }

    // Placeholder moments: -3 is the "no more" footer, -2 the hot topics header
    @Override
    public int getItemViewType(int position) {
        // The position must be in range for getData(). Each id other than the two placeholder ids
        // is a normal post, including -1 for a post that is still being published.
        long momentId = getData().get(position).getMomentId();
        return momentId == -3L ? 3 : momentId == -2L ? 2 : 1;
    }

    public final HashSet<Long> getMomentIds() {
        return this.momentIds;
    }

    /**
     * Each getter returns its field cast from the wildcard type to the exact Function type. The
     * cast is unchecked, and the value is null if the listener was never set.
     */
    public final Function3<CommonViewHolder, Moment, Integer, Unit> getOnInfoClickListener() {
        return (Function3<CommonViewHolder, Moment, Integer, Unit>) this.onInfoClickListener;
    }

    public final Function3<CommonViewHolder, Moment, Integer, Unit> getOnMoreClickListener() {
        return (Function3<CommonViewHolder, Moment, Integer, Unit>) this.onMoreClickListener;
    }

    public final Function0<Unit> getOnMoreTopicsClickListener() {
        return this.onMoreTopicsClickListener;
    }

    public final Function3<CommonViewHolder, Moment, Integer, Unit> getOnPhotoClickListener() {
        return (Function3<CommonViewHolder, Moment, Integer, Unit>) this.onPhotoClickListener;
    }

    public final Function3<CommonViewHolder, Moment, Integer, Unit> getOnRepublishListener() {
        return (Function3<CommonViewHolder, Moment, Integer, Unit>) this.onRepublishListener;
    }

    public final Function1<Topic, Unit> getOnTopicClickListener() {
        return (Function1<Topic, Unit>) this.onTopicClickListener;
    }

    public final Function3<CommonViewHolder, Moment, Integer, Unit> getOnChatClickListener() {
        return (Function3<CommonViewHolder, Moment, Integer, Unit>) this.onChatClickListener;
    }

    public final void setOnPhotoClickListener(Function3<? super CommonViewHolder, ? super Moment, ? super Integer, Unit> listener) {
        this.onPhotoClickListener = listener;
    }

    public final void setOnChatClickListener(Function3<? super CommonViewHolder, ? super Moment, ? super Integer, Unit> listener) {
        this.onChatClickListener = listener;
    }

    public final void setOnMoreTopicsClickListener(Function0<Unit> listener) {
        this.onMoreTopicsClickListener = listener;
    }

    public final void setOnMoreClickListener(Function3<? super CommonViewHolder, ? super Moment, ? super Integer, Unit> listener) {
        this.onMoreClickListener = listener;
    }

    public final void setOnRepublishListener(Function3<? super CommonViewHolder, ? super Moment, ? super Integer, Unit> listener) {
        this.onRepublishListener = listener;
    }

    public final void setOnTopicClickListener(Function1<? super Topic, Unit> listener) {
        this.onTopicClickListener = listener;
    }

    public final void setOnInfoClickListener(Function3<? super CommonViewHolder, ? super Moment, ? super Integer, Unit> listener) {
        this.onInfoClickListener = listener;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view types come from getItemViewType: 2 inflates the hot topics header, 3 the
        // footer, and anything else the full post layout.
        return viewType == 2 ? CommonViewHolder.Companion.create(getContext(), viewGroup, R.layout.item_moment_hot) : viewType == 3 ? CommonViewHolder.Companion.create(getContext(), viewGroup, R.layout.item_moment_no_more) : CommonViewHolder.Companion.create(getContext(), viewGroup, R.layout.item_moment);
    }

    @Override
    public void convert(final CommonViewHolder commonViewHolder, final Moment moment, final int position) {
        // The moment is stored on the holder before any branch, so the placeholder rows carry
        // their item as well.
        commonViewHolder.setItem(moment);
        if (moment.getMomentId() == -3L) {
            // Footer row. It fills rv_more_topic with the hot topics and leaves out the topic this
            // placeholder moment belongs to.
            RecyclerView moreTopicView = (RecyclerView) commonViewHolder.getView(R.id.rv_more_topic);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(commonViewHolder.getContext());
            // 0 is the flexbox row direction, so topic chips are laid out left to right.
            flexboxLayoutManager.setFlexDirection(0);
            moreTopicView.setLayoutManager(flexboxLayoutManager);
            MoreTopicItemAdapter momentTopicItemAdapter = new MoreTopicItemAdapter();
            momentTopicItemAdapter.setOnItemClick(new TopicSelectAction(this));
            moreTopicView.setAdapter(momentTopicItemAdapter);
            Iterable<Topic> hotTopics = MomentTopicUtil.Companion.getInstance().getHotTopics();
            ArrayList<Topic> otherTopics = new ArrayList<>();
            for (Topic topic : hotTopics) {
                // Leave out the topic this moment already belongs to
                if (!(!moment.getTopicIds().isEmpty() && topic.getTopicId() == moment.getTopicIds().get(0).getId())) {
                    otherTopics.add(topic);
                }
            }
            momentTopicItemAdapter.setData(otherTopics);
            // Removes any row click listener, so only the topic chips in the footer react to taps.
            commonViewHolder.getItemView().setOnClickListener(null);
            return;
        }
        if (moment.getMomentId() == -2L) {
            // Header row. Unlike the footer, it shows every hot topic unfiltered, and a chip tap
            // goes to a TopicExposeAction instead of a TopicSelectAction.
            RecyclerView topicView = (RecyclerView) commonViewHolder.getView(R.id.rv_topic);
            Context holderContext = commonViewHolder.getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holderContext);
            // The hot topics scroll in a single row.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            topicView.setLayoutManager(linearLayoutManager);
            MoreTopicItemAdapter hotTopicAdapter = new MoreTopicItemAdapter();
            hotTopicAdapter.setOnItemClick(new TopicExposeAction(this));
            topicView.setAdapter(hotTopicAdapter);
            hotTopicAdapter.setData(MomentTopicUtil.Companion.getInstance().getHotTopics());
            return;
        }
        // Each bind installs a new listener that captures this moment and position and forwards
        // them to the base adapter's item click listener, if one is set.
        commonViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // Ignore clicks that follow the previous one within a second
                if (Math.abs(System.currentTimeMillis() - MomentAdapter.this.lastClickTime) < 1000L) {
                    // Throttled clicks are still reported to the click tracker, and then nothing
                    // else happens.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                MomentAdapter.this.lastClickTime = System.currentTimeMillis();
                BaseAdapter.OnItemClickListener<Moment> onItemClickListener = MomentAdapter.this.getOnItemClickListener();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(MomentAdapter.this, commonViewHolder, moment, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        commonViewHolder.setText(R.id.tv_content, moment.getContent());
        String video = moment.getVideo();
        // A non-empty video URL takes priority: the image grid is hidden even if the moment also
        // has images.
        if (!(video == null || video.length() == 0)) {
            ((RecyclerView) commonViewHolder.getView(R.id.recycler_photos)).setVisibility(View.GONE);
            ((FrameLayout) commonViewHolder.getView(R.id.fl_video)).setVisibility(View.VISIBLE);
            // The video size is read from the "w" and "h" query parameters of its URL
            int parsedWidth = getQueryInt(video, "w");
            // A missing or non-numeric size falls back to 230 on both sides, which gives a square
            // frame.
            int videoWidth = parsedWidth != 0 ? parsedWidth : 230;
            int parsedHeight = getQueryInt(video, "h");
            int videoHeight = parsedHeight != 0 ? parsedHeight : 230;
            ViewGroup.LayoutParams layoutParams = ((FrameLayout) commonViewHolder.getView(R.id.fl_video)).getLayoutParams();
            // The longer side is fixed at 230 dp. For a landscape video such as w=1920, h=1080,
            // with 230 dp at 690 px, the height is 1080*690/1920 = 388 px. Portrait and square
            // videos keep height = 690 px and scale the width the same way.
            int width = DeviceInfo.utils.dp2px(getContext(), 230.0f);
            int height;
            if (videoWidth > videoHeight) {
                height = (videoHeight * width) / videoWidth;
            } else {
                height = width;
                width = (videoWidth * height) / videoHeight;
            }
            layoutParams.width = width;
            layoutParams.height = height;
            ((FrameLayout) commonViewHolder.getView(R.id.fl_video)).setLayoutParams(layoutParams);
            // The cover image is the video URL without its query string
            int queryStart = StringsKt.indexOf(video, "?", 0, false);
            // For example, a URL ending in "clip.mp4?w=720&h=1280" gives a cover ending in
            // "clip.mp4". A URL with no "?" is used whole.
            String coverUrl = queryStart >= 0 ? video.substring(0, queryStart) : video;
            ImageLoader.Companion companion = ImageLoader.Companion;
            // The cover is requested at the frame's computed pixel size.
            ImageLoader.Companion.loadImage$default(companion, getContext(), coverUrl, (ImageView) commonViewHolder.getView(R.id.iv_video_logo), null, width, height, false, false, 200);
            ((FrameLayout) commonViewHolder.getView(R.id.fl_video)).setOnClickListener(new MomentVideoClickListener(this, moment, parsedWidth, parsedHeight));
        } else if (!(moment.getImages() == null || moment.getImages().isEmpty())) {
            Context adapterContext = getContext();
            // A new image adapter and layout manager are created on every bind, so no image state
            // carries over from the moment this holder showed before.
            MomentImageAdapter momentImageAdapter = new MomentImageAdapter(adapterContext);
            BaseAdapter.setData$default(momentImageAdapter, moment.getImages(), false, 2, null);
            momentImageAdapter.setOnItemClickListener(new ImageItemClickListener(momentImageAdapter, this, moment, commonViewHolder));
            RecyclerView photoView = (RecyclerView) commonViewHolder.getView(R.id.recycler_photos);
            photoView.setVisibility(View.VISIBLE);
            Context context = photoView.getContext();
            photoView.setLayoutManager(new MomentPictureLayoutManager(context));
            photoView.setAdapter(momentImageAdapter);
            // Nested scrolling is turned off so that scroll gestures on the grid move the outer
            // feed.
            photoView.setNestedScrollingEnabled(false);
            Context context2 = photoView.getContext();
            // A gesture detector on the grid turns single taps into ImageSingleTapListener calls,
            // with the image adapter and holder passed in.
            photoView.setOnTouchListener(new RecyclerTouchListener(new GestureDetector(context2, new ImageSingleTapListener(momentImageAdapter, commonViewHolder))));
            ((FrameLayout) commonViewHolder.getView(R.id.fl_video)).setVisibility(View.GONE);
        } else {
            ((RecyclerView) commonViewHolder.getView(R.id.recycler_photos)).setVisibility(View.GONE);
            ((FrameLayout) commonViewHolder.getView(R.id.fl_video)).setVisibility(View.GONE);
        }
        long createTime = moment.getCreateTime();
        ServerClock timeManager = ServerClock.getInstance();
        // Elapsed time in ms between server time and creation time. A creation time ahead of the
        // server clock gives a negative value, which the max() below turns into "1 minute ago".
        long elapsed = timeManager.getCurrentTime() - createTime;
        // Each unit is at least 1. For example, 30 s gives "1 minute ago", 90 min gives 90/60 = 1,
        // so "1 hour ago", and 3000 min gives 50 h / 24 = 2, so "2 days ago".
        long minutes = Math.max(elapsed / 60 / 1000, 1L);
        long hours = Math.max(minutes / 60, 1L);
        long days = Math.max(hours / 24, 1L);
        // Below 60 minutes the text is in minutes, below 1440 minutes (one day) in hours, and
        // otherwise in days, with the singular form only when the count is 1.
        String timeText = minutes < 60 ? minutes == 1L ? ChatUtils.concatLongString(minutes, " minute ago") : ChatUtils.concatLongString(minutes, " minutes ago") : minutes < 1440 ? hours == 1L ? ChatUtils.concatLongString(hours, " hour ago") : ChatUtils.concatLongString(hours, " hours ago") : days == 1L ? ChatUtils.concatLongString(days, " day ago") : ChatUtils.concatLongString(days, " days ago");
        commonViewHolder.setText(R.id.tv_time, timeText);
        commonViewHolder.setVisibility(R.id.tv_time, View.VISIBLE);
        RecyclerView topicsView = (RecyclerView) commonViewHolder.getView(R.id.rv_topics);
        // A new flexbox adapter per bind lists the moment's topics left to right, with the hot tag
        // shown only when the moment is hot.
        FlexboxLayoutManager topicsLayoutManager = new FlexboxLayoutManager(getContext());
        topicsLayoutManager.setFlexDirection(0);
        topicsView.setLayoutManager(topicsLayoutManager);
        MomentContextTopicAapter momentContextTopicAapter = new MomentContextTopicAapter();
        momentContextTopicAapter.setHotVisible(moment.isHot());
        // The current onTopicClickListener is handed over at bind time. If the listener is set
        // later, only rows bound after that will use it.
        momentContextTopicAapter.setTopicClickListener(this.onTopicClickListener);
        ArrayList<TopicMoment> knownTopics = new ArrayList<>();
        for (TopicMoment topicMoment : moment.getTopicIds()) {
            MomentTopicUtil topicUtil = MomentTopicUtil.Companion.getInstance();
            int id = topicMoment.getId();
            // Keep only topics found in one of the topic lists
            // Topic ids found in none of the topic lists are dropped, and the topic row is hidden
            // when none remain.
            boolean exists = topicUtil.findTopic(id) != null;
            if (exists) {
                knownTopics.add(topicMoment);
            }
        }
        momentContextTopicAapter.setData(knownTopics);
        topicsView.setAdapter(momentContextTopicAapter);
        topicsView.setVisibility(momentContextTopicAapter.getTopics().isEmpty() ? View.GONE : View.VISIBLE);
        // Empty content hides the text view, so no blank line is left.
        commonViewHolder.setVisibility(R.id.tv_content, moment.getContent().length() > 0 ? View.VISIBLE : View.GONE);
        // The chat button is hidden on the current user's own moments.
        commonViewHolder.setVisibility(R.id.tv_chat, moment.getUserId() == UserInfo.Companion.getInstance().getUserId() ? View.GONE : View.VISIBLE);
        // The chat and more buttons share one listener class and are told apart by its first
        // argument.
        commonViewHolder.setOnClickListener(R.id.tv_chat, new MomentItemClickListener(0, position, this, commonViewHolder, moment));
        commonViewHolder.setOnClickListener(R.id.iv_more, new MomentItemClickListener(1, position, this, commonViewHolder, moment));
        // -1 marks a moment that is still being published
        if (moment.getMomentId() == -1L) {
            commonViewHolder.setVisibility(R.id.view_mask, View.VISIBLE);
            commonViewHolder.setVisibility(R.id.fl_publish, View.VISIBLE);
            // When a retry is pending, delete and republish are shown in place of the progress
            // bar. Otherwise the progress bar runs.
            if (MomentSendManager.Companion.getInstance().retryPending) {
                commonViewHolder.setVisibility(R.id.tv_delete, View.VISIBLE);
                commonViewHolder.setVisibility(R.id.tv_republish, View.VISIBLE);
                commonViewHolder.setVisibility(R.id.progress_publish, View.GONE);
            } else {
                commonViewHolder.setVisibility(R.id.tv_delete, View.GONE);
                commonViewHolder.setVisibility(R.id.tv_republish, View.GONE);
                commonViewHolder.setVisibility(R.id.progress_publish, View.VISIBLE);
            }
            // Registers a listener with the shared send manager and gives it this holder, so
            // publish state changes reported there can reach this row.
            MomentSendManager.Companion.getInstance().listeners.add(new PublishStateListener(commonViewHolder));
            // Republish and delete share MomentRepostClickListener and are told apart by its first
            // argument.
            commonViewHolder.setOnClickListener(R.id.tv_republish, new MomentRepostClickListener(0, this));
            // The mask and the publish frame get fixed shared listener instances, not the row
            // listener set above.
            commonViewHolder.setOnClickListener(R.id.view_mask, TrackedClickListener.DEFAULT);
            commonViewHolder.setOnClickListener(R.id.fl_publish, TrackedClickListener.ALT);
            commonViewHolder.setOnClickListener(R.id.tv_delete, new MomentRepostClickListener(1, this));
        } else {
            // A published moment hides the mask, delete button and publish frame that a reused
            // holder may still show.
            commonViewHolder.setVisibility(R.id.view_mask, View.GONE);
            commonViewHolder.setVisibility(R.id.tv_delete, View.GONE);
            commonViewHolder.setVisibility(R.id.fl_publish, View.GONE);
        }
        commonViewHolder.setText(R.id.tv_name, moment.getNickname());
        commonViewHolder.setText(R.id.tv_age, String.valueOf(moment.getAge()));
        // Gender 0 shows the male icon. Every other value, including unknown ones, shows the
        // female icon.
        commonViewHolder.setImageResource(R.id.iv_gender, moment.getGender() == 0 ? R.drawable.ic_post_male : R.drawable.ic_post_female);
        PendantImageView pendantImageView = (PendantImageView) commonViewHolder.getView(R.id.ri_avatar);
        // The avatar frame is resolved from the moment's pendant value and the author's user id.
        pendantImageView.setPendant(LevelPendantResolver.Companion.resolvePendant(moment.getPendant(), Integer.valueOf(moment.getUserId())));
        ImageView avatarView = (ImageView) commonViewHolder.getView(R.id.ri_avatar);
        String avatar = moment.getAvatar();
        String str;
        // A null avatar, or a null result from completing the URL, falls back to an empty string
        // before loading.
        if (avatar == null || (str = ChatUtilsKt.completeImageUrl200(avatar)) == null) {
            str = "";
        }
        ChatUtilsKt.loadImage$default(avatarView, str, null, false, 6);
        ChatUtilsKt.setLevelIcon((ImageView) commonViewHolder.getView(R.id.iv_level), moment.getLevel());
        // VIP values 1 and 3 show the badge (0 is VISIBLE), and all other values hide it (8 is
        // GONE).
        commonViewHolder.setVisibility(R.id.iv_vip, (moment.isVip() == 1 || moment.isVip() == 3) ? 0 : 8);
        commonViewHolder.setVisibility(R.id.iv_verify, moment.getAuthState() == 1 ? View.VISIBLE : View.GONE);
        commonViewHolder.setOnClickListener(R.id.fl_information, new MomentClickListener(this, commonViewHolder, moment, position));
        // An already liked moment shows the checked icon and colour and gets the shared
        // AutoTrackClickListener instance in place of a LikeClickListener.
        if (moment.getLiked()) {
            TextView textView = (TextView) commonViewHolder.getView(R.id.tv_like);
            CommonExtensionsKt.setDrawableLeft(textView, R.drawable.ic_moment_like_checked);
            CommonExtensionsKt.setTextColorRes(textView, R.color.moment_like);
            textView.setOnClickListener(AutoTrackClickListener.INSTANCE);
        } else {
            TextView textView2 = (TextView) commonViewHolder.getView(R.id.tv_like);
            CommonExtensionsKt.setDrawableLeft(textView2, R.drawable.ic_moment_like);
            CommonExtensionsKt.setTextColorRes(textView2, R.color.moment_comment);
            // The like listener gets the text view itself, along with the moment, holder and
            // position.
            textView2.setOnClickListener(new LikeClickListener(textView2, this, moment, commonViewHolder, position));
        }
        // A count of 0 shows the "like" label instead of a number, and 1 to 9999 is shown in full.
        // Larger counts are shown in thousands, whole or with one decimal, for example 12345 becomes
        // "12.3k" and 150000 becomes "150k". String.format uses the default locale, so the decimal
        // mark may be a comma.
        if (moment.getLikeCount() == 0) {
            commonViewHolder.setTextRes(R.id.tv_like, R.string.like);
        } else {
            int likeCount = moment.getLikeCount();
            if (1 <= likeCount && 9999 >= likeCount) {
                commonViewHolder.setText(R.id.tv_like, String.valueOf(moment.getLikeCount()));
            } else {
                // Dividing by 100 keeps the digit after the thousands. When that digit is 0, the
                // whole thousands are shown, for example 10050 becomes "10k".
                if (String.valueOf(moment.getLikeCount() / 100).endsWith("0")) {
                    commonViewHolder.setText(R.id.tv_like, (moment.getLikeCount() / 1000) + "k");
                } else {
                    commonViewHolder.setText(R.id.tv_like, String.format("%.1fk", Arrays.copyOf(new Object[]{Float.valueOf(((float) moment.getLikeCount()) / 1000.0f)}, 1)));
                }
            }
        }
        // Comment counts follow the same rules as like counts: the "comment" label for 0, the full
        // number up to 9999, then thousands. For example, 23456 becomes "23.5k".
        if (moment.getCommentCount() == 0) {
            commonViewHolder.setTextRes(R.id.tv_comment, R.string.comment);
        } else {
            int commentCount = moment.getCommentCount();
            if (1 <= commentCount && 9999 >= commentCount) {
                commonViewHolder.setText(R.id.tv_comment, String.valueOf(moment.getCommentCount()));
            } else {
                if (String.valueOf(moment.getCommentCount() / 100).endsWith("0")) {
                    commonViewHolder.setText(R.id.tv_comment, (moment.getCommentCount() / 1000) + "k");
                } else {
                    commonViewHolder.setText(R.id.tv_comment, String.format("%.1fk", Arrays.copyOf(new Object[]{Float.valueOf(((float) moment.getCommentCount()) / 1000.0f)}, 1)));
                }
            }
        }
        commonViewHolder.setOnClickListener(R.id.tv_comment, new CommentJumpClickListener(this, commonViewHolder, moment, position));
        // Only moments by other users are recorded in momentIds, and placeholder rows never get
        // here because they return earlier.
        if (moment.getUserId() != UserInfo.Companion.getInstance().getUserId()) {
            this.momentIds.add(Long.valueOf(moment.getMomentId()));
        }
    }

    // Reads an integer query parameter from the URL, 0 when missing or not a number
    public final int getQueryInt(String url, String key) {
        // For example, "w=720" gives 720, while a missing key or a value such as "abc" gives 0.
        String value = QueryParamParser.instance.getParam(url, key);
        if (value != null) {
            Integer number = StringsKt.toIntOrNull(value);
            if (number != null) {
                return number;
            }
        }
        return 0;
    }

    @Override
    public void onViewRecycled(CommonViewHolder commonViewHolder) {
        // Each of the three video managers keeps a reference to the holder it plays in. areEqual
        // is false when that reference is null or cleared, so a player is released only when it is
        // bound to exactly this holder.
        SoftReference<CommonViewHolder> holderRef = PlazaVideoManager.INSTANCE.getHolderRef();
        if (Intrinsics.areEqual(holderRef != null ? holderRef.get() : null, commonViewHolder)) {
            PlazaVideoManager.INSTANCE.unbindPlayer();
        }
        WeakReference<CommonViewHolder> momentHolderRef = MomentVideoManager.INSTANCE.getHolderRef();
        if (Intrinsics.areEqual(momentHolderRef != null ? momentHolderRef.get() : null, commonViewHolder)) {
            MomentVideoManager.INSTANCE.unbindPlayer();
        }
        WeakReference<CommonViewHolder> boundHolderRef = MomentVideoManager3.INSTANCE.getBoundHolder();
        if (Intrinsics.areEqual(boundHolderRef != null ? boundHolderRef.get() : null, commonViewHolder)) {
            // MomentVideoManager3 is detached from the holder, where the other two managers unbind
            // their players.
            MomentVideoManager3.INSTANCE.detachFromHolder();
        }
    }
}
