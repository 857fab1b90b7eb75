/*
 * Backs a grid for picking photos, with cells sized to a third of the screen width. Each picked
 * image is a type-1 cell with its own image and delete view, and an entry whose path is empty is a
 * type-2 add cell. The list starts with just the add cell. setPhotos replaces the contents and
 * keeps the add cell at the end while fewer than nine photos are given. Taps on the add cell, taps
 * on a photo's iv_delete view and reorders through moveItem all reach the host through one
 * PhotoActionListener, which may be null. setPhotos does not notify the RecyclerView, so the
 * caller refreshes after it.
 */
package com.tech.chat.momentsend.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.capture.DeviceInfo;
import app.image.scan.ImageLoader;
import g.a.a.momentsend.media.ImageInfo;
import app.chat.helper.ChatUtils;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shown entries in order, including the empty-path add entry when present; both the item count
     * and view types come from this list.
     */
    public final ArrayList<ImageInfo> photos = new ArrayList<>();

    public PhotoAdapter.PhotoActionListener listener;

    /**
     * Seeds the add entry so a new adapter shows one add cell before any photos are set.
     */
    public PhotoAdapter() {
        this.photos.add(new ImageInfo("", 0, 0));
    }

    public final PhotoAdapter.PhotoActionListener getListener() {
        return this.listener;
    }

    public final void setListener(PhotoAdapter.PhotoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    // View type 2 is the add-photo cell (the entry with an empty path that setPhotos appends), 1 a picked photo.
    @Override
    public int getItemViewType(int position) {
        return Intrinsics.areEqual((Object) this.photos.get(position).path, (Object) "") ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "holder");
            throw null;
        } else {
            if (holder instanceof PhotoAdapter.PhotoViewHolder) {
                PhotoAdapter.PhotoViewHolder photoHolder = (PhotoAdapter.PhotoViewHolder) holder;
                // Branches on the type stored in the holder at creation; RecyclerView reuses a
                // holder only for the same view type, so this matches getItemViewType. Add cells
                // get only a whole-cell click and no image.
                if (photoHolder.getViewType() == 2) {
                    photoHolder.setItemClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            PhotoAdapter.PhotoActionListener actionListener = PhotoAdapter.this.getListener();
                            if (actionListener != null) {
                                actionListener.onAddClick();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else {
                    // The path is read at bind time; photo cells get no whole-cell listener, only
                    // the delete view's.
                    photoHolder.bindImage(this.photos.get(position).path);
                    photoHolder.setDeleteClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            PhotoAdapter.PhotoActionListener actionListener = PhotoAdapter.this.getListener();
                            if (actionListener != null) {
                                // The entry is fetched from photos when tapped, using the position
                                // captured at bind, and passed to onPhotoClick.
                                Object photo = PhotoAdapter.this.photos.get(position);
                                Intrinsics.checkExpressionValueIsNotNull(photo, "data[position]");
                                actionListener.onPhotoClick((ImageInfo) photo);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "parent");
            throw null;
        } else {
            PhotoAdapter.PhotoViewHolder photoHolder;
            View view;
            int itemWidth;
            ViewGroup.MarginLayoutParams params;
            if (viewType == 2) {
                view = ChatUtils.inflateLayout(parent, R.layout.item_square_send_add, null);
                DeviceInfo.Companion utils = DeviceInfo.Companion;
                Context context = parent.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
                int screenWidth = utils.screenWidth(context);
                utils = DeviceInfo.Companion;
                Context marginContext = parent.getContext();
                Intrinsics.checkExpressionValueIsNotNull(marginContext, "parent.context");
                itemWidth = (screenWidth - utils.dipToPx(marginContext, 55.0F)) / 3;
                utils = DeviceInfo.Companion;
                marginContext = parent.getContext();
                Intrinsics.checkExpressionValueIsNotNull(marginContext, "parent.context");
                params = new RecyclerView.LayoutParams(itemWidth, utils.dipToPx(marginContext, 7.5F) + itemWidth);
                params.bottomMargin = ChatUtils.resolveDimen(parent, "parent.context", DeviceInfo.Companion, 7.5F);
                Intrinsics.checkExpressionValueIsNotNull(view, "view");
                view.setLayoutParams(params);
                photoHolder = new PhotoAdapter.PhotoViewHolder(view, viewType);
            } else {
                view = ChatUtils.inflateLayout(parent, R.layout.item_square_send_pic, null);
                DeviceInfo.Companion utils = DeviceInfo.Companion;
                Context context = parent.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
                int screenWidth = utils.screenWidth(context);
                utils = DeviceInfo.Companion;
                Context marginContext = parent.getContext();
                Intrinsics.checkExpressionValueIsNotNull(marginContext, "parent.context");
                itemWidth = (screenWidth - utils.dipToPx(marginContext, 55.0F)) / 3;
                utils = DeviceInfo.Companion;
                marginContext = parent.getContext();
                Intrinsics.checkExpressionValueIsNotNull(marginContext, "parent.context");
                params = new RecyclerView.LayoutParams(itemWidth, utils.dipToPx(marginContext, 7.5F) + itemWidth);
                params.bottomMargin = ChatUtils.resolveDimen(parent, "parent.context", DeviceInfo.Companion, 7.5F);
                Intrinsics.checkExpressionValueIsNotNull(view, "view");
                view.setLayoutParams(params);
                photoHolder = new PhotoAdapter.PhotoViewHolder(view, viewType);
            }

            return photoHolder;
        }
    }

    /**
     * Clears first, so the result is only the given photos plus one new add entry at the end when
     * there are fewer than nine: three photos give four cells, nine give nine with no add cell.
     * The check uses the input size, and any given entry with an empty path is also drawn as an
     * add cell.
     */
    public final void setPhotos(ArrayList<ImageInfo> photo) {
        if (photo == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "photo");
            throw null;
        } else {
            this.photos.clear();
            this.photos.addAll(photo);
            // Keep the add-photo cell while fewer than nine photos are present.
            if (photo.size() < 9) {
                this.photos.add(new ImageInfo("", 0, 0));
            }

        }
    }

    /**
     * Moves one entry by swapping it with each neighbour in turn, so the entries between shift by
     * one. Forward, 0 to 2 on [A,B,C,D] gives [B,A,C,D] then [B,C,A,D]; backward, 3 to 1 gives
     * [A,B,D,C] then [A,D,B,C]. Equal positions swap nothing but still notify and call the
     * listener.
     */
    public final void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; ++i) {
                Collections.swap(this.photos, i, i + 1);
            }
        } else if (fromPosition >= toPosition + 1) {
            int i = fromPosition;

            while (true) {
                Collections.swap(this.photos, i, i - 1);
                // Stops after the swap that lands the entry at toPosition, so the loop runs
                // fromPosition - toPosition times.
                if (i == toPosition + 1) {
                    break;
                }

                --i;
            }
        }

        // Runs after the list is reordered so RecyclerView's moved-item update matches the data;
        // the listener then gets the same two indices.
        this.notifyItemMoved(fromPosition, toPosition);
        PhotoAdapter.PhotoActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.onItemMoved(fromPosition, toPosition);
        }

    }

    /**
     * Keeps the view type it was created with so onBindViewHolder can branch without asking the
     * adapter again.
     */
    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final int viewType;

        public final int getViewType() {
            return this.viewType;
        }

        /**
         * Looks iv_delete up on each call and attaches the listener to it alone, not to the whole
         * cell.
         */
        public final void setDeleteClickListener(View.OnClickListener listen) {
            if (listen == null) {
                Intrinsics.checkParameterIsNotNull((Object) null, "listen");
                throw null;
            } else {
                ((ImageView) this.itemView.findViewById(R.id.iv_delete)).setOnClickListener(listen);
            }
        }

        /**
         * Used for add cells, where the whole item view is the tap target.
         */
        public final void setItemClickListener(View.OnClickListener listen) {
            if (listen == null) {
                Intrinsics.checkParameterIsNotNull((Object) null, "listen");
                throw null;
            } else {
                this.itemView.setOnClickListener(listen);
            }
        }

        /**
         * Finds iv_pic on each call and passes the context, path and that view to ImageLoader.
         */
        public final void bindImage(String path) {
            if (path == null) {
                Intrinsics.checkParameterIsNotNull((Object) null, "");
                throw null;
            } else {
                ImageLoader.Companion companion = ImageLoader.Companion;
                Context context = ChatUtils.getViewContext(this.itemView, "itemView", "itemView.context");
                View imageView = this.itemView.findViewById(R.id.iv_pic);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.findViewById<ImageView>(R.id.iv_pic)");
                // Static default-argument call; the mask 248 leaves the trailing options at their defaults.
                ((ImageLoader.Companion) null).loadImage$default(companion, context, path, (ImageView) imageView, null, 0, 0, false, false, 248);
            }
        }

        /**
         * viewType is final, so a holder stays the type it was built as for its whole life.
         */
        public PhotoViewHolder(View itemView, int viewType) {
            super(itemView);
            if (itemView == null) {
                Intrinsics.checkParameterIsNotNull((Object) null, "");
                throw null;
            } else {
                this.viewType = viewType;
            }
        }
    }

    /**
     * Host callbacks: onAddClick comes from the add cell, onPhotoClick from a photo's delete view
     * with that ImageInfo, and onItemMoved after moveItem has reordered the list and notified the
     * adapter.
     */
    public interface PhotoActionListener {
        void onAddClick();

        void onPhotoClick(ImageInfo imageinfo);

        void onItemMoved(int from, int to);
    }
}
