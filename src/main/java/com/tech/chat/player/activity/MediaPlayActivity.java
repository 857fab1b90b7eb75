/*
 * Plays a video from a URL, with a MeeteMediaPlay view as the whole content and a MeeteControl as
 * its overlay. onCreate reads key_uri and key_is_auto_play, the keys ExoPlayLauncher writes, and
 * finishes when the URL is missing or empty. Otherwise it links player and overlay both ways, sets
 * the URL and starts playback if auto-play is on. Pausing the activity stops the player.
 */
package com.tech.chat.player.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tech.chat.player.MeeteControl;
import com.tech.chat.player.MeeteMediaPlay;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPlayActivity extends AppCompatActivity {

    public MeeteMediaPlay mediaPlay;
    public String uri = "";
    public boolean autoPlay = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String stringExtra = getIntent().getStringExtra("key_uri");
        uri = stringExtra == null ? "" : stringExtra;
        autoPlay = getIntent().getBooleanExtra("key_is_auto_play", true);
        // A missing URL reads as empty, so both cases finish the activity.
        boolean z = !Intrinsics.areEqual(uri, "");
        if (z) {
            mediaPlay = new MeeteMediaPlay(this, null, 0);
            if (mediaPlay != null) {
                MeeteControl meteControl = new MeeteControl(this, mediaPlay);
                MeeteMediaPlay meteMediaPlay = mediaPlay;
                // The player needs the overlay to report its state to.
                meteMediaPlay.setPlayControl(meteControl);
            }
            // The player view becomes the activity's whole content.
            setContentView(mediaPlay);
            MeeteMediaPlay meteMediaPlay2 = mediaPlay;
            if (meteMediaPlay2 != null) {
                meteMediaPlay2.setVideoUrl(uri);
            }
            if (autoPlay) {
                MeeteMediaPlay meteMediaPlay3 = mediaPlay;
                if (meteMediaPlay3 != null) {
                    meteMediaPlay3.start();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        MeeteMediaPlay meteMediaPlay = mediaPlay;
        if (meteMediaPlay != null) {
            // Stops on every pause.
            meteMediaPlay.stop();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MeeteMediaPlay meteMediaPlay = mediaPlay;
        if (meteMediaPlay != null) {
            // resume runs on every resume, after super.onResume.
            meteMediaPlay.resume();
        }
    }
}
