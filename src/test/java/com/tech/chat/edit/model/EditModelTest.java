package com.tech.chat.edit.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendReplies;
import kotlin.Unit;

/** The face check of the profile edit runs on the face-match service the start set up. */
@RunWith(RobolectricTestRunner.class)
public class EditModelTest {
    @Test
    public void sameFaceScoresFull() {
        List<Object> result = new ArrayList<>();
        new EditModel().pickValue("face-1.jpg", "face-1.jpg", (ok, score) -> {
            result.add(ok);
            result.add(score);
            return Unit.INSTANCE;
        });
        BackendReplies.until(() -> result.size() == 2);
        assertEquals(List.of(true, 100f), result);
    }
}
