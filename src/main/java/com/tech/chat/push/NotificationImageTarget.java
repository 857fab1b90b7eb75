/*
 * Glide target that shows the push notification once the image request ends. On success it shows
 * the notification with the loaded bitmap; when the load fails or is cleared, it shows the same
 * notification without an image. Each callback takes the title from the remote notification,
 * falling back to the app_name string, and passes an empty body when none is given.
 */
package com.tech.chat.push;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.RemoteMessage;

import app.broadcast.NotificationHelper;

import java.util.Map;

public final class NotificationImageTarget extends CustomTarget<Bitmap> {
   @Override
   public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
      NotificationHelper.Companion helper = NotificationHelper.Companion;
      RemoteMessage.Notification it = this.remoteNotification;
      String title = it.getTitle();
      if (title == null) {
         title = this.pushService.getResources().getString(io.agora.rtc.R.string.app_name);
      }

      String body = this.remoteNotification.getBody();
      helper.showNotification(title, body != null ? body : "", this.launchIntent, resource);
   }

   @Override
   public void onLoadCleared(Drawable drawable) {
      NotificationHelper.Companion helper = NotificationHelper.Companion;
      RemoteMessage.Notification it = this.remoteNotification;
      String title = it.getTitle();
      if (title == null) {
         title = this.pushService.getResources().getString(io.agora.rtc.R.string.app_name);
      }

      String body = this.remoteNotification.getBody();
      helper.showNotification(title, body != null ? body : "", this.launchIntent, null);
   }

   @Override
   public void onLoadFailed(Drawable drawable) {
      NotificationHelper.Companion helper = NotificationHelper.Companion;
      RemoteMessage.Notification it = this.remoteNotification;
      String title = it.getTitle();
      if (title == null) {
         title = this.pushService.getResources().getString(io.agora.rtc.R.string.app_name);
      }

      String body = this.remoteNotification.getBody();
      helper.showNotification(title, body != null ? body : "", this.launchIntent, null);
   }

   public final RemoteMessage.Notification remoteNotification;
   public final Intent launchIntent;
   public final PushService pushService;

   /**
    * Width and height set the size Glide decodes the bitmap to; PushService passes 500 by 500. The
    * notification and intent are kept for whichever callback fires.
    */
   public NotificationImageTarget(RemoteMessage.Notification notification, Intent intent, int width, int height, PushService service, String json, Map data) {
      super(width, height);
      this.remoteNotification = notification;
      this.launchIntent = intent;
      this.pushService = service;
   }
}
