package app.net.interceptor;

import java.io.IOException;

import app.capture.Preference;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Added to the API clients' interceptor chains (app.network.RetrofitClient, app.net.signing.RetrofitClient): sends
 * the signed-in account's id (saved under "ACCOUNT_ID" by the login callbacks just before the chat login call) with
 * every request, so the server knows whose account a login or registration is for.
 */
public final class AccountIdInterceptor implements Interceptor {
    private final Preference<String> accountId = new Preference<>("ACCOUNT_ID", "");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String id = accountId.getValue(null, null);
        if (id == null || id.isEmpty()) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("account_id", id).build());
    }
}
