/*
 * Drives a RecyclerView grid of media items held in images, each cell a square a third of the
 * screen wide, with selection state read from the separate selected list. Binding loads the
 * thumbnail through Glide, draws a numbered badge for selected items and a duration label for
 * videos, and installs click handlers. Items of mediaType 4 show the camera drawable and have no
 * badge; tapping them, or the badge of any other item, calls AlbumActivity.onImageSelected with
 * the opposite of the item's current selection. Tapping any other item fills the activity's
 * preview overlay and animates it in. The handlers cast the listener to AlbumAdapterListener to
 * reach that activity.
 */
package com.chat.albumlib.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.album.media.AlbumAdapterListener;
import app.album.media.MediaItem;
import app.album.media.PreviewAnimationListener;
import app.capture.DeviceInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.albumlib.AlbumActivity;
import com.chat.albumlib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public final class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setData clears and refills this same list object rather than replacing it, and does not
     * itself notify the RecyclerView of the change.
     */
    public ArrayList<MediaItem> images = new ArrayList();
    /**
     * Null until setListener is called; while null, taps only reach click tracking and change
     * neither selection nor preview.
     */
    public SelectListener listener;
    /**
     * setSelected replaces the reference, so the adapter reads the caller's list directly; badges
     * and click toggles consult it at bind or click time.
     */
    public ArrayList<MediaItem> selected = new ArrayList();

    public final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public AlbumViewHolder(View view) {
            super(view);
        }

        /** Shows the selection badge and its number; the camera item has none. */
        public final void updateSelection(MediaItem mediaItem) {
            // Every branch sets both the badge and the mask, because holders are recycled and
            // would otherwise keep the previous item's state.
            int i = mediaItem.mediaType;
            if (i == 4) {
                View selectFrame = this.itemView.findViewById(R.id.fl_select);
                ((FrameLayout) selectFrame).setVisibility(View.GONE);
                View maskView = this.itemView.findViewById(R.id.vw_mask);
                maskView.setVisibility(View.GONE);
                return;
            }
            View selectFrame = this.itemView.findViewById(R.id.fl_select);
            ((FrameLayout) selectFrame).setVisibility(View.VISIBLE);
            // The badge text is whatever MediaItem.companion.indexOfImage returns for this item in
            // `selected`.
            if (MediaItem.companion.containsImage(AlbumAdapter.this.getSelected(), mediaItem)) {
                ((ImageView) this.itemView.findViewById(R.id.iv_select_bg)).setImageResource(R.drawable.ic_album_choose);
                View selectText = this.itemView.findViewById(R.id.tv_select_item);
                ((TextView) selectText).setText(String.valueOf(MediaItem.companion.indexOfImage(AlbumAdapter.this.getSelected(), mediaItem)));
                // Selected items also get the mask overlay; the unselected branch below hides it
                // again.
                View maskView = this.itemView.findViewById(R.id.vw_mask);
                maskView.setVisibility(View.VISIBLE);
                return;
            }
            ((ImageView) this.itemView.findViewById(R.id.iv_select_bg)).setImageResource(R.drawable.ic_album_unchoose);
            View selectText = this.itemView.findViewById(R.id.tv_select_item);
            ((TextView) selectText).setText("");
            View maskView = this.itemView.findViewById(R.id.vw_mask);
            maskView.setVisibility(View.GONE);
        }

        /** Shows the duration of videos as [h:]mm:ss. */
        public final void updateDuration(MediaItem mediaItem) {
            boolean hasMinutes = true;
            // Only mediaType 2 gets a label; any other type hides it, so a recycled cell never
            // shows a stale duration.
            if (mediaItem.mediaType == 2) {
                View findViewById = this.itemView.findViewById(R.id.tv_time);
                ((TextView) findViewById).setVisibility(View.VISIBLE);
                View findViewById2 = this.itemView.findViewById(R.id.tv_time);
                TextView textView = (TextView) findViewById2;
                String str = "";
                long durationMs = mediaItem.duration;
                long hours = durationMs / ((long) 3600000);
                long msPerSecond = (long) 1000;
                long j4 = (long) 60;
                // Worked example: 3,725,000 ms gives hours 1, a remainder of 125,000 ms, minutes 2
                // and seconds 5, shown as "1:2:05"; nonzero minutes are printed without padding.
                long remainderMs = durationMs - (((hours * msPerSecond) * j4) * j4);
                long msPerMinute = (long) 60000;
                long minutes = remainderMs / msPerMinute;
                long seconds = (remainderMs - ((msPerSecond * minutes) * j4)) / msPerSecond;
                if (hours > 0) {
                    str = hours + ":";
                }
                // Zero minutes print as "00:", so 45,000 ms shows "00:45"; hours appear only when
                // nonzero.
                if (minutes <= 0) {
                    hasMinutes = false;
                }
                if (hasMinutes) {
                    str = str + minutes + ":";
                } else {
                    str = str + "00:";
                }
                // Seconds below 10 get a leading zero, so 5 seconds shows as "05".
                if (seconds > 9) {
                    str = str + seconds;
                } else {
                    str = str + "0" + seconds;
                }
                textView.setText(str);
                return;
            }
            View findViewById3 = this.itemView.findViewById(R.id.tv_time);
            ((TextView) findViewById3).setVisibility(View.GONE);
        }

        public final void loadImage(Object obj) {
            // obj is either a drawable resource id (the camera item) or a media path; the
            // placeholder shows until Glide finishes loading.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_placeholder);
            Glide.with(this.itemView.getContext()).load(obj).apply(options).into((ImageView) this.itemView.findViewById(R.id.iv_content));
        }

        /**
         * The badge frame gets its own handler, so tapping it toggles selection instead of running
         * the item's preview handler.
         */
        public final void setSelectClickListener(View.OnClickListener onClickListener) {
            ((FrameLayout) this.itemView.findViewById(R.id.fl_select)).setOnClickListener(onClickListener);
        }

        public final void setItemClickListener(View.OnClickListener onClickListener) {
            this.itemView.setOnClickListener(onClickListener);
        }
    }

    public interface SelectListener {
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    public final ArrayList<MediaItem> getImages() {
        return this.images;
    }

    public final SelectListener getListener() {
        return this.listener;
    }

    public final ArrayList<MediaItem> getSelected() {
        return this.selected;
    }

    public final void setData(ArrayList<MediaItem> arrayList) {
        this.images.clear();
        this.images.addAll(arrayList);
    }

    public final void setListener(SelectListener selectListener) {
        this.listener = selectListener;
    }

    public final void setSelected(ArrayList<MediaItem> arrayList) {
        this.selected = arrayList;
    }

    /** Each cell is a square a third of the screen width wide. */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the XML root's layout params are not applied and are set
        // explicitly below; with a screen width of 1080 pixels as DeviceInfo reports it, each cell
        // is 360 by 360.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album, null);
        Context context = viewGroup.getContext();
        int width = DeviceInfo.getScreenWidth(context) / 3;
        Context context2 = viewGroup.getContext();
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, DeviceInfo.getScreenWidth(context2) / 3);
        inflate.setLayoutParams(layoutParams);
        return new AlbumViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Holders of any other class are left untouched.
        if (viewHolder instanceof AlbumViewHolder) {
            // The camera item (mediaType 4) shows the bundled camera drawable instead of a file
            // path.
            if (this.images.get(i).mediaType == 4) {
                ((AlbumViewHolder) viewHolder).loadImage(Integer.valueOf(R.drawable.ic_camera));
            } else {
                ((AlbumViewHolder) viewHolder).loadImage(this.images.get(i).path);
            }
            ((AlbumViewHolder) viewHolder).updateSelection(this.images.get(i));
            ((AlbumViewHolder) viewHolder).updateDuration(this.images.get(i));
            // The camera item has no visible badge, so the whole cell carries the selection toggle
            // and it never opens the preview.
            if (this.images.get(i).mediaType == 4) {
                ((AlbumViewHolder) viewHolder).setItemClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        SelectListener selectListener = AlbumAdapter.this.getListener();
                        if (selectListener != null) {
                            MediaItem mediaItem = AlbumAdapter.this.getImages().get(i);
                            MediaItem.MediaItemHelper companion = MediaItem.companion;
                            ArrayList<MediaItem> selectedItems = AlbumAdapter.this.getSelected();
                            // select is true when the item is not yet in selected and false when
                            // it is, so each tap asks for the opposite state.
                            boolean select = !companion.containsImage(selectedItems, AlbumAdapter.this.getImages().get(i));
                            AlbumActivity.onImageSelected(((AlbumAdapterListener) selectListener).activity, mediaItem, select);
                        }
                        // Click tracking runs whether or not a listener is set.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                ((AlbumViewHolder) viewHolder).setSelectClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        SelectListener selectListener = AlbumAdapter.this.getListener();
                        if (selectListener != null) {
                            // i is the adapter position captured at bind time; the item is looked
                            // up again in images when the tap happens.
                            MediaItem mediaItem = AlbumAdapter.this.getImages().get(i);
                            MediaItem.MediaItemHelper companion = MediaItem.companion;
                            ArrayList<MediaItem> selectedItems = AlbumAdapter.this.getSelected();
                            // Same toggle as the camera item, but reachable only through the badge
                            // frame.
                            boolean select = !companion.containsImage(selectedItems, AlbumAdapter.this.getImages().get(i));
                            AlbumActivity.onImageSelected(((AlbumAdapterListener) selectListener).activity, mediaItem, select);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // Tapping the item opens it in the preview overlay
                ((AlbumViewHolder) viewHolder).setItemClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        SelectListener selectListener = AlbumAdapter.this.getListener();
                        if (selectListener != null) {
                            MediaItem mediaItem = AlbumAdapter.this.getImages().get(i);
                            AlbumActivity activity = ((AlbumAdapterListener) selectListener).activity;
                            // previewImage is recorded on the activity before the overlay content
                            // is chosen.
                            activity.previewImage = mediaItem;
                            // mediaType 1 shows the zoomable image and hides the video view; every
                            // other type shows the video view, sets its path and restarts playback
                            // from the beginning.
                            if (mediaItem.mediaType == 1) {
                                ChatVideoView videoView = (ChatVideoView) activity._$_findCachedViewById(R.id.cv_preview);
                                videoView.setVisibility(View.GONE);
                                ZoomImageView zoomImageView = (ZoomImageView) activity._$_findCachedViewById(R.id.ziv_preview);
                                zoomImageView.setVisibility(View.VISIBLE);
                                RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_placeholder);
                                Glide.with(activity).load(mediaItem.path).apply(options)
                                        .into((ZoomImageView) activity._$_findCachedViewById(R.id.ziv_preview));
                            } else {
                                ChatVideoView videoView = (ChatVideoView) activity._$_findCachedViewById(R.id.cv_preview);
                                videoView.setVisibility(View.VISIBLE);
                                ZoomImageView zoomImageView = (ZoomImageView) activity._$_findCachedViewById(R.id.ziv_preview);
                                zoomImageView.setVisibility(View.GONE);
                                ((ChatVideoView) activity._$_findCachedViewById(R.id.cv_preview)).setPath(mediaItem.path);
                                ((ChatVideoView) activity._$_findCachedViewById(R.id.cv_preview)).playFromStart();
                            }
                            LinearLayout previewLayout = (LinearLayout) activity._$_findCachedViewById(R.id.ll_preview);
                            previewLayout.setVisibility(View.INVISIBLE);
                            // Scales from 80% to full size around the view's own centre: pivot
                            // type 1 with 0.5 on both axes.
                            ScaleAnimation scaleAnimation = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F, 1, 0.5F, 1, 0.5F);
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
                            // The same alpha animation object also fades in the mask view behind
                            // the preview.
                            activity._$_findCachedViewById(R.id.vw_directory_select_mask).startAnimation(alphaAnimation);
                            // false lets each child animation keep its own interpolator, while the
                            // 200 ms duration is set on the whole set.
                            AnimationSet animationSet = new AnimationSet(false);
                            animationSet.addAnimation(alphaAnimation);
                            animationSet.addAnimation(scaleAnimation);
                            animationSet.setDuration(200L);
                            animationSet.setAnimationListener(new PreviewAnimationListener(activity));
                            // isPreviewShowing becomes true as soon as the animation starts, and
                            // onPreviewShown runs right away rather than when the animation ends;
                            // PreviewAnimationListener receives the animation's callbacks.
                            activity.isPreviewShowing = true;
                            ((LinearLayout) activity._$_findCachedViewById(R.id.ll_preview)).startAnimation(animationSet);
                            activity.onPreviewShown();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }
}
