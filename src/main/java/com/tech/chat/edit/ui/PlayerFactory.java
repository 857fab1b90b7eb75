/*
 * EditRecordActivity hands this Function0 to LazyKt.lazy. Lazy runs invoke once, on the activity's
 * first getPlayer() call.
 */
package com.tech.chat.edit.ui;

import app.chat.media.AudioPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies playerDelegate lazily with AudioPlayer.Companion.getInstance().
 */
public final class PlayerFactory extends Lambda implements Function0 {
    public static final PlayerFactory INSTANCE = new PlayerFactory();

    public PlayerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return AudioPlayer.Companion.getInstance();
    }
}
