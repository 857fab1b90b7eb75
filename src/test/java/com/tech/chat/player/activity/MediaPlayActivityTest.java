package com.tech.chat.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tech.chat.player.MeeteMediaPlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    public void noVideoClosesTheScreen() {
        assertTrue(open("").isFinishing());
    }
}
