package image.request;

import android.content.Context;

import androidx.annotation.NonNull;

import app.image.scan.GlideRequestManager;

/**
 * Final, so every manager this factory creates comes from the single create method below.
 */
public final class ImageRequestFactory implements image.request.manager.RequestManagers.Factory {
    @Override
    @NonNull
    public RequestManager create(@NonNull image.request.ImageLoader glide,
                               @NonNull image.request.manager.Lifecycle lifecycle,
                               @NonNull image.request.manager.RequestManagerTreeNode requestManagerTreeNode,
                               @NonNull Context context
    ) {
        // Each call returns a new GlideRequestManager, with the four arguments passed through in
        // their given order.
        return new GlideRequestManager(glide, lifecycle, requestManagerTreeNode, context);
    }
}
