/*
 * Delivers a CropSaveTask's result path, possibly empty, to that task's onSuccess callback when
 * posted to the main thread.
 */
package app.image.scan;

public final class CropCallbackRunner implements Runnable {
   @Override
   public final void run() {
      this.task.onSuccess.invoke(this.path);
   }

   public CropCallbackRunner(CropSaveTask task, String path) {
      this.task = task;
      this.path = path;
   }

   public final CropSaveTask task;
   public final String path;
}
