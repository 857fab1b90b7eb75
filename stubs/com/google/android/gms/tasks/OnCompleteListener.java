/* Stand-in for Google Play services Tasks (com.google.android.gms.tasks, not on Maven Central): a Task's completion, either way. */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
