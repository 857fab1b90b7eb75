package statistic.upload;

import a1.f0;

import android.text.TextUtils;

import app.chat.helper.ChatUtils;
import app.device2.DeviceInfo;
import app.device2.StatisticLog;
import app.device2.StatisticLog.StatisticLogger;
import app.statistic.StatisticManager;

import com.evnevo.statistic.core.bean.QBResponse;
import com.evnevo.statistic.core.bean.StatisticBase;

import d1.d0;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StatisticUploader {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        /**
         * Returns at once. The outcome goes to UploadCallback and then UploadResultHandler, which
         * only logs success, and nothing reports back to the caller.
         */
        public final void upload(StatisticBase bean) {
            ArrayList beans = y0.f.a(new StatisticBase[]{bean});
            f0 requestBody = DeviceInfo.instance.createRequestBody(beans);
            UploadCallback callback = new UploadCallback(UploadResultHandler.INSTANCE);
            // The current time in milliseconds is taken on each call and sent in the path.
            RetrofitClient.Companion.getInstance().getRetrofit().a(StatisticApi.class)
                    .upload(
                            StatisticManager.Companion.getAppId(),
                            StatisticManager.Companion.getKey(),
                            new Date().getTime(),
                            requestBody)
                    .a(callback);
        }

        /**
         * Waits for the response and returns true only when the body's status reads "success" in
         * any letter case.
         */
        public final <T extends StatisticBase> boolean uploadBatch(List<? extends T> beans) {
            f0 requestBody = DeviceInfo.instance.createRequestBody(beans);
            try {
                d0 response = RetrofitClient.Companion.getInstance()
                        .retrofit.a(StatisticApi.class)
                        .upload(
                                StatisticManager.Companion.getAppId(),
                                StatisticManager.Companion.getKey(),
                                new Date().getTime(),
                                requestBody)
                        .execute();
                QBResponse body;
                String statusCode;
                boolean success;
                if (response != null && (body = (QBResponse) response.b) != null
                        && (statusCode = body.getSc()) != null) {
                    // Success is judged from the status string in the body, not from the code
                    // logged below.
                    success = TextUtils.equals("success", statusCode.toLowerCase());
                } else {
                    success = false;
                }
                if (success) {
                    StatisticLogger.debug(StatisticLog.LOGGER, "QBStatistic",
                            "upload success code = " + response.a.e_2, null, 4);
                } else {
                    StatisticLogger.error(StatisticLog.LOGGER, "QBStatistic",
                            "upload fail code = " + response.a.e_2 + ", msg = " + response.a.d, null, 4);
                }
                return success;
            } catch (Exception e) {
                StatisticLogger.error(StatisticLog.LOGGER, "QBStatistic",
                        ChatUtils.builder("upload fail msg = ").append(e.getMessage()).append(", exception = ")
                                .append(e).toString(), null, 4);
                return false;
            }
        }
    }
}
