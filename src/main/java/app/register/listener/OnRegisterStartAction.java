/*
 * No-argument function that sets the activity's avatar source type to 0 and launches the file
 * picker from the activity with arguments 1 and 0.
 */
package app.register.listener;

import app.capture.FilePicker;
import com.tech.chat.register.ui.RegisterActivity;

public final class OnRegisterStartAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RegisterActivity outer;

    public OnRegisterStartAction(RegisterActivity registerHolder) {
        super(0);
        this.outer = registerHolder;
    }

    @Override
    public Object invoke() {
        this.outer.avatarSourceType = 0;
        FilePicker.INSTANCE.launchPicker(this.outer, 1, 0);
        return kotlin.Unit.INSTANCE;
    }
}
