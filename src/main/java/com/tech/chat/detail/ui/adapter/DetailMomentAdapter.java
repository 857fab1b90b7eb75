/*
 * Shows at most four square thumbnails for a moment detail screen, each bound from a MomentDate.
 * An entry whose data equals "PUBLISH_IMAGE" becomes a camera tile, type 1 loads an image and type
 * 2 loads a video cover with a play icon. Each cell is resized in onCreateViewHolder to a square
 * sized from the screen width. Taps on the camera tile call onAddImageClick, and taps on media
 * call onEmptyClick; both callbacks are set by the owner and may be null.
 */
package com.tech.chat.detail.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import app.price.util.DensityUtils;
import app.chat.listener.ChatUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DetailMomentAdapter extends BaseAdapter {
    public Function0<Unit> onEmptyClick;
    public Function0<Unit> onAddImageClick;
    public long lastClickTime;
    /**
     * Side of every square cell, set to 21% of the screen width and truncated; for example, a 1080
     * px wide screen gives 226 px from 226.8.
     */
    public int imageSize = (int) (DensityUtils.displayMetrics.widthPixels * 0.21f);

    public DetailMomentAdapter(Context context) {
        super(context, R.layout.item_moment_image_detail, null, null, null, 28);

    }

    public final void setOnEmptyClick(Function0<Unit> listener) {
        this.onEmptyClick = listener;
    }
    public final Function0<Unit> getOnEmptyClick() {
        return onEmptyClick;
    }

    public final void setOnAddImageClick(Function0<Unit> listener) {
        this.onAddImageClick = listener;
    }

    public final Function0<Unit> getOnAddImageClick() {
        return onAddImageClick;
    }

    @Override
    public int getItemCount() {
        // Caps the list at four cells, so entries past index 3 are never bound; a list of 2 gives
        // 2, and a list of 7 gives 4.
        return getData().size() <= 4 ? getData().size() : 4;
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, int position) {
        // Every item must be a MomentDate, because any other type fails this cast.
        bindMoment(holder, (MomentDate) item);

    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder vh = super.onCreateViewHolder(parent, viewType);
        View itemView = vh.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Overrides the XML size so each cell is an imageSize-by-imageSize square.
        layoutParams.height = imageSize;
        layoutParams.width = imageSize;
        vh.itemView.setLayoutParams(layoutParams);
        return vh;
    }

    public void bindMoment(CommonViewHolder holder, MomentDate bean) {

        // The loading indicator is hidden on every bind, whatever the entry type.
        holder.setVisibility(R.id.moment_loading, View.GONE);

        // The marker check runs before the type checks, so a "PUBLISH_IMAGE" entry shows the
        // camera tile whatever its type.
        if (Intrinsics.areEqual((Object) bean.data, (Object) "PUBLISH_IMAGE")) {
            ImageView v = (ImageView) holder.getView(R.id.iv_moment_video_play);
            // Views are recycled, so each branch sets the play icon's visibility itself rather
            // than relying on its last state.
            v.setVisibility(View.GONE);
            v = (ImageView) holder.getView(R.id.iv_moment_image);
            v.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.setImageResource(R.id.iv_moment_image, R.drawable.ic_detail_camera);
            holder.setOnClickListener(R.id.iv_moment_image, clicked -> {
                if (onAddImageClick != null) {
                    onAddImageClick.invoke();
                }
            });
            return;
        } else if (bean.type == 1) {
            // Type 1 data goes through getImageUrl before loading, while type 2 passes its data to
            // the loader unchanged.
            String imageUrl = ChatUtilsKt.getImageUrl(bean.data);
            ImageView v = (ImageView) holder.getView(R.id.iv_moment_video_play);
            v.setVisibility(View.GONE);
            // 12 is the default-argument mask: the two trailing arguments use their defaults
            ChatUtilsKt.loadRoundImage((ImageView) holder.getView(R.id.iv_moment_image), imageUrl, (int) this.getContext().getResources().getDimension(R.dimen.dp_9), null, false, 12);
            // Image and video cells both route taps to onEmptyClick, and only the camera tile uses
            // onAddImageClick.
            holder.setOnClickListener(R.id.iv_moment_image, clicked -> {
                if (onEmptyClick != null) {
                    onEmptyClick.invoke();
                }
            });
        } else if (bean.type == 2) {
            String url = bean.data;
            ImageView v = (ImageView) holder.getView(R.id.iv_moment_video_play);
            v.setVisibility(View.VISIBLE);
            ChatUtilsKt.loadRoundImage((ImageView) holder.getView(R.id.iv_moment_image), url, (int) this.getContext().getResources().getDimension(R.dimen.dp_9), null, false, 12);
            holder.setOnClickListener(R.id.iv_moment_image, clicked -> {
                if (onEmptyClick != null) {
                    onEmptyClick.invoke();
                }
            });
        }

    }

    /**
     * Immutable value holding a cell's data string and type, compared by both fields.
     */
    public static final class MomentDate {
        public final String data;
        public final int type;

        public MomentDate(String data, int type) {
            // Null data is rejected with an exception before any field is assigned.
            if (data == null) {
                Intrinsics.checkParameterIsNotNull(null, "data");
                throw null;
            }
            this.data = data;
            this.type = type;
        }

        public boolean equals(Object other) {
            if(this != other) {
                if(other instanceof DetailMomentAdapter.MomentDate) {
                    DetailMomentAdapter.MomentDate moment = (DetailMomentAdapter.MomentDate)other;
                    if(Intrinsics.areEqual(this.data, moment.data) && this.type == moment.type) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            String data = this.data;
            // Combines the two fields as data hash times 31 plus the type, since an Integer's hash
            // is its value; for example, type 2 adds 2.
            int result = (data != null?data.hashCode():0) * 31;
            return result + Integer.valueOf(this.type).hashCode();
        }

        public String toString() {
            return "MomentDate(data=" + this.data + ", type=" + this.type + ")";
        }
    }


}
