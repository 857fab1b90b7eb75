/*
 * OkHttp callback that saves a response body into a given file, then calls one of two optional
 * callbacks. successCallback runs after the whole body has been written; failureCallback runs on a
 * network error, a non-2xx status, or any exception while copying. OkHttp invokes these methods on
 * its own worker threads, so both callbacks run off the main thread.
 */
package app.image.scan;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DownloadCallback implements Callback {
   @Override
   public void onFailure(@NotNull Call call, @NotNull IOException e) {
      Intrinsics.checkParameterIsNotNull(call, "call");
      Intrinsics.checkParameterIsNotNull(e, "e");
      e.printStackTrace();
      Function0 failure = this.failureCallback;
      if (failure != null) {
         failure.invoke();
      }

   }

   // streams the response body into the file
   @Override
   public void onResponse(@NotNull Call call, @NotNull Response response) {
      Intrinsics.checkParameterIsNotNull(call, "call");
      Intrinsics.checkParameterIsNotNull(response, "response");
      byte[] buffer = new byte[2048];

      InputStream inputStream = null;
      FileOutputStream fileOutputStream = null;
      try {
             inputStream = response.body().byteStream();
             // Non-2xx statuses become an IOException, so they share the catch path below and the
             // file is never opened for them.
             if (!response.isSuccessful()) {
                throw new IOException("Unexpected HTTP status " + response.code());
             }
             int len;
             ResponseBody body = response.body();
            body.contentLength();

            fileOutputStream = new FileOutputStream(this.file);

            while(true) {
               // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
               len = inputStream.read(buffer);
               if (len == -1) {
                  fileOutputStream.flush();
                  // successCallback runs before the finally block closes both streams.
                  Function0 success = this.successCallback;
                  if (success != null) {
                     success.invoke();
                  }
                  return ;
               }

               fileOutputStream.write(buffer, 0, len);
            }
      } catch (Exception e) {
         e.printStackTrace();
         Function0 failure = this.failureCallback;
         if (failure != null) {
            failure.invoke();
         }
      } finally {
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (IOException ignored) {
            }
         }

         if (fileOutputStream != null) {
            try {
               fileOutputStream.close();
            } catch (IOException ignored) {
            }
         }

      }

   }

   public DownloadCallback(Function0 failureCallback, File file, Function0 successCallback) {
      this.failureCallback = failureCallback;
      this.file = file;
      this.successCallback = successCallback;
   }

   public final Function0 failureCallback;
   public final File file;
   public final Function0 successCallback;

}
