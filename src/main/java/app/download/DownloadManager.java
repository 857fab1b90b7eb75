package app.download;

import a1.OkHttpClient;
import a1.f;

import android.content.Context;

import y0.u.c.Intrinsics;

public final class DownloadManager {
   public final Context context;
   public final String downloadUrl;
   public f downloadCall;
   public DownloadListener listener;
   public OkHttpClient client;

   public DownloadManager(Context context, String downloadUrl, DownloadListener listener) {
      if (context == null) {
         Intrinsics.a("context");
         throw null;
      } else if (downloadUrl == null) {
         Intrinsics.a("downloadUrl");
         throw null;
      } else {
         this.context = context;
         this.downloadUrl = downloadUrl;
         this.listener = listener;
         this.client = new OkHttpClient();
      }
   }
}
