/*
 * Drives the profile edit screen on top of BaseEditPresenter's upload-then-save flow, with
 * EditModel as its model. saveProfile submits the request and shows the saved profile on success.
 * showSelector handles a new avatar: a stored key is checked at once, while a local file is
 * uploaded first. verifyFace then compares it with the user's auth photo and shows the avatar on a
 * match or the number picker otherwise. uploadProfile builds a preview of the edited profile and
 * opens the user detail page with it.
 */
package com.tech.chat.edit.presenter;

import android.content.Context;

import com.tech.chat.bean.EditUserProfileRequest;
import com.tech.chat.bean.Facade;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.chat.edit.model.EditModel;

import app.util.ext.CommonExtensionsKt;
import app.capture.Preference;
import app.wallet.UserInfo;
import app.call.CallSettingsManager;
import edit.view.EditProfilePresenterView;
import edit.view.EditProfileView;
import edit.view.ValueSelectView;
import app.chat.popup.MatchSettings;
import app.image.scan.OssManager;
import app.chat.listener.ChatUtilsKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class EditPresenter extends BaseEditPresenter<EditProfilePresenterView, ValueSelectView> implements EditProfileView {
    public static final KProperty[] PROPERTIES2;
    /**
     * Same USER_ID preference with default 0, read through PROPERTIES2 for the preview in
     * uploadProfile.
     */
    public final Preference userIdPref2 = new Preference("USER_ID", 0);

    static {
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EditPresenter.class), "userId", "getUserId()I");
        Reflection.property1(propertyReference1Impl);
        PROPERTIES2 = new KProperty[]{propertyReference1Impl};
    }

    /**
     * Static forwarder to verifyFace, called from the upload callback in showSelector with the
     * uploaded URL as the avatar.
     */
    public static final void verifyFaceFor(EditPresenter editPresenter, int fromPosition, int toPosition, String avatar) {
        editPresenter.verifyFace(fromPosition, toPosition, avatar);
    }

    @Override
    public void saveProfile(EditUserProfileRequest editUserProfileRequest) {
        // A null request ends the call with an exception; otherwise the success callback passes
        // the saved request to the view's showProfile when a view is attached.
        if (editUserProfileRequest != null) {
            final class ProfileSavedCallback extends Lambda implements Function1 {
                public ProfileSavedCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    EditUserProfileRequest request = (EditUserProfileRequest) obj;
                    if (request == null) {
                        Intrinsics.checkParameterIsNotNull(request, "it");
                        throw null;
                    }
                    EditProfilePresenterView editProfilePresenterView = EditPresenter.this.getView();
                    if (editProfilePresenterView != null) {
                        editProfilePresenterView.showProfile(request);
                    }
                    return Unit.INSTANCE;
                }
            }
            submitProfile(editUserProfileRequest, new ProfileSavedCallback());
        } else {
            Intrinsics.checkParameterIsNotNull(editUserProfileRequest, "body");
            throw null;
        }
    }

    @Override
    public ValueSelectView createModel() {
        // Each presenter gets a new EditModel, whose pickValue performs the face comparison used
        // by verifyFace.
        return new EditModel();
    }

    @Override
    public void showSelector(int fromPosition, int toPosition, String newAvatar) {
        if (newAvatar == null) {
            Intrinsics.checkParameterIsNotNull(newAvatar, "newAvatar");
            throw null;
        }
        EditProfilePresenterView editProfilePresenterView = getView();
        if (editProfilePresenterView != null) {
            // Loading is hidden later by verifyFace's comparison callback or by an upload failure.
            editProfilePresenterView.showLoading();
        }
        // An avatar starting with user- is already a stored key and goes straight to the
        // comparison; anything else is uploaded first and the returned URL is compared instead.
        if (StringsKt.startsWith(newAvatar, "user-", false)) {
            verifyFace(fromPosition, toPosition, newAvatar);
        } else {
            OssManager.getInstance().uploadUserImage(newAvatar, new OssManager.UploadCallback() {
                @Override
                public void onStart() {
                }

                // On upload failure the loading state ends and the number picker is shown with the
                // same two positions, as on a failed match.
                public void onFailure() {
                    EditProfilePresenterView view = EditPresenter.this.getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                    EditProfilePresenterView pickerView = EditPresenter.this.getView();
                    if (pickerView != null) {
                        pickerView.showNumberPicker(fromPosition, toPosition);
                    }
                }

                @Override
                public void onSuccess(String url) {
                    if (url == null) {
                        Intrinsics.checkParameterIsNotNull(url, "url");
                        throw null;
                    }
                    EditPresenter.verifyFaceFor(EditPresenter.this, fromPosition, toPosition, url);
                }

                @Override
                public void onProgress(float f) {
                }
            });
        }
    }

    @Override
    public void uploadProfile(Context context, EditUserProfileRequest editUserProfileRequest) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "c");
            throw null;
        }
        if (editUserProfileRequest != null) {
            ArrayList arrayList = new ArrayList();
            // The avatar is placed first as a Facade, followed by the request's facades: an avatar
            // and three facades give a list of four with the avatar at index 0.
            arrayList.add(0, new Facade(0, editUserProfileRequest.getAvatar(), 1, null));
            arrayList.addAll(editUserProfileRequest.getFacades());
            UserDetailActivity.Companion companion = UserDetailActivity.Companion;
            // Age is filled only when MatchSettings shows age, otherwise 0; the distance is 0.5
            // when distance is shown, otherwise 0.0. The id, auth state, gift count, VIP state,
            // constellation and call settings come from the stored user id, UserInfo and
            // CallSettingsManager, and the rest comes from the request.
            UserShowInfo userShowInfo = new UserShowInfo(((Number) this.userIdPref2.getValue(PROPERTIES2[0])).intValue(), arrayList, editUserProfileRequest.getNickname(), editUserProfileRequest.getGender(), MatchSettings.Companion.getInstance().isShowAge() ? UserInfo.companion.getInstance().getAge2() : 0, MatchSettings.Companion.getInstance().isShowDistance() ? 0.5d : 0.0d, UserInfo.companion.getInstance().getConstellation2(), editUserProfileRequest.getInterests(), editUserProfileRequest.getCharacter(), editUserProfileRequest.getHeight(), editUserProfileRequest.getWeight(), editUserProfileRequest.getIntroduction(), false, editUserProfileRequest.getSchool(), editUserProfileRequest.getVoiceIntroduction(), false, false, 0L, 0L, new java.math.BigDecimal(0), new java.math.BigDecimal(0), UserInfo.companion.getInstance().getAuthState2(), null, CallSettingsManager.Companion.getInstance().isAudioOpen(), CallSettingsManager.Companion.getInstance().isVideoOpen(), UserInfo.companion.getInstance().getGiftReceived(), 1, 0, UserInfo.companion.getInstance().getVipState(), 0, null, null, 0L, 0L, 0, null, null, 0, false);
            UserDetailActivity.Companion.startDetailPage$default(companion, context, 5, userShowInfo, 0, null, 0, 32);
            return;
        }
        Intrinsics.checkParameterIsNotNull(editUserProfileRequest, "body");
        throw null;
    }

    public final void verifyFace(final int fromPosition, final int toPosition, final String avatar) {
        ValueSelectView valueSelectView = getModel();
        // With no model nothing is compared and the callback never runs.
        if (valueSelectView != null) {
            // Compares the auth photo at size 200 with the new image resized to 200 by 200. The
            // same positions and avatar are carried into the callback.
            valueSelectView.pickValue(ChatUtilsKt.completeImageUrl200(UserInfo.companion.getInstance().getAuthPhoto2()), OssManager.getInstance().buildResizedUrl("http://cdn.images.example/" + avatar, 200, 200), new Function2() {
                @Override
                public Object invoke(Object matched, Object similarity) {
                    // The callback receives the match flag and the similarity score, ends the
                    // loading state and logs both before choosing the result.
                    boolean booleanValue = ((Boolean) matched).booleanValue();
                    float floatValue = ((Number) similarity).floatValue();
                    EditProfilePresenterView loginView = EditPresenter.this.getView();
                    if (loginView != null) {
                        loginView.hideLoading();
                    }
                    CommonExtensionsKt.logDebugWithTag(EditPresenter.this, "xx", "人脸对比结果:" + booleanValue + " 相似度:" + floatValue);
                    // a match needs a similarity above 80
                    if (booleanValue && floatValue > 80.0f) {
                        EditProfilePresenterView editProfilePresenterView = EditPresenter.this.getView();
                        if (editProfilePresenterView != null) {
                            // On a match the avatar string passed to verifyFace goes to the view's
                            // showMessage.
                            editProfilePresenterView.showMessage(avatar);
                        }
                    } else {
                        EditProfilePresenterView pickerView = EditPresenter.this.getView();
                        if (pickerView != null) {
                            // A failed or weak match shows the number picker with the original
                            // positions.
                            pickerView.showNumberPicker(fromPosition, toPosition);
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
