/*
 * Implements the album adapter's SelectListener callback type and keeps the AlbumActivity passed
 * in at construction.
 */
package app.album.media;

import com.chat.albumlib.AlbumActivity;
import com.chat.albumlib.ui.AlbumAdapter;

public final class AlbumAdapterListener implements AlbumAdapter.SelectListener {
    public final AlbumActivity activity;

    public AlbumAdapterListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }
}
