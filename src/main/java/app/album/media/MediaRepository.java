/*
 * Process-wide store for scanned images and videos, kept in static fields and shared between the
 * background scan threads and the main thread. loadImages and loadVideos each start at most one
 * scan per request flag. The scan task fills the item list, folder names and per-folder map, sets
 * the matching loaded flag, and posts a refresh that walks the registered listeners. Until a scan
 * finishes, and after reset, the lists and maps are null, so callers should check the loaded flags
 * first. reset must run before a second load call can scan again.
 */
package app.album.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.chat.listener.ChatUtilsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class MediaRepository {
    public static final MediaRepository instance = new MediaRepository();
    public static ArrayList<MediaItem> images;
    public static HashMap<String, ArrayList<MediaItem>> imagesByFolder;
    public static ArrayList<String> imageFolders;
    /**
     * A scan sets this to true only after its three result fields are stored, so a true value
     * means they are filled.
     */
    public static AtomicBoolean imagesLoaded = new AtomicBoolean(false);
    public static boolean imagesRequested;
    /**
     * Bound to the main looper, so posted refresh tasks run on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The refresh tasks read this list and cast each entry to AlbumActivity.MediaLoadListener.
     */
    public static final ArrayList<MediaChangeListener> listeners = new ArrayList<>();
    public static ArrayList<MediaItem> videos;
    public static HashMap<String, ArrayList<MediaItem>> videosByFolder;
    public static ArrayList<String> videoFolders;
    public static AtomicBoolean videosLoaded = new AtomicBoolean(false);
    public static boolean videosRequested;

    // Collects the folder names in order of first appearance and groups the items by folder.
    public final void groupByFolder(List<MediaItem> list, ArrayList<String> arrayList, HashMap<String, ArrayList<MediaItem>> hashMap) {
        // Example: /sd/DCIM/a.jpg, /sd/Pics/b.jpg and /sd/DCIM/c.jpg give folders [DCIM, Pics] and
        // DCIM mapped to [a, c]. Keys are the parent folder's name, not its full path. Items whose
        // path has no parent, such as an empty path, are left out.
        for (MediaItem mediaItem : list) {
            File parentFile = new File(mediaItem.path).getParentFile();
            if (parentFile != null) {
                String parentPath = parentFile.getName();
                if (parentPath != null) {
                    if (!arrayList.contains(parentPath)) {
                        arrayList.add(parentPath);
                    }
                    ArrayList<MediaItem> arrayList2 = hashMap.get(parentPath);
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList<>();
                        hashMap.put(parentPath, arrayList2);
                    }
                    arrayList2.add(mediaItem);
                }
            }
        }
    }

    // Returns the part of the path before the first double quote.
    public final String parsePath(String str) {
        if (str == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "path");
            throw null;
        }
        if (kotlin.text.StringsKt.endsWith(str, "/", false)) {
            str.subSequence(0, str.length() - 2);
        }
        // Splitting on a quote returns the whole string as its only element when there is no
        // quote, so such a path comes back unchanged; for x"y it returns x.
        return kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(str, new String[]{"\""}, false, 0));
    }

    public final AtomicBoolean getImagesLoaded() {
        return imagesLoaded;
    }

    public final AtomicBoolean getVideosLoaded() {
        return videosLoaded;
    }

    /**
     * These getters return the static objects themselves, so any change made through them is seen
     * by every caller.
     */
    public final ArrayList<MediaChangeListener> getListeners() {
        return listeners;
    }

    public final ArrayList<MediaItem> getImages() {
        return images;
    }

    public final ArrayList<String> getImageFolders() {
        return imageFolders;
    }

    public final HashMap<String, ArrayList<MediaItem>> getImagesByFolder() {
        return imagesByFolder;
    }

    public final ArrayList<MediaItem> getVideos() {
        return videos;
    }

    public final ArrayList<String> getVideoFolders() {
        return videoFolders;
    }

    public final HashMap<String, ArrayList<MediaItem>> getVideosByFolder() {
        return videosByFolder;
    }

    public final void setImages(ArrayList<MediaItem> arrayList) {
        images = arrayList;
    }

    public final void setImageFolders(ArrayList<String> arrayList) {
        imageFolders = arrayList;
    }

    public final void setVideos(ArrayList<MediaItem> arrayList) {
        videos = arrayList;
    }

    public final void setVideoFolders(ArrayList<String> arrayList) {
        videoFolders = arrayList;
    }

    public final void setImagesByFolder(HashMap<String, ArrayList<MediaItem>> hashMap) {
        imagesByFolder = hashMap;
    }

    public final void setVideosByFolder(HashMap<String, ArrayList<MediaItem>> hashMap) {
        videosByFolder = hashMap;
    }

    /**
     * The repository argument is ignored; the call returns the shared main handler every time.
     */
    public static final Handler accessMainHandler(MediaRepository mediaRepository) {
        return mainHandler;
    }

    /**
     * Delegates to groupByFolder so each scan task can fill its own fresh list and map.
     */
    public static final void accessGroupByFolder(MediaRepository mediaRepository, List list, ArrayList arrayList, HashMap hashMap) {
        mediaRepository.groupByFolder(list, arrayList, hashMap);
    }

    /**
     * Clears results and request flags so the next load call scans again. The loaded flags are
     * cleared as well.
     */
    public final void reset() {
        // A scan that is still running when reset is called will store its results and set its
        // loaded flag afterwards.
        imagesLoaded.set(false);
        videosLoaded.set(false);
        images = null;
        imageFolders = null;
        imagesByFolder = null;
        videos = null;
        videoFolders = null;
        videosByFolder = null;
        imagesRequested = false;
        videosRequested = false;
    }

    public final void loadImages(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "context");
            throw null;
        } else if (!imagesRequested) {
            imagesRequested = true;
            // Starts a non-daemon thread at default priority at once; the scan and its refresh
            // post happen on that thread.
            kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, new ImageScanTask(context));
        }
    }

    public final void loadVideos(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "context");
            throw null;
        } else if (!videosRequested) {
            videosRequested = true;
            kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, new VideoScanTask(context));
        }
    }

    /**
     * Marker type with no methods; the refresh tasks expect each implementation to be an
     * AlbumActivity.MediaLoadListener.
     */
    public interface MediaChangeListener {
    }
}
