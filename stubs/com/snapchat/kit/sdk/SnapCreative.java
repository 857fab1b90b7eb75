/* Stand-in for the Snap Kit Creative SDK (sharing to the Snapchat app, not rebuilt): its entry points. */
package com.snapchat.kit.sdk;

import android.content.Context;

import com.snapchat.kit.sdk.creative.api.SnapCreativeKitApi;
import com.snapchat.kit.sdk.creative.media.SnapMediaFactory;

public final class SnapCreative {
    public static SnapMediaFactory getMediaFactory(Context context) {
        return new SnapMediaFactory();
    }

    public static SnapCreativeKitApi getApi(Context context) {
        return new SnapCreativeKitApi(context);
    }
}
