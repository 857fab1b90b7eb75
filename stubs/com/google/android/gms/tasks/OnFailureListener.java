/* Stand-in for Google Play services Tasks (com.google.android.gms.tasks, not on Maven Central): a Task's failure. */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
