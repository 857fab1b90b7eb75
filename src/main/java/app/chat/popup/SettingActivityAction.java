/*
 * No-argument callback bound to a SettingActivity that opens the activity's delete-account input
 * dialog when invoked, keeping no state of its own.
 */
package app.chat.popup;

import com.tech.chat.setting.SettingActivity;

public final class SettingActivityAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SettingActivity activity;

    public SettingActivityAction(SettingActivity settingActivity) {
        super(0);
        this.activity = settingActivity;
    }

    @Override
    public Object invoke() {
        this.activity.showDeleteAccountInputDialog();
        return kotlin.Unit.INSTANCE;
    }
}
