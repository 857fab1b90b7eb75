package app.redeem.data;

import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import y0.u.b.a;
import y0.u.c.i;

public final class ApiServiceProvider extends i implements a {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    @Override
    public Object invoke() {
        // Supplies the ChatApi behind RedeemViewModel.apiService.
        return (ChatApi) RetrofitClient.createService(ChatApi.class);
    }

    public ApiServiceProvider() {
        super(0);
    }
}
