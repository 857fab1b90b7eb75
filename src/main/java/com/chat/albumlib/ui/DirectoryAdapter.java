/*
 * Shows media folders in a RecyclerView, one 60dp row for each entry of directories, with the
 * folder name, its item count and its first item as the cover. Rows look their data up in
 * imagesByDirectory using the directory string, so the list and the map must be kept consistent.
 * The setters only swap references and never notify the RecyclerView, so the caller must do that.
 * A row tap passes the directory to AlbumActivity.selectDirectory and then calls
 * onDirectorySelected on the activity held by the listener.
 */
package com.chat.albumlib.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.albumlib.AlbumActivity;
import com.chat.albumlib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.album.media.DirectoryAdapterListener;
import app.album.media.MediaItem;
import app.album.media.MediaRepository;
import app.capture.DeviceInfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public final class DirectoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row order; each string is also the key into imagesByDirectory.
     */
    public ArrayList<String> directories;
    /**
     * A directory missing from this map shows no cover and a count of 0.
     */
    public HashMap<String, ArrayList<MediaItem>> imagesByDirectory;
    /** 点击监听** */
    public DirectoryListener listener;

    public DirectoryAdapter() {
        directories = new ArrayList<>();
        imagesByDirectory = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        return directories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only DirectoryViewHolder is ever created, so this check always passes here.
        if (holder instanceof DirectoryViewHolder) {
            // 绑定封面
            if (imagesByDirectory.get(directories.get(position)) == null || imagesByDirectory.get(directories.get(position)).isEmpty()) {
                ((DirectoryViewHolder) holder).loadCover("");
            } else {
                // The first item is the cover. A null item or null path falls back to the empty
                // string, just like an empty list.
                MediaItem cover = imagesByDirectory.get(directories.get(position)).get(0);
                ((DirectoryViewHolder) holder).loadCover(cover == null || cover.path == null ? "" : cover.path);
            }
            ((DirectoryViewHolder) holder).setDirectoryPath(directories.get(position));
            ((DirectoryViewHolder) holder).setCount(imagesByDirectory.get((directories.get(position))) == null ? 0 : imagesByDirectory.get((directories.get(position))).size());
            ((DirectoryViewHolder) holder).setOnItemClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // 目录加载图片
                    if (listener != null) {
                        // The listener must actually be a DirectoryAdapterListener, because its
                        // activity field supplies both calls below.
                        DirectoryAdapterListener listener1 = (DirectoryAdapterListener) listener;
                        // Uses the position captured when the row was bound, not a fresh adapter
                        // position.
                        AlbumActivity.selectDirectory(listener1.activity, directories.get(position));
                        listener1.activity.onDirectorySelected();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's own root params, so the next line sets
        // full width and a 60dp height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_directory_select, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfo.dpToPx(parent.getContext(), 60.0f));
        view.setLayoutParams(layoutParams);
        return new DirectoryViewHolder(view);
    }

    public final void setDirectories(@NonNull ArrayList<String> directories) {
        // Replaces the list reference without notifying the RecyclerView.
        this.directories = directories;
    }

    public final ArrayList<String> getDirectories() {
        return directories;
    }

    public final void setImagesByDirectory(@NonNull HashMap<String, ArrayList<MediaItem>> imagesByDirectory) {
        this.imagesByDirectory = imagesByDirectory;
    }

    public final void setListener(DirectoryListener listener) {
        this.listener = listener;
    }

    public final DirectoryListener getListener() {
        return listener;
    }

    public static final class DirectoryViewHolder extends RecyclerView.ViewHolder {
        public DirectoryViewHolder(@NonNull View v) {
            super(v);
        }

        public final void setDirectoryPath(@NonNull String path) {
            TextView tvDirectoryPath = itemView.findViewById(R.id.tv_directory_path);
            // Displays whatever MediaRepository's parsePath returns for the path, not the raw
            // path.
            tvDirectoryPath.setText(MediaRepository.instance.parsePath(path));
        }

        public final void loadCover(@NonNull String path) {
            ImageView ivLogo = itemView.findViewById(R.id.iv_logo);
            // The empty string used for a missing cover is passed through to Glide unchanged.
            Glide.with(itemView.getContext()).load(path).into(ivLogo);
        }

        public final void setCount(int count) {
            TextView tvSum = itemView.findViewById(R.id.tv_sum);
            // For example, a count of 12 shows as "(12)".
            tvSum.setText("(" + count + ")");
        }

        public final void setOnItemClickListener(@NonNull View.OnClickListener listen) {
            itemView.setOnClickListener(listen);
        }
    }

    /**
     * Declares no methods. The click handler only works with the DirectoryAdapterListener
     * implementation.
     */
    public interface DirectoryListener {
    }
}
