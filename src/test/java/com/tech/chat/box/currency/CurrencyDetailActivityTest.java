package com.tech.chat.box.currency;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/** The points history lists the backend's records. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyDetailActivityTest {

    @Test
    public void listsPointRecords() {
        CurrencyDetailActivity screen = openWithOneRecordOfType(5);
        BackendReplies.until(() -> ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** A first page holding only records of the hidden type 31 shows the empty placeholder, not a blank list. */
    @Test
    public void onlyHiddenRecordsShowTheEmptyPlaceholder() {
        CurrencyDetailActivity screen = openWithOneRecordOfType(31);
        BackendReplies.await();
        assertEquals(View.GONE, screen.findViewById(R.id.recycler_view).getVisibility()); // the placeholder in its place
    }

    /** Signs in with one 30-point record of the given type from Bob, and opens the points history. */
    private static CurrencyDetailActivity openWithOneRecordOfType(int type) {
        BackendState.User me = Launch.signedIn();
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", 1L);
        record.put("target_username", "Bob");
        record.put("type", type);
        record.put("amount", 30f);
        record.put("datetime", System.currentTimeMillis());
        record.put("currency", "integral");
        me.currencyDetails.add(record);
        return Robolectric.buildActivity(CurrencyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CurrencyDetailActivity.class)).setup().get();
    }
}
