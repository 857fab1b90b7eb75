/*
 * Shows moment notifications in a RecyclerView, one inflated row per item. refreshData fills the
 * adapter's list and keeps only items that pass its delete filter. onBindViewHolder reads each
 * item by position and passes its fields to the holder's bind methods for pendant, avatar, name,
 * tip, content and time. The item's type number picks both the tip that is shown and the click
 * listeners that are set. Clicks go to the callback field, which the listeners cast to
 * NotifyClickListener to reach its activity and presenter for a user preview, the moment id or a
 * comment.
 */
package com.tech.chat.momentnotification.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.Comment;
import com.tech.chat.bean.Notify;
import com.tech.chat.momentnotification.NotifyClickListener;
import com.tech.chat.widget.imageview.PendantImageView;

import app.chat.listener.ChatUtilsKt;
import app.image.scan.ImageLoader;
import app.level.avatar.LevelPendantResolver;
import app.moment.notify.UserPreviewCallback;
import app.moment.notify.contract.MomentView;
import app.wallet.ServerTimeSync;
import app.wallet.UserInfo;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class NotifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from outside through setCallback. While it is null, a click only reaches the tracking
     * call and does nothing else. The interface declares no methods, so every listener below casts
     * it to NotifyClickListener.
     */
    private NotifyCallback callback;
    /**
     * Backs getItemCount and every bind. Only refreshData replaces its contents, and the click
     * listeners read it again by position at the moment of the click.
     */
    private final ArrayList<Notify> notifies = new ArrayList<>();

    /**
     * Keeps no references to child views. Each bind method looks its views up on itemView with
     * findViewById every time, so the row layout must hold views with these ids and of the cast
     * types.
     */
    public static final class NotifyViewHolder extends RecyclerView.ViewHolder {
        public NotifyViewHolder(View itemView) {
            super(itemView);
            // A non-null view is kept by the superclass. A null one ends in an exception, from the
            // null check or from the throw after it.
            if (itemView != null) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(null, "v");
            throw null;
        }
        
        /**
         * Sets the tip area by type. Type 1 hides the comment text and shows the like icon. Type 2
         * shows the comment text, and type 3 shows a reply line. Types 4 and 5 show fixed
         * deleted-comment and deleted-moment strings in a second color. Any other type changes
         * nothing, so the views keep whatever an earlier bind of this recycled holder left in
         * them.
         */
        public final void bindTypeTip(Notify notify) {
            if (notify != null) {
                int type = notify.getType();
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            if (type != 4) {
                                if (type == 5) {
                                    View commentView = this.itemView.findViewById(R.id.tv_comment);
                                    Intrinsics.checkExpressionValueIsNotNull(commentView, "itemView.findViewById<TextView>(R.id.tv_comment)");
                                    ((TextView) commentView).setVisibility(View.VISIBLE);
                                    // Each text type hides the like icon, so a holder last bound
                                    // to a type 1 item does not keep showing it.
                                    View likeView = this.itemView.findViewById(R.id.iv_like);
                                    Intrinsics.checkExpressionValueIsNotNull(likeView, "itemView.findViewById<ImageView>(R.id.iv_like)");
                                    ((ImageView) likeView).setVisibility(View.GONE);
                                    ((TextView) this.itemView.findViewById(R.id.tv_comment)).setTextColor(Color.parseColor("#FF634E"));
                                    View tipView = this.itemView.findViewById(R.id.tv_comment);
                                    Intrinsics.checkExpressionValueIsNotNull(tipView, "itemView.findViewById<TextView>(R.id.tv_comment)");
                                    TextView textView = (TextView) tipView;
                                    View itemView = this.itemView;
                                    Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                                    textView.setText(itemView.getContext().getString(R.string.moment_notify_delete_moment));
                                }
                            } else {
                                View commentView = this.itemView.findViewById(R.id.tv_comment);
                                Intrinsics.checkExpressionValueIsNotNull(commentView, "itemView.findViewById<TextView>(R.id.tv_comment)");
                                ((TextView) commentView).setVisibility(View.VISIBLE);
                                View likeView = this.itemView.findViewById(R.id.iv_like);
                                Intrinsics.checkExpressionValueIsNotNull(likeView, "itemView.findViewById<ImageView>(R.id.iv_like)");
                                ((ImageView) likeView).setVisibility(View.GONE);
                                ((TextView) this.itemView.findViewById(R.id.tv_comment)).setTextColor(Color.parseColor("#FF634E"));
                                View tipView = this.itemView.findViewById(R.id.tv_comment);
                                Intrinsics.checkExpressionValueIsNotNull(tipView, "itemView.findViewById<TextView>(R.id.tv_comment)");
                                TextView textView = (TextView) tipView;
                                View itemView = this.itemView;
                                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                                textView.setText(itemView.getContext().getString(R.string.moment_notify_delete_comment));
                            }
                        } else {
                            View commentView = this.itemView.findViewById(R.id.tv_comment);
                            Intrinsics.checkExpressionValueIsNotNull(commentView, "itemView.findViewById<TextView>(R.id.tv_comment)");
                            ((TextView) commentView).setVisibility(View.VISIBLE);
                            View likeView = this.itemView.findViewById(R.id.iv_like);
                            Intrinsics.checkExpressionValueIsNotNull(likeView, "itemView.findViewById<ImageView>(R.id.iv_like)");
                            ((ImageView) likeView).setVisibility(View.GONE);
                            ((TextView) this.itemView.findViewById(R.id.tv_comment)).setTextColor(Color.parseColor("#1A1A1A"));
                            // Html.fromHtml turns the font tag into a colored span for the prefix
                            // only. The comment text after it keeps the text color set just above.
                            // The nickname comes from UserInfo's shared instance, not from the
                            // notify item.
                            View tipView = this.itemView.findViewById(R.id.tv_comment);
                            Intrinsics.checkExpressionValueIsNotNull(tipView, "itemView.findViewById<TextView>(R.id.tv_comment)");
                            // User text is escaped so it is shown as written and not read as markup
                            ((TextView) tipView).setText(Html.fromHtml(new StringBuilder("<font color='#FFD167'>reply ").append(TextUtils.htmlEncode(String.valueOf(UserInfo.companion.getInstance().getNickName2()))).append(":</font>").append(TextUtils.htmlEncode(String.valueOf(notify.getCommentContent()))).toString()));
                        }
                    } else {
                        View commentView = this.itemView.findViewById(R.id.tv_comment);
                        Intrinsics.checkExpressionValueIsNotNull(commentView, "itemView.findViewById<TextView>(R.id.tv_comment)");
                        ((TextView) commentView).setVisibility(View.VISIBLE);
                        View likeView = this.itemView.findViewById(R.id.iv_like);
                        Intrinsics.checkExpressionValueIsNotNull(likeView, "itemView.findViewById<ImageView>(R.id.iv_like)");
                        ((ImageView) likeView).setVisibility(View.GONE);
                        ((TextView) this.itemView.findViewById(R.id.tv_comment)).setTextColor(Color.parseColor("#1A1A1A"));
                        // Type 2 sets the comment as plain text, so any markup characters in it
                        // appear as written.
                        View tipView = this.itemView.findViewById(R.id.tv_comment);
                        Intrinsics.checkExpressionValueIsNotNull(tipView, "itemView.findViewById<TextView>(R.id.tv_comment)");
                        ((TextView) tipView).setText(notify.getCommentContent());
                    }
                } else {
                    // Type 1 shows no text, only the like icon.
                    View commentView = this.itemView.findViewById(R.id.tv_comment);
                    Intrinsics.checkExpressionValueIsNotNull(commentView, "itemView.findViewById<TextView>(R.id.tv_comment)");
                    ((TextView) commentView).setVisibility(View.GONE);
                    View likeView = this.itemView.findViewById(R.id.iv_like);
                    Intrinsics.checkExpressionValueIsNotNull(likeView, "itemView.findViewById<ImageView>(R.id.iv_like)");
                    ((ImageView) likeView).setVisibility(View.VISIBLE);
                }
            } else {
                // A null notify ends in an exception.
                Intrinsics.checkParameterIsNotNull(null, "n");
                throw null;
            }
        }

        /**
         * Picks one of three content forms. The image is used when momentImage is not "", else the
         * video when momentVideo is not "", else the moment text. The test is equality with "", so
         * a null image or video string counts as present and takes that branch. Example: image ""
         * and video "v.mp4" loads "v.mp4" into the image view and shows the play icon over it.
         */
        public final void bindContent(Notify notify) {
            if (notify != null) {
                if (!Intrinsics.areEqual(notify.getMomentImage(), "")) {
                    View textView = this.itemView.findViewById(R.id.iv_content_text);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.findViewById<Te\u2026ew>(R.id.iv_content_text)");
                    ((TextView) textView).setVisibility(View.GONE);
                    View imageView = this.itemView.findViewById(R.id.iv_content_img);
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.findViewById<Im\u2026iew>(R.id.iv_content_img)");
                    ((ImageView) imageView).setVisibility(View.VISIBLE);
                    View playView = this.itemView.findViewById(R.id.iv_content_video_play);
                    Intrinsics.checkExpressionValueIsNotNull(playView, "itemView.findViewById<Im\u2026id.iv_content_video_play)");
                    ((ImageView) playView).setVisibility(View.GONE);
                    ImageLoader.Companion companion = ImageLoader.Companion;
                    View itemView = this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                    Context context = itemView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
                    // The image path is completed by ChatUtilsKt.completeImageUrl before loading.
                    // The video branch below passes momentVideo unchanged.
                    String completeImageUrl = ChatUtilsKt.completeImageUrl(notify.getMomentImage());
                    View targetView = this.itemView.findViewById(R.id.iv_content_img);
                    Intrinsics.checkExpressionValueIsNotNull(targetView, "itemView.findViewById<Im\u2026iew>(R.id.iv_content_img)");
                    ImageLoader.Companion.loadImage$default(companion, context, completeImageUrl, (ImageView) targetView, null, 0, 0, false, false, 248);
                } else if (!Intrinsics.areEqual(notify.getMomentVideo(), "")) {
                    View textView = this.itemView.findViewById(R.id.iv_content_text);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.findViewById<Te\u2026ew>(R.id.iv_content_text)");
                    ((TextView) textView).setVisibility(View.GONE);
                    View imageView = this.itemView.findViewById(R.id.iv_content_img);
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.findViewById<Im\u2026iew>(R.id.iv_content_img)");
                    ((ImageView) imageView).setVisibility(View.VISIBLE);
                    // The play icon is shown only in the video branch. The other two branches hide
                    // it, so a recycled row never keeps it.
                    View playView = this.itemView.findViewById(R.id.iv_content_video_play);
                    Intrinsics.checkExpressionValueIsNotNull(playView, "itemView.findViewById<Im\u2026id.iv_content_video_play)");
                    ((ImageView) playView).setVisibility(View.VISIBLE);
                    ImageLoader.Companion companion = ImageLoader.Companion;
                    View itemView = this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                    Context context = itemView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
                    String momentVideo = notify.getMomentVideo();
                    View targetView = this.itemView.findViewById(R.id.iv_content_img);
                    Intrinsics.checkExpressionValueIsNotNull(targetView, "itemView.findViewById<Im\u2026iew>(R.id.iv_content_img)");
                    ImageLoader.Companion.loadImage$default(companion, context, momentVideo, (ImageView) targetView, null, 0, 0, false, false, 248);
                } else {
                    // The text branch hides both image views, so a holder reused from an image
                    // item shows only text.
                    View textView = this.itemView.findViewById(R.id.iv_content_text);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.findViewById<Te\u2026ew>(R.id.iv_content_text)");
                    ((TextView) textView).setVisibility(View.VISIBLE);
                    View imageView = this.itemView.findViewById(R.id.iv_content_img);
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.findViewById<Im\u2026iew>(R.id.iv_content_img)");
                    ((ImageView) imageView).setVisibility(View.GONE);
                    View playView = this.itemView.findViewById(R.id.iv_content_video_play);
                    Intrinsics.checkExpressionValueIsNotNull(playView, "itemView.findViewById<Im\u2026id.iv_content_video_play)");
                    ((ImageView) playView).setVisibility(View.GONE);
                    View contentView = this.itemView.findViewById(R.id.iv_content_text);
                    Intrinsics.checkExpressionValueIsNotNull(contentView, "itemView.findViewById<Te\u2026ew>(R.id.iv_content_text)");
                    ((TextView) contentView).setText(notify.getMomentContent());
                }
            } else {
                Intrinsics.checkParameterIsNotNull(null, "n");
                throw null;
            }
        }

        /**
         * onBindViewHolder passes the result of completeImageUrl200, so the empty test applies to
         * that helper's output. Both paths load into biw_avatar through the same loader. The
         * fallback passes a drawable resource id where the other path passes a URL string. A null
         * argument ends in an exception.
         */
        public final void bindAvatar(String avatar) {
            if (avatar != null) {
                // An empty avatar falls back to the helper icon
                if (Intrinsics.areEqual(avatar, "")) {
                    ImageLoader.Companion companion = ImageLoader.Companion;
                    View itemView = this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                    Context context = itemView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
                    Integer placeholder = Integer.valueOf(R.drawable.ic_little_helper);
                    View avatarView = this.itemView.findViewById(R.id.biw_avatar);
                    Intrinsics.checkExpressionValueIsNotNull(avatarView, "itemView.findViewById<ImageView>(R.id.biw_avatar)");
                    ImageLoader.Companion.loadImage$default(companion, context, placeholder, (ImageView) avatarView, null, 0, 0, false, false, 248);
                    return;
                }
                ImageLoader.Companion companion = ImageLoader.Companion;
                View itemView = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                Context context = itemView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
                View avatarView = this.itemView.findViewById(R.id.biw_avatar);
                Intrinsics.checkExpressionValueIsNotNull(avatarView, "itemView.findViewById<ImageView>(R.id.biw_avatar)");
                ImageLoader.Companion.loadImage$default(companion, context, avatar, (ImageView) avatarView, null, 0, 0, false, false, 248);
            } else {
                Intrinsics.checkParameterIsNotNull(null, "s");
                throw null;
            }
        }

        /**
         * An empty name shows the fixed label in the next lines. Any other name is shown as given,
         * and null ends in an exception.
         */
        public final void bindName(String name) {
            if (name != null) {
                if (Intrinsics.areEqual(name, "")) {
                    View nameView = this.itemView.findViewById(R.id.tv_name);
                    Intrinsics.checkExpressionValueIsNotNull(nameView, "itemView.findViewById<TextView>(R.id.tv_name)");
                    ((TextView) nameView).setText("Example Crew");
                    return;
                }
                View nameView = this.itemView.findViewById(R.id.tv_name);
                Intrinsics.checkExpressionValueIsNotNull(nameView, "itemView.findViewById<TextView>(R.id.tv_name)");
                ((TextView) nameView).setText(name);
                return;
            }
            Intrinsics.checkParameterIsNotNull(null, "s");
            throw null;
        }

        /**
         * Turns a millisecond timestamp into a short label. Elapsed seconds are measured against
         * ServerTimeSync's server time, not the device clock. Worked values: 150 s gives "2m ago",
         * 7,200 s gives "2h ago", 100,000 s gives "yesterday", 300,000 s gives "3d ago". Seven
         * days or more gives a formatted date instead.
         */
        public final void bindTime(long time) {
            View timeView = this.itemView.findViewById(R.id.tv_time);
            Intrinsics.checkExpressionValueIsNotNull(timeView, "itemView.findViewById<TextView>(R.id.tv_time)");
            TextView textView = (TextView) timeView;
            Calendar now = Calendar.getInstance();
            Calendar createTime = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(createTime, "this");
            createTime.setTime(new Date(time));
            // Integer division drops the milliseconds remainder. Any result under 60, including a
            // negative one when the timestamp is ahead of server time, gives "1m ago".
            long elapsedSeconds = (ServerTimeSync.Companion.getInstance().currentServerTime() - time) / 1000;
            // The year test compares the device calendar's current year with the item's year. It
            // only matters once the item is at least 604,800 seconds old.
            boolean sameYear = now.get(Calendar.YEAR) == createTime.get(Calendar.YEAR);
            String format;
            if (elapsedSeconds < 60) {
                format = "1m ago";
            } else if (elapsedSeconds < 3600) {
                // Whole minutes, truncated: 3,599 s gives 59, so "59m ago".
                format = (elapsedSeconds / 60) + "m ago";
            } else if (elapsedSeconds < 86400) {
                // Whole hours, truncated: 86,399 s gives 23, so "23h ago".
                format = (elapsedSeconds / 3600) + "h ago";
            } else if (elapsedSeconds < 172800) {
                // Every value from 86,400 to 172,799 s gets this one label, whatever the calendar
                // day.
                format = "yesterday";
            } else if (elapsedSeconds < 604800) {
                // The range 172,800 to 604,799 s gives 2 to 6 days.
                format = (elapsedSeconds / 86400) + "d ago";
            } else if (sameYear) {
                // Locale.ENGLISH keeps English month abbreviations whatever the device language. A
                // new formatter is built on each bind.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
                Intrinsics.checkExpressionValueIsNotNull(createTime, "createTime");
                format = simpleDateFormat.format(createTime.getTime());
                Intrinsics.checkExpressionValueIsNotNull(format, "SimpleDateFormat(\"MMM dd\u2026).format(createTime.time)");
            } else {
                // An item from another year adds the year after a comma, with no space.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH);
                Intrinsics.checkExpressionValueIsNotNull(createTime, "createTime");
                format = simpleDateFormat.format(createTime.getTime());
                Intrinsics.checkExpressionValueIsNotNull(format, "SimpleDateFormat(\"MMM dd\u2026).format(createTime.time)");
            }
            textView.setText(format);
        }

        /**
         * Passing null removes a listener left by an earlier bind of this recycled holder.
         * onBindViewHolder relies on this for types that have no avatar action.
         */
        public final void setAvatarClickListener(View.OnClickListener listener) {
            ((ImageView) this.itemView.findViewById(R.id.biw_avatar)).setOnClickListener(listener);
        }

        public final void setCommentClickListener(View.OnClickListener listener) {
            ((TextView) this.itemView.findViewById(R.id.tv_comment)).setOnClickListener(listener);
        }

        /**
         * This listener covers the whole row.
         */
        public final void setItemClickListener(View.OnClickListener listener) {
            this.itemView.setOnClickListener(listener);
        }
    }

    
    /**
     * Declares no methods. The listeners in onBindViewHolder only work when the instance is a
     * NotifyClickListener.
     */
    public interface NotifyCallback {
    }
    
    @Override
    public int getItemCount() {
        return notifies.size();
    }

    public final NotifyCallback getCallback() {
        return callback;
    }

    public final void setCallback(NotifyCallback callback) {
        this.callback = callback;
    }

    /**
     * Binds in a fixed order: pendant, avatar, name, tip, content, time, then listeners by type. A
     * holder of any other class returns unbound. Each listener captures position from this bind
     * and reads the list again when clicked, so it depends on rows being rebound after the list
     * changes.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            if (holder instanceof NotifyViewHolder) {
                ((PendantImageView) holder.itemView.findViewById(R.id.biw_avatar)).setPendant(LevelPendantResolver.Companion.resolvePendant$default(LevelPendantResolver.Companion, notifies.get(position).getPendant(), null, 2));
                NotifyViewHolder notifyViewHolder = (NotifyViewHolder) holder;
                notifyViewHolder.bindAvatar(ChatUtilsKt.completeImageUrl200(notifies.get(position).getAvatar()));
                notifyViewHolder.bindName(notifies.get(position).getNickName());
                Object obj = notifies.get(position);
                Intrinsics.checkExpressionValueIsNotNull(obj, "notifyList[position]");
                notifyViewHolder.bindTypeTip((Notify) obj);
                Object obj2 = notifies.get(position);
                Intrinsics.checkExpressionValueIsNotNull(obj2, "notifyList[position]");
                notifyViewHolder.bindContent((Notify) obj2);
                notifyViewHolder.bindTime(notifies.get(position).getCreateTime());
                int type = notifies.get(position).getType();
                // Types 1 to 3 get avatar, row and comment listeners. Type 4 gets only the row
                // listener. Every other type, including 5, has all three cleared.
                if (1 <= type && 3 >= type) {
                    notifyViewHolder.setAvatarClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // This only works when the callback is a
                            // NotifyClickListener; any other
                            // NotifyCallback fails the cast here. Loading is shown before the user
                            // info request, and the result goes to UserPreviewCallback with the
                            // same user id.
                            NotifyCallback notifyCallback = NotifyAdapter.this.getCallback();
                            if (notifyCallback != null) {
                                // The user id is read at click time by the captured position and
                                // is passed to both loadUserPreview and the callback object.
                                int userId = NotifyAdapter.this.notifies.get(position).getUserId();
                                NotifyClickListener clickListener = (NotifyClickListener) notifyCallback;
                                clickListener.activity.showLoading();
                                MomentView presenter = clickListener.activity.getPresenter();
                                if (presenter != null) {
                                    presenter.loadUserPreview(userId, new UserPreviewCallback(clickListener, userId));
                                }
                            }
                            // Tracking runs whether or not a callback is set.
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    notifyViewHolder.setItemClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            NotifyCallback notifyCallback = NotifyAdapter.this.getCallback();
                            if (notifyCallback != null) {
                                // A row click passes the item's moment id to onNotifyClick.
                                long momentId = NotifyAdapter.this.notifies.get(position).getMomentId();
                                ((NotifyClickListener) notifyCallback).onNotifyClick(momentId);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    notifyViewHolder.setCommentClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            NotifyCallback notifyCallback = NotifyAdapter.this.getCallback();
                            if (notifyCallback != null) {
                                // Builds a Comment for the item being answered and passes it, with
                                // the moment id and the activity, to the presenter's sendComment.
                                // Nothing is sent when getPresenter returns null.
                                long momentId = NotifyAdapter.this.notifies.get(position).getMomentId();
                                // Only id, user id and nick name are set; the other fields keep their defaults
                                Comment comment = new Comment();
                                comment.setCommentId(NotifyAdapter.this.notifies.get(position).getCommentId());
                                comment.setUserId(NotifyAdapter.this.notifies.get(position).getUserId());
                                comment.setNickname(NotifyAdapter.this.notifies.get(position).getNickName());
                                NotifyClickListener clickListener = (NotifyClickListener) notifyCallback;
                                MomentView presenter = clickListener.activity.getPresenter();
                                if (presenter != null) {
                                    presenter.sendComment(clickListener.activity, null, momentId, true, comment);
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else if (notifies.get(position).getType() == 4) {
                    // Clearing the avatar and comment listeners stops a holder reused from a type
                    // 1 to 3 item from keeping them. Only the row click stays.
                    notifyViewHolder.setAvatarClickListener(null);
                    notifyViewHolder.setCommentClickListener(null);
                    notifyViewHolder.setItemClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            NotifyCallback notifyCallback = NotifyAdapter.this.getCallback();
                            if (notifyCallback != null) {
                                long momentId = NotifyAdapter.this.notifies.get(position).getMomentId();
                                ((NotifyClickListener) notifyCallback).onNotifyClick(momentId);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else {
                    // No listeners for these types. Setting null drops the ones an earlier bind
                    // may have left.
                    notifyViewHolder.setAvatarClickListener(null);
                    notifyViewHolder.setItemClickListener(null);
                    notifyViewHolder.setCommentClickListener(null);
                }
                return;
            }
            // A holder that is not a NotifyViewHolder is left as it is.
            return;
        }
        // A null holder ends in an exception.
        Intrinsics.checkParameterIsNotNull(null, "holder");
        throw null;
    }

    /**
     * Every view type gets the same row layout. The layout is inflated without a parent, so
     * parameters from its root are not applied. The code then sets width to match the parent (-1)
     * and height to wrap the content (-2). A null parent ends in an exception.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent != null) {
            View inflateLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment_notify, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
            Intrinsics.checkExpressionValueIsNotNull(inflateLayout, "view");
            inflateLayout.setLayoutParams(layoutParams);
            return new NotifyViewHolder(inflateLayout);
        }
        Intrinsics.checkParameterIsNotNull(null, "parent");
        throw null;
    }


    /**
     * Clears the list, then copies the items that pass the filter. The caller's list is only read,
     * not kept. Example: types [1 with comment deleted, 2, 4 with moment deleted] leave [2, 4],
     * because types outside 1 to 3 are kept whatever their flags. Nothing here notifies the
     * RecyclerView of the change. A null element would fail at getType.
     */
    public final void refreshData(List<Notify> data) {
        if (data != null) {
            notifies.clear();
            for (Notify notify : data) {
                int type = notify.getType();
                // Types 1 to 3 are dropped once their comment or moment was deleted
                if (1 > type || 3 < type || (!notify.getComment_delete() && !notify.getMomentDelete())) {
                    notifies.add(notify);
                }
            }
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "data");
        throw null;
    }
}
