/*
 * Presenter contract for the matching screen, bound to a TelriNexPresenterView. ExitMatchAction
 * reaches it through getPresenter to dismiss the matching view.
 */
package telrinex.presenter;

import android.content.Context;
import android.content.Intent;

import app.login.BasePresenter2;

public interface TelriNexView extends BasePresenter2<TelriNexPresenterView> {
    void setRechargeVisible(boolean boo);

    void dismissMatchingView();

    void showCallDialog(Context context);

    void showLoading();

    void showTimeoutDialog();

    void startIntent(Intent intent);

    void showMatchingView();
}
