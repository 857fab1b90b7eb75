/*
 * Checks the beauty settings page's save and back behaviour through the static values of
 * BeautyParameterModel. open() starts the page from a plain host activity the way other screens
 * do, checks the recorded intent targets FUBeautyActivity and builds the page from it. A value
 * saved on the first opening is still there on the second, and a value changed and then left
 * through back returns to the saved one.
 */
package com.tech.chat.face.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.faceunity.nama.ui.BeautyParameterModel;
import com.nearby.chat.social.online.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The beauty settings page: saved values are read back the next time, unsaved ones are dropped on back. */
@RunWith(RobolectricTestRunner.class)
public class FUBeautyActivityTest {
    private ActivityController<FUBeautyActivity> open() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        FUBeautyActivity.Companion.startActivity(settings, false);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(FUBeautyActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FUBeautyActivity.class, intent).setup();
    }

    @Test
    public void savedSettingsAreReadBackAndUnsavedOnesDropped() {
        FUBeautyActivity first = open().get();
        // A delta of 0 makes these float comparisons exact; 0.5 is the blur level before anything
        // is saved.
        assertEquals(0.5f, BeautyParameterModel.getValue(R.id.beauty_box_blur_level), 0f);
        BeautyParameterModel.setValue(R.id.beauty_box_eye_enlarge, 0.8f);
        first.findViewById(com.tech.chat.R.id.tv_save).performClick();
        assertTrue(first.isFinishing());

        FUBeautyActivity second = open().get();
        assertEquals(0.8f, BeautyParameterModel.getValue(R.id.beauty_box_eye_enlarge), 0f);
        BeautyParameterModel.setValue(R.id.beauty_box_eye_enlarge, 0.1f);
        second.findViewById(com.tech.chat.R.id.iv_back).performClick();
        // Back discards the 0.1, so the value is the 0.8 saved on the first opening.
        assertEquals(0.8f, BeautyParameterModel.getValue(R.id.beauty_box_eye_enlarge), 0f);
    }
}
