/*
 * Subclasses Glide's RequestManager so that as(...) builds ImageRequest instead of the plain
 * RequestBuilder.
 */
package app.image.scan;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's request manager: what Glide.with(...) hands out once the app's factory
 * (image.request.ImageRequestFactory) creates the managers.
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    public <ResourceType> ImageRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Glide's typed loads such as asBitmap and asDrawable go through as(...), so chains
        // started from this manager yield ImageRequest with its self-typed option methods.
        return new ImageRequest<>(glide, this, resourceClass, context);
    }
}
