/*
 * Hides the keyboard of the MessageFragment held in owner on every touch; modes 0 and 1 behave the
 * same.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tech.chat.main.ui.fragment.MessageFragment;

public final class MessageTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object owner;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = mode;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ((MessageFragment) owner).hideKeyboard();
            // Forwarding to view.onTouchEvent keeps the view's own touch handling, and its result
            // decides whether the touch is consumed.
            return view.onTouchEvent(motionEvent);
        }
        ((MessageFragment) owner).hideKeyboard();
        return view.onTouchEvent(motionEvent);
    }

    public MessageTouchListener(int i, Object obj) {
        mode = i;
        owner = obj;
    }
}
