/*
 * View contract adding showClaimError, which receives an int code.
 */
package app.reward;

import app.login.BasePresenter2;

public interface ClaimView extends BasePresenter2<RewardListView> {
    void showClaimError(int i);
}
