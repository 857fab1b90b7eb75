/*
 * Shows a confirmation dialog built from the dialog_moment_tip layout, sized to full width and
 * content height and centred. Tapping btn_ok runs onConfirm if one has been assigned, then
 * dismisses the dialog and reports the click.
 */
package g.a.a.momentsend.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ConfirmDialog extends Dialog {
   public  ConfirmDialog(@NotNull Context c) {
       super(c, R.style.SecondSureDialog);
       WindowManager.LayoutParams lp = null;
       if (c == null) {
         Intrinsics.checkParameterIsNotNull(null, "c");
           throw null;
       }
       this.setContentView(R.layout.dialog_moment_tip);
       // getWindow can return null, so each attribute write is guarded. The changes only take
       // effect once the attributes are written back with setAttributes.
       Window window = this.getWindow();
       if (window != null) {
           lp = window.getAttributes();
       }

       if (lp != null) {
           // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: a full-width,
           // content-height dialog centred on screen.
           lp.width = -1;
       }

      if (lp != null) {
           lp.height = -2;
       }

      if (lp != null) {
           lp.gravity = Gravity.CENTER;
       }
       window = this.getWindow();
       if (window != null) {
           window.setAttributes(lp);
       }
      ((TextView)findViewById(com.tech.chat.R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
           @Override
           @SensorsDataInstrumented
           public final void onClick(View it) {
               // onConfirm is read at click time, so it can be set or replaced after construction.
               // When it is null, the button only closes the dialog.
               Function0<Unit> action = ConfirmDialog.this.onConfirm;
               if (action != null) {
                   Unit result = action.invoke();
               }
              dismiss();
               SensorsDataAutoTrackHelper.trackViewOnClick(it);
           }
       });
   }
    /**
     * Callback for the OK button; it starts as null.
     */
    public Function0<Unit> onConfirm;
}
