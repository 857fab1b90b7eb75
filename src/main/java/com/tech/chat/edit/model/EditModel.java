/*
 * Acts as the edit screen's model by comparing two face photos: pickValue hands both URLs and the
 * callback to FaceCompare, which reports a match flag and a similarity value to the callback.
 */
package com.tech.chat.edit.model;

import com.tech.mvpframework.base.BaseModel;

import edit.view.ValueSelectView;
import app.main.face.sdk.FaceSdk;
import app.main.face.sdk.compare.FaceCompare;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EditModel extends BaseModel implements ValueSelectView {
    @Override
    public void pickValue(String authPhotoUrl, String newPhotoUrl, Function2<? super Boolean, ? super Float, Unit> callback) {
        if (authPhotoUrl == null) {
            Intrinsics.checkParameterIsNotNull(authPhotoUrl, "url");
            throw null;
        }
        if (newPhotoUrl == null) {
            Intrinsics.checkParameterIsNotNull(newPhotoUrl, "url2");
            throw null;
        }
        if (callback != null) {
            // FaceSdk must be initialized before any comparison; otherwise the call fails with
            // IllegalStateException before FaceCompare is reached.
            if (!FaceSdk.initialized) {
                throw new IllegalStateException("You must call init first");
            }
            FaceCompare.INSTANCE.compare(authPhotoUrl, false, newPhotoUrl, callback);
        } else {
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            throw null;
        }
    }
}
