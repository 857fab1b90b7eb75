/*
 * Holds what one download needs: the Context, the URL, an optional listener and its own
 * OkHttpClient. The constructor throws on a null context or URL, and downloadCall starts unset.
 */
package app.download;

import okhttp3.OkHttpClient;
import okhttp3.Call;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadManager {
   public final Context context;
   public final String downloadUrl;
   public Call downloadCall;
   public DownloadListener listener;
   public OkHttpClient client;

   public DownloadManager(Context context, String downloadUrl, DownloadListener listener) {
      if (context == null) {
         Intrinsics.checkParameterIsNotNull((Object) null, "context");
         throw null;
      } else if (downloadUrl == null) {
         Intrinsics.checkParameterIsNotNull((Object) null, "downloadUrl");
         throw null;
      } else {
         this.context = context;
         this.downloadUrl = downloadUrl;
         this.listener = listener;
         this.client = new OkHttpClient();
      }
   }
}
