/*
 * Full-screen, focusable guide popup for secret photos that closes when its background frame is
 * tapped. The dismiss listener then writes true to the keyIsSecretPhotoGuiderShow preference.
 * After that it runs onDismissCallback if a caller set one, so callers can chain the next step
 * once the flag is stored. The guide layout is looked up once and held as a field.
 */
package app.chat.guide;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.chat.db.UserPreference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SecretPhotoGuidePopup extends PopupWindow {
    /**
     * Property metadata for the delegated preference; element 0 is handed to setValue so the
     * delegate knows which property it stores.
     */
    public static final KProperty[] propertyDelegates = new KProperty[]{(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecretPhotoGuidePopup.class), "isSecretPhotoGuiderShow", "isSecretPhotoGuiderShow()Z"))};
    public final Activity activity;
    /**
     * Null by default; while it is null, dismissal only updates the preference.
     */
    public Function0<Unit> onDismissCallback;
    public final UserPreference<Boolean> isSecretPhotoGuiderShowDelegate;
    public final FrameLayout background;
    public final LinearLayout guideLayout;

    public SecretPhotoGuidePopup(Activity context) {
        super(context);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        this.activity = context;
        // Reads false until a dismissal writes true.
        this.isSecretPhotoGuiderShowDelegate = new UserPreference<>("keyIsSecretPhotoGuiderShow", false);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_secret_guide, null, false));
        setWidth(-1);
        setHeight(-1);
        setBackgroundDrawable(new ColorDrawable());
        // With clipping off the window can cover past the screen edges. Focusable true gives it
        // key input, while outside touches do not close it.
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);
        setTouchable(true);
        View findViewById = getContentView().findViewById(R.id.fl_bg);
        // Throws if the inflated layout lacks this id, so a missing view surfaces at construction.
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "contentView.findViewById(R.id.fl_bg)");
        this.background = (FrameLayout) findViewById;
        View findViewById2 = getContentView().findViewById(R.id.ll_guide);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById2, "contentView.findViewById(R.id.ll_guide)");
        this.guideLayout = (LinearLayout) findViewById2;
        this.background.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                SecretPhotoGuidePopup.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                SecretPhotoGuidePopup.this.isSecretPhotoGuiderShowDelegate.setValue(SecretPhotoGuidePopup.this, SecretPhotoGuidePopup.propertyDelegates[0], Boolean.valueOf(true));
                // The callback is read at dismiss time, so one assigned after construction but
                // before dismissal still runs.
                Function0<Unit> onDismissCallback = SecretPhotoGuidePopup.this.onDismissCallback;
                if (onDismissCallback != null) {
                    onDismissCallback.invoke();
                }
            }
        });
    }
}
