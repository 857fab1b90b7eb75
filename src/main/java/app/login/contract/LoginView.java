package app.login.contract;

import app.mvp.BaseView;

/**
 * Hooks for the code-sent tip and the countdown display.
 */
public interface LoginView extends BaseView {
    void showCodeSentTip();

    void resetCountdown();

    void updateCountdown(int seconds, int isEnable);
}
