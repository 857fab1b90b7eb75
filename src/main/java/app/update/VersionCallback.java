/*
 * Receives the Retrofit result of a version query and routes it. Failures and unsuccessful
 * responses are logged under "Update SDK" and reported to the listener's onError, while a
 * successful body is stored in UpdateManager. All listener work happens only when a listener is
 * set, so with a null listener a successful response only logs "success".
 */
package app.update;

import com.qb.updatesdk.bean.Version;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.image.scan.UpdateManager;
import app.image.scan.UpdateRequestCallback;
import app.util.ext.CommonExtensionsKt;
import app.device.core.util.log.Logger2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the result of a version request to the listener. The listener may be null, but when set
 * it must be an UpdateRequestCallback or the casts fail.
 */
public final class VersionCallback implements Callback<Version> {

    public final UpdateCallback listener;

    public VersionCallback(UpdateCallback invoke) {
        this.listener = invoke;
    }

    @Override
    public void onFailure(Call<Version> call, Throwable t) {
        Logger2.Companion logger = Logger2.companion;
        String str;
        // A throwable with no message logs an empty string, while the listener gets "unknown
        // error" instead.
        if (t == null || (str = t.getMessage()) == null) {
            str = "";
        }
        logger.log("Update SDK", str);
        UpdateCallback updateCallback = this.listener;
        if (updateCallback != null) {
            String errorMessage;
            if (t == null || (errorMessage = t.getMessage()) == null) {
                errorMessage = "unknown error";
            }
            ((UpdateRequestCallback) updateCallback).onError(errorMessage);
        }
    }

    @Override
    public void onResponse(Call<Version> call, Response<Version> response) {
        // A null response, or one where response.isSuccessful() is false, is handled as an error.
        if (response == null || !response.isSuccessful()) {
            Logger2.Companion logger = Logger2.companion;
            String errorMessageResult;
            logger.log("Update SDK", (response == null || (errorMessageResult = response.message()) == null) ? "unknown error" : errorMessageResult);
            UpdateCallback updateCallback = this.listener;
            if (updateCallback != null) {
                String errorMessage;
                // This uses the same fallback as the log line above: a missing response or message
                // becomes "unknown error".
                errorMessage = (response == null || (errorMessage = response.message()) == null) ? "unknown error" : errorMessage;
                ((UpdateRequestCallback) updateCallback).onError(errorMessage);
            }
        } else {
            Logger2.Companion logger2 = Logger2.companion;
            logger2.log("Update SDK", "success");

            // Логика обработки успешного ответа
            UpdateCallback updateCallback = this.listener;
            if (updateCallback != null) {
                Object responseBodyResult = response.body();
                // A successful response with a null body fails this check rather than storing
                // null.
                Intrinsics.checkExpressionValueIsNotNull(responseBodyResult, "response.body()");
                Version version = (Version) responseBodyResult;
                UpdateRequestCallback requestCallback = (UpdateRequestCallback) updateCallback;

                // The checking flag on the shared UpdateManager is cleared and latestVersion is
                // replaced, both before any dialog is shown.
                UpdateManager.setChecking(UpdateManager.instance, false);
                CommonExtensionsKt.logDebug(requestCallback, "获取版本信息成功：" + version);

                UpdateManager.latestVersion = version;

                // Only a positive retryCount triggers the dialog. Resetting it to 0 first means a
                // later success with no new retries shows nothing.
                if (UpdateManager.retryCount > 0) {
                    UpdateManager.retryCount = 0;
                    UpdateManager.instance.showUpdateDialog();
                }
            }
        }
    }
}
