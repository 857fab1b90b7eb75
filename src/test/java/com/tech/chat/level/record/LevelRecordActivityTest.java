/*
 * Checks that the experience-record screen lists entries held in backend state. An entry is added
 * to the signed-in user's experience list before the screen opens, then the test waits until the
 * row shows it.
 */
package com.tech.chat.level.record;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** The experience record lists the backend's entries. */
@RunWith(RobolectricTestRunner.class)
public class LevelRecordActivityTest {

    @Test
    public void listsExperience() {
        BackendState.User me = Launch.signedIn();
        // The entry carries a description and a plain amount of 20; the screen is expected to show
        // it with a plus sign as "+20".
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("description", "Sent a gift");
        entry.put("experience", 20);
        me.experience.add(entry);

        LevelRecordActivity screen = Robolectric.buildActivity(LevelRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LevelRecordActivity.class)).setup().get();
        // The list fills from an asynchronous reply, so the test polls on the amount text; both
        // asserts below then read the same filled row.
        BackendReplies.until(() -> "+20".equals(((TextView) screen.findViewById(R.id.tv_level_exp)).getText().toString()));
        assertEquals("Sent a gift", ((TextView) screen.findViewById(R.id.tv_level_record)).getText().toString());
        assertEquals("+20", ((TextView) screen.findViewById(R.id.tv_level_exp)).getText().toString());
    }
}
