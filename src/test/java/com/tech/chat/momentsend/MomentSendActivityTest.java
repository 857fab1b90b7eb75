/*
 * Exercises the moment editor through its UI in Robolectric. Helpers open it as a caller would,
 * lay out its photo grid, and pick media through the add cell and the album. The tests type text,
 * press send and check what the in-process backend stored. They cover photos, a video, saving,
 * discarding and reopening drafts, the emoji panel, and a sensitive word blocking a post. The
 * draft store outlives each editor, so most tests clear it first. posted waits both for the
 * backend row and for the send manager to go idle.
 */
package com.tech.chat.momentsend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.album.media.MediaItem;
import com.chat.albumlib.AlbumActivity;
import com.chat.albumlib.AlbumActivityTest;
import app.capture.Preference;
import app.moment.video.SensitiveWordFilter;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;
import com.tech.mvpframework.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.moment.send.MomentDraftStore;
import app.moment.send.MomentSendManager;
import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;
import com.tech.chat.momentsend.bean.SendMomentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MomentSendActivityTest {

    /** Opens the editor as the square tab's post button does. */
    private MomentSendActivity openEditor() {
        // A plain activity stands in as the caller so the intent start sends can be read back from
        // its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MomentSendActivity.start(caller, "FROM_DETAIL");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Fails here if start launched nothing, instead of later inside buildActivity with a null
        // intent.
        assertNotNull(intent);
        // setup runs create, start and resume, so the editor's views exist and any saved draft is
        // loaded when this returns.
        return Robolectric.buildActivity(MomentSendActivity.class, intent).setup().get();
    }

    /** The add cell offers photos or a video; the album, opened for picked's kind, hands it back. The album's Intent. */
    private static Intent pickInAlbum(MomentSendActivity editor, MediaItem picked) {
        // A mediaType of 2 taps the select dialog's video button; any other value taps the photo
        // button.
        Intent album = openAlbum(editor, picked.mediaType == 2 ? R.id.tv_video : R.id.tv_pic);
        ArrayList<MediaItem> selection = new ArrayList<>();
        selection.add(picked);
        // Hands the selection straight to the editor as the album's result, with code 200 and the
        // list under key_select_data; no AlbumActivity is built.
        shadowOf(editor).receiveResult(album, 200, new Intent().putExtra("key_select_data", selection));
        // Returned so callers can check the extras the editor put on the album intent, such as
        // media_type.
        return album;
    }

    /** Taps the add cell, then the select dialog's button; the album's Intent. */
    private static Intent openAlbum(MomentSendActivity editor, int button) {
        // grid() lays the list out first so child 0 exists; the helper treats that child as the
        // add cell.
        grid(editor).getChildAt(0).performClick();
        // The add cell's tap shows a dialog, and the latest dialog is the one holding the photo
        // and video buttons.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Intent album;
        // The editor may start other screens first, so started intents are drained until one
        // targets AlbumActivity. If the queue runs out first, getNextStartedActivity gives null
        // and the loop throws a NullPointerException.
        do {
            album = shadowOf(editor).getNextStartedActivity();
        } while (!AlbumActivity.class.getName().equals(album.getComponent().getClassName()));
        return album;
    }

    /** The editor's photo grid, laid out as on a phone. */
    private static RecyclerView grid(MomentSendActivity editor) {
        RecyclerView photos = editor.findViewById(R.id.rcw_photo);
        // Without an exact measure and layout pass the grid has no children, so counting or
        // clicking cells needs this first.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 1920);
        return photos;
    }

    /** How many picture cells (not the add cell) the editor's grid shows. */
    private static int pictureCells(MomentSendActivity editor) {
        RecyclerView photos = grid(editor);
        int cells = 0;
        // Only laid-out children are counted. With two photos picked there are two type-1 children
        // beside the add cell, so the result is 2.
        for (int i = 0; i < photos.getChildCount(); i++) {
            if (photos.getChildViewHolder(photos.getChildAt(i)).getItemViewType() == 1) {
                cells++;
            }
        }
        return cells;
    }

    @Test
    public void twoPhotosFromTheAlbumReachTheBackendAndTheFeed() throws Exception {
        BackendState.User me = Launch.signedIn();
        BackendServer server = BackendServer.start();
        // The device's camera folder holds two photos.
        String[] photos = {new File(RuntimeEnvironment.getApplication().getCacheDir(), "shell.jpg").getPath(),
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "wave.jpg").getPath()};
        for (String photo : photos) {
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // An 8x8 bitmap compressed as JPEG gives each file real image bytes for the album
                // to list and the upload to send.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The test MediaStore provider serves exactly these two paths, so the album shows them
        // after its camera tile.
        AlbumActivityTest.MediaStoreProvider.images = photos;
        Robolectric.setupContentProvider(AlbumActivityTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Clears any draft an earlier test left, so the editor opens with an empty field and grid.
        MomentDraftStore.Companion.getInstance().clearDraft();
        MainActivity main = Launch.mainAs(me);
        // The square tab must be selected so squareFragment has a view holding the post button.
        MainActivityTest.clickTab(main, MainActivity.squareTabIndex);
        main.squareFragment.getView().findViewById(R.id.iv_square_send).performClick();
        Intent open;
        // The main screen starts screens of its own, so intents are drained until the editor's
        // appears.
        do {
            open = shadowOf(main).getNextStartedActivity();
        } while (!MomentSendActivity.class.getName().equals(open.getComponent().getClassName()));
        MomentSendActivity editor = Robolectric.buildActivity(MomentSendActivity.class, open).setup().get();

        Intent albumIntent = openAlbum(editor, R.id.tv_pic);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup().get();
        RecyclerView grid = album.findViewById(R.id.rv_album);
        // The camera's tile, then the two photos.
        BackendReplies.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // Positions 1 and 2 are the photos, because position 0 is the camera tile. The grid is
        // laid out before each tap so findViewHolderForAdapterPosition finds a bound holder.
        for (int photo = 1; photo <= 2; photo++) {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            grid.findViewHolderForAdapterPosition(photo).itemView.findViewById(R.id.fl_select).performClick();
        }
        album.findViewById(R.id.tv_done).performClick();
        // Robolectric does not route results between separately built activities, so the album's
        // code and intent are handed to the editor here.
        shadowOf(editor).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // The grid shows both photos before the post.
        assertEquals(2, pictureCells(editor));

        editor.getInput().getEditText().setText("two shells");
        editor.findViewById(R.id.btn_send).performClick();
        // Waits until the backend holds the moment and no send task is running, so the image list
        // checked next is final.
        BackendReplies.until(() -> posted(server, "two shells"));
        // Index 0 is the newest moment, as posted assumes; both uploaded images must be listed on
        // it.
        assertEquals(2, ((List<?>) server.state.moments.get(0).get("images")).size());
        // The feed on the main screen updates after the post, so the test waits until a row shows
        // the text.
        BackendReplies.until(() -> ListRows.shows(main.squareFragment.getView(), "two shells"));
        assertTrue(ListRows.shows(main.squareFragment.getView(), "two shells"));
    }

    @Test
    public void backWithTextSavesTheDraftTheNextEditorOpensWith() {
        MomentDraftStore.Companion.getInstance().clearDraft();
        MomentSendActivity activity = openEditor();
        activity.getInput().getEditText().setText("hello moments");
        // With text in the field, back shows a dialog instead of closing the editor at once.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_save_draft).performClick();
        assertTrue(activity.isFinishing());
        // SendMomentData keeps the typed text in its context field.
        SendMomentData draft = MomentDraftStore.Companion.getInstance().loadDraft();
        assertEquals("hello moments", draft.getContext());
        // A fresh editor must load the saved draft into its field.
        assertEquals("hello moments", openEditor().getInput().getEditText().getText().toString());
    }

    @Test
    public void aDraftEmptiedAndLeftIsNotOfferedAgain() {
        MomentDraftStore.Companion.getInstance().clearDraft();
        MomentSendActivity first = openEditor();
        first.getInput().getEditText().setText("second thoughts");
        first.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_draft).performClick();

        MomentSendActivity again = openEditor();
        // Emptying the restored draft and leaving by the back icon finishes the editor without any
        // dialog tap. The next editor then starts empty, so the saved draft was not kept.
        again.getInput().getEditText().setText("");
        again.findViewById(R.id.iv_back).performClick();
        assertTrue(again.isFinishing());
        assertEquals("", openEditor().getInput().getEditText().getText().toString());
    }

    @Test
    public void theEmojiKeyShowsThePanelAndATappedEmojiGoesIntoTheText() {
        MomentDraftStore.Companion.getInstance().clearDraft();
        MomentSendActivity editor = openEditor();
        editor.findViewById(R.id.iv_input_emoji).performClick();
        // The panel shows once the keyboard has gone.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(editor.isEmojiShowing());

        // ListRows.showing searches the whole window for the view showing that emoji. The field
        // was empty, so afterwards it holds just that emoji.
        ListRows.showing(editor.getWindow().getDecorView(), "\uD83D\uDE00").performClick();
        assertEquals("\uD83D\uDE00", editor.getInput().getEditText().getText().toString());
    }

    @Test
    public void discardClearsTheDraft() {
        MomentSendActivity activity = openEditor();
        activity.getInput().getEditText().setText("not kept");
        activity.onBackPressed();
        // Discard finishes the editor and leaves loadDraft returning null.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discard_post).performClick();
        assertTrue(activity.isFinishing());
        assertNull(MomentDraftStore.Companion.getInstance().loadDraft());
    }

    @Test
    public void textAndAPickedPhotoAreUploadedAndPublished() throws Exception {
        BackendServer server = BackendServer.start();
        // signIn also grants the storage permissions, so the editor can read the picked file.
        BackendState.User me = signIn(server, "writer");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MomentDraftStore.Companion.getInstance().clearDraft();
        MomentSendActivity editor = openEditor();

        // The add cell opens the album; the album hands back the picked photo.
        MediaItem picked = new MediaItem();
        // mediaType is left unset, so unless it is 2 pickInAlbum taps the photo button.
        picked.path = photo.getPath();
        pickInAlbum(editor, picked);

        editor.getInput().getEditText().setText("a day at the beach");
        editor.findViewById(R.id.btn_send).performClick();
        BackendReplies.until(() -> posted(server, "a day at the beach"));

        Map<String, Object> posted = server.state.moments.get(0);
        assertEquals(me.id, posted.get("user_id"));
        assertEquals("a day at the beach", posted.get("content"));
        String image = (String) ((List<?>) posted.get("images")).get(0);
        // The photo's bytes went to the upload storage under the key the moment names.
        String key = image.split("\\?")[0];
        assertTrue(server.state.storedObjects.keySet().stream().anyMatch(k -> key.endsWith(k)));
    }

    @Test
    public void aPickedVideoIsUploadedAndPublishedWithTheMoment() throws Exception {
        BackendServer server = BackendServer.start();
        BackendState.User me = signIn(server, "filmer");
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        MomentDraftStore.Companion.getInstance().clearDraft();
        MomentSendActivity editor = openEditor();

        MediaItem picked = new MediaItem();
        picked.path = clip.getPath();
        picked.mediaType = 2;
        // The editor must have asked the album for media_type 2 when the video button was tapped.
        assertEquals(2, pickInAlbum(editor, picked).getIntExtra("media_type", 0));
        // The video shows in the grid as a cell of its own.
        assertEquals(1, pictureCells(editor));

        editor.getInput().getEditText().setText("my clip");
        editor.findViewById(R.id.btn_send).performClick();
        BackendReplies.until(() -> posted(server, "my clip"));

        Map<String, Object> posted = server.state.moments.get(0);
        assertEquals("my clip", posted.get("content"));
        String key = ((String) posted.get("video")).split("\\?")[0];
        // After the query is cut off, the video's key must still end in .mp4.
        assertTrue(key.endsWith(".mp4"));
        assertTrue(server.state.storedObjects.keySet().stream().anyMatch(k -> key.endsWith(k)));
    }

    @Test
    public void aSensitiveWordStopsThePost() {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        new Preference<Integer>("USER_ID", 0).setValue(null, server.state.newUser("writer", "Me", 1).id);
        // As the login loads the words.
        SensitiveWordFilter.INSTANCE.init();
        BackendReplies.until(() -> !SensitiveWordFilter.level1Words.isEmpty());
        // Counting the moments first lets the last assertion show that nothing was added.
        int before = server.state.moments.size();
        MomentDraftStore.Companion.getInstance().clearDraft();
        MomentSendActivity editor = openEditor();

        editor.getInput().getEditText().setText("add me on WhatsApp");
        editor.findViewById(R.id.btn_send).performClick();
        // Waits for the editor's sensitive-word dialog. The editor must stay open and the
        // backend's count stay at before.
        BackendReplies.until(() -> editor.sensitiveDialog.getValue().isShowing());

        assertTrue(editor.sensitiveDialog.getValue().isShowing());
        assertFalse(editor.isFinishing());
        assertEquals(before, server.state.moments.size());
    }

    /** Whether the backend's newest moment is the one with this text and the app has taken the answer (no send task is running). */
    private static boolean posted(BackendServer server, String content) {
        // Synchronizes on the backend's moments list, so this read does not race with the backend
        // adding to it. currentTaskId of -1 means no send task is running, so the app has handled
        // the reply too.
        synchronized (server.state.moments) {
            return !server.state.moments.isEmpty() && content.equals(server.state.moments.get(0).get("content"))
                    && MomentSendManager.Companion.getInstance().currentTaskId == -1;
        }
    }

    /** A user of the backend replacement whose id the app holds, with the storage the editor reads granted. */
    private static BackendState.User signIn(BackendServer server, String account) {
        // The context is set before the Preference write so the stored id is written through the
        // Robolectric application.
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        BackendState.User me = server.state.newUser(account, "Me", 1);
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        // Granted on the Robolectric application, so the editor's storage permission checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        return me;
    }
}
