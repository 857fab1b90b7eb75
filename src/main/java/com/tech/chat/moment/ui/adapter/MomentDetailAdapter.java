/*
 * Drives a moment's detail screen as a single list of Comment items. An item whose comment id is
 * -10086 is drawn as the moment itself, using the separately set moment field, and every other
 * item is drawn as a comment row. The moment and listener functions must be set before binding,
 * because convert reads them at bind time and passes them to nested topic and image adapters and
 * to listener objects that receive this adapter. Recycling a holder releases the shared video
 * player when that holder owns it.
 */
package com.tech.chat.moment.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.Comment;
import com.tech.chat.bean.Moment;
import com.tech.chat.bean.Topic;
import com.tech.chat.moment.ui.view.MomentPictureLayoutManager;
import com.tech.chat.widget.imageview.PendantImageView;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import app.capture.DeviceInfo;
import app.wallet.UserInfo;
import app.level.avatar.LevelPendantResolver;
import app.image.scan.ImageLoader;
import app.image.scan.QueryParamParser;
import moment.adapter.listeners.AutoTrackNoopClickListener;
import moment.adapter.listeners.CommentClickListener;
import moment.adapter.listeners.CommentClickListener2;
import moment.adapter.listeners.DetailLikeClickListener;
import moment.adapter.listeners.DetailVideoClickListener;
import moment.adapter.listeners.LikeClickListener2;
import moment.adapter.listeners.MomentDetailClickListener;
import moment.adapter.listeners.MomentImageClickListener;
import app.moment.video.MomentVideoManager2;
import app.chat.listener.ChatUtilsKt;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class MomentDetailAdapter extends BaseAdapter<Comment> {
    private final int VIEW_TYPE_DETAIL = 1;
    private final int VIEW_TYPE_COMMENT = 2;
    /**
     * The header row binds nothing while this is null, so it is set before the header is bound.
     */
    public Moment moment;
    public Function1<? super Topic, Unit> topicClickListener;
    public Function3<? super CommonViewHolder, ? super Moment, ? super Integer, Unit> momentClickListener;

    public Function3<? super CommonViewHolder, ? super Moment, ? super Integer, Unit> momentLongClickListener;
    public Function3<? super CommonViewHolder, ? super Moment, ? super Integer, Unit> momentActionListener;
    public Function3<? super CommonViewHolder, ? super Integer, ? super Integer, Unit> pictureClickListener;

    public MomentDetailAdapter(final Context context) {
        super(context, 0, null, null, null, 30);
    }

    // Gives the click listeners outside this class access to the adapter's context
    public static final Context contextOf(MomentDetailAdapter adapter) {
        return adapter.getContext();
    }

    public final void setMomentClickListener(Function3<? super CommonViewHolder, ? super Moment, ? super Integer, Unit> momentClickListener) {
        this.momentClickListener = momentClickListener;
    }

    public final void setMomentLongClickListener(Function3<? super CommonViewHolder, ? super Moment, ? super Integer, Unit> momentLongClickListener) {
        this.momentLongClickListener = momentLongClickListener;
    }

    public final void setPictureClickListener(Function3<? super CommonViewHolder, ? super Integer, ? super Integer, Unit> pictureClickListener) {
        this.pictureClickListener = pictureClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position, the header included, needs a Comment in the data list, because the
        // header is marked only by its comment id.
        Comment comment = getData().get(position);
        return comment.getCommentId() == -10086 ? VIEW_TYPE_DETAIL : VIEW_TYPE_COMMENT;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the detail type, including unknown values, gets the comment
        // layout.
        if (viewType == VIEW_TYPE_DETAIL) {
            return CommonViewHolder.Companion.create(getContext(), parent, R.layout.layout_moment_detail);
        } else {
            return CommonViewHolder.Companion.create(getContext(), parent, R.layout.item_comment);
        }
    }

    public final void setMoment(Moment moment) {
        this.moment = moment;
    }


    public final void setMomentActionListener(Function3<? super CommonViewHolder, ? super Moment, ? super Integer, Unit> momentActionListener) {
        this.momentActionListener = momentActionListener;
    }

    public final void setTopicClickListener(Function1<? super Topic, Unit> topicClickListener) {
        this.topicClickListener = topicClickListener;
    }

    public final Function3<CommonViewHolder, Moment, Integer, Unit> getMomentActionListener() {
        return (Function3<CommonViewHolder, Moment, Integer, Unit>) this.momentActionListener;
    }

    public final Function3<CommonViewHolder, Moment, Integer, Unit> getMomentClickListener() {
        return (Function3<CommonViewHolder, Moment, Integer, Unit>) this.momentClickListener;
    }

    public final Function3<CommonViewHolder, Moment, Integer, Unit> getMomentLongClickListener() {
        return (Function3<CommonViewHolder, Moment, Integer, Unit>) this.momentLongClickListener;
    }

    public final Function3<CommonViewHolder, Integer, Integer, Unit> getPictureClickListener() {
        return (Function3<CommonViewHolder, Integer, Integer, Unit>) this.pictureClickListener;
    }

    /**
     * Shared by all comment rows. A tap on any row within 1000 ms of the last accepted tap on any
     * row is only tracked and is not passed on.
     */
    public long lastClickTime;

    @Override
    public void convert(final CommonViewHolder holder, final Comment bean, final int pos) {

        if (holder == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "holder");
            throw null;
        }

        if (bean == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "bean");
            throw null;
        }

        // The header's views are bound only from the moment field. Bean supplies nothing here
        // except the marker id.
        if (bean.getCommentId() == -10086) {
            if (moment == null) {
                // With no moment, the row gets a listener that only tracks, and its child views
                // keep whatever they showed before.
                holder.getItemView().setOnClickListener(EmptyClickListener.INSTANCE);
                return;
            }
            holder.setItem(moment);
            // 显示内容
            holder.setText(R.id.tv_content, moment.getContent());

            // An empty video string counts as having no video, so the images or nothing branch is
            // chosen.
            CharSequence video = moment.getVideo();
            if (video == null || video.length() == 0) {
                video = null;
            }

            if (video == null) {
                Collection images = moment.getImages();
                if (!(images == null || images.isEmpty())) {
                    // A new image adapter is built on every bind. Its click listener is given this
                    // adapter, the moment and the holder.
                    MomentImageAdapter adapter = new MomentImageAdapter(getContext());
                    List<String> images1 = moment.getImages();
                    if (images1 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    BaseAdapter.setData$default(adapter, images1, false, 2, null);

                    adapter.setOnItemClickListener(new MomentImageClickListener(adapter,this,moment,holder));

                    RecyclerView view = (RecyclerView) holder.getView(R.id.recycler_photos);
                    view.setVisibility(View.VISIBLE);
                    Context context = view.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    view.setLayoutManager(new MomentPictureLayoutManager(context));
                    view.setAdapter(adapter);
                    ((FrameLayout) holder.getView(R.id.fl_video)).setVisibility(View.GONE);
                } else {
                    ((RecyclerView) holder.getView(R.id.recycler_photos)).setVisibility(View.GONE);
                    ((FrameLayout) holder.getView(R.id.fl_video)).setVisibility(View.GONE);
                }
            } else {
                ((RecyclerView) holder.getView(R.id.recycler_photos)).setVisibility(View.GONE);
                ((FrameLayout) holder.getView(R.id.fl_video)).setVisibility(View.VISIBLE);

                String videoPath = moment.getVideo();
                if (videoPath == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // getVideoMetaInt returns 0 when the parameter is missing or is not an integer.
                // The code below replaces 0 with 230, so a video with neither size parameter is
                // laid out as a square.
                int videoWidthParam = getVideoMetaInt(videoPath, "w");
                int momentVideoWidth = videoWidthParam;
                if (0 == momentVideoWidth) {
                    momentVideoWidth = 230;
                }
                String videoPath2 = moment.getVideo();
                if (videoPath2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                int videoHeightParam = getVideoMetaInt(videoPath2, "h");
                int momentVideoHeight = videoHeightParam;
                if (0 == momentVideoHeight) {
                    momentVideoHeight = 230;
                }
                ViewGroup.LayoutParams layoutParams = ((FrameLayout) holder.getView(R.id.fl_video)).getLayoutParams();
                // Scales the longer side to 230 dp and keeps the aspect ratio with integer
                // arithmetic. For example, w=1920, h=1080 with a 690 px limit gives 690 x 388
                // (1080*690/1920 = 388.125, truncated). A portrait 720 x 1280 gives 388 x 690.
                // Equal sides take the else branch and give limit x limit.
                int limitSideMax = DeviceInfo.utils.dp2px(getContext(), 230.0f);
                int realWidth;
                int realHeight;
                if (momentVideoWidth > momentVideoHeight) {
                    realWidth = limitSideMax;
                    realHeight = momentVideoHeight * limitSideMax / momentVideoWidth;
                } else {
                    realWidth = momentVideoWidth * limitSideMax / momentVideoHeight;
                    realHeight = limitSideMax;
                }
                layoutParams.width = realWidth;
                layoutParams.height = realHeight;
                ((FrameLayout) holder.getView(R.id.fl_video)).setLayoutParams(layoutParams);
                String videoPath3 = moment.getVideo();
                if (videoPath3 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String videoPath4 = moment.getVideo();
                if (videoPath4 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Non-ignore-case search for '?'. It returns -1 when there is no query string.
                int queryStart = StringsKt.indexOf((CharSequence) videoPath4, "?", 0, false);
                // a video url without query parameters is used as it is
                String thumbnailUrl = queryStart >= 0 ? videoPath3.substring(0, queryStart) : videoPath3;
                Intrinsics.checkExpressionValueIsNotNull((Object) thumbnailUrl, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");

                // The thumbnail is decoded at the computed frame size. The video click listener on
                // the next line receives the raw parsed width and height, which are still 0 when
                // missing, not the 230 fallback.
                ImageLoader.Companion.loadImage$default(ImageLoader.Companion, getContext(), thumbnailUrl, (ImageView) holder.getView(R.id.iv_video_logo), null, realWidth, realHeight, false, false, 200);
                ((FrameLayout) holder.getView(R.id.fl_video)).setOnClickListener(new DetailVideoClickListener(this,moment,videoWidthParam,videoHeightParam));

            }
            // A FlexboxLayoutManager with direction 0 (row) wraps topic chips across lines. A new
            // topic adapter is built on each bind.
            RecyclerView view = (RecyclerView) holder.getView(R.id.rv_topics);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
            manager.setFlexDirection(0);
            view.setLayoutManager(manager);
            MomentContextTopicAapter topicAdapter = new MomentContextTopicAapter();
            // The listener is copied at bind time, so setting topicClickListener later does not
            // reach rows that are already bound.
            topicAdapter.setTopicClickListener(topicClickListener);
            // setData throws on a null list, so getTopicIds must not be null for a moment with the
            // header shown.
            topicAdapter.setData(moment.getTopicIds());
            view.setAdapter(topicAdapter);

            // 更多不显示
            holder.setVisibility(R.id.iv_more, View.GONE);

            // The header time uses the same relative-time text as the comment rows.
            holder.setText(R.id.tv_time, formatRelativeTime(moment.getCreateTime()));
            holder.setVisibility(R.id.tv_time, View.VISIBLE);
            // getContent is dereferenced without a null check, so moment content must be non-null
            // here.
            holder.setVisibility(R.id.tv_content, moment.getContent().length() > 0 ? View.VISIBLE : View.GONE);
            // The chat entry is hidden when the moment's author id equals the signed-in user's id.
            holder.setVisibility(R.id.tv_chat, (moment.getUserId() == UserInfo.Companion.getInstance().getUserId20()) ? View.GONE : View.VISIBLE);
            holder.setOnClickListener(R.id.tv_chat, new CommentClickListener2(this,holder,moment,pos));

            holder.setText(R.id.tv_name, moment.getNickname());
            holder.setText(R.id.tv_age, String.valueOf(moment.getAge()));
            // Gender 0 gets the male icon, and every other value gets the female icon.
            holder.setImageResource(R.id.iv_gender, moment.getGender() == 0 ? R.drawable.ic_post_male : R.drawable.ic_post_female);
            ChatUtilsKt.setLevelIcon((ImageView) holder.getView(R.id.iv_level), moment.getLevel());
            ((PendantImageView)holder.getView(R.id.ri_avatar)).setPendant(LevelPendantResolver.Companion.resolvePendant(moment.getPendant(), Integer.valueOf(moment.getUserId())));
            ImageView avatarView = (ImageView) holder.getView(R.id.ri_avatar);
            String avatar = moment.getAvatar();
            String avatarUrl;
            // A null avatar, or a null result from completeImageUrl200, falls back to an empty
            // URL.
            if (avatar == null || (avatarUrl = ChatUtilsKt.completeImageUrl200(avatar)) == null) {
                avatarUrl = "";
            }
            ChatUtilsKt.loadImage(avatarView, avatarUrl, null, false, 6);
            // Only isVip values 1 and 3 show the VIP badge.
            holder.setVisibility(R.id.iv_vip, moment.isVip() == 1 || moment.isVip() == 3 ? View.VISIBLE : View.GONE);
            holder.setVisibility(R.id.iv_verify, moment.getAuthState() == 1 ? View.VISIBLE : View.GONE);

            // The information area's listener is given this adapter, the holder, the moment and
            // the position.
            holder.setOnClickListener(R.id.fl_information, new LikeClickListener2(this,holder,moment,pos));
            // A liked moment gets the checked icon and colour, plus a listener that only tracks,
            // so tapping it again sends nothing. An unliked moment gets DetailLikeClickListener,
            // which holds the text view.
            if (moment.getLiked()) {
                TextView tvLik = (TextView) holder.getView(R.id.tv_like);
                CommonExtensionsKt.setDrawableLeft(tvLik, R.drawable.ic_moment_like_checked);
                CommonExtensionsKt.setTextColorRes(tvLik, R.color.moment_like);
                tvLik.setOnClickListener(AutoTrackNoopClickListener.INSTANCE);

            } else {
                TextView view1 = (TextView) holder.getView(R.id.tv_like);
                CommonExtensionsKt.setDrawableLeft(view1, R.drawable.ic_moment_like);
                CommonExtensionsKt.setTextColorRes(view1, R.color.moment_comment);

                view1.setOnClickListener(new DetailLikeClickListener(view1,this,moment,holder,pos));
            }
            int likeCount = moment.getLikeCount();
            // Zero shows the like label from resources instead of a number.
            if (likeCount == 0) {
                holder.setTextRes(R.id.tv_like, R.string.like);
            } else {
                int likeCount2 = moment.getLikeCount();
                // Counts from 1 to 9999 are shown in full. Larger and negative counts use the k
                // form. When the hundreds digit is 0 it shows whole thousands: 12000 gives "12k".
                // Otherwise it shows one decimal: 12345 gives "12.3k".
                if (1 > likeCount2 || 9999 < likeCount2) {
                    int likeCount3 = moment.getLikeCount();
                    if (kotlin.text.StringsKt.last(String.valueOf(likeCount3 / 100)) == '0') {
                        holder.setText(R.id.tv_like, (moment.getLikeCount() / 1000) + "k");
                    } else {
                        Object[] args = {Float.valueOf(moment.getLikeCount() / 1000.0f)};
                        // The format uses the default locale, so the decimal separator follows the
                        // device locale.
                        String format = String.format("%.1fk", Arrays.copyOf(args, args.length));
                        Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(format, *args)");
                        holder.setText(R.id.tv_like, format);
                    }
                } else {
                    holder.setText(R.id.tv_like, String.valueOf(moment.getLikeCount()));
                }
            }
            // The comment counter follows the same zero, full-number and k rules as the like
            // counter, with the comment label for zero.
            int commentCount = moment.getCommentCount();
            if (commentCount == 0) {
                holder.setTextRes(R.id.tv_comment, R.string.comment);
            } else {
                int commentCount2 = moment.getCommentCount();
                if (1 > commentCount2 || 9999 < commentCount2) {
                    int commentCount3 = moment.getCommentCount();
                    if (kotlin.text.StringsKt.last(String.valueOf(commentCount3 / 100)) == '0') {
                        holder.setText(R.id.tv_comment, (moment.getCommentCount() / 1000) + "k");
                    } else {
                        Object[] args2 = {Float.valueOf(moment.getCommentCount() / 1000.0f)};
                        String format2 = String.format("%.1fk", Arrays.copyOf(args2, args2.length));
                        Intrinsics.checkExpressionValueIsNotNull((Object) format2, "java.lang.String.format(format, *args)");
                        holder.setText(R.id.tv_comment, format2);
                    }
                } else {
                    holder.setText(R.id.tv_comment, String.valueOf(moment.getCommentCount()));
                }
            }

            holder.setOnClickListener(R.id.tv_comment, new MomentDetailClickListener(this,holder,moment,pos));
            // Gives the header row itself a tracking-only listener, so a tap on the row background
            // does nothing else.
            holder.getItemView().setOnClickListener(EmptyClickListener.INSTANCE);

        } else {
            // The listener captures this bind's holder, bean and position. It is replaced on each
            // bind, so a recycled view reports its current comment.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {

                    // Math.abs also drops taps within a second when the clock has moved backwards.
                    if (Math.abs(System.currentTimeMillis() - MomentDetailAdapter.this.lastClickTime) < 1000) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    } else {
                        lastClickTime = System.currentTimeMillis();

                        // The base adapter's item listener may be null, in which case the tap is
                        // only tracked.
                        BaseAdapter.OnItemClickListener<Comment> onItemClickListener = getOnItemClickListener();
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(MomentDetailAdapter.this, holder, bean, pos);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }
            });

            ((PendantImageView)holder.getView(R.id.iv_avatar)).setPendant(LevelPendantResolver.Companion.resolvePendant(bean.getPendant(), Integer.valueOf(bean.getUserId())));
            // Comment avatars use the same fallback to an empty URL as the header avatar.
            ImageView avatarView = (ImageView) holder.getView(R.id.iv_avatar);
            String avatar = bean.getAvatar();
            String avatarUrl;
            if (avatar == null || (avatarUrl = ChatUtilsKt.completeImageUrl200(avatar)) == null) {
                avatarUrl = "";
            }
            ChatUtilsKt.loadImage(avatarView, avatarUrl, null, false, 6);
            holder.setText(R.id.tv_name, bean.getNickname());
            holder.setText(R.id.tv_time, formatRelativeTime(bean.getCreateTime()));

            // A null or 0 reply id shows the content alone. Any other id shows a reply prefix
            // before it.
            Long replyCommentId = bean.getReplyCommentId();
            if (replyCommentId != null) {
                if (replyCommentId == 0 ) {
                    holder.setText(R.id.tv_content, bean.getContent());
                }  else {
                    // Builds the prefix and the full text separately so the span can end where the
                    // prefix ends. For example, nickname "Ann" and content "hi" give "reply
                    // Ann:hi", and characters 0 to 10 are coloured.
                    String replyStr = ChatUtils.newBuilderFromString("reply ").append(bean.getReplyNickName()).append(':').toString();
                    String str = ChatUtils.newBuilderFromString(replyStr).append(bean.getContent()).toString();
                    SpannableString spannable = new SpannableString(str);
                    int parseColor = Color.parseColor("#FFFFBF31");
                    // Inclusive-exclusive means text inserted at the start of the span takes the
                    // colour and text appended at its end does not.
                    spannable.setSpan(
                            new ForegroundColorSpan(parseColor),
                            0,
                            replyStr.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    );
                    ((TextView) holder.getView(R.id.tv_content)).setText(spannable);
                }
            } else {
                holder.setText(R.id.tv_content, bean.getContent());
            }

            // Tapping the commenter's avatar goes to CommentClickListener with this comment and
            // its position.
            holder.setOnClickListener(R.id.iv_avatar, new CommentClickListener(this,holder,bean,pos));
        }
    }

    /**
     * Reads one query parameter through QueryParamParser and parses it as an int. A missing or
     * unparsable value gives 0. For example, "...?w=720" with "w" gives 720, and "w=abc" gives 0.
     */
    public final int getVideoMetaInt(String videoUrl, String paramName) {
        String value = QueryParamParser.instance.getParam(videoUrl, paramName);
        if (value != null) {
            Integer intOrNull = StringsKt.toIntOrNull(value);
            if (intOrNull != null) {
                return intOrNull.intValue();
            }
            return 0;
        }
        return 0;
    }

    /**
     * Picks the text by elapsed seconds since the given epoch milliseconds. Anything under 60 s
     * gives "1m ago", including times in the future. Under an hour it gives whole minutes, and
     * under a day whole hours. From one day up to two days it gives "yesterday", and up to seven
     * days whole days. Older times give an English calendar date.
     */
    public final String formatRelativeTime(long createTimeMillis) {
        Calendar yearCalendar = Calendar.getInstance();
        Calendar createTime = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull((Object) createTime, "this");
        createTime.setTime(new Date(createTimeMillis));
        long diffInSeconds = (System.currentTimeMillis() - createTimeMillis) / 1000;
        // Calendar field 1 is YEAR. Only the calendar year is compared, so the year is omitted
        // from a date more than a week old only when it falls in the current year.
        boolean isSameYear = yearCalendar.get(1) == createTime.get(1);
        // For example, 125 s gives "2m ago", 7200 s gives "2h ago", 90000 s gives "yesterday", and
        // 259200 s gives "3d ago".
        if (diffInSeconds < 60) {
            return "1m ago";
        } else if (diffInSeconds < 3600) {
            return (diffInSeconds / 60) + "m ago";
        } else if (diffInSeconds < 86400) {
            return (diffInSeconds / 3600) + "h ago";
        } else if (diffInSeconds < 172800) {
            return "yesterday";
        } else if (diffInSeconds < 604800) {
            return (diffInSeconds / 86400) + "d ago";
        } else {
            // The same year gives a date such as "Mar 05". An earlier year gives a date such as
            // "Mar 05,2023", with no space after the comma.
            if (isSameYear) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
                Intrinsics.checkExpressionValueIsNotNull((Object) createTime, "createTime");
                String formatDate = simpleDateFormat.format(createTime.getTime());
                Intrinsics.checkExpressionValueIsNotNull((Object) formatDate, "SimpleDateFormat(\"MMM dd\u2026).format(createTime.time)");
                return formatDate;
            }
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH);
            Intrinsics.checkExpressionValueIsNotNull((Object) createTime, "createTime");
            String formatDate2 = simpleDateFormat2.format(createTime.getTime());
            Intrinsics.checkExpressionValueIsNotNull((Object) formatDate2, "SimpleDateFormat(\"MMM dd\u2026).format(createTime.time)");
            return formatDate2;
        }
    }

    @Override
    public void onViewRecycled(CommonViewHolder holder) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "holder");
            throw null;
        }
        // release the video player only when it is bound to the recycled holder
        WeakReference<CommonViewHolder> reference = MomentVideoManager2.INSTANCE.getCurrentHolderRef();
        // When the player's weak reference has been cleared, get returns null, which never equals
        // the non-null holder, so nothing is released.
        if (Intrinsics.areEqual(reference != null ? reference.get() : null, holder)) {
            MomentVideoManager2.INSTANCE.releaseHolder();
        }
    }

    public final void setEnabled(boolean enabled) {}
}
