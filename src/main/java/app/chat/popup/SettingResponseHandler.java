package app.chat.popup;

import com.tech.chat.bean.UserSettingResponse;

public final class SettingResponseHandler extends y0.u.c.i implements y0.u.b.l {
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
        return y0.o.a;
    }
}
