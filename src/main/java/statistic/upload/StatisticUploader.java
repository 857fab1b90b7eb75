/*
 * Sends statistics beans to the server through `StatisticApi` using the shared `RetrofitClient`.
 * `upload` wraps one bean in a list and enqueues the call, so the result comes back later through
 * `UploadCallback` and `UploadResultHandler`. `uploadBatch` runs the call on the calling thread
 * and returns whether the server answered with a status of "success". Both fill the path with the
 * code and key from `StatisticManager` and the current time in milliseconds.
 */
package statistic.upload;

import okhttp3.RequestBody;

import android.text.TextUtils;

import app.device2.DeviceInfo;
import app.device2.StatisticLog;
import app.device2.StatisticLog.StatisticLogger;
import app.statistic.StatisticManager;

import com.evnevo.statistic.core.bean.QBResponse;
import com.evnevo.statistic.core.bean.StatisticBase;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StatisticUploader {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public static void upload(StatisticBase bean) {
            // Wrapping the single bean in a list gives the body the same array form that
            // `uploadBatch` sends.
            ArrayList beans = kotlin.collections.CollectionsKt.arrayListOf(new StatisticBase[]{bean});
            RequestBody requestBody = DeviceInfo.Helper.toRequestBody(beans);
            // Failures are logged by `UploadCallback`; the handler adds the success log line.
            UploadCallback callback = new UploadCallback(UploadResultHandler.INSTANCE);
            // `enqueue` returns at once; the response or error is delivered to `callback` on
            // OkHttp's dispatcher.
            RetrofitClient.Companion.getInstance().getRetrofit().create(StatisticApi.class)
                    .upload(
                            StatisticManager.Companion.getCode(),
                            StatisticManager.Companion.getKey(),
                            new Date().getTime(),
                            requestBody)
                    .enqueue(callback);
        }

        /**
         * Blocks the calling thread until the request finishes or a 30-second timeout fires.
         */
        public static <T extends StatisticBase> boolean uploadBatch(List<? extends T> beans) {
            RequestBody requestBody = DeviceInfo.Helper.toRequestBody(beans);
            try {
                Response<QBResponse> response = RetrofitClient.Companion.getInstance()
                        .retrofit.create(StatisticApi.class)
                        .upload(
                                StatisticManager.Companion.getCode(),
                                StatisticManager.Companion.getKey(),
                                new Date().getTime(),
                                requestBody)
                        .execute();
                QBResponse body;
                String statusCode;
                boolean success;
                // Success needs a non-null response, a parsed body and a status string equal to
                // "success" in any case; for example "SUCCESS" passes, while a missing body or a
                // null `sc` gives false.
                if (response != null && (body = response.body()) != null
                        && (statusCode = body.getSc()) != null) {
                    success = TextUtils.equals("success", statusCode.toLowerCase());
                } else {
                    success = false;
                }
                // A failed status is logged with the HTTP code and message, so an HTTP 200 that
                // carries a non-success status is still reported as a failure.
                if (success) {
                    StatisticLogger.debug$default(StatisticLog.companion, "QBStatistic",
                            "upload success code = " + response.code(), null, 4);
                } else {
                    StatisticLogger.error$default(StatisticLog.companion, "QBStatistic",
                            "upload fail code = " + response.code() + ", msg = " + response.message(), null, 4);
                }
                return success;
            } catch (Exception e) {
                StatisticLogger.error$default(StatisticLog.companion, "QBStatistic",
                        new StringBuilder().append("upload fail msg = ").append(e.getMessage()).append(", exception = ")
                                .append(e).toString(), null, 4);
                return false;
            }
        }
    }
}
