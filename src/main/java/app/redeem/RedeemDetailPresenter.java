/*
 * Presenter for RedeemDetailView whose single call loads redeem detail for an int.
 */
package app.redeem;

import app.login.BasePresenter2;

public interface RedeemDetailPresenter extends BasePresenter2<RedeemDetailView> {
    void loadRedeemDetail(int i);
}
