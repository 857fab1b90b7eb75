/*
 * View contract that adds progress, given as current out of total, and a refreshing toggle.
 */
package app.contract;

public interface ProgressView2 extends app.login.LoginView {
    public void showProgress(int current, int total);
    public void setRefreshing(boolean refreshing);
}
