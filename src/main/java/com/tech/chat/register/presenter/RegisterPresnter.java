/*
 * Drives the registration screen. register sends the request through the model. On success it
 * stores the new user id, tells the view, starts the session, records the registration time, flags
 * a female guider for gender 1, and then calls setStep. showError checks an invite code against
 * the stored user id and reports success, or error code 2013, to the view. If the model is null no
 * request is made, and if the view is null its callbacks are skipped.
 */
package com.tech.chat.register.presenter;

import com.tech.chat.bean.LoginResponse;
import com.tech.chat.bean.RegisterRequest;
import com.tech.chat.bean.ValidateInviteCodeRequest;
import com.tech.chat.db.UsersDatabase;
import com.tech.chat.register.model.RegisterModel;
import com.tech.mvpframework.base.BasePresenter;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.db.UserRelated;
import app.chat.db.UserRelatedDao;
import app.chat.db.UserRelatedDaoImpl;
import app.image.scan.SubscriptionGuidePrefs;
import app.chat.listener.ChatUtilsKt;
import app.register.contract.BaseRegisterView;
import app.register.contract.RegisterService;
import app.register.contract.RegisterView;
import app.wallet.SessionManager2;
import app.capture.Preference;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RegisterPresnter extends BasePresenter<BaseRegisterView, RegisterService> implements RegisterView {
    /**
     * Its single entry describes the userId property and is the key passed to every Preference get
     * and set.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Backed by the USER_ID preference with a default of 0, so getUserId16 returns 0 until a
     * registration has succeeded.
     */
    public final Preference userIdPreference;

    public final int getUserId16() {
        return ((Number) this.userIdPreference.getValue(delegatedProperties[0])).intValue();
    }

    @Override
    public void register(final RegisterRequest body, String type) {
        Intrinsics.checkParameterIsNotNull(body, "body");
        Intrinsics.checkParameterIsNotNull(type, "type");
        RegisterService service = this.getModel();
        // With no model there is no observable, so nothing is sent and the view hears nothing.
        Observable<BaseResponse<LoginResponse>> observable = service != null ? service.register(body, type) : null;
        if (observable != null) {
            final class RegisterSuccessCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object result) {
                    LoginResponse res = (LoginResponse) result;
                    if (res == null) {
                        // A null success payload throws a NullPointerException here instead of
                        // going on with a missing id.
                        Intrinsics.throwNpe();
                    }
                    // Written first so that getUserId16 further down reads the new id, not the
                    // previous or default value.
                    userIdPreference.setValue(delegatedProperties[0], Integer.valueOf(res.getUserId()));
                    BaseRegisterView view = RegisterPresnter.this.getView();
                    if (view != null) {
                        view.onRegisterSuccess(res.getUserId());
                    }
                    SessionManager2.INSTANCE.login2();

                    SubscriptionGuidePrefs prefs = SubscriptionGuidePrefs.instance;
                    int userId = RegisterPresnter.this.getUserId16();
                    long currentTimeMillis = System.currentTimeMillis();
                    // The key is the user id followed by a fixed suffix, for example user 42 gives
                    // "42key_user_register_time", so each account keeps its own timestamp; apply
                    // writes asynchronously.
                    prefs.getPrefs().edit().putLong(userId + "key_user_register_time", currentTimeMillis).apply();

                    // Only gender 1 inserts the keyNeedSendFemaleGuider row with value "1"; the
                    // cast assumes the DAO is UserRelatedDaoImpl.
                    if (body.getGender() == 1) {
                        UserRelatedDao dao = UsersDatabase.Companion.getDatabase().otherUserInfoDao();
                        UserRelated related = new UserRelated("keyNeedSendFemaleGuider", "1");
                        ((UserRelatedDaoImpl) dao).insert(related);
                    }

                    RegisterService model = RegisterPresnter.this.getModel();
                    if (model != null) {
                        // Runs last, after the local state is saved, and its response is ignored
                        // through ResultIgnorer.
                        model.setStep(res.getUserId());
                    }
                    return Unit.INSTANCE;
                }

                RegisterSuccessCallback() {
                    super(1);
                }
            }
            ChatUtilsKt.subscribeBaseResponseWithDefaults(observable, this.getModel(), this.getView(), true, new RegisterSuccessCallback(), null, 16);
        }

    }

    @Override
    public void showError(String inviteCode) {
        Intrinsics.checkParameterIsNotNull(inviteCode, "inviteCode");
        RegisterService service = this.getModel();
        // Uses whatever id is stored at call time, which is 0 if no registration has succeeded
        // yet.
        Observable<BaseResponse<Unit>> observable = service != null ? service.validateInviteCode(new ValidateInviteCodeRequest(inviteCode), ((Number) this.userIdPreference.getValue(delegatedProperties[0])).intValue()) : null;
        if (observable != null) {
            final class InviteCodeSuccessCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object result) {
                    BaseRegisterView view = RegisterPresnter.this.getView();
                    if (view != null) {
                        view.onInviteCodeChecked();
                    }
                    return Unit.INSTANCE;
                }

                InviteCodeSuccessCallback() {
                    super(1);
                }
            }
            final class InviteCodeErrorCallback extends Lambda implements Function2 {
                @Override
                public Object invoke(Object errorCode, Object errorMessage) {
                    int code = ((Number) errorCode).intValue();
                    String message = (String) errorMessage;
                    // A null message throws at this point, before the code is checked.
                    Intrinsics.checkParameterIsNotNull(message, "<anonymous parameter 1>");
                    // Only code 2013 reaches the view as onInviteCodeError; this handler ignores
                    // every other code.
                    if (code == 2013) {
                        BaseRegisterView view = RegisterPresnter.this.getView();
                        if (view != null) {
                            view.onInviteCodeError();
                        }
                    }
                    return Unit.INSTANCE;
                }

                InviteCodeErrorCallback() {
                    super(2);
                }
            }
            ChatUtilsKt.subscribeBaseResponse(observable, this.getModel(), this.getView(), true, new InviteCodeSuccessCallback(), new InviteCodeErrorCallback());
        }

    }

    @Override
    public RegisterService createModel() {
        // Returns a fresh RegisterModel on each call.
        return new RegisterModel();
    }

    static {
        // Builds the userId property reference once, for the class, so every instance shares the
        // same key object for Preference access.
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl userIdProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RegisterPresnter.class), "userId", "getUserId()I");
        Reflection.mutableProperty1(userIdProperty);
        properties[0] = userIdProperty;
        delegatedProperties = properties;
    }

    public RegisterPresnter() {
        this.userIdPreference = new Preference<>("USER_ID", 0);
    }
}
