/*
 * Feeds touch events to the gesture detector only when the touched view is a RecyclerView. For any
 * other view it returns false and leaves the event unconsumed.
 */
package moment.adapter.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public RecyclerTouchListener(GestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (!(view instanceof RecyclerView)) {
            return false;
        }
        return this.detector.onTouchEvent(motionEvent);
    }
}
