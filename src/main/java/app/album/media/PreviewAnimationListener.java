/*
 * Tracks the AlbumActivity's preview panel around its show animation. On start it makes the
 * ll_preview layout visible so the animation is drawn. On end it clears isAnimating and records
 * previewShown.
 */
package app.album.media;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.chat.albumlib.AlbumActivity;
import com.chat.albumlib.R;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewAnimationListener implements Animation.AnimationListener {
    public final AlbumActivity activity;

    public PreviewAnimationListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // The directory animation listener writes the same isAnimating field, so finishing either
        // animation clears it.
        this.activity.isAnimating = false;
        this.activity.previewShown = true;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        LinearLayout linearLayout = (LinearLayout) this.activity._$_findCachedViewById(R.id.ll_preview);
        // Throws if ll_preview was not found, so the failure happens here rather than at
        // setVisibility.
        Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "ll_preview");
        linearLayout.setVisibility(View.VISIBLE);
    }
}
