/*
 * Makes position 6 span two grid columns and every other position one, matching CheckAdapter's big
 * cell.
 */
package com.tech.chat.dailycheck;

import androidx.recyclerview.widget.GridLayoutManager;

public final class DailyCheckSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public DailyCheckSpanSizeLookup() {
    }

    @Override
    public int getSpanSize(int i) {
        return i == 6 ? 2 : 1;
    }
}
