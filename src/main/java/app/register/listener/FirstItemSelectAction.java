package app.register.listener;

import com.tech.chat.register.ui.RegisterActivity;

public final class FirstItemSelectAction extends y0.u.c.i implements y0.u.b.p {
    public final RegisterActivity activity;

    public FirstItemSelectAction(RegisterActivity registerActivity) {
        super(2);
        this.activity = registerActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj).intValue();
        ((Number) obj2).intValue();
        RegisterActivity registerActivity = this.activity;
        Object item = RegisterActivity.photoAdapterOf(registerActivity).getItem(0);
        // The first item becomes avatarPath and is written back to slot 0. An empty first slot
        // ends in an exception.
        if (item != null) {
            String avatarPath = registerActivity.avatarPath = (String) item;
            registerActivity.getPhotoAdapter().updateItem(0, avatarPath);
            registerActivity.refreshPhotoButton();
            return y0.o.a;
        }
        y0.u.c.h.b();
        throw null;
    }
}
