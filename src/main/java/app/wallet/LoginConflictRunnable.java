package app.wallet;

import android.app.Activity;

import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.mvpframework.dialog.SingleCommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginConflictRunnable implements Runnable {
    public final Activity activity;
    public final Activity mainActivity;

    @Override
    public final void run() {
        SingleCommonDialog dialog = new SingleCommonDialog(activity);
        dialog.setConfirmCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MainActivity.tabs.launchWithLogout(mainActivity);
                return Unit.INSTANCE;
            }
        });
        dialog.setMessage("The current account is logged in on another device");
        dialog.setOkText("ok");
        dialog.show();
    }

    public LoginConflictRunnable(Activity activity, ImManager manager, Activity mainActivity) {
        this.activity = activity;
        this.mainActivity = mainActivity;
    }
}
