/*
 * Opens MediaPlayActivity from an intent carrying its key_uri extra, with the backend server
 * started before and stopped after each test. It checks the player wrapper's status and the shadow
 * media player's state. A local path plays on setup and a tap on the control pauses it. A
 * registered web address is started, completed so it prepares again, then tapped before it is
 * ready; the tap must pause it and leave the player prepared. An empty uri finishes the screen.
 */
package com.tech.chat.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;

import com.tech.chat.player.MeeteMediaPlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.BackendServer;

/** The player screen plays the given video at once; a tap on its controls pauses it. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayActivityTest {

    @Before
    public void startBackend() {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /**
     * Every test builds the screen through this helper, so the uri extra's key lives in one place.
     */
    private MediaPlayActivity open(String uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayActivity.class);
        intent.putExtra("key_uri", uri);
        return Robolectric.buildActivity(MediaPlayActivity.class, intent).setup().get();
    }

    @Test
    public void playsThenTapPauses() {
        MediaPlayActivity screen = open("/sdcard/Movies/clip.mp4");
        MeeteMediaPlay play = screen.mediaPlay;
        assertEquals(2, play.getStatus());

        play.playControl.getView().performClick();
        assertEquals(3, play.getStatus());
    }

    @Test
    public void aTapWhileALoopedWebVideoPreparesAgainPausesIt() {
        String uri = "http://media.example/clip.mp4";
        // ShadowMediaPlayer plays only sources it has media info for; this gives the address a
        // 5000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // As on a device, a call the player's state doesn't allow ends in its error.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        MediaPlayActivity screen = open(uri);
        MeeteMediaPlay play = screen.mediaPlay;
        // The surface is handed over by calling the listener directly, since nothing lays out the
        // texture view; idling the main looper then runs the queued preparation and start.
        play.getTextureView().getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(play.mediaPlayer).getState());

        // The web video ends and is prepared again to loop; the user taps before it is ready.
        shadowOf(play.mediaPlayer).invokeCompletionListener();
        // The tap comes right after completion, while the looping prepare is still queued, which
        // is the race this test covers.
        play.playControl.getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, play.getStatus());
        // PREPARED rather than STARTED shows that the pause holds even though preparation finished
        // after the tap.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(play.mediaPlayer).getState());
    }

    @Test
    public void noVideoClosesTheScreen() {
        assertTrue(open("").isFinishing());
    }
}
