package app.wallet;

import app.util.ext.CommonExtensionsKt;

import com.google.firebase.iid.InstanceIdResult;

import kotlin.jvm.internal.Intrinsics;

public final class TokenListener<TResult> implements g.o.b.e.m.e<InstanceIdResult> {
    public static final TokenListener INSTANCE = new TokenListener();

    @Override
    public final void onComplete(g.o.b.e.m.j<InstanceIdResult> task) {
        // Returns early when d() is false, and nothing is stored or uploaded then.
        boolean successful = task.d();
        if (!successful) return;
        SessionManager2 session = SessionManager2.INSTANCE;
        InstanceIdResult instanceIdResult = task.b();
        if (instanceIdResult == null) {
            // A null result throws here, before any state changes.
            Intrinsics.throwNpe();
        }

        String token = instanceIdResult.getToken();
        Intrinsics.checkExpressionValueIsNotNull(token, "task.result!!.token");
        // The token is stored before loggedIn is set and before updatePushToken reads it back
        // through getFirebaseToken2.
        session.setFirebaseToken(token);
        ImManager.companion.getInstance().loggedIn = true;
        ImManager.companion.getInstance().updatePushToken(SessionManager2.INSTANCE.getFirebaseToken2());
        // Logs the token at error level.
        CommonExtensionsKt.logError(session, SessionManager2.INSTANCE.getFirebaseToken2());
        UserInfo.companion.getInstance().uploadAppInfo();
    }
}
