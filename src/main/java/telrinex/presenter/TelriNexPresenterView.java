package telrinex.presenter;

import com.tech.chat.bean.UserPreviewInfo;

import app.login.LoginView;

import org.jetbrains.annotations.Nullable;

public interface TelriNexPresenterView extends LoginView {

    /**
     * RechargeCheckTask acts only while this returns 5, and it then passes progress to
     * setProgress2.
     */
    int getMatchState();

    void showQueueState();

    void hideLoading2();

    void showUserPreview(@Nullable UserPreviewInfo userProfile, boolean hasAddFriendAction);

    void setProgress2(float progress);

    void showPreview();

    void showFinishState();
}
