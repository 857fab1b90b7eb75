package com.tech.chat.broadcast;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RadioButton;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.broadcast.queue.BroadcastManager;
import backend.Launch;

/** The broadcast choice is stored when the screen is left and checked again when it opens. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastActivityTest {

    private BroadcastActivity open() {
        return Robolectric.buildActivity(BroadcastActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BroadcastActivity.class)).setup().get();
    }

    @Test
    public void anonymousChoiceSaved() {
        Launch.signedIn();
        BroadcastActivity screen = open();
        ((RadioButton) screen.findViewById(R.id.rbt_2)).setChecked(true);
        screen.findViewById(R.id.iv_back).performClick();
        assertEquals(2, BroadcastManager.INSTANCE.getBroadcastSetting());
        assertEquals(true, ((RadioButton) open().findViewById(R.id.rbt_2)).isChecked());
    }
}
