/* Stand-in for Google Play services Tasks (com.google.android.gms.tasks, not on Maven Central): a Task's result. */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
