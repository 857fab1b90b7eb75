/*
 * Full-screen video screen built on MeeteExoPlay with a MeeteControl overlay.
 * ExoPlayLauncher.start packs the URL, auto-play flag, size, moment id and user id into intent
 * extras, and onCreate reads them back under the same keys. With a non-empty URL, onCreate links
 * player and overlay both ways, puts the player at the bottom of the root layout, feeds it the URL
 * and size, and starts it when auto-play is on. An empty URL finishes the activity at once. Every
 * pause releases the player, and every resume calls onReset on the same instance.
 */
package com.tech.chat.player.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.player.MeeteControl;
import com.tech.chat.player.MeeteExoPlay;
import com.tech.chat.player.RootCloseFrameLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExoPlayActivity extends AppCompatActivity {

    /**
     * A static entry point, so callers can open this screen without building an intent themselves.
     */
    public static final ExoPlayLauncher launcher = new ExoPlayLauncher(null);
    /**
     * Created lazily by _$_findCachedViewById and maps a view id to its view.
     */
    public HashMap viewCache;
    public int height;
    public int width;
    public MeeteControl control;
    public MeeteExoPlay exoPlay;
    /**
     * An empty value means there is nothing to play, and onCreate then finishes the activity.
     */
    public String uri = "";
    public boolean autoPlay = true;

    public static final class ExoPlayLauncher {
        public /* synthetic */ ExoPlayLauncher(DefaultConstructorMarker marker) {
        }

        /**
         * momentId is stored as moment_id and userId as user_id. bundle is passed
         * through as the start options. A null context or uri throws.
         */
        public final void start(Context context, String uri, boolean autoPlay, long momentId, int userId, int width, int height, Bundle bundle) {
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(null, "context");
                throw null;
            } else if (uri != null) {
                // These extra keys must match the ones onCreate reads. A mismatch silently falls
                // back to the defaults there.
                Intent intent = new Intent(context, ExoPlayActivity.class);
                intent.putExtra("key_uri", uri);
                intent.putExtra("key_is_auto_play", autoPlay);
                intent.putExtra("key_width", width);
                intent.putExtra("key_height", height);
                intent.putExtra("moment_id", momentId);
                intent.putExtra("user_id", userId);
                // bundle is passed as activity options. It can carry a shared-element transition,
                // and the player view takes the transition name "cover".
                context.startActivity(intent, bundle);
            } else {
                Intrinsics.checkParameterIsNotNull(null, "uri");
                throw null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        MeeteControl meteControl = control;
        if (meteControl != null) {
            // The close button also routes through here, so both ways out hide the overlay before
            // the default back handling runs.
            meteControl.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String stringExtra = getIntent().getStringExtra("key_uri");
        uri = stringExtra == null ? "" : stringExtra;
        autoPlay = getIntent().getBooleanExtra("key_is_auto_play", true);
        width = getIntent().getIntExtra("key_width", 0);
        // Missing extras read as 0 for width, height, moment id and user id. The moment id is
        // later passed as text, so 0 becomes "0".
        height = getIntent().getIntExtra("key_height", 0);long longExtra = getIntent().getLongExtra("moment_id", 0);
        int intExtra = getIntent().getIntExtra("user_id", 0);
        boolean z = !Intrinsics.areEqual(uri, "");
        if (z) {
            exoPlay = new MeeteExoPlay(this, null, 0);
            MeeteExoPlay meteExoPlay = exoPlay;
            if (meteExoPlay != null) {
                meteExoPlay.setTransitionName("cover");
            }
            MeeteExoPlay meteExoPlay2 = exoPlay;
            if (meteExoPlay2 != null) {
                // The overlay gets the player to drive, and the player gets the overlay to update,
                // so each holds the other.
                control = new MeeteControl(this, meteExoPlay2);
                meteExoPlay2.setPlayControl(control);
            }
            // setContentView must come before the root lookup. Index 0 puts the player beneath the
            // layout's other children, such as the close button.
            setContentView(R.layout.activity_exo_play);
            ((RootCloseFrameLayout) _$_findCachedViewById(R.id.layout_root)).addView(exoPlay, 0);
            MeeteExoPlay meteExoPlay3 = exoPlay;
            if (meteExoPlay3 != null) {
                meteExoPlay3.setUrlWithMoment(uri, String.valueOf(longExtra), intExtra);
            }
            MeeteExoPlay meteExoPlay4 = exoPlay;
            if (meteExoPlay4 != null) {
                meteExoPlay4.setVideoWidth(width);
                meteExoPlay4.setVideoHeight(height);
            }
            // Without auto-play the player waits for a tap, which MeeteControl turns into start
            // while status is 1.
            if (autoPlay) {
                MeeteExoPlay meteExoPlay5 = exoPlay;
                if (meteExoPlay5 != null) {
                    meteExoPlay5.start();
                }
            }
            ((ImageView) _$_findCachedViewById(R.id.ic_chat_image_show_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    ExoPlayActivity.this.onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            // The return skips the setPlay call below, because no player exists on this path.
            finish();
            return;
        }
        ((RootCloseFrameLayout) _$_findCachedViewById(R.id.layout_root)).setPlay(exoPlay);
    }

    @Override
    public void onPause() {
        MeeteExoPlay meteExoPlay = exoPlay;
        if (meteExoPlay != null) {
            // Releases the player on every pause, including when the activity goes to the
            // background.
            meteExoPlay.release();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MeeteExoPlay meteExoPlay = exoPlay;
        if (meteExoPlay != null) {
            // Runs on every resume, including the first, right after onCreate.
            meteExoPlay.onReset();
        }
    }

    /**
     * A missing id stores null, which reads back as a miss, so findViewById runs again on the next
     * call.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
