package app.deduct;

import java.util.List;

import app.login.LoginView;

import kotlin.Pair;

/**
 * Screen callbacks for deduction: loading, details, points, status and error.
 */
public interface DeductAssetsView extends LoginView {
    void hideLoading3();

    void showDetails(List<Pair<String, String>> list);

    void showError();

    void showLoading2();

    void showPoints(int i);

    void showStatus(int i);
}
