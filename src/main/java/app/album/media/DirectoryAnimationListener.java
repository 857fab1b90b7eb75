/*
 * Tracks the AlbumActivity's directory panel state around its show animation. At start it makes
 * the directory RecyclerView visible so the animated view is drawn. At end it clears the
 * activity's isAnimating flag and marks the directory as shown.
 */
package app.album.media;

import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.albumlib.AlbumActivity;
import com.chat.albumlib.R;

import kotlin.jvm.internal.Intrinsics;

public final class DirectoryAnimationListener implements Animation.AnimationListener {
    public final AlbumActivity activity;

    public DirectoryAnimationListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.activity.isAnimating = false;
        this.activity.directoryShown = true;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        RecyclerView recyclerView = (RecyclerView) this.activity._$_findCachedViewById(R.id.rv_directory_select);
        // Throws if the view lookup returned null, so a layout without rv_directory_select fails
        // here rather than at setVisibility.
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "rv_directory_select");
        recyclerView.setVisibility(View.VISIBLE);
    }
}
