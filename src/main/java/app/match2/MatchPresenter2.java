/*
 * Presenter contract for matching: a permission check with grant and deny callbacks, starting a
 * match, passing a location fix and showing a result.
 */
package app.match2;

import app.login.BasePresenter2;

import kotlin.Unit;

public interface MatchPresenter2 extends BasePresenter2<MatchView> {
    void checkPermission(kotlin.jvm.functions.Function0<Unit> onGranted, kotlin.jvm.functions.Function0<Unit> onDenied);

    void matchUser(int sessionKey, int userId, int matchType);

    void updateLocation(double latitude, double longitude);

    void showMatchResult(int success);
}
