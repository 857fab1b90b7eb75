/*
 * Implements DirectoryAdapter's DirectoryListener callback type, keeping the AlbumActivity it was
 * built with in a final field.
 */
package app.album.media;

import com.chat.albumlib.AlbumActivity;
import com.chat.albumlib.ui.DirectoryAdapter;

public final class DirectoryAdapterListener implements DirectoryAdapter.DirectoryListener {
    public final AlbumActivity activity;

    public DirectoryAdapterListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }
}
