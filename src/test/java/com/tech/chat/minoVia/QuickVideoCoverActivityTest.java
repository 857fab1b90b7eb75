/*
 * Covers the video intro screen's two ways to get a video. The album test serves one fake video
 * through VideoStoreProvider registered under MediaStore.AUTHORITY, picks it in AlbumActivity,
 * hands the album's result back to the cover screen and saves, then checks that the server's call
 * config, its stored objects and UserInfo carry the same key. The recording test registers an
 * activity that answers the video capture action, cancels the recording and checks that the
 * prepared file is removed and nothing can be saved. Each screen is built from the intent its
 * caller recorded, and results are delivered by hand through receiveResult.
 */
package com.tech.chat.minoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.albumlib.AlbumActivity;
import com.tech.chat.R;
import com.tech.mvpframework.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.album.media.MediaRepository;
import app.capture.AppStorage;
import app.capture.Preference;
import app.wallet.UserInfo;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

/** The video intro: a video picked in the album from the media store is uploaded and saved as the call config's cover. */
@RunWith(RobolectricTestRunner.class)
public class QuickVideoCoverActivityTest {

    /** The device's media store: one short mp4 video. */
    public static final class VideoStoreProvider extends ContentProvider {
        /**
         * Set by the test before the provider is registered, as the row's _data value; static
         * because Robolectric creates the provider instance itself.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets a cursor with these media store columns, whatever the uri.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_display_name", "date_modified", "mime_type", "duration", "height", "width"});
            // Any other uri, such as an image table, gets an empty cursor, so the album finds only
            // this one video.
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                // Duration 9000 ms, that is 9 seconds, and a 640 by 360 frame.
                cursor.addRow(new Object[]{path, "hello.mp4", 1700000000L, "video/mp4", 9000L, 640, 360});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aVideoPickedInTheAlbumIsUploadedAndSavedAsTheCover() throws Exception {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        BackendState.User me = server.state.newUser("host", "Me", 2);
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        // A real file in the cache dir gives the provider's path something that exists.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hello.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // Set before the provider is registered and before any scan reads it.
        VideoStoreProvider.path = video.getPath();
        Robolectric.setupContentProvider(VideoStoreProvider.class, MediaStore.AUTHORITY);
        // The repository and its videosLoaded flag are static, so both are cleared here to make
        // the album scan the fake store again.
        MediaRepository.instance.reset();
        MediaRepository.videosLoaded.set(false);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QuickVideoCoverActivity.start(caller);
        QuickVideoCoverActivity cover = Robolectric.buildActivity(QuickVideoCoverActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        BackendReplies.await();

        cover.findViewById(R.id.tv_cover_album).performClick();
        // The album is not opened for real; its intent is taken from the shadow and used to build
        // it below.
        Intent albumIntent = shadowOf(cover).getNextStartedActivity();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup().get();
        RecyclerView grid = album.findViewById(R.id.rv_album);
        // the media store is scanned on a thread of its own, which hands the list to the screen on the main thread
        BackendReplies.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        // The grid is measured and laid out by hand at 1080 by 1920 so its first view holder
        // exists; without a layout pass findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_select).performClick();
        album.findViewById(R.id.tv_done).performClick();
        // The album's result code and intent are handed back to the cover screen against the
        // intent that opened the album, as the system would deliver them.
        ShadowActivity picked = shadowOf(album);
        shadowOf(cover).receiveResult(albumIntent, picked.getResultCode(), picked.getResultIntent());

        // The save button is visible only once a video has been picked; the recording test expects
        // it hidden when nothing was picked.
        assertEquals(View.VISIBLE, cover.findViewById(R.id.tv_cover_save).getVisibility());
        cover.findViewById(R.id.tv_cover_save).performClick();
        // the screen closes at once; the saved cover reaches the app's profile with the backend's answer
        BackendReplies.until(() -> cover.isFinishing() && me.callConfig.has("video_cover")
                && me.callConfig.get("video_cover").getAsString().equals(UserInfo.Companion.getInstance().getVideoCover()));

        // The stored key starts with "user-video/", and the server's object store holds a name
        // ending with it, so the upload and the config point at the same object.
        String key = me.callConfig.get("video_cover").getAsString();
        assertTrue(key.startsWith("user-video/"));
        assertTrue(server.state.storedObjects.keySet().stream().anyMatch(k -> k.endsWith(key)));
        assertEquals(key, UserInfo.Companion.getInstance().getVideoCover());
        assertTrue(cover.isFinishing());
    }

    @Test
    public void aCancelledRecordingIsDeletedAndLeavesNothingToSave() {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        new Preference<Integer>("USER_ID", 0).setValue(null, server.state.newUser("host", "Me", 2).id);
        // Granted so the record tap can start the capture flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        // As the splash screen readies the storage.
        AppStorage.INSTANCE.prepare();
        // The device's camera app records videos.
        ComponentName recorder = new ComponentName("device.camera", "device.camera.Record");
        // startActivity resolves an implicit intent only to an activity whose filter has the
        // action and CATEGORY_DEFAULT, so both are registered here.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(recorder);
        IntentFilter filter = new IntentFilter("android.media.action.VIDEO_CAPTURE");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(recorder, filter);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QuickVideoCoverActivity.start(caller);
        QuickVideoCoverActivity cover = Robolectric.buildActivity(QuickVideoCoverActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        BackendReplies.await();

        cover.findViewById(R.id.tv_cover_record).performClick();
        Intent record = shadowOf(cover).getNextStartedActivity();
        assertEquals("android.media.action.VIDEO_CAPTURE", record.getAction());
        // The presenter creates the output file before starting the recorder, so the file already
        // exists at this point.
        File recording = new File(cover.getPresenter().getCapturedPath());
        assertTrue(recording.exists());
        // A cancelled result with no data, as a camera app returns when the user backs out.
        shadowOf(cover).receiveResult(record, Activity.RESULT_CANCELED, null);

        // The empty recording must be deleted, the presenter must have nothing editable, and the
        // save button must stay hidden.
        assertFalse(recording.exists());
        assertFalse(cover.getPresenter().isEditable());
        assertEquals(View.GONE, cover.findViewById(R.id.tv_cover_save).getVisibility());
    }
}
