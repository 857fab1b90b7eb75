/*
 * Runs the upload-then-save flow for a profile edit. submitProfile counts each local file in the
 * request (gallery facades, avatar, voice), starts an upload for each and then calls saveProfile.
 * Each successful image upload writes the remote path back into the request, bumps uploadedCount
 * and calls saveProfile again. saveProfile sends the request through ChatApi.saveUserInfo with the
 * stored user id only when the two counters match, with SaveSuccessHandler as the success handler;
 * submitProfile resets both counters first.
 */
package com.tech.chat.edit.presenter;

import com.tech.chat.bean.EditUserProfileRequest;
import com.tech.chat.bean.Facade;
import com.tech.mvpframework.base.BasePresenter;

import app.util.ext.CommonExtensionsKt;
import app.login.LoginView;
import app.login.Presenter;
import app.capture.Preference;
import app.chat.api.ChatApi;
import edit.voice.VoiceUploadCallback;
import app.image.scan.OssManager;
import app.chat.listener.ChatUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class BaseEditPresenter<V extends LoginView, M extends Presenter> extends BasePresenter<V, M> {
    public static final KProperty[] PROPERTIES;
    /**
     * needUploadCount counts uploads started by the current submission and uploadedCount those
     * that succeeded; equal values mean nothing is pending.
     */
    public int needUploadCount;
    public int uploadedCount;
    /**
     * User id stored under USER_ID, defaulting to 0, read through the property reference in
     * PROPERTIES.
     */
    public final Preference userIdPref = new Preference("USER_ID", 0);
    public final Lazy apiLazy = LazyKt.lazy(ApiProvider.INSTANCE);

    static {
        MutablePropertyReference1Impl mutablePropertyReference1Impl = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEditPresenter.class), "userId", "getUserId()I");
        Reflection.mutableProperty1(mutablePropertyReference1Impl);
        PROPERTIES = new KProperty[]{mutablePropertyReference1Impl};
    }

    public final void saveProfile(EditUserProfileRequest editUserProfileRequest, Function1<? super EditUserProfileRequest, Unit> function1) {
        CommonExtensionsKt.logDebug(this, new StringBuilder("请求保存，needUploadCount:").append(this.needUploadCount).append("  uploadedCount:").append(this.uploadedCount).toString());
        // saves only once every pending upload has finished
        if (this.needUploadCount == this.uploadedCount) {
            // Example: one local facade and a remote avatar give needUploadCount 1. If the upload
            // has not finished, the call at the end of submitProfile sees 0 against 1 and sends
            // nothing; the upload's success makes it 1 against 1 and sends. With no local files
            // both are 0 and the request goes out at once.
            ChatUtilsKt.subscribeBaseResponseWithDefaults$default(((ChatApi) this.apiLazy.getValue()).saveUserInfo(editUserProfileRequest, ((Number) this.userIdPref.getValue(PROPERTIES[0])).intValue()), getModel(), getView(), true, new SaveSuccessHandler(editUserProfileRequest, function1), null, 16);
        }
    }

    public final void submitProfile(EditUserProfileRequest editUserProfileRequest, Function1<? super EditUserProfileRequest, Unit> function1) {
        if (editUserProfileRequest == null) {
            Intrinsics.checkParameterIsNotNull(editUserProfileRequest, "body");
            throw null;
        }
        if (function1 == null) {
            Intrinsics.checkParameterIsNotNull(function1, "success");
            throw null;
        }
        // Resetting both counters starts a fresh count for this submission.
        this.needUploadCount = 0;
        this.uploadedCount = 0;
        CommonExtensionsKt.logDebug(this, editUserProfileRequest.toString());
        LoginView loginView = getView();
        if (loginView != null) {
            loginView.showLoading();
        }
        for (Facade facade : editUserProfileRequest.getFacades()) {
            if (!StringsKt.startsWith(facade.getPath(), "http://", false) && !StringsKt.startsWith(facade.getPath(), "user-", false) && !StringsKt.startsWith(facade.getPath(), "https://", false)) {
                this.needUploadCount++;
                uploadImage(facade.getPath(), facade, editUserProfileRequest, 0, function1);
            }
        }
        String avatar = editUserProfileRequest.getAvatar();
        if (!StringsKt.startsWith(avatar, "http://", false) && !StringsKt.startsWith(avatar, "user-", false) && !StringsKt.startsWith(avatar, "https://", false)) {
            this.needUploadCount++;
            uploadImage(avatar, null, editUserProfileRequest, 1, function1);
        }
        String voiceIntroduction = editUserProfileRequest.getVoiceIntroduction();
        // A null or empty voice introduction is skipped; a local one is uploaded with a callback
        // object that receives this presenter, the request and the success function.
        if (!(voiceIntroduction == null || voiceIntroduction.length() == 0) && !StringsKt.startsWith(voiceIntroduction, "user-", false) && !StringsKt.startsWith(voiceIntroduction, "http://", false) && !StringsKt.startsWith(voiceIntroduction, "https://", false)) {
            this.needUploadCount++;
            OssManager.getInstance().uploadUserVoice(voiceIntroduction, new VoiceUploadCallback(this, editUserProfileRequest, function1));
        }
        // Attempts the save right away, which sends at once when nothing needed uploading.
        saveProfile(editUserProfileRequest, function1);
    }

    /**
     * Uploads one image; type 0 stores the result on the facade, type 1 on the avatar.
     */
    public final void uploadImage(String str, Facade facade, EditUserProfileRequest editUserProfileRequest, int i, Function1<? super EditUserProfileRequest, Unit> function1) {
        OssManager.getInstance().uploadUserImage(str, new OssManager.UploadCallback() {
            @Override
            public void onProgress(float f) {
            }

            @Override
            public void onStart() {
            }

            // A failure does not advance uploadedCount, so this upload never counts toward the
            // save; the loading state is hidden and an error message is shown instead.
            public void onFailure() {
                LoginView loginView = BaseEditPresenter.this.getView();
                if (loginView != null) {
                    loginView.hideLoading();
                }
                LoginView loginView2 = BaseEditPresenter.this.getView();
                if (loginView2 != null) {
                    loginView2.showErrorMsg("upload fail");
                }
            }

            @Override
            public void onSuccess(String url) {
                if (url == null) {
                    Intrinsics.checkParameterIsNotNull(url, "url");
                    throw null;
                }
                // Type 0 needs a facade and throws NullPointerException when it is null; any type
                // other than 0 or 1 stores nothing and does not advance uploadedCount.
                if (i == 0) {
                    if (facade != null) {
                        facade.setPath(url);
                        BaseEditPresenter.this.uploadedCount++;
                        BaseEditPresenter.this.saveProfile(editUserProfileRequest, function1);
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                } else if (i == 1) {
                    editUserProfileRequest.setAvatar(url);
                    BaseEditPresenter.this.uploadedCount++;
                    BaseEditPresenter.this.saveProfile(editUserProfileRequest, function1);
                }
            }
        });
    }
}
