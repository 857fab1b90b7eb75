/*
 * Zero-argument Kotlin function that opens the system app-details settings screen for this app. It
 * builds an APPLICATION_DETAILS_SETTINGS intent whose data is a package URI naming the dialog's
 * application package, then starts that intent from the recommend fragment's activity.
 */
package app.chat.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tech.chat.main.ui.dialog.ShowLocalTipDialog;
import com.tech.chat.main.ui.fragment.RecommendFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsLauncher extends Lambda<Unit> implements Function0<Unit> {
    public final ShowLocalTipDialog dialog;
    public final RecommendFragment host;

    public SettingsLauncher(ShowLocalTipDialog showLocalTipDialog, RecommendFragment launcher) {
        // Passes arity 0 to the Kotlin Lambda base.
        super(0);
        this.dialog = showLocalTipDialog;
        this.host = launcher;
    }

    public Unit invoke() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Context context = this.dialog.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
        // Uri.fromParts with a null fragment yields "package:" followed by the package name, which
        // is the form the app-details settings screen reads to pick the app.
        intent.setData(Uri.fromParts("package", applicationContext.getPackageName(), (String) null));
        Activity activity = this.host.getActivity();
        // A detached fragment has no activity, so nothing opens, yet Unit is still returned.
        if (activity != null) {
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
