package app.match2;

import app.login.BasePresenter2;

import y0.o;

public interface MatchPresenter2 extends BasePresenter2<MatchView> {
    void checkPermission(y0.u.b.a<o> onGranted, y0.u.b.a<o> onDenied);

    /**
     * The three ints come in the order sessionKey, userId, matchType. Swapping them still
     * compiles.
     */
    void matchUser(int sessionKey, int userId, int matchType);

    void updateLocation(double latitude, double longitude);

    void showMatchResult(int success);
}
