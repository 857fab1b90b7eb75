package app.chat.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tech.chat.main.ui.dialog.ShowLocalTipDialog;

import y0.u.c.h;

/**
 * No-argument callback that opens this app's system detail settings page from the dialog.
 */
public final class SettingsLauncher extends Lambda implements Function0 {
    public final ShowLocalTipDialog $dialog;
    public final LocalTipDialogLauncher host;

    public SettingsLauncher(ShowLocalTipDialog showLocalTipDialog, LocalTipDialogLauncher launcher) {
        super(0);
        this.$dialog = showLocalTipDialog;
        this.host = launcher;
    }

    public Object invoke() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Context context = this.$dialog.getContext();
        h.a((Object) context, "context");
        Context applicationContext = context.getApplicationContext();
        h.a((Object) applicationContext, "context.applicationContext");
        // The package URI uses the application context's package name, so it points at this app.
        intent.setData(Uri.fromParts("package", applicationContext.getPackageName(), (String) null));
        Activity activity = this.host.this$0.getActivity();
        // Without an activity nothing is launched, and the callback still returns normally.
        if (activity != null) {
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
