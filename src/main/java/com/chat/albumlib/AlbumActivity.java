/*
 * A caller starts the picker through Companion.start, which packs the options into extras.
 * initView reads those extras, seeds the selection from any preselected list and wires the grid
 * and the folder list. initData fills both from MediaRepository's cached images and videos, or
 * starts a load when a list is not cached yet. It registers mediaLoadListener so the repository
 * can report back, and onDestroy removes that listener again. Picking a folder re-runs initData
 * for that folder only, and confirm returns a copy of the selection.
 */
package com.chat.albumlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.albumlib.ui.AlbumAdapter;
import com.chat.albumlib.ui.ChatVideoView;
import com.chat.albumlib.ui.DirectoryAdapter;
import com.tech.chat.camera.CameraActivity;
import com.tech.mvpframework.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.album.media.AlbumAdapterListener;
import app.album.media.DirectoryAdapterListener;
import app.album.media.MediaItem;
import app.album.media.MediaRepository;

/**
 * Picks images or videos from the device's media store. The selection goes back to the caller as
 * "key_select_data" (an ArrayList of MediaItem) with result code 200.
 */
public final class AlbumActivity extends BaseActivity {
    /**
     * Holds the launcher; the static start overloads forward to it and fill in defaults.
     */
    public static final Companion Companion = new Companion();
    /** 1 images, 2 videos, 3 images and videos */
    public int mediaType = 1;
    /**
     * Default of 9 matches the fallback initView uses when the "max_select" extra is missing.
     */
    public int maxSelect = 9;
    /**
     * When true, initData puts a camera tile (mediaType 4) in front of the media cells.
     */
    public boolean showCamera;
    public int source;
    /**
     * Zero or less means no limit; otherwise videos whose duration exceeds it are left out of the
     * grid.
     */
    public long maxVideoDuration;
    public boolean editMode;
    /**
     * Set true at the start of each initData and cleared there only when every list it needed was
     * already cached, so it stays true while a load is running.
     */
    public boolean refreshOnLoad;
    /**
     * While true, taps on the folder button are ignored, so a second tap cannot start a second
     * slide-in.
     */
    public boolean isAnimating;
    public boolean directoryShown;
    public boolean previewShown;
    /**
     * Checked first by onBackPressed; closePreview clears it together with previewShown.
     */
    public boolean isPreviewShowing;
    public MediaItem previewImage;
    /**
     * Null means all items are shown and the folder label reads "All".
     */
    public String currentDirectory;
    public final AlbumAdapter albumAdapter = new AlbumAdapter();
    public final DirectoryAdapter directoryAdapter = new DirectoryAdapter();
    /**
     * Order of picking is kept; the list is handed to the grid adapter and copied into the result
     * by confirm.
     */
    public final ArrayList<MediaItem> selected = new ArrayList<>();
    /**
     * One listener per activity; initData adds it to the static MediaRepository.listeners at most
     * once, and onDestroy takes it out so the static list stops referring to this activity.
     */
    public final MediaLoadListener mediaLoadListener = new MediaLoadListener(this);

    public static final class Companion {
        /**
         * The selection travels as a Serializable ArrayList under "key_select_data"; the result
         * later reaches the caller's onActivityResult with the given requestCode.
         */
        public final void start(Activity activity, ArrayList selected, int mediaType, int maxSelect, int requestCode,
                                boolean showCamera, int source, long maxVideoDuration, boolean editMode) {
            Intent intent = new Intent(activity, AlbumActivity.class);
            intent.putExtra("key_select_data", selected);
            intent.putExtra("media_type", mediaType);
            intent.putExtra("max_select", maxSelect);
            intent.putExtra("show_camera", showCamera);
            intent.putExtra("source", source);
            intent.putExtra("max_video_duration", maxVideoDuration);
            intent.putExtra("edit_mode", editMode);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static final void start(Activity activity, ArrayList selected, int mediaType, int maxSelect, int requestCode,
                                   boolean showCamera, int source, long maxVideoDuration, boolean editMode) {
        Companion.start(activity, selected, mediaType, maxSelect, requestCode, showCamera, source, maxVideoDuration, editMode);
    }

    /**
     * Same as the full launcher with editMode false.
     */
    public static final void start(Activity activity, ArrayList selected, int mediaType, int maxSelect, int requestCode,
                                   boolean showCamera, int source, long maxVideoDuration) {
        Companion.start(activity, selected, mediaType, maxSelect, requestCode, showCamera, source, maxVideoDuration, false);
    }

    /**
     * Same as the full launcher with no video length limit (0) and editMode false.
     */
    public static final void start(Activity activity, ArrayList selected, int mediaType, int maxSelect, int requestCode,
                                   boolean showCamera, int source) {
        Companion.start(activity, selected, mediaType, maxSelect, requestCode, showCamera, source, 0L, false);
    }

    /** Notified by MediaRepository once a scan has stored its results. */
    public static final class MediaLoadListener implements MediaRepository.MediaChangeListener {
        public final AlbumActivity activity;

        public MediaLoadListener(AlbumActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mediaType = intent.getIntExtra("media_type", 1);
        maxSelect = intent.getIntExtra("max_select", 9);
        showCamera = intent.getBooleanExtra("show_camera", false);
        source = intent.getIntExtra("source", 0);
        maxVideoDuration = intent.getLongExtra("max_video_duration", 0L);
        editMode = intent.getBooleanExtra("edit_mode", false);
        // Entries that are not MediaItem are dropped, so a list holding anything else yields an
        // empty selection.
        Object preselected = intent.getSerializableExtra("key_select_data");
        if (preselected instanceof ArrayList) {
            for (Object item : (ArrayList) preselected) {
                if (item instanceof MediaItem) {
                    selected.add((MediaItem) item);
                }
            }
        }
        RecyclerView album = (RecyclerView) _$_findCachedViewById(R.id.rv_album);
        // Three columns per row.
        album.setLayoutManager(new GridLayoutManager(this, 3));
        albumAdapter.setSelected(selected);
        albumAdapter.setListener(new AlbumAdapterListener(this));
        album.setAdapter(albumAdapter);
        RecyclerView directories = (RecyclerView) _$_findCachedViewById(R.id.rv_directory_select);
        directories.setLayoutManager(new LinearLayoutManager(this));
        directoryAdapter.setListener(new DirectoryAdapterListener(this));
        directories.setAdapter(directoryAdapter);
        // Shows the count before any media is loaded, e.g. "2/9" for two preselected items out of
        // nine.
        updateSelectCount();
    }

    @Override
    public void initListener() {
        _$_findCachedViewById(R.id.iv_back).setOnClickListener(v -> finish());
        _$_findCachedViewById(R.id.tv_done).setOnClickListener(v -> confirm());
        // Toggles the folder list: closes it when shown, otherwise slides it in.
        _$_findCachedViewById(R.id.fl_directory_bn).setOnClickListener(v -> {
            if (!isAnimating) {
                if (directoryShown) {
                    onDirectorySelected();
                } else {
                    showDirectories();
                }
            }
        });
        _$_findCachedViewById(R.id.iv_preview_close).setOnClickListener(v -> closePreview());
    }

    @Override
    public void initData() {
        refreshOnLoad = true;
        // The contains check matters because selectDirectory re-runs initData, which would
        // otherwise add the same listener again on each folder change.
        if (!MediaRepository.listeners.contains(mediaLoadListener)) {
            MediaRepository.listeners.add(mediaLoadListener);
        }
        ArrayList<MediaItem> items = new ArrayList<>();
        ArrayList<String> folders = new ArrayList<>();
        HashMap<String, ArrayList<MediaItem>> byFolder = new HashMap<>();
        boolean loaded = true;
        // mediaType 1 or 3 takes images and 2 or 3 takes videos, so 3 merges both into one list.
        if (mediaType != 2) {
            // The cache is used only when its loaded flag is set and the list exists; otherwise a
            // load starts and this pass shows no images.
            if (MediaRepository.imagesLoaded.get() && MediaRepository.images != null) {
                items.addAll(MediaRepository.images);
            } else {
                loaded = false;
                MediaRepository.instance.loadImages(this);
            }
        }
        if (mediaType != 1) {
            if (MediaRepository.videosLoaded.get() && MediaRepository.videos != null) {
                for (MediaItem video : MediaRepository.videos) {
                    // Example: with a limit of 15000, a video of 10000 is kept and one of 20000 is
                    // skipped; the units are those of MediaItem.duration.
                    if (maxVideoDuration <= 0 || video.duration <= maxVideoDuration) {
                        items.add(video);
                    }
                }
            } else {
                loaded = false;
                MediaRepository.instance.loadVideos(this);
            }
        }
        if (loaded) {
            refreshOnLoad = false;
        }
        // Splits the combined items into folder names and per-folder lists, which feed the folder
        // adapter.
        MediaRepository.instance.groupByFolder(items, folders, byFolder);
        directoryAdapter.setDirectories(folders);
        directoryAdapter.setImagesByDirectory(byFolder);
        directoryAdapter.notifyDataSetChanged();
        // Falls back to every item when no folder is chosen or when the chosen folder has no entry
        // in this pass's grouping.
        ArrayList<MediaItem> shown = currentDirectory != null && byFolder.get(currentDirectory) != null
                ? byFolder.get(currentDirectory) : items;
        ArrayList<MediaItem> cells = new ArrayList<>();
        // The camera tile comes first, so every media cell sits one position further along.
        if (showCamera) {
            MediaItem camera = new MediaItem();
            camera.mediaType = 4;
            cells.add(camera);
        }
        cells.addAll(shown);
        albumAdapter.setData(cells);
        albumAdapter.notifyDataSetChanged();
        ((TextView) _$_findCachedViewById(R.id.tv_directory)).setText(currentDirectory == null ? "All" : currentDirectory);
    }

    /** Called by the grid: select or unselect an item; the camera tile opens the camera. */
    public static final void onImageSelected(AlbumActivity activity, MediaItem item, boolean select) {
        // The camera tile starts the camera with code 2001, the code onActivityResult checks for.
        if (item.mediaType == 4) {
            CameraActivity.Companion.startCamera(activity, 2001);
            return;
        }
        if (select) {
            // At the limit the pick is refused: with maxSelect 9 and nine items chosen, a toast
            // appears and the list stays unchanged.
            if (activity.selected.size() >= activity.maxSelect) {
                activity.showToast("You can select up to " + activity.maxSelect, 0);
                return;
            }
            activity.selected.add(item);
        } else {
            // Walks backwards so removing an entry does not skip the next one; every entry with
            // the same path goes, duplicates included.
            for (int i = activity.selected.size() - 1; i >= 0; i--) {
                if (activity.selected.get(i).hasSamePath(item)) {
                    activity.selected.remove(i);
                }
            }
        }
        // The whole grid is redrawn, then the count label is updated.
        activity.albumAdapter.notifyDataSetChanged();
        activity.updateSelectCount();
    }

    /** Called by the directory list: show only the items of one folder. */
    public static final void selectDirectory(AlbumActivity activity, String directory) {
        activity.currentDirectory = directory;
        // Rebuilds both lists, with the grid limited to the chosen folder when it exists.
        activity.initData();
    }

    /**
     * Hides the folder list and its mask at once, with no animation; both the folder button and
     * back use it.
     */
    public final void onDirectorySelected() {
        directoryShown = false;
        _$_findCachedViewById(R.id.rv_directory_select).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.vw_directory_select_mask).setVisibility(View.GONE);
    }

    public final void showDirectories() {
        _$_findCachedViewById(R.id.vw_directory_select_mask).setVisibility(View.VISIBLE);
        // Type 1 is RELATIVE_TO_SELF: the list moves from one own height above its place down to
        // its place over 200 ms.
        android.view.animation.TranslateAnimation animation = new android.view.animation.TranslateAnimation(1, 0f, 1, 0f, 1, -1f, 1, 0f);
        animation.setDuration(200L);
        animation.setAnimationListener(new app.album.media.DirectoryAnimationListener(this));
        // Set before the animation starts so folder-button taps are ignored while it runs.
        isAnimating = true;
        _$_findCachedViewById(R.id.rv_directory_select).startAnimation(animation);
    }

    public final void onPreviewShown() {
        // The preview's select mark is on only when there is a preview item and containsImage
        // finds it in the selection.
        boolean chosen = previewImage != null && MediaItem.companion.containsImage(selected, previewImage);
        _$_findCachedViewById(R.id.iv_preview_select_bg).setSelected(chosen);
    }

    /**
     * Clears both preview flags and hides the video view, the preview layout and the mask.
     */
    public final void closePreview() {
        isPreviewShowing = false;
        previewShown = false;
        ((ChatVideoView) _$_findCachedViewById(R.id.cv_preview)).setVisibility(View.GONE);
        ((LinearLayout) _$_findCachedViewById(R.id.ll_preview)).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.vw_directory_select_mask).setVisibility(View.GONE);
    }

    /**
     * Shown as "chosen/limit", e.g. "3/9".
     */
    public final void updateSelectCount() {
        ((TextView) _$_findCachedViewById(R.id.tv_cur_select_sum)).setText(selected.size() + "/" + maxSelect);
    }

    public final void confirm() {
        Intent data = new Intent();
        // A copy is sent so that later changes to the list do not reach the result; 200 is the
        // result code callers receive.
        data.putExtra("key_select_data", new ArrayList<>(selected));
        setResult(200, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the camera's request 2001 with result 200 and a non-null "data" path.
        if (requestCode == 2001 && resultCode == 200 && data != null && data.getStringExtra("data") != null) {
            // At the limit the photo is not added, and the picker stays open.
            if (selected.size() >= maxSelect) {
                showToast("You can select up to " + maxSelect, 0);
                return;
            }
            MediaItem photo = new MediaItem();
            photo.setPath(data.getStringExtra("data"));
            selected.add(photo);
            // Taking a photo adds it to the selection and ends the picker at once with the full
            // selection.
            confirm();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the preview first, then the folder list, and only then leaves the screen.
        if (isPreviewShowing) {
            closePreview();
        } else if (directoryShown) {
            onDirectorySelected();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps the static listener list from holding this destroyed activity.
        MediaRepository.listeners.remove(mediaLoadListener);
    }
}
