/*
 * Full-screen guide popup that inflates the meet-guide reply layout over the given activity and
 * dismisses itself when its root content view is clicked, reporting each click to the analytics
 * helper.
 */
package app.chat.guide;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.Intrinsics;

public final class MeetGuidePopup extends PopupWindow {
    public final Activity activity;

    public MeetGuidePopup(Activity context) {
        super(context);
        if (context == null) {
            // A null activity fails here, before any field or view is set up.
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        this.activity = context;
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_meet_guide_reply, null, false));
        // -1 is MATCH_PARENT, so the popup covers the whole window in both directions.
        setWidth(-1);
        setHeight(-1);
        setBackgroundDrawable(new ColorDrawable());
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                MeetGuidePopup.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
