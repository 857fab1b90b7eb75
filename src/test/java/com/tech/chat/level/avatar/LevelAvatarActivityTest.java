/*
 * Checks the level avatar frame screen: with a signed-in user at level 2, the frame rules are
 * fetched into PendantCache, the screen lists two frames, and the second frame tapped and saved
 * becomes the backend user's pendant.
 */
package com.tech.chat.level.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.image.scan.PendantCache;
import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** The avatar frames open up to the user's level; the chosen one is saved at the backend. */
@RunWith(RobolectricTestRunner.class)
public class LevelAvatarActivityTest {

    @Test
    public void choosesAndSavesFrame() {
        BackendState.User me = Launch.signedIn();
        // The level is set before the rules are fetched, so the list is built for level 2.
        me.level = 2;
        PendantCache.instance.fetchUpgradeRules();
        // The screen reads its frames from PendantCache, so the rules must have arrived before it
        // opens.
        BackendReplies.until(() -> !PendantCache.levelPendants.isEmpty());

        LevelAvatarActivity screen = Robolectric.buildActivity(LevelAvatarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LevelAvatarActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BackendReplies.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // Taps the second row, whose frame becomes selectedPendant; its code is read before saving
        // for the comparison below.
        list.getChildAt(1).performClick();
        String chosen = screen.selectedPendant.getAvatar_pendant_code();
        screen.findViewById(R.id.tv_save).performClick();
        BackendReplies.until(screen::isFinishing);
        // The save reaches the backend before the screen finishes, so the backend already holds
        // the chosen code.
        assertEquals(chosen, me.pendant);
        assertTrue(screen.isFinishing());
    }
}
