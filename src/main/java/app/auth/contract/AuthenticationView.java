/*
 * Login view that is also told when authentication succeeds.
 */
package app.auth.contract;

import app.login.LoginView;

public interface AuthenticationView extends LoginView {
    void onAuthenticated();
}
