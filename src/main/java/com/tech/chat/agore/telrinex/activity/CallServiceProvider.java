package com.tech.chat.agore.telrinex.activity;

import app.chat.media.AudioPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the player for TelriNexActivity's lazy. It is fetched once per activity from
 * AudioPlayer.Companion.getInstance().
 */
public final class CallServiceProvider extends Lambda implements Function0 {
    public static final CallServiceProvider INSTANCE = new CallServiceProvider();

    public CallServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return AudioPlayer.Companion.getInstance();
    }
}
