package app.chat.popup;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.tech.chat.bean.UserSettingResponse;

public final class SettingResponseHandler extends Lambda implements Function1 {
    public final UserSettingManager manager;

    public SettingResponseHandler(UserSettingManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public Object invoke(Object value) {
        // Any other type throws ClassCastException. A null value reaches saveSettings, which
        // stores defaults.
        UserSettingResponse response = (UserSettingResponse) value;
        UserSettingManager.handleResponse(this.manager, response);
        return Unit.INSTANCE;
    }
}
