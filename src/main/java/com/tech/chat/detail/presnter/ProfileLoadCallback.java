/*
 * Handles a loaded profile preview by handing it to the caller's callback first. Then, only for a
 * non-null preview, it launches UserPreviewSaveCoroutine on GlobalScope with the IO dispatcher,
 * passing the preview and this callback. The caller is therefore answered before, and
 * independently of, that background work.
 */
package com.tech.chat.detail.presnter;

import com.tech.chat.bean.UserPreviewInfo;

import app.chat.listener.ChatUtilsKt;
import chat.detail.preview.UserPreviewSaveCoroutine;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileLoadCallback extends Lambda implements Function1 {
    public final Function1 callback;
    public final int userId;

    public ProfileLoadCallback(Function1 callback, int userId) {
        super(1);
        this.callback = callback;
        this.userId = userId;
    }

    @Override
    public Object invoke(Object obj) {
        UserPreviewInfo previewInfo = (UserPreviewInfo) obj;
        // The callback runs even when the preview is null.
        callback.invoke(previewInfo);
        if (previewInfo != null) {
            // GlobalScope ties the coroutine to no screen lifecycle, so it can keep running after
            // the caller is gone.
            kotlinx.coroutines.BuildersKt.launch(
                    kotlinx.coroutines.GlobalScope.INSTANCE,
                    kotlinx.coroutines.Dispatchers.getIO(),
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new UserPreviewSaveCoroutine(previewInfo, this)
            );
        }
        return Unit.INSTANCE;
    }
}
