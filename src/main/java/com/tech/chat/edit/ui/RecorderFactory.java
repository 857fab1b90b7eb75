/*
 * Builds EditRecordActivity's recorder from AppStorage's cache directory. Each activity's Lazy
 * runs invoke once, so each activity instance gets a new VoiceRecorder.
 */
package com.tech.chat.edit.ui;

import app.chat.media.VoiceRecorder;
import app.capture.AppStorage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecorderFactory extends Lambda implements Function0 {
    public static final RecorderFactory INSTANCE = new RecorderFactory();

    public RecorderFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new VoiceRecorder(AppStorage.INSTANCE.getCacheDir());
    }
}
