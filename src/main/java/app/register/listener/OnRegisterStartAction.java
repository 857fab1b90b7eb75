package app.register.listener;

import app.capture.FilePicker;
import com.tech.chat.register.ui.RegisterActivity;

public final class OnRegisterStartAction extends y0.u.c.i implements y0.u.b.a {
    public final RegisterHolder outer;

    public OnRegisterStartAction(RegisterHolder registerHolder) {
        super(0);
        this.outer = registerHolder;
    }

    @Override
    public Object invoke() {
        // Sets avatar source 0 before opening the picker. The camera path sets 1 instead.
        RegisterActivity.setAvatarSource(this.outer.this$0, 0);
        FilePicker.openFilePicker$default(FilePicker.INSTANCE, this.outer.this$0, 1, 0, 4);
        return y0.o.a;
    }
}
