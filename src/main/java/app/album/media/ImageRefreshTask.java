/*
 * Posted to the main thread when an image scan finishes, this task calls initData on each
 * registered AlbumActivity whose refreshOnLoad flag is set. Activities without that flag are
 * skipped.
 */
package app.album.media;

import com.chat.albumlib.AlbumActivity;

public final class ImageRefreshTask implements Runnable {
    public static final ImageRefreshTask INSTANCE = new ImageRefreshTask();

    @Override // java.lang.Runnable
    public final void run() {
        for (MediaRepository.MediaChangeListener listener : MediaRepository.instance.getListeners()) {
            // every registered listener belongs to an AlbumActivity
            AlbumActivity activity = ((AlbumActivity.MediaLoadListener) listener).activity;
            if (activity.refreshOnLoad) {
                activity.initData();
            }
        }
    }
}
