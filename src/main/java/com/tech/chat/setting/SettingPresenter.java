/*
 * Presenter for the settings screen that sits between a SettingsDetailView and the SettingModel it
 * creates. Its setters push user choices into the model, and hideProgress copies stored settings
 * back into the view and records a tracking event. showProgress sends logout through its own
 * ChatApi and calls the view's showProgress on success and on error alike. showError sends logoff
 * through the model and shows a dialog on success. Both requests use the user id from the USER_ID
 * preference, and the view and model are fetched anew and null-checked at each step.
 */
package com.tech.chat.setting;

import com.tech.mvpframework.base.BasePresenter;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.chat.popup.SettingsDetailView;
import app.chat.popup.SettingsPresenterView;
import app.chat.popup.SettingsView;
import app.track.BaseTrackData;
import app.capture.LogFile;
import app.capture.Preference;
import app.util.ext.CommonExtensionsKt;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SettingPresenter extends BasePresenter<SettingsDetailView, SettingsView> implements SettingsPresenterView {
    /**
     * Holds the KProperty for userId built in the static block; it is passed to
     * userIdPref.getValue as the property argument.
     */
    public static final KProperty[] properties;
    /**
     * Stored user id under key USER_ID with default 0, so with nothing stored both requests are
     * sent for user 0.
     */
    public final Preference userIdPref = new Preference<>("USER_ID", 0);
    public final Lazy serviceLazy;

    @Override
    public void setEnabled(boolean enabled) {
        SettingsView model = this.getModel();
        if (model != null) {
            model.setEnabled(enabled);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        SettingsView model = this.getModel();
        // Loading is stored as the model's push flag through setFlag, and hideProgress reads it
        // back through isChecked into view.setLoading.
        if (model != null) {
            model.setFlag(loading);
        }
    }


    @Override
    public void setChecked(boolean checked) {
        SettingsView model = this.getModel();
        if (model != null) {
            // Checked is stored as the internal push flag, and hideProgress reads it back through
            // isVisible into view.setChecked.
            model.setToggle(checked);
        }

    }

    @Override
    public void showMessage(String string) {
        SettingsView model = this.getModel();
        if (model != null) {
            model.setText(string);
        }
    }

    @Override
    public void showProgress() {
        // Goes through the presenter's own lazy ChatApi rather than the model, sending logout with
        // an empty BaseRequest and the stored user id.
        Observable observable = ((ChatApi) this.serviceLazy.getValue()).logout(new BaseRequest(),
                ((Number) this.userIdPref.getValue(properties[0])).intValue());
        // Both callbacks end by calling the view's showProgress, so the view reacts the same way
        // whether logout succeeds or fails; only the error path also writes a log line.
        ChatUtilsKt.subscribeBaseResponse(observable, this.getModel(), this.getView(), true,
                new ExitSuccessCallback(),
                new ExitErrorCallback());
    }

    @Override
    public void showError() {
        SettingsView model = this.getModel();
        if (model != null) {
            Observable<BaseResponse<Object>> observable = model.requestRecommend(
                    ((Number) this.userIdPref.getValue(properties[0])).intValue());
            // No request is made when the model is missing or returns no Observable; only a
            // success callback is given, and null is passed for the error callback.
            if (observable != null) {
                ChatUtilsKt.subscribeBaseResponseWithDefaults(observable, this.getModel(), this.getView(), true,
                        new DialogCallback(),
                        (Function2) null, 16);
            }
        }

    }

    @Override
    public SettingsView createModel() {
        SettingsView model = (new SettingModel());
        return model;
    }

    @Override
    public void hideProgress() {
        SettingsDetailView view = this.getView();
        if (view != null) {
            SettingsView model = this.getModel();
            // The subtitle comes from the model's phone field and the title from its location-name
            // field; without a model, null is passed to the view.
            view.setSubtitle(model != null ? model.getValue() : null);
        }

        view = this.getView();
        if (view != null) {
            SettingsView model = this.getModel();
            view.setTitle(model != null ? model.getText() : null);
        }

        view = this.getView();
        if (view != null) {
            SettingsView model = this.getModel();
            Boolean checked;
            boolean loading;
            // When the model is missing or isChecked returns null, loading defaults to false.
            if (model != null && (checked = model.isChecked()) != null) {
                loading = checked;
            } else {
                loading = false;
            }
            view.setLoading(loading);
        }

        view = this.getView();
        if (view != null) {
            SettingsView model = this.getModel();
            view.showMessage(model != null ? model.getKey() : null);
        }

        view = this.getView();
        if (view != null) {
            SettingsView model = this.getModel();
            Boolean visible;
            boolean checked;
            // When the model is missing or isVisible returns null, checked defaults to true, the
            // opposite of the loading default above.
            if (model != null && (visible = model.isVisible()) != null) {
                checked = visible;
            } else {
                checked = true;
            }
            view.setChecked(checked);
        }

        // finishView is called only after all five values have been pushed into the view.
        SettingsDetailView controlView = getView();
        if (controlView != null) {
            controlView.finishView();
        }


        BaseTrackData trackSettings = new BaseTrackData();
        trackSettings.operateCode = "t000_me_settings_ntfc_in";
        SettingsView modelView = this.getModel();
        Boolean visible = null;
        if (modelView != null) {
            visible = modelView.isVisible();
        }

        // The value is "0" only when isVisible returns exactly false; true, null, or no model all
        // give "1", so a missing model is tracked as on.
        boolean visibleRes = Intrinsics.areEqual(visible, Boolean.valueOf(false));

        if (!visibleRes) {
            trackSettings.statisticsObj = "1";
        } else {
            trackSettings.statisticsObj = "0";
        }

        CommonExtensionsKt.trackInsert104(trackSettings);
    }


    // 退出成功回调处理
    private final class ExitSuccessCallback extends Lambda implements Function1 {

        @Override
        public Object invoke(Object result) {
            // The result is cast to Void and otherwise ignored; only the view call matters.
            Void it = (Void) result;
            SettingsDetailView view = getView();
            if (view != null) {
                view.showProgress();
            }
            return Unit.INSTANCE;
        }

        ExitSuccessCallback() {
            super(1);
        }
    }

    // 退出错误信息回调
    private final class ExitErrorCallback extends Lambda implements Function2 {

        @Override
        public Object invoke(Object o1, Object o2) {
            // The error code arrives as a Number and the message as a String; the view is updated
            // before both are logged.
            int code = ((Number) o1).intValue();
            String msg = (String) o2;
            SettingsDetailView view = getView();
            if (view != null) {
                view.showProgress();
            }
            LogFile.Companion.logError("exit error", "code = " + code + ", msg = " + msg);
            return Unit.INSTANCE;
        }

        ExitErrorCallback() {
            super(2);
        }
    }

    // 请求成功后显示对话框
    private final class DialogCallback extends Lambda implements Function1 {

        /**
         * Runs only on a successful logoff response, then asks the view to show its dialog.
         */
        @Override
        public Object invoke(Object result) {
            SettingsDetailView view = getView();
            if (view != null) {
                view.showDialog();
            }
            return Unit.INSTANCE;
        }

        DialogCallback() {
            super(1);
        }
    }

    static {
        // Built once when the class loads, so properties is ready before any instance reads
        // userIdPref.
        KProperty[] propertyArray = new KProperty[1];
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SettingPresenter.class), "userId", "getUserId()I");
        Reflection.property1(userIdProperty);
        propertyArray[0] = userIdProperty;
        properties = propertyArray;

    }

    public SettingPresenter() {
        super();
        // ChatApi is not built here; the first showProgress call builds it through
        // PresenterServiceHolder.
        Lazy lazyService = LazyKt.lazy(PresenterServiceHolder.INSTANCE);
        this.serviceLazy = lazyService;

    }
}
