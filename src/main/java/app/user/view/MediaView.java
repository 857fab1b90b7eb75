/*
 * Presenter contract for media tied to an ItemCallback view: open, close, pick, delete and clear
 * media, plus an editable check.
 */
package app.user.view;

import android.app.Activity;

import app.login.BasePresenter2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface MediaView extends BasePresenter2<ItemCallback> {
    boolean isEditable();

    void openMedia(Activity activity);

    void closeMedia(Activity activity);

    void delete();

    void pickMedia(Function2<? super Boolean, ? super String, Unit> callback);

    void clearMedia();
}
