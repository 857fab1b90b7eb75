/*
 * Presenter for CurrencyDetailView with a single loadPage call taking an int.
 */
package app.redeem;

import app.login.BasePresenter2;

public interface CurrencyDetailPresenter extends BasePresenter2<CurrencyDetailView> {
    void loadPage(int i);
}
