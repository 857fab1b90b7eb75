package com.tech.chat.momentsend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.moment.send.MomentDraftStore;
import com.tech.chat.R;
import com.tech.chat.momentsend.bean.SendMomentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MomentSendActivityTest {

    /** Opens the editor as the square tab's post button does. */
    private MomentSendActivity openEditor() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MomentSendActivity.start(caller, "FROM_DETAIL");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(MomentSendActivity.class, intent).setup().get();
    }

    @Test
    public void backWithTextSavesTheDraftTheNextEditorOpensWith() {
        MomentDraftStore.Companion.getInstance().clearDraft();
        MomentSendActivity activity = openEditor();
        activity.getInput().getEditText().setText("hello moments");
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_save_draft).performClick();
        assertTrue(activity.isFinishing());
        SendMomentData draft = MomentDraftStore.Companion.getInstance().loadDraft();
        assertEquals("hello moments", draft.getContext());
        assertEquals("hello moments", openEditor().getInput().getEditText().getText().toString());
    }

    @Test
    public void discardClearsTheDraft() {
        MomentSendActivity activity = openEditor();
        activity.getInput().getEditText().setText("not kept");
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discard_post).performClick();
        assertTrue(activity.isFinishing());
        assertNull(MomentDraftStore.Companion.getInstance().loadDraft());
    }
}
