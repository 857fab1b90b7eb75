/*
 * Full-screen, focusable guide popup for secret-photo gifts that stores a seen flag when it
 * closes. The confirm button and the background frame each get a GuideClickListener holding this
 * popup, with types 0 and 1, and either one dismisses it. The dismiss listener then writes true to
 * the keyIsSecretPhotoGiftGuiderShow preference. Unlike the other guide popups here, it offers no
 * dismiss callback.
 */
package app.chat.guide;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nearby.chat.social.online.R;

import app.chat.db.UserPreference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SecretPhotoGiftGuidePopup extends PopupWindow {
    /**
     * Single KProperty for the delegated preference, passed as element 0 to setValue on dismiss.
     */
    public static final KProperty[] propertyDelegates = new KProperty[]{(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecretPhotoGiftGuidePopup.class), "isSecretPhotoGiftGuiderShow", "isSecretPhotoGiftGuiderShow()Z"))};

    public final Activity activity;
    public final UserPreference<Boolean> isSecretPhotoGiftGuiderShowDelegate;
    public final FrameLayout background;
    public final TextView guideText;
    public final ImageView confirmButton;

    public SecretPhotoGiftGuidePopup(Activity context) {
        super(context);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        this.activity = context;
        // Reads false until the first dismissal writes true.
        this.isSecretPhotoGiftGuiderShowDelegate = new UserPreference<>("keyIsSecretPhotoGiftGuiderShow", false);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_secret_gift_guide, null, false));
        setWidth(-1);
        setHeight(-1);
        setBackgroundDrawable(new ColorDrawable());
        // With clipping off the window can draw past the screen bounds. Focusable lets it take key
        // input, and outside touches do not close it.
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);
        setTouchable(true);
        View findViewById = getContentView().findViewById(R.id.btn_ok);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "contentView.findViewById(R.id.btn_ok)");
        this.confirmButton = (ImageView) findViewById;
        // Type 0 tells the shared listener to dismiss this popup; the cast means the layout view
        // with this id must be an ImageView.
        this.confirmButton.setOnClickListener(new GuideClickListener(0, this));
        View findViewById2 = getContentView().findViewById(R.id.fl_bg);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById2, "contentView.findViewById(R.id.fl_bg)");
        this.background = (FrameLayout) findViewById2;
        View findViewById3 = getContentView().findViewById(R.id.tv_guide);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById3, "contentView.findViewById(R.id.tv_guide)");
        this.guideText = (TextView) findViewById3;
        // Type 1 takes the same dismiss path for taps on the background frame.
        this.background.setOnClickListener(new GuideClickListener(1, this));
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                // Any dismissal, not only the two clicks, stores the flag.
                SecretPhotoGiftGuidePopup.this.isSecretPhotoGiftGuiderShowDelegate.setValue(SecretPhotoGiftGuidePopup.this, SecretPhotoGiftGuidePopup.propertyDelegates[0], Boolean.valueOf(true));
            }
        });
    }
}
