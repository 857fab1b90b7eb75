/*
 * Model side of the settings screen. Each getter and setter reads or writes one delegated property
 * of the UserSettingManager singleton, picking the property reference by index from propertyRefs,
 * and requestRecommend sends a logoff request through a lazily built ChatApi. Pairs share storage:
 * setText and getKey use the whunit value, setToggle and isVisible the internal push flag, and
 * setFlag and isChecked the push flag. getText and getValue read fields that no method here
 * writes.
 */
package com.tech.chat.setting;

import org.greenrobot.eventbus.EventBus;

import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.api.ChatApi;
import app.event.bean.UserInfoEvent;
import app.chat.popup.SettingsView;
import app.chat.popup.UserSettingManager;
import app.capture.Preference;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SettingModel extends BaseModel implements SettingsView {
    /**
     * ChatApi from NetworkServiceHolder, built on the first requestRecommend call and reused
     * afterwards.
     */
    public final Lazy serviceLazy;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SettingModel.class), "userId", "getUserId()I");
        Reflection.property1(userIdProperty);
        properties[0] = userIdProperty;
    }

    @Override
    public Observable<BaseResponse<Object>> requestRecommend(int userId) {
        Observable<BaseResponse<Object>> observable = ((ChatApi) this.serviceLazy.getValue()).logoff(new BaseRequest(), userId);
        return observable;
    }

    @Override
    public String getText() {
        String text = (String) UserSettingManager.Companion.getInstance()
                .locationNameField.getValue(UserSettingManager.propertyRefs[2]);
        return text;
    }

    @Override
    public void setText(String text) {
        UserSettingManager.Companion.getInstance().whunitField.setValue(UserSettingManager.propertyRefs[10], text);
        // Only after the value is stored is a fresh UserInfoEvent posted on the default EventBus,
        // so subscribers to that bus learn of the change.
        UserInfoEvent event = new UserInfoEvent();
        EventBus.getDefault().post(event);
    }

    @Override
    public String getKey() {
        String key = UserSettingManager.Companion.getInstance().getWhunit();
        return key;
    }

    @Override
    public String getValue() {
        String value = (String) UserSettingManager.Companion.getInstance()
                .phoneField.getValue(UserSettingManager.propertyRefs[1]);
        return value;
    }

    @Override
    public Boolean isVisible() {
        // Unlike the other fields, this is read with a null receiver; the value is cast to
        // Boolean, unboxed, and boxed again for the return.
        Object flag =
                UserSettingManager.Companion.getInstance().internalPushFlagField.getValue(null, UserSettingManager.propertyRefs[6]);
        return ((Boolean) flag).booleanValue();
    }

    @Override
    public Boolean isChecked() {
        Object flag =
                UserSettingManager.Companion.getInstance().pushFlagField.getValue(UserSettingManager.propertyRefs[4]);
        return (Boolean) flag;
    }

    @Override
    public void setToggle(boolean isOn) {
        UserSettingManager.Companion.getInstance().internalPushFlagField.setValue(null, UserSettingManager.propertyRefs[6], Boolean.valueOf(isOn));
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void setFlag(boolean flag) {
        UserSettingManager manager = UserSettingManager.Companion.getInstance();
        Boolean value = flag;
        manager.pushFlagField.setValue(UserSettingManager.propertyRefs[4], value);
    }

    public SettingModel() {
        super();
        new Preference<>("USER_ID", 0);
        Lazy serviceLazy
                = LazyKt.lazy(NetworkServiceHolder.INSTANCE);

        this.serviceLazy = serviceLazy;
    }

}
