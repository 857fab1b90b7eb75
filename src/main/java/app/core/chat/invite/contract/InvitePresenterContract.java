package app.core.chat.invite.contract;

import app.login.BasePresenter2;

/** What the invite screen calls on its presenter. */
public interface InvitePresenterContract extends BasePresenter2<InviteViewContract> {
    void loadInviteDetail();

    void reloadDetails(int page);
}
