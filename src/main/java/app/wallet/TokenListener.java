package app.wallet;

import app.util.ext.CommonExtensionsKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import kotlin.jvm.internal.Intrinsics;

public final class TokenListener<TResult> implements OnCompleteListener<InstanceIdResult> {
    public static final TokenListener INSTANCE = new TokenListener();

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        // Returns early when isSuccessful() is false, and nothing is stored or uploaded then.
        boolean successful = task.isSuccessful();
        if (!successful) return;
        SessionManager2 session = SessionManager2.INSTANCE;
        InstanceIdResult instanceIdResult = task.getResult();
        if (instanceIdResult == null) {
            // A null result throws here, before any state changes.
            Intrinsics.throwNpe();
        }

        String token = instanceIdResult.getToken();
        Intrinsics.checkExpressionValueIsNotNull(token, "task.result!!.token");
        // The token is stored before isLoggedIn is set and before setOfflinePushConfig reads it back
        // through getFirebaseToken.
        session.setFirebaseToken(token);
        ImManager.companion.getInstance().isLoggedIn = true;
        ImManager.companion.getInstance().setOfflinePushConfig(SessionManager2.INSTANCE.getFirebaseToken());
        // Logs the token at error level.
        CommonExtensionsKt.logError(session, SessionManager2.INSTANCE.getFirebaseToken());
        UserInfo.companion.getInstance().uploadAppInfo();
    }
}
