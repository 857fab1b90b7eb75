package app.camera2;

import java.util.ArrayList;

/**
 * The state of the one permission prompt that is showing: the listeners of this package read it
 * when a button is pressed and reset it when the prompt ends.
 */
public final class PermissionUtils {
  public static PermissionCallback callback;
  public static ArrayList<String> permissions;
  public static boolean isShowing;
  public static boolean grantSettings;
  public static String title;
  public static String message;

  public interface PermissionCallback {
    void confirm(ArrayList<String> permissions);

    void cancel();
  }
}
