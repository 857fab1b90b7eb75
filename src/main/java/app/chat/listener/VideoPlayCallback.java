/*
 * Completion callback for a Tencent IM SDK operation, tied to the activity's currently playing
 * message. Both outcomes act only when a playing message exists and is not downloading, and both
 * begin by hiding the video preview controls. On success the message's file path is played as
 * video, the message is marked as video-read and the list is redrawn. On error the SDK's
 * description, or a default text, is shown.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.VideoPreviewControl;
import com.tech.im.message.bean.FileMessage;
import com.tech.im.message.bean.IMMessage;
import com.tencent.imsdk.v2.V2TIMCallback;

public final class VideoPlayCallback implements V2TIMCallback
{
    public final ChatActivity activity;

    public VideoPlayCallback(ChatActivity chatActivity)
    {
        this.activity = chatActivity;
    }

    @Override
    public void onError(int code, String desc)
    {
        if (activity.getPlayingMessage() != null)
        {
            IMMessage message = activity.getPlayingMessage();
            if (message != null)
            {
                if (!message.getDownloading())
                {
                    VideoPreviewControl control = activity.getVideoPreviewControl();
                    if (control != null)
                    {
                        control.hideControls();
                    }
                    ChatActivity chatActivity = this.activity;
                    // A null description is replaced by a fixed English text, so showErrorMsg
                    // never receives null.
                    if (desc == null)
                    {
                        desc = "play video error";
                    }
                    chatActivity.showErrorMsg(desc);
                }
            }
        }
    }

    @Override
    public void onSuccess()
    {
        if (activity.getPlayingMessage() != null)
        {
            IMMessage message = activity.getPlayingMessage();
            if (message != null)
            {
                if (!message.getDownloading())
                {
                    VideoPreviewControl control = activity.getVideoPreviewControl();
                    if (control != null)
                    {
                        control.hideControls();
                    }
                    // getPlayingMessage is read again before each use instead of reusing the value
                    // checked above.
                    FileMessage fileMessage = (FileMessage) activity.getPlayingMessage();
                    if (fileMessage != null)
                    {
                        ChatPicPreviewHelper.playVideo$default(activity, fileMessage.getPath(), true, false, 4);
                    }
                    fileMessage = (FileMessage) activity.getPlayingMessage();
                    if (fileMessage != null)
                    {
                        fileMessage.upDataFileVideoReadStatus(true);
                    }
                    // The full adapter refresh makes the list show the new read status.
                    activity.getContentAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
