/*
 * Kotlin no-argument function object whose invoke builds a ChatApi service through RetrofitClient;
 * its INSTANCE feeds BackpackManager's lazy api field.
 */
package app.backpack;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiLocator extends Lambda implements Function0 {

    public static final ApiLocator INSTANCE = new ApiLocator();

    public ApiLocator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return RetrofitClient.INSTANCE.createService(ChatApi.class);
    }
}
