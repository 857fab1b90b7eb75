package telrinex.presenter;

import com.tech.chat.agore.telrinex.activity.TelriNexModel;

import app.login.Presenter;

import org.jetbrains.annotations.NotNull;

/**
 * Each method hands over a result together with the TelriNexModel callback of the matching
 * type.
 */
public interface TelriNexModelListener extends Presenter {

    void onQueueResult(boolean success, @NotNull TelriNexModel.MatchCallback callback);

    void onMatchResult(@NotNull String sessionId, @NotNull TelriNexModel.AddFriendCallback callback);

    void onProfileResult(@NotNull String profile, @NotNull TelriNexModel.ProfileCallback callback);

    void onError(@NotNull String message);
}
