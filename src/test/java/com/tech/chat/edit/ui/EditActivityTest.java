/*
 * Exercises the profile edit screen end to end against the in-process backend, whose user profile
 * JsonObject is both what the app loads and where saved edits land. setUp makes a user with one
 * facade photo, signs them in and waits until UserInfo holds that profile. Each test opens
 * EditActivity, edits a field, taps finish and waits for both the backend change and the screen
 * finishing, then opens a fresh screen to see the value read back. The interest picker and voice
 * recorder are built from the intent EditActivity starts for a result, and their result intents
 * are handed back with receiveResult.
 */
package com.tech.chat.edit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.capture.Preference;
import app.wallet.UserInfo;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

import com.google.gson.JsonParser;
import com.nearby.chat.social.online.R;
import backend.Launch;
import backend.Pictures;
import com.tech.chat.register.ui.RecordButton;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Profile edit, opened as the main screen opens it: edited fields are saved by the backend and read back on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    private BackendState.User user;

    @Before
    public void setUp() {
        Launch.splash();
        user = BackendServer.start().state.newUser("edit-account", "Ann", 1);
        String facade = "user-img/" + user.id + "/a.jpg"; // this user's own, so the wait below sees this profile, not a former test's
        user.profile.add("facades", JsonParser.parseString("[{\"type\":0,\"path\":\"" + facade + "\",\"sequence\":1}]"));
        new Preference<Integer>("USER_ID", 0).setValue(null, user.id);
        // loadUserInfo answers asynchronously, so the wait below checks both the nickname and this
        // user's own facade path.
        UserInfo.companion.getInstance().loadUserInfo();
        BackendReplies.until(() -> "Ann".equals(UserInfo.companion.getInstance().getNickName())
                && UserInfo.companion.getInstance().getFacades().stream().anyMatch(f -> facade.equals(f.getPath())));
    }

    private EditActivity open() {
        // A plain intent with no extras, so the screen fills its fields from UserInfo alone.
        return Robolectric.buildActivity(EditActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)).setup().get();
    }

    @Test
    public void nicknameIsSavedAndReadBack() {
        EditActivity edit = open();
        EditText nickname = edit.findViewById(R.id.et_nickname);
        assertEquals("Ann", nickname.getText().toString());
        nickname.setText("Bea");
        edit.findViewById(R.id.iv_finish).performClick();
        // Both conditions are needed: finishing only shows the save was sent, while the UserInfo
        // nickname shows the profile was read again afterwards.
        BackendReplies.until(() -> edit.isFinishing() && "Bea".equals(UserInfo.companion.getInstance().getNickName()));

        assertEquals("Bea", user.profile.get("nick_name").getAsString());
        assertTrue(edit.isFinishing());
        // A new screen reads the refreshed UserInfo, so it shows the saved nickname rather than
        // the one from setUp.
        assertEquals("Bea", ((EditText) open().findViewById(R.id.et_nickname)).getText().toString());
    }

    @Test
    public void profileWithoutBirthdayIsSaved() {
        // An empty birthday in the loaded profile must not block the save or be sent as a value.
        UserInfo.setBirthday(UserInfo.companion.getInstance(), "");
        EditActivity edit = open();
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("Bea");
        edit.findViewById(R.id.iv_finish).performClick();
        BackendReplies.until(() -> edit.isFinishing() && "Bea".equals(user.profile.get("nick_name").getAsString()));

        // The save leaves the key out entirely instead of writing an empty birthday.
        assertFalse(user.profile.has("birthday"));
    }

    @Test
    public void blankNicknameIsNotSaved() {
        // Two spaces count as blank, so trimming happens before the emptiness check.
        EditActivity edit = open();
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("  ");
        edit.findViewById(R.id.iv_finish).performClick();
        // The toast is the only visible outcome; the screen stays open and the backend keeps the
        // old name.
        BackendReplies.until(() -> edit.getString(R.string.edit_user_empty).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Ann", user.profile.get("nick_name").getAsString());
        assertEquals(edit.getString(R.string.edit_user_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void pickedInterestIsSavedAndReadBack() {
        EditActivity edit = open();
        edit.findViewById(R.id.tv_interest_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        InterestSelectActivity select = Robolectric.buildActivity(InterestSelectActivity.class, pick.intent).setup().get();
        RecyclerView groups = select.findViewById(R.id.recycler_view);
        // measure(0, 0) passes UNSPECIFIED specs; without a manual measure and layout no rows
        // exist, and findViewHolderForAdapterPosition would return null.
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1920);
        RecyclerView tags = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_interest);
        tags.measure(0, 0);
        tags.layout(0, 0, 1080, 1920);
        // The nested tag list also needs its own layout before its third tag can be found and
        // tapped.
        tags.findViewHolderForAdapterPosition(2).itemView.performClick();
        select.findViewById(R.id.btn_back).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Hands the picker's result back as the system would, so the pick is in the edit screen's
        // state before finish is tapped.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        edit.findViewById(R.id.iv_finish).performClick();
        BackendReplies.until(() -> edit.isFinishing() && user.profile.has("interests"));

        assertEquals("4002", user.profile.get("interests").getAsString());
        assertEquals(java.util.List.of("4002"), open().getInterestList());
    }

    @Test
    public void photoAddedFromTheAlbumIsSavedAndReadBack() throws Exception {
        EditActivity edit = open();
        // Slot 0 holds the avatar from the setUp profile; the album picture goes into slot 1.
        String avatar = edit.getPhotoAdapter().getData().get(0);
        Pictures.addTo(edit, edit.findViewById(R.id.recycler_photos), 1, Pictures.inAlbum("beach.png", 900, 1200));
        // Slot 1 first holds a local path; it becomes a user-img/ key once the upload has
        // finished.
        BackendReplies.until(() -> edit.getPhotoAdapter().getData().get(1).startsWith("user-img/"));
        String added = edit.getPhotoAdapter().getData().get(1);
        edit.findViewById(R.id.iv_finish).performClick();
        // the save's own copy gives the picture sequence 1; the profile read back after it, the backend's sequence 0
        BackendReplies.until(() -> edit.isFinishing() && UserInfo.companion.getInstance().getFacades().get(0).getSequence() == 0
                && UserInfo.companion.getInstance().getFacades().stream().anyMatch(f -> added.equals(f.getPath())));

        assertEquals(added, user.profile.getAsJsonArray("facades").get(1).getAsJsonObject().get("path").getAsString());
        // The uploaded file is stored under a key ending in the same path the profile records.
        assertTrue(BackendServer.get().state.storedObjects.keySet().stream().anyMatch(k -> k.endsWith(added)));
        assertEquals(java.util.List.of(avatar, added), open().getPhotoAdapter().getData().subList(0, 2)); // the picture keeps slot 0
    }

    /** The button times a clip by the wall clock: lets it run until it holds the given seconds. */
    private static void recordFor(EditRecordActivity record, int seconds) throws InterruptedException {
        // Recording time comes from the wall clock, so real time has to pass. Each round sleeps 50
        // ms and then runs the main looper's tasks due in the next 50 ms, so the button's timers
        // fire. The loop has no limit if recordedSeconds never reaches the target.
        while (record.recordedSeconds < seconds) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void recordedVoiceIsSavedAndReadBack() throws Exception {
        EditActivity edit = open();
        edit.findViewById(R.id.iv_record).performClick();
        ShadowActivity.IntentForResult start = shadowOf(edit).getNextStartedActivityForResult();
        EditRecordActivity record = Robolectric.buildActivity(EditRecordActivity.class, start.intent).setup().get();
        RecordButton button = record.findViewById(R.id.bt_record);
        button.performClick();
        // One second is under the 5 s minimum, so the second tap leaves the button recording.
        recordFor(record, 1);
        button.performClick();
        assertEquals("a clip under 5 s is not stopped", 2, button.getState());
        recordFor(record, 5);
        button.performClick();
        assertNotNull(record.recordResult);
        // The recorder's output file is given some bytes so the upload has content to send.
        try (FileOutputStream out = new FileOutputStream(record.recordResult.path)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        Thread.sleep(400);
        record.findViewById(R.id.btn_voice_ok).performClick();

        // The record screen's result intent carries the clip to the edit screen, which uploads it
        // on finish.
        shadowOf(edit).receiveResult(start.intent, Activity.RESULT_OK, shadowOf(record).getResultIntent());
        edit.findViewById(R.id.iv_finish).performClick();
        BackendReplies.until(() -> user.profile.has("voice_introduction") && edit.isFinishing());
        String voice = user.profile.get("voice_introduction").getAsString();
        assertTrue(voice, voice.startsWith("user-voice/"));
        // A new screen starts from the stored user-voice/ key.
        assertEquals(voice, open().initialVoicePath);
    }

    @Test
    public void profileWhoseVoiceIsAnHttpsUrlIsSaved() {
        // A voice already given as a full https URL, not a storage key, must pass through a save
        // unchanged.
        String voice = "https://media.example/voice/" + user.id + ".m4a";
        user.profile.addProperty("voice_introduction", voice);
        UserInfo.companion.getInstance().loadUserInfo();
        // The reload is asynchronous; the screen opens only once UserInfo holds the URL.
        BackendReplies.until(() -> voice.equals(UserInfo.companion.getInstance().getVoice2()));
        EditActivity edit = open();
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("Bea");
        edit.findViewById(R.id.iv_finish).performClick();
        BackendReplies.until(() -> edit.isFinishing() && "Bea".equals(user.profile.get("nick_name").getAsString()));

        assertEquals("Bea", user.profile.get("nick_name").getAsString());
        assertEquals(voice, user.profile.get("voice_introduction").getAsString());
        assertTrue(edit.isFinishing());
    }
}
