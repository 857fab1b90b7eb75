package telrinex.presenter;

import com.tech.chat.bean.UserPreviewInfo;

import app.login.LoginView;

import org.jetbrains.annotations.Nullable;

public interface TelriNexPresenterView extends LoginView {

    /**
     * RechargeCheckTask acts only while this returns 5, and it then passes progress to
     * setCountdownProgress.
     */
    int getMatchState();

    void showQueueState();

    void showNoMoneyState();

    void showUserPreview(@Nullable UserPreviewInfo userProfile, boolean hasAddFriendAction);

    void setCountdownProgress(float progress);

    void showPreview();

    void showFinishState();
}
