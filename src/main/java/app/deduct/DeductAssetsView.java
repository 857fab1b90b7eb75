package app.deduct;

import java.util.List;

import app.login.LoginView;

import kotlin.Pair;

/**
 * Screen callbacks for deduction: invalid-field markers, details, points, status and error.
 */
public interface DeductAssetsView extends LoginView {
    void markAccountNumberInvalid();

    void showDetails(List<Pair<String, String>> list);

    void showError();

    void markAccountNameInvalid();

    void showPoints(int i);

    void showStatus(int i);
}
