/*
 * Builds a centred, full-width dialog from dialog_square_send_quit_sure with three choices: save
 * draft, keep editing and discard post. Each choice dismisses the dialog, runs its matching public
 * callback if one is set, and then reports the click. The callbacks are read when tapped, so
 * callers can assign them after construction.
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

public final class SaveDraftDialog extends Dialog {
    public SaveDraftDialog(@NotNull Context c) {
        super(c, R.style.SecondSureDialog);
        WindowManager.LayoutParams lpf =null;
            if (c == null) {
                Intrinsics.checkParameterIsNotNull(null, "c");
                throw null;
            }
            this.setContentView(R.layout.dialog_square_send_quit_sure);
            // Window attributes go through the same steps as in ConfirmDialog: width -1, height -2
            // and centre gravity, each guarded by a null check, then written back.
            Window window = this.getWindow();
            if (window != null) {
                lpf = window.getAttributes();
            }

            if (lpf != null) {
                lpf.width = -1;
            }

            if (lpf != null) {
                lpf.height = -2;
            }

            if (lpf != null) {
                lpf.gravity = Gravity.CENTER;
            }

            window = this.getWindow();
            if (window != null) {
                window.setAttributes(lpf);
            }
                ((TextView)findViewById(com.tech.chat.R.id.tv_save_draft)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View it) {
                        // Here dismiss runs before the callback, the reverse of ConfirmDialog's OK
                        // button, so the dialog closes even when onSaveDraft is null.
                        dismiss();
                        Function0<Unit> action = onSaveDraft;
                        if (action != null) {
                            Unit result = action.invoke();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(it);
                    }
                });
            ((TextView)findViewById(com.tech.chat.R.id.tv_keep_edit)).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View it) {
                        dismiss();
                    // Keep editing also dismisses; with onKeepEditing unset, it simply closes the
                    // dialog.
                    Function0<Unit> action = onKeepEditing;
                    if (action != null) {
                        Unit result = action.invoke();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
            });
            ((TextView)findViewById(com.tech.chat.R.id.tv_discard_post)).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View it) {
                        dismiss();
                    Function0<Unit> action = onDiscardPost;
                    if (action != null) {
                        Unit result = action.invoke();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
            });
        }

    /**
     * The three callbacks start as null and are independent; any that is left unset turns its
     * button into a plain close.
     */
    public   Function0<Unit> onSaveDraft;
    public   Function0<Unit>  onKeepEditing;

    public  Function0<Unit> onDiscardPost;
}
