/*
 * Callbacks for the register screen: the invite-code check passing or failing, and registration
 * success carrying an int.
 */
package app.register.contract;

import app.login.LoginView;

public interface BaseRegisterView extends LoginView {
    void onInviteCodeChecked();

    void onInviteCodeError();

    void onRegisterSuccess(int i);
}
