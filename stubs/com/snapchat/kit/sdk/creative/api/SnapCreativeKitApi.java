/* Stand-in for the Snap Kit Creative SDK (sharing to the Snapchat app, not rebuilt): send hands the content to the
 * Snapchat app as a share Intent. */
package com.snapchat.kit.sdk.creative.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.snapchat.kit.sdk.creative.models.SnapVideoContent;

public final class SnapCreativeKitApi {
    public static final String SNAPCHAT_PACKAGE = "com.snapchat.android";

    private final Context context;

    public SnapCreativeKitApi(Context context) {
        this.context = context;
    }

    public void send(SnapVideoContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(SNAPCHAT_PACKAGE);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(content.getSnapVideoFile().getFile()));
        intent.putExtra(Intent.EXTRA_TEXT, content.getCaptionText());
        intent.putExtra("attachmentUrl", content.getAttachmentUrl());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
