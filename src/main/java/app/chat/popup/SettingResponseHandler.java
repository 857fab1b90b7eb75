/*
 * One-argument Kotlin function that casts its input to UserSettingResponse and passes it to
 * UserSettingManager.handleResponse, then returns Unit.
 */
package app.chat.popup;

import com.tech.chat.bean.UserSettingResponse;

public final class SettingResponseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final UserSettingManager manager;

    public SettingResponseHandler(UserSettingManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public Object invoke(Object value) {
        // Any other input type throws ClassCastException here; a null passes the cast, and
        // saveSettings then stores its defaults.
        UserSettingResponse response = (UserSettingResponse) value;
        UserSettingManager.handleResponse(this.manager, response);
        return kotlin.Unit.INSTANCE;
    }
}
