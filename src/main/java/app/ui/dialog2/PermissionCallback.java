package app.ui.dialog2;

import java.util.ArrayList;

/**
 * Result of a runtime permission request: onGranted gets the permissions held at the end, cancel
 * is called when the user backs out of the settings prompt.
 */
public interface PermissionCallback {
   void onGranted(ArrayList<String> permissions);

   void cancel();
}
