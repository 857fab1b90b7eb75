/*
 * Bridges an OssManager upload to the scan flow. On success it logs the uploaded url and passes it
 * to successCallback, which in scanImage is the ScanRequestFunction, so the scan runs on the
 * uploaded url. errorCallback is the scan callback and receives -1 with the local path; progress
 * updates are ignored.
 */
package app.image.scan;

import app.capture.LogFile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UploadCallback implements OssManager.UploadCallback {
   @Override
   public void onProgress(float progress) {
   }

   @Override
   public void onStart() {
        LogFile.error("ImageScan", "upload error");
        Function2 errorCallback = this.errorCallback;
        errorCallback.invoke(-1, this.path);
    }

   @Override
   public void onSuccess(@NotNull String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        LogFile.info("ImageScan", "upload success = " + url);
        Function1 successCallback = this.successCallback;
        successCallback.invoke(url);
    }



    public UploadCallback(Function1 successCallback, Function2 errorCallback, String path) {
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        this.path = path;
    }

    public final String path;
    public final Function1 successCallback;
    public final Function2 errorCallback;


}
