/*
 * Turns an asynchronous Retrofit result into a single boolean passed to a Kotlin `Function1`. A
 * transport failure logs the throwable and passes false. A response counts as success only when
 * its body's status string, lower-cased, equals "success"; any other outcome is logged and passes
 * false.
 */
package statistic.upload;

import android.text.TextUtils;

import app.device2.StatisticLog;
import app.device2.StatisticLog.StatisticLogger;

import com.evnevo.statistic.core.bean.QBResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UploadCallback implements Callback<QBResponse> {
    /**
     * May be null, in which case results are only logged.
     */
    public Function1<? super Boolean, Unit> callback;

    public UploadCallback(Function1<? super Boolean, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<QBResponse> call, Throwable t) {
        // `t` is checked for null so that logging itself cannot throw.
        StatisticLogger.error$default(StatisticLog.companion, "QBStatistic",
                new StringBuilder().append("upload fail msg = ").append(t != null ? t.getMessage() : null).append(", ")
                        .append(t != null ? t.toString() : null).toString(), null, 4);
        Function1<? super Boolean, Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke(false);
        }
    }

    @Override
    public void onResponse(Call<QBResponse> call, Response<QBResponse> response) {
        QBResponse body;
        boolean success;
        // With no response or no parsed body, for example after an error status whose body Gson
        // could not read, the result is false.
        if (response != null && (body = response.body()) != null) {
            String statusCode = body.getSc();
            String lowerCase;
            if (statusCode != null) {
                lowerCase = statusCode.toLowerCase();
            } else {
                lowerCase = null;
            }
            // `TextUtils.equals` accepts null, so a missing status compares as not equal instead
            // of throwing.
            success = TextUtils.equals("success", lowerCase);
            if (!success) {
                // The server's own status and message are logged here, and the HTTP-level line
                // below is also written, so a rejected upload produces two error lines.
                StatisticLogger.error$default(StatisticLog.companion, "QBStatistic",
                        new StringBuilder().append("upload fail code = ").append(body.getSc()).append(", msg = ")
                                .append(body.getM()).toString(), null, 4);
            }
        } else {
            success = false;
        }
        if (!success) {
            StatisticLogger.error$default(StatisticLog.companion, "QBStatistic",
                    new StringBuilder().append("upload fail code = ")
                            .append(response != null ? Integer.valueOf(response.code()) : null)
                            .append(", msg = ").append(response != null ? response.message() : null).toString(), null, 4);
        }
        // Called once per response with the final flag, after all logging is done.
        Function1<? super Boolean, Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke(success);
        }
    }
}
