/*
 * Runnable singleton whose run asks PushNotifier to show its pending notification.
 */
package app.broadcast;

public final class BroadcastCleanup implements Runnable {

  public static final BroadcastCleanup INSTANCE = new BroadcastCleanup();

  public final void run() {
    PushNotifier.INSTANCE.showPendingNotification();
  }
}
