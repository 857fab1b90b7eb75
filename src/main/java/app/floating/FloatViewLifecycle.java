/*
 * Declares the show, dismiss, reopen-call and view-creation steps that each floating window
 * implements.
 */
package app.floating;

import android.view.View;

public interface FloatViewLifecycle {

    void show();

    void onDismiss();

    void openCallScreen();

    View createFloatView();
}
