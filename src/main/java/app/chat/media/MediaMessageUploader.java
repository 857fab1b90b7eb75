/*
 * Starts a media download for an image, sound or file chat message and tells the listener when it
 * is done. Any other message type does nothing. The downloads report back through V2TIMCallback
 * instances that read listener only when they fire, so setting or clearing the field later still
 * affects a download already in flight.
 */
package app.chat.media;

import kotlin.jvm.internal.Intrinsics;

import com.tech.chat.chat.ChatActivity;
import com.tech.im.message.bean.FileMessage;
import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.ImageMessage;
import com.tech.im.message.bean.SoundMessage;
import com.tencent.imsdk.v2.V2TIMCallback;

import app.message.download.FileDownloader;
import app.message.download.ImageDownloader;
import app.message.download.SoundDownloader;

public final class MediaMessageUploader {

    /**
     * May be null, in which case completions are dropped. When set, it must be a
     * ChatActivity.MessageUploadListener, since every callback casts it to that type.
     */
    public UploadListener listener;

    public interface UploadListener {
    }

    public final void uploadMessage(IMMessage m) {
        if (m == null) {
            Intrinsics.checkParameterIsNotNull(null, "m");
            throw null;
        }
        if (m instanceof ImageMessage) {
            ImageDownloader.Companion.downloadImage((ImageMessage) m, new V2TIMCallback() {

                // For images, a failed download notifies the listener just like a successful one.
                @Override
                public void onError(int errorCode, String desc) {
                    UploadListener listener = MediaMessageUploader.this.listener;
                    if (listener != null) {
                        ((ChatActivity.MessageUploadListener) listener).onFinished();
                    }
                }

                @Override
                public void onSuccess() {
                    UploadListener listener = MediaMessageUploader.this.listener;
                    if (listener != null) {
                        ((ChatActivity.MessageUploadListener) listener).onFinished();
                    }
                }
            });
        } else if (m instanceof SoundMessage) {
            SoundDownloader.Companion.downloadSound((SoundMessage) m, new V2TIMCallback() {

                @Override
                public void onError(int errorCode, String desc) {
                }

                @Override
                public void onSuccess() {
                    UploadListener listener = MediaMessageUploader.this.listener;
                    if (listener != null) {
                        ((ChatActivity.MessageUploadListener) listener).onFinished();
                    }
                }
            });
        } else if (m instanceof FileMessage) {
            FileDownloader.Companion.downloadFile((FileMessage) m, new V2TIMCallback() {

                @Override
                public void onError(int errorCode, String desc) {
                }

                @Override
                public void onSuccess() {
                    UploadListener listener = MediaMessageUploader.this.listener;
                    if (listener != null) {
                        ((ChatActivity.MessageUploadListener) listener).onFinished();
                    }
                }
            });
        }
    }
}
