/*
 * Saves and loads the user's call configuration for the video-cover screen through ChatApi.
 * requestCallConfig either uploads a local video through OssManager and then saves the returned
 * url, or, for an empty path, saves an empty cover. Both saves copy the current audio, video and
 * same-sex flags from CallSettingsManager, so only the cover field changes. onCallConfig fetches
 * the config for the stored user id and passes its callback the response, or null on failure. All
 * calls share one lazily built ChatApi and the user id read from preferences.
 */
package com.tech.chat.minoVia.model;

import com.tech.chat.bean.CallConfigRequest;
import com.tech.chat.bean.CallConfigResponse;
import com.tech.chat.bean.SaveCallConfigRequest;
import com.tech.mvpframework.base.BaseModel;

import app.capture.Preference;
import app.chat.api.ChatApi;
import app.call.CallSettingsManager;
import app.image.scan.OssManager;
import app.user.view.CallConfigView;
import app.chat.listener.ChatUtilsKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class QuickVideoCoverModel extends BaseModel implements CallConfigView {
    /**
     * Backed by the USER_ID preference entry, constructed with 0; getUserId reads it through
     * delegatedProperties[0].
     */
    public final Preference userIdStore = new Preference<>("USER_ID", 0);
    /**
     * Kotlin's default lazy is synchronized, so ServiceLocator runs once even if the first calls
     * race, and the same ChatApi is reused afterwards.
     */
    public final Lazy serviceLazy = kotlin.LazyKt.lazy(ServiceLocator.INSTANCE);
    /**
     * Holds the property reference that getUserId passes to Preference.getValue.
     */
    public static final KProperty[] delegatedProperties =
            new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuickVideoCoverModel.class), "userId", "getUserId()I"))};

    public QuickVideoCoverModel() {
    }

    @Override
    public void requestCallConfig(String path, final Function2<? super Boolean, ? super String, Unit> callback) {
        // An empty path means there is no new video, so the else branch saves "" as the cover,
        // which is how delete() removes it; pickMedia passes a local file path and takes the
        // upload branch.
        if (!Intrinsics.areEqual(path, "")) {
            // Upload the video first, then save its url in the call config
            OssManager.getInstance().uploadUserVideo(path, new OssManager.UploadCallback() {
                @Override
                public void onStart() {
                    callback.invoke(false, "");
                }

                @Override
                public void onProgress(float progress) {
                }

                @Override
                public void onSuccess(final String url) {
                    class SaveSuccessAction extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object result) {
                            callback.invoke(true, url);
                            return Unit.INSTANCE;
                        }

                        SaveSuccessAction() {
                            super(1);
                        }
                    }

                    class SaveFailureAction extends Lambda implements Function2 {
                        @Override
                        public Object invoke(Object code, Object message) {
                            this.invoke(((Number) code).intValue(), (String) message);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(int code, String s) {
                            callback.invoke(false, "");
                        }

                        SaveFailureAction() {
                            super(2);
                        }
                    }
                    // The save request is built only once the upload has succeeded, so it carries
                    // the uploaded url; success answers (true, url) and failure (false, "").
                    ChatUtilsKt.subscribeSingleResponse(QuickVideoCoverModel.this.getService().saveCallConfig(
                            new SaveCallConfigRequest(CallSettingsManager.Companion.getInstance().isAudioOpen(),
                                    CallSettingsManager.Companion.getInstance().isVideoOpen(), url,
                                    CallSettingsManager.Companion.getInstance().isSameSexChat()),
                            QuickVideoCoverModel.this.getUserId()), QuickVideoCoverModel.this, null, false,
                            new SaveSuccessAction(), new SaveFailureAction());
                }
            });
        } else {
            // Same save with an empty cover; SaveSuccessCallback answers (true, "") and
            // SaveFailureCallback answers (false, "").
            ChatUtilsKt.subscribeSingleResponse(this.getService().saveCallConfig(
                    new SaveCallConfigRequest(CallSettingsManager.Companion.getInstance().isAudioOpen(),
                            CallSettingsManager.Companion.getInstance().isVideoOpen(), "",
                            CallSettingsManager.Companion.getInstance().isSameSexChat()),
                    this.getUserId()), this, null, false, new SaveSuccessCallback(callback), new SaveFailureCallback(callback));
        }

    }

    @Override
    public void onCallConfig(Function1<? super CallConfigResponse, Unit> callback) {
        // The user id goes both into the request body and as a separate argument; a failed call
        // reaches the callback as null through CallConfigFailureCallback.
        ChatUtilsKt.subscribeSingleResponse(this.getService().getCallConfig(new CallConfigRequest(Integer.valueOf(this.getUserId())), this.getUserId()),
                this, null, false, new CallConfigSuccessCallback(callback), new CallConfigFailureCallback(callback));
    }

    public final ChatApi getService() {
        return (ChatApi) this.serviceLazy.getValue();
    }

    public final int getUserId() {
        return ((Number) this.userIdStore.getValue(delegatedProperties[0])).intValue();
    }
}
