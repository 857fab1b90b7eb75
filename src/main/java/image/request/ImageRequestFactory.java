/*
 * Plugs into Glide's RequestManagerRetriever so that every request manager it creates is a
 * GlideRequestManager, built from the Glide instance, lifecycle, tree node and context that Glide
 * passes in.
 */
package image.request;

import android.content.Context;

import androidx.annotation.NonNull;

import app.image.scan.GlideRequestManager;

public final class ImageRequestFactory implements com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public com.bumptech.glide.RequestManager build(@NonNull com.bumptech.glide.Glide glide,
                               @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                               @NonNull com.bumptech.glide.manager.RequestManagerTreeNode requestManagerTreeNode,
                               @NonNull Context context
    ) {
        // The four arguments are passed through unchanged and in the same order.
        return new GlideRequestManager(glide, lifecycle, requestManagerTreeNode, context);
    }
}
