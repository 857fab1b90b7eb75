package app.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Added to the API clients' interceptor chains (app.network.RetrofitClient, app.net.signing.RetrofitClient);
 * the callers only add it to the chain, so it hands the request on unchanged.
 */
public final class ServerTimeSyncInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
