/*
 * Runnable singleton that shows a short toast, through the application context, asking the user to
 * log in again.
 */
package app.wallet;

import android.widget.Toast;

import com.tech.mvpframework.base.BaseApplication;

public final class NetworkErrorToast implements Runnable {
    public static final NetworkErrorToast INSTANCE = new NetworkErrorToast();

    @Override
    public final void run() {
        Toast.makeText(BaseApplication.Companion.getContext(), "Network error. Please log in again.", Toast.LENGTH_SHORT).show();
    }
}
