package app.deduct;

import java.util.List;

import app.login.LoginView;

import y0.h;

/**
 * Screen callbacks for deduction: loading, details, points, status and error.
 */
public interface DeductAssetsView extends LoginView {
    void hideLoading3();

    void showDetails(List<h<String, String>> list);

    void showError();

    void showLoading2();

    void showPoints(int i);

    void showStatus(int i);
}
