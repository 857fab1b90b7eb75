/*
 * View contract that adds nothing to LoginView; EmptyPresenter is bound to it.
 */
package app.contract;

public interface EmptyView extends app.login.LoginView {}
