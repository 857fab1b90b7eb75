/*
 * Shares a local video file to Snapchat through Creative Kit and attaches an invite link built
 * from the current user's invite code. The link is the share_link string resource formatted with
 * the code. The file is wrapped as Snap video content with an empty caption and sent. Media size,
 * video length and all other exceptions while sending are caught and printed, so the caller gets
 * no failure signal.
 */
package app.image.scan;

import android.content.Context;

import com.nearby.chat.social.online.R;
import com.snapchat.kit.sdk.SnapCreative;
import com.snapchat.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.snapchat.kit.sdk.creative.exceptions.SnapVideoLengthException;
import com.snapchat.kit.sdk.creative.media.SnapMediaFactory;
import com.snapchat.kit.sdk.creative.models.SnapVideoContent;

import app.wallet.UserInfo;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class SnapShareHelper {

    public static final SnapShareHelper instance = new SnapShareHelper();

    public final void shareVideo(Context cxt, String filePath) {
        if (cxt == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "cxt");
            throw null;
        }
        if (filePath == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "filePath");
            throw null;
        }
        // The invite code must be non-null; a null code throws before anything is shared.
        String code = UserInfo.Companion.getInstance().getInviteCode3();
        String shareLink;
        Context context = cxt;
        if (context == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "context");
            throw null;
        } else if (code == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "code");
            throw null;
        } else {
            // The code is the format argument of the resource, so each user gets their own link.
            String s = context.getResources().getString(R.string.share_link, code);
            Intrinsics.areEqual((Object) s, "if (BuildConfig.isDev) c\u2026.string.share_link, code)");
            shareLink = s;
            if (shareLink == null) {
                Intrinsics.checkParameterIsNotNull((Object) null, "attachmentUrl");
                throw null;
            } else {
                try {
                    File file = new File(filePath);
                    SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(cxt);
                    SnapVideoContent content = new SnapVideoContent(snapMediaFactory.getSnapVideoFromFile(file));
                    // The caption is empty, so the invite link is the only text attached.
                    content.setCaptionText("");
                    content.setAttachmentUrl(shareLink);
                    SnapCreative.getApi(cxt).send(content);
                } catch (SnapMediaSizeException snapMediaSizeException) {
                    snapMediaSizeException.printStackTrace();
                } catch (SnapVideoLengthException snapVideoLengthException) {
                    snapVideoLengthException.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
