/*
 * Checks the album screen against a content provider registered under the media store's authority,
 * so the screen's image scan reads rows the test controls. The pick test starts the album from a
 * plain caller and builds the album from the intent that call fired. It then waits for the scan to
 * fill the grid, lays the grid out so its rows exist, selects row 0 and taps done. The second test
 * calls MediaItem's companion lookup directly, with no screen.
 */
package com.chat.albumlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import app.album.media.MediaItem;
import app.album.media.MediaRepository;
import backend.BackendReplies;
import backend.BackendServer;

/** The album lists the device's images from the media store; the picked one goes back with result 200. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /** The device's media store: jpeg images, the camera's beach.jpg unless a test names others. */
    public static final class MediaStoreProvider extends ContentProvider {
        /**
         * Static and public, so a test can set other paths before the screen scans; each path
         * becomes one row.
         */
        public static String[] images = {"/sdcard/DCIM/Camera/beach.jpg"};

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A URI other than the external images one gets this cursor with no rows.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_display_name", "date_modified", "mime_type", "_size", "height", "width"});
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (String path : images) {
                    // The display name is the path's last part (beach.jpg); every row gets the
                    // jpeg type, size 2048, height 600 and width 800.
                    cursor.addRow(new Object[]{path, new java.io.File(path).getName(), 1700000000L, "image/jpeg", 2048, 600, 800});
                }
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes are ignored: insert returns no URI, and delete and update report 0 rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        BackendServer.start();
        // Registering under MediaStore.AUTHORITY sends the app's MediaStore queries to the
        // provider above.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The repository's instance and its loaded flag are static, so both are reset to keep an
        // earlier test's images out of this one.
        MediaRepository.instance.reset();
        MediaRepository.imagesLoaded.set(false);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void pickedImageGoesBackWithResult200() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumActivity.start(caller, new ArrayList<MediaItem>(), 1, 9, 7777, false, 0);
        // Robolectric records the intent start fired instead of opening the album, so the album is
        // built here with its extras.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();

        RecyclerView grid = album.findViewById(R.id.rv_album);
        // the media store is scanned on a thread of its own, which hands the list to the screen on the main thread
        BackendReplies.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        assertEquals(1, grid.getAdapter().getItemCount());
        // RecyclerView binds rows only during layout, and nothing lays the screen out here;
        // without this, findViewHolderForAdapterPosition(0) returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_select).performClick();
        album.findViewById(R.id.tv_done).performClick();

        assertTrue(album.isFinishing());
        ShadowActivity shadow = shadowOf(album);
        // The picked MediaItems come back as an ArrayList under key_select_data; the one path is
        // the provider's single row.
        assertEquals(200, shadow.getResultCode());
        ArrayList<?> picked = (ArrayList<?>) shadow.getResultIntent().getSerializableExtra("key_select_data");
        assertNotNull(picked);
        assertEquals(1, picked.size());
        assertEquals("/sdcard/DCIM/Camera/beach.jpg", ((MediaItem) picked.get(0)).path);
    }

    @Test
    public void anImageNotPickedHasNoPlaceAmongThePicked() {
        MediaItem beach = new MediaItem();
        beach.path = "/sdcard/DCIM/Camera/beach.jpg";
        MediaItem dune = new MediaItem();
        dune.path = "/sdcard/DCIM/Camera/dune.jpg";
        ArrayList<MediaItem> picked = new ArrayList<>();
        picked.add(beach);
        // The lookup answers 1 for the first picked image and 0 for one not picked, so its
        // positions count from 1 and 0 means absent.
        assertEquals(1, MediaItem.companion.indexOfImage(picked, beach));
        assertEquals(0, MediaItem.companion.indexOfImage(picked, dune));
    }
}
