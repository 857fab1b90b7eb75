/*
 * Presenter contract with no methods of its own, bound to EmptyView.
 */
package app.contract;

public interface EmptyPresenter extends app.login.BasePresenter2<EmptyView> {}
