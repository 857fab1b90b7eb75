/*
 * Touch handler that opens the moments view from UserDetailActivity on each ACTION_UP and leaves
 * scrolling to the moments RecyclerView.
 */
package user.detail.listener;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;
import com.tech.chat.detail.ui.UserDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerTouchListener implements View.OnTouchListener {
    public final UserDetailActivity activity;

    public RecyclerTouchListener(UserDetailActivity userDetailActivity) {
        this.activity = userDetailActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkExpressionValueIsNotNull(motionEvent, "event");
        // Moments open once the finger lifts.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            UserDetailActivity.openMoments(this.activity);
        }
        // Every event, the lifting one included, is still forwarded to recycler_moment, and
        // whether it was consumed is whatever that RecyclerView reports; a second finger lifting
        // arrives as ACTION_POINTER_UP and does not open moments.
        return ((RecyclerView) activity._$_findCachedViewById(R.id.recycler_moment)).onTouchEvent(motionEvent);
    }
}
