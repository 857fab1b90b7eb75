/*
 * View callbacks that report each item's index, url and success, then completion.
 */
package app.user.view;

import app.login.LoginView;

public interface ItemCallback extends LoginView {
    void onProgress(int index, String url, boolean success);

    void onDone();
}
