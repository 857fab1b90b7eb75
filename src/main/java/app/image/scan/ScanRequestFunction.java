/*
 * Sends one image scan request for a path or an uploaded url and routes the single response to
 * ScanResponseHandler or ScanErrorHandler, both of which report back through callback.
 */
package app.image.scan;

import com.tech.chat.bean.ImageScanRequest;

import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.network.RetrofitClient;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ScanRequestFunction extends Lambda implements Function1 {
   @Override
   public Object invoke(Object o) {
        return this.invoke((String)o);
    }

   public final Object invoke(@NotNull String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        // A new ChatApi service is created for each call. The url is appended to a fixed CDN base
        // and sent with mode in the request body, with type as a separate argument.
        ChatApi api = RetrofitClient.createService(ChatApi.class);
        return ChatUtilsKt.subscribeSingleResponse(api.scanImage(new ImageScanRequest("http://cdn.example/" + url, this.mode), this.type), null, false, new ScanResponseHandler(this, url), new ScanErrorHandler(this, url));
    }

    public ScanRequestFunction(int mode, int type, Function2 callback) {
        super(1);
        this.mode = mode;
        this.type = type;
        this.callback = callback;
    }

    public final int mode;
    public final int type;
    public final Function2 callback;
}
