/*
 * Extends the base login view with a code-sent tip, account verification and countdown updates.
 */
package app.login.contract;


public interface LoginView extends app.login.LoginView {
    void showCodeSentTip();

    void verifyAccount();

    void updateCountdown(int seconds, int isEnable);
}
