/*
 * Kotlin lazy initializer behind MainActivity.postEntrance. It reads the post_entrance config
 * value, parses it as a float and truncates it to an int, falling back to 1 when the value is
 * missing or unparsable.
 */
package com.tech.chat.main.ui.activity;

import app.abtest.AppConfig;

public final class PostEntranceLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final PostEntranceLoader INSTANCE = new PostEntranceLoader();

    public PostEntranceLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        String value = AppConfig.INSTANCE.getConfigSid1081().getConfig("post_entrance");
        Float valueOf = value != null ? kotlin.text.StringsKt.toFloatOrNull(value) : null;
        // For example, "1.0" gives 1, "0.7" gives 0 and "x" gives 1.
        return Integer.valueOf(valueOf != null ? (int) valueOf.floatValue() : 1);
    }
}
