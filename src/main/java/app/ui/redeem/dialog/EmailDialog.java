/*
 * Collects an e-mail address and hands it to submitCallback. onCreate inflates the layout,
 * stretches the window to full width, wires both buttons to onClick and records a show event.
 * onClick dismisses on the no button. On submit it records a click event, checks the text, and
 * then either invokes the callback with the text or shows a toast. submitCallback must be set
 * before the user submits, or an accepted address goes nowhere.
 */
package app.ui.redeem.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.faceunity.nama.ui.ToastUtil;
import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.chat.helper.ChatUtils;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;

import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EmailDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the entered text when it contains "@"; if it is left null, a valid submit does
     * nothing further.
     */
    public Function1<? super String, Unit> submitCallback;

    public EmailDialog(Context context) {
        super(context, R.style.SecondSureDialog);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Unit result = null;
        // Each click looks the buttons up again and compares by identity; a click from any other
        // view only reaches the tracking call at the end.
        if (Intrinsics.areEqual(view, (TextView) findViewById(com.tech.chat.R.id.tv_no))) {
            dismiss();
        } else if (Intrinsics.areEqual(view, (TextView) findViewById(com.tech.chat.R.id.tv_submit))) {
            // The submit event is recorded before validation, so rejected addresses are counted
            // too.
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_cash_redeem_eset";
            baseTrackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            CommonExtensionsKt.trackInsert104(baseTrackData);
            EditText editText = (EditText) findViewById(com.tech.chat.R.id.et_email);
            Intrinsics.checkExpressionValueIsNotNull((Object) editText, "et_email");
            // 只校验是否包含 "@"
            if (StringsKt.contains((CharSequence) editText.getText().toString(), (CharSequence) "@", false)) {

                Function1<? super String, Unit> callback = this.submitCallback;
                if (callback != null) {
                    EditText editText2 = (EditText) findViewById(com.tech.chat.R.id.et_email);
                    Intrinsics.checkExpressionValueIsNotNull((Object) editText2, "et_email");
                    // onClick does not dismiss the dialog on this path, so it stays open after a
                    // valid submit.
                    result = callback.invoke(editText2.getText().toString());
                }

            } else {
                // Example: "user.mail" has no "@" and only triggers this toast.
                ToastUtil.INSTANCE.showToast(getContext(), "Invalid e-mail address");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_submit_email);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            // -1 is MATCH_PARENT, so the dialog spans the screen width; the height keeps the theme
            // value.
            attributes.width = -1;
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setAttributes(attributes);
        }
        ((TextView) findViewById(com.tech.chat.R.id.tv_submit)).setOnClickListener(this);
        ((TextView) findViewById(com.tech.chat.R.id.tv_no)).setOnClickListener(this);
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_cash_redeem_email";
        baseTrackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(baseTrackData);

    }
}
