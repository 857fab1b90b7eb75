/*
 * A Kotlin two-argument suspend lambda that runs the profile fetch as a coroutine body. invoke
 * passes the scope, the stored callback and profile, and the continuation to fetchUserProfile, and
 * hands back its result unchanged.
 */
package app.chat.listener;

import com.tech.chat.bean.UserPreviewInfo;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine ProfileFetchCallback launches: it stores the fetched profile through
 * UserProfileFetchCoroutine's fetchUserProfile.
 */
public final class UserPreviewJob implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final ProfileFetchCallback outerCallback;
    public final UserPreviewInfo userInfo;

    public UserPreviewJob(ProfileFetchCallback outerCallback, UserPreviewInfo userInfo, Continuation<?> completion) {
        this.outerCallback = outerCallback;
        this.userInfo = userInfo;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        // The continuation given to invoke is passed on here; the one given to the constructor is
        // not kept.
        return UserProfileFetchCoroutineKt.fetchUserProfile(scope, this.outerCallback, this.userInfo, continuation);
    }
}
