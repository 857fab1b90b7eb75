/*
 * Holds the app's storage root, built once at class load as the external storage path plus a Meete
 * folder, and creates that folder and a SquareCamera folder inside it.
 */
package app.camera2;

import android.os.Environment;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FileDirs {

  public static final FileDirs INSTANCE;
  public static String rootPath;

  public final String createSquareCameraDir() {
    String camera = rootPath + File.separator + "SquareCamera";
    // mkdir creates only the last folder and its result is ignored, so createMeeteDir must run
    // first or the returned path may not exist.
    new File(camera).mkdir();
    return camera;
  }

  public final void createMeeteDir() {
    new File(rootPath).mkdir();
  }

  static {
    FileDirs instance = new FileDirs();
    INSTANCE = instance;
    StringBuilder builder = (new StringBuilder());
    File storageDir = Environment.getExternalStorageDirectory();
    Intrinsics.checkExpressionValueIsNotNull(storageDir, "Environment.getExternalStorageDirectory()");
    rootPath = builder.append(storageDir.getPath()).append(File.separator).append("Meete").toString();
  }
}
