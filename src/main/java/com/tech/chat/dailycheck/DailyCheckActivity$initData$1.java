package com.tech.chat.dailycheck;

import androidx.recyclerview.widget.GridLayoutManager;

public final class DailyCheckActivity$initData$1 extends GridLayoutManager.SpanSizeLookup {

    public DailyCheckActivity$initData$1() {
    }

    /**
     * Position 6 spans two of the four columns; every other position spans one.
     */
    @Override
    public int getSpanSize(int i) {
        return i == 6 ? 2 : 1;
    }
}
