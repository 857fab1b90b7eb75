/*
 * Full-screen, focusable guide popup for relationships that records in a persisted user preference
 * that it has been seen. Tapping the background frame dismisses it. The dismiss listener then sets
 * the preference to true and after that runs the optional onDismissCallback, so a caller that
 * wants a follow-up step must assign the callback before the popup is dismissed. The text and mask
 * views are looked up once and held as fields.
 */
package app.chat.guide;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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

public final class RelationshipGuidePopup extends PopupWindow {
    public final Activity activity;
    /**
     * Optional follow-up set by callers; while it is null, dismissal only updates the preference.
     */
    public Function0<Unit> onDismissCallback;
    public final TextView contentText;
    /**
     * Backed by the key keyIsRelationshipGuiderShow with a default of false, so it reads false
     * until the first dismissal writes true.
     */
    public final UserPreference<Boolean> isRelationshipGuiderShowDelegate;
    public final FrameLayout background;
    public final View maskView;

    /**
     * Property metadata for the delegated preference; element 0 is passed to setValue so the
     * delegate gets the property it backs.
     */
    public static final KProperty[] propertyDelegates = new KProperty[]{(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RelationshipGuidePopup.class), "isRelationshipGuiderShow", "isRelationshipGuiderShow()Z"))};

    public RelationshipGuidePopup(Activity context) {
        super(context);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        this.activity = context;
        this.isRelationshipGuiderShowDelegate = new UserPreference<>("keyIsRelationshipGuiderShow", false);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_relationship_guide, null, false));
        setWidth(-1);
        setHeight(-1);
        setBackgroundDrawable(new ColorDrawable());
        // With clipping off the window can extend past the screen edges. Focusable true lets it
        // take key events such as back, while outside touches do not dismiss it.
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);
        setTouchable(true);
        View findViewById = getContentView().findViewById(R.id.tv_content);
        // Throws if the inflated layout has no view with this id, so a layout change fails at
        // construction instead of later.
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "contentView.findViewById(R.id.tv_content)");
        this.contentText = (TextView) findViewById;
        View findViewById2 = getContentView().findViewById(R.id.fl_bg);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById2, "contentView.findViewById(R.id.fl_bg)");
        this.background = (FrameLayout) findViewById2;
        View findViewById3 = getContentView().findViewById(R.id.view_mask);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById3, "contentView.findViewById(R.id.view_mask)");
        this.maskView = findViewById3;
        this.background.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                RelationshipGuidePopup.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                // Runs on every dismissal, whether from the background tap or elsewhere, so the
                // seen flag is stored before the callback fires.
                RelationshipGuidePopup.this.isRelationshipGuiderShowDelegate.setValue(RelationshipGuidePopup.this, RelationshipGuidePopup.propertyDelegates[0], Boolean.valueOf(true));
                Function0<Unit> onDismissCallback = RelationshipGuidePopup.this.onDismissCallback;
                if (onDismissCallback != null) {
                    onDismissCallback.invoke();
                }
            }
        });
    }
}
