/*
 * Lets TelriNexActivity's avatar adapter run an album arrow as a Kotlin Function0. invoke casts
 * the stored activity to TelriNexActivity on every call, so any other object fails with a
 * ClassCastException, and returns Unit after paging.
 */
package com.tech.chat.agore.telrinex.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Album arrow action: position 0 pages back and 1 pages forward on the given TelriNexActivity.
 */
public final class AlbumPageAction extends Lambda implements Function0 {
    public final int position;
    public final Object activity;

    @Override
    public final Object invoke() {
        switch (this.position) {
            case 0:
                ((TelriNexActivity) activity).showPreviousAlbumPage();
                return Unit.INSTANCE;
            case 1:
                ((TelriNexActivity) activity).showNextAlbumPage();
                return Unit.INSTANCE;
            default:
                // Any position other than 0 or 1 ends here and throws a NullPointerException.
                throw null;
        }
    }

    public AlbumPageAction(int position, Object activity) {
        super(0);
        this.position = position;
        this.activity = activity;
    }
}
