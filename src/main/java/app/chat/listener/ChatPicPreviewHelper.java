/*
 * Drives two overlays of a ChatActivity: the full-screen preview of a sent or received picture or
 * video, and the page for sending a private photo or video with an optional gift. Every method
 * works on views looked up by id through the activity and on state the activity holds, such as the
 * current FileMessage or ImageMessage and the selected gift. A preview is opened by
 * showPicPreviewNew, showVideoPreview or showPicPreviewOld and torn down by hidePicPreview, which
 * clears the window flag, the stored messages and the downloader callbacks the openers register.
 * Unlocking a paid item runs clickPicPreviewUnlock, then the presenter's sendGift, then
 * refreshFileMessage on success.
 */
package app.chat.listener;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.graphics.Color;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.MeeteSwitch;
import com.tech.chat.chat.ui.PrivatePhotoPlayControl;
import com.tech.chat.chat.ui.VideoPreviewControl;
import com.tech.chat.chat.ui.ZoomImageView;
import com.tech.chat.player.MeeteExoPlay;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.FileMessage;
import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.ImageMessage;
import com.tech.im.message.bean.ImageType;
import com.tencent.imsdk.v2.V2TIMCallback;

import app.wallet.ImManager;
import app.gift.GiftUiHelper;
import app.image.scan.ImageLoader;
import app.chat.media.ChatEventTracker;
import app.chat.media.DeleteFolderTask;
import app.gift.send.GiftManager;
import com.tech.chat.chat.presenter.ChatPresenter;
import app.chat.db.UserPreference;
import net.network.NetworkUtils;
import app.common.util.file.FileSizeUtils;
import app.capture.LogFile;
import app.message.download.FileDownloader;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Holds no instance state: every member is static and takes the activity as its first argument, so
 * all state lives in the ChatActivity, in the messages it holds and in FileDownloader's shared
 * callback list.
 */
public final class ChatPicPreviewHelper {
    // References of the local delegated property that stores whether the private picture guide was shown.
    public static final KProperty[] VOICE_TYPE;

    static {
        // Two references are built because two methods each declare their own delegated local;
        // each is registered through Reflection.mutableProperty0 before it is stored in the array.
        KProperty[] properties = new KProperty[2];
        MutablePropertyReference0Impl firstReference = new MutablePropertyReference0Impl(Reflection.getOrCreateKotlinPackage(ChatPicPreviewHelper.class, "app_googleplayRelease"), "isUserPrivatePicGuideShow", "<v#0>");
        Reflection.mutableProperty0(firstReference);
        properties[0] = firstReference;
        MutablePropertyReference0Impl secondReference = new MutablePropertyReference0Impl(Reflection.getOrCreateKotlinPackage(ChatPicPreviewHelper.class, "app_googleplayRelease"), "isUserPrivatePicGuideShow", "<v#1>");
        Reflection.mutableProperty0(secondReference);
        properties[1] = secondReference;
        VOICE_TYPE = properties;
    }

    /**
     * Opens the private-media send page for the media at pic and resets its choices to gift id 1,
     * count 1 and the private switch on. videoOrPhoto 1 means a photo, loaded into
     * iv_private_photo through ImageLoader; any other value means a video, handed to the
     * cv_private_video player by URL. The page container becomes visible at once, while the inner
     * panel starts invisible and slides in.
     */
    public static final void showPrivatePhotoPage(ChatActivity activity, String pic, int videoDiamond, int videoOrPhoto) {
        // Kotlin's non-null parameter check: a null activity or pic throws here before any view is
        // touched or any state on the activity changes.
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
        if (pic == null) {
            Intrinsics.checkParameterIsNotNull(null, "pic");
            throw null;
        }
        TextView textView = (TextView) activity._$_findCachedViewById(R.id.tv_private_photo_title);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_private_photo_title");
        // Example: videoOrPhoto 1 gives the photo title; 2, 3 or any other value gives the video
        // title, which matches the branch chosen below.
        textView.setText(videoOrPhoto == 1 ? "Intimate Photo" : "Intimate Video");
        ((MeeteExoPlay) activity._$_findCachedViewById(R.id.cv_private_video)).setMashColor(Color.parseColor("#ffffffff"));
        // videoDiamond goes straight to setVideoQuality; nothing else in this method reads it.
        activity.setVideoQuality(videoDiamond);
        activity.hideKeyboard();
        LogFile.log("about_chat", "打开私密照预览选择界面 图片路径：" + pic);
        TextView giftNameView = (TextView) activity._$_findCachedViewById(R.id.tv_private_gift_name);
        Intrinsics.checkExpressionValueIsNotNull((Object) giftNameView, "tv_private_gift_name");
        // The default gift is id 1; the same id is stored with setCallDurationSec(1) below, and
        // sendPrivatePhoto and updatePrivatePhotoGift later read that value back and pass it to
        // getGiftName as the gift id.
        giftNameView.setText(GiftManager.INSTANCE.getGiftName(1));
        activity.setCallDurationSec(1);
        TextView giftSumView = (TextView) activity._$_findCachedViewById(R.id.tv_private_gift_sum);
        Intrinsics.checkExpressionValueIsNotNull((Object) giftSumView, "tv_private_gift_sum");
        giftSumView.setText("x1");
        // setVideoSeconds holds the gift count: updatePrivatePhotoGift prints it after an x and
        // sendPrivatePhoto sends it, so starting it at 1 keeps it in step with the x1 text above.
        activity.setVideoSeconds(1);
        ((MeeteSwitch) activity._$_findCachedViewById(R.id.sb_photo_private)).setCheckStatus(true);
        if (videoOrPhoto == 1) {
            ImageView imageView = (ImageView) activity._$_findCachedViewById(R.id.iv_private_photo);
            Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "iv_private_photo");
            imageView.setVisibility(View.VISIBLE);
            FrameLayout frameLayout = (MeeteExoPlay) activity._$_findCachedViewById(R.id.cv_private_video);
            Intrinsics.checkExpressionValueIsNotNull((Object) frameLayout, "cv_private_video");
            frameLayout.setVisibility(View.GONE);
            ImageLoader.Companion companion = ImageLoader.Companion;
            ImageView photoView = (ImageView) activity._$_findCachedViewById(R.id.iv_private_photo);
            Intrinsics.checkExpressionValueIsNotNull((Object) photoView, "iv_private_photo");
            // Photo path: pic is loaded into the photo view while the video player stays hidden.
            ImageLoader.Companion.loadImage$default(companion, activity, pic, photoView, null, 0, 0, false, false, 184);
        } else {
            ImageView photoView = (ImageView) activity._$_findCachedViewById(R.id.iv_private_photo);
            Intrinsics.checkExpressionValueIsNotNull((Object) photoView, "iv_private_photo");
            photoView.setVisibility(View.GONE);
            // Video path: the photo view is hidden and the player gets pic as its URL; no start
            // call is made in this method.
            FrameLayout videoView = (MeeteExoPlay) activity._$_findCachedViewById(R.id.cv_private_video);
            Intrinsics.checkExpressionValueIsNotNull((Object) videoView, "cv_private_video");
            videoView.setVisibility(View.VISIBLE);
            ((MeeteExoPlay) activity._$_findCachedViewById(R.id.cv_private_video)).setUrl(pic);
        }
        // fl_private_photo is shown immediately, while ll_private_photo is the view that animates;
        // hidePrivatePhotoPage hides fl_private_photo again.
        View privatePhotoView = activity._$_findCachedViewById(R.id.fl_private_photo);
        Intrinsics.checkExpressionValueIsNotNull((Object) privatePhotoView, "fl_private_photo");
        privatePhotoView.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) activity._$_findCachedViewById(R.id.ll_private_photo);
        Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "ll_private_photo");
        // The panel is set invisible before the animation starts; the slide moves it from an X
        // offset of 1.0 to 0.0 over 400 ms, and what happens when it ends is up to
        // PrivatePhotoAnimListener, which receives the activity.
        linearLayout.setVisibility(View.INVISIBLE);
        TranslateAnimation animation = new TranslateAnimation(1, 1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
        animation.setDuration(400);
        animation.setAnimationListener(new PrivatePhotoAnimListener(activity));
        // Interception is switched on before the animation starts; hidePrivatePhotoPage does the
        // same before its slide-out.
        activity.setInterceptEnabled(true);
        ((LinearLayout) activity._$_findCachedViewById(R.id.ll_private_photo)).startAnimation(animation);
    }

    /**
     * Opens the full-screen preview for a video FileMessage. It stores message as the activity's
     * current file message, hides the image view and the unlock panel, then picks a branch: own
     * messages play without tracking; received unread paid videos show a still frame with the
     * unlock panel; received unread free videos are marked read and played; already-read videos
     * are played. Whenever the local file is missing or incomplete, playback waits for a
     * FileDownloader callback.
     */
    public static final void showVideoPreview(ChatActivity activity, final FileMessage message) {
        int giftId;
        int giftCount;
        // The final copy lets the anonymous download callbacks below reach the activity after this
        // method has returned.
        final ChatActivity chatActivity = activity;
        if (chatActivity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
        if (message == null) {
            Intrinsics.checkParameterIsNotNull(null, "message");
            throw null;
        }
        // setFullscreen(true) is undone by hidePicPreview, which calls setFullscreen(false); the
        // picture previews do not call it.
        activity.setFullscreen(true);
        // The same window flag value is cleared by hidePicPreview when the preview closes, so
        // every opener and the closer must stay paired.
        activity.getWindow().addFlags(8192);
        activity.hideKeyboard();
        // Becomes true only when the message is paid or private and is then passed to playback,
        // where it selects 2 rather than 1 for the play tracking event.
        boolean paidOrPrivate = false;
        // Guide flag shared with showPicPreviewNew, which builds a UserPreference with the same
        // key; here it is read and set only in the locked paid branch.
        UserPreference<Boolean> userPreference = new UserPreference<>("keyUserShowPrivateGuideInPic", false);
        KProperty property = VOICE_TYPE[1];
        activity.setFileMessage(message);
        // fl_show_pic is the preview container shared with both picture previews; hidePicPreview
        // hides it again.
        View showPicView = activity._$_findCachedViewById(R.id.fl_show_pic);
        Intrinsics.checkExpressionValueIsNotNull((Object) showPicView, "fl_show_pic");
        showPicView.setVisibility(View.VISIBLE);
        ImageView imageView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "iv_chat_image_show");
        imageView.setVisibility(View.GONE);
        FrameLayout frameLayout = (FrameLayout) activity._$_findCachedViewById(R.id.fl_chat_image_show_gift_close);
        Intrinsics.checkExpressionValueIsNotNull((Object) frameLayout, "fl_chat_image_show_gift_close");
        frameLayout.setVisibility(View.GONE);
        // Tracking value for received messages: 1 for a public message, lowered to 0 below when
        // the message is private.
        int publicFlag = 1;
        // Sender's own video: played from getFilePath when that is non-empty, else from getPath
        // once the local file is complete. These calls use startVideoPlayback with track false, so
        // no play event is recorded for one's own videos.
        if (message.isSelf()) {
            MeeteExoPlay meeteExoPlay = (MeeteExoPlay) activity._$_findCachedViewById(R.id.view_chat_video_show);
            Intrinsics.checkExpressionValueIsNotNull((Object) meeteExoPlay, "view_chat_video_show");
            meeteExoPlay.setVisibility(View.VISIBLE);
            ImageView imageShowView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
            Intrinsics.checkExpressionValueIsNotNull((Object) imageShowView, "iv_chat_image_show");
            imageShowView.setVisibility(View.GONE);
            if (!Intrinsics.areEqual((Object) message.getFilePath(), (Object) "")) {
                startVideoPlayback(chatActivity, message.getFilePath(), false, false);
            } else {
                File videoFile = new File(message.getPath());
                // The local file counts as complete only if it exists and its size from
                // FileSizeUtils.getFileSize, cast to int, equals getFileSize(); a file of any
                // other size falls through to the download branches.
                if (videoFile.exists() && ((int) FileSizeUtils.getFileSize(videoFile.getPath(), 1)) == message.getFileSize()) {
                    startVideoPlayback(chatActivity, message.getPath(), false, false);
                } else if (!message.getDownloading()) {
                    VideoPreviewControl videoPreviewControl = activity.getVideoPreviewControl();
                    if (videoPreviewControl != null) {
                        videoPreviewControl.startLoading(message.getFileUrl());
                    }
                    FileDownloader.Companion downloader = FileDownloader.Companion;
                    // Callbacks go into FileDownloader's shared list, which hidePicPreview clears;
                    // the getDownloading check in onSuccess means playback starts only when this
                    // message is no longer marked as downloading.
                    downloader.getCallbacks().add(new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            if (!message.getDownloading()) {
                                VideoPreviewControl control = chatActivity.getVideoPreviewControl();
                                if (control != null) {
                                    control.hideLoading();
                                }
                                startVideoPlayback(chatActivity, message.getPath(), false, false);
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
                    downloader.downloadFile(message, null);
                } else {
                    // A download for this message is already running: the loading view and a
                    // callback are set up, but no second downloadFile call is made.
                    VideoPreviewControl videoPreviewControl2 = activity.getVideoPreviewControl();
                    if (videoPreviewControl2 != null) {
                        videoPreviewControl2.startLoading(message.getFileUrl());
                    }
                    FileDownloader.Companion.getCallbacks().add(new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            if (!message.getDownloading()) {
                                VideoPreviewControl control = chatActivity.getVideoPreviewControl();
                                if (control != null) {
                                    control.hideLoading();
                                }
                                startVideoPlayback(chatActivity, message.getPath(), false, false);
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
                }
            }
        } else {
            // Received message. remark names the gift for the read event and stays free when
            // getGiftId is empty.
            String remark = "free";
            // Unread branch: paid videos show the unlock panel and are not played; unpaid ones are
            // marked read at once and played.
            if (!message.getFileRead()) {
                File videoFile2 = new File(message.getPath());
                // Locked video: instead of playing, the image view shows a frame taken from
                // getFileUrl through loadVideoFrameTransformed, and the unlock panel lists the
                // gift, price, degree and count needed.
                if (message.getFilePaid()) {
                    ImageView imageShowView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
                    Intrinsics.checkExpressionValueIsNotNull((Object) imageShowView, "iv_chat_image_show");
                    imageShowView.setVisibility(View.VISIBLE);
                    MeeteExoPlay videoShowView = (MeeteExoPlay) activity._$_findCachedViewById(R.id.view_chat_video_show);
                    Intrinsics.checkExpressionValueIsNotNull((Object) videoShowView, "view_chat_video_show");
                    videoShowView.setVisibility(View.GONE);
                    ImageLoader.Companion previewLoader = ImageLoader.Companion;
                    String fileUrl = message.getFileUrl();
                    ZoomImageView previewView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
                    Intrinsics.checkExpressionValueIsNotNull((Object) previewView, "iv_chat_image_show");
                    ImageLoader.Companion.loadVideoFrameTransformed$default(previewLoader, activity, fileUrl, previewView, null, 0, 0, 0L, 150, 0, 376);
                    // The gift id and count are read back through getCurrentFileMessage, set from
                    // message a few lines up; a null there throws, and both strings must hold
                    // decimal integers or Integer.parseInt throws NumberFormatException.
                    FileMessage currentFileMessage = activity.getCurrentFileMessage();
                    if (currentFileMessage != null) {
                        giftId = Integer.parseInt(currentFileMessage.getGiftId());
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    FileMessage currentFileMessage2 = activity.getCurrentFileMessage();
                    if (currentFileMessage2 != null) {
                        giftCount = Integer.parseInt(currentFileMessage2.getGiftSum());
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    ImageLoader.Companion companion = ImageLoader.Companion;
                    String giftIcon = GiftManager.INSTANCE.getGiftImage(giftId);
                    ImageView unlockGiftView = (ImageView) activity._$_findCachedViewById(R.id.iv_unclock_gift);
                    Intrinsics.checkExpressionValueIsNotNull((Object) unlockGiftView, "iv_unclock_gift");
                    ImageLoader.Companion.loadImage$default(companion, activity, giftIcon, unlockGiftView, null, 0, 0, false, false, 184);
                    TextView textView = (TextView) activity._$_findCachedViewById(R.id.tv_unclock_tip);
                    Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_unclock_tip");
                    textView.setText(activity.getString(R.string.chat_private_photo_unlock_tip, new Object[]{GiftManager.INSTANCE.getGiftName(giftId)}));
                    TextView diamondView = (TextView) activity._$_findCachedViewById(R.id.tv_private_pic_diamond);
                    Intrinsics.checkExpressionValueIsNotNull((Object) diamondView, "tv_private_pic_diamond");
                    // The price shown is gift price times count cast to int, so any fractional
                    // part is dropped: a product of 28.5 shows as 28.
                    diamondView.setText(String.valueOf((int) (GiftManager.INSTANCE.getGiftPrice(giftId) * giftCount)));
                    // The degree uses BigDecimal multiplication then %.2f: a degree of 0.5 with
                    // count 3 gives 1.5, printed as 1.50. String.format here uses the default
                    // locale, so the decimal separator follows the device.
                    BigDecimal degree = GiftManager.INSTANCE.getGiftDegree(giftId).multiply(new BigDecimal(giftCount));
                    Intrinsics.checkExpressionValueIsNotNull((Object) degree, "this.multiply(other)");
                    Object[] formatArgs = {degree};
                    String format = String.format("%.2f", Arrays.copyOf(formatArgs, formatArgs.length));
                    Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(format, *args)");
                    TextView temperatureView = (TextView) activity._$_findCachedViewById(R.id.tv_private_pic_temperature);
                    Intrinsics.checkExpressionValueIsNotNull((Object) temperatureView, "tv_private_pic_temperature");
                    temperatureView.setText(activity.getString(R.string.chat_private_photo_unlock_degree, new Object[]{format}));
                    TextView giftSumView = (TextView) activity._$_findCachedViewById(R.id.tv_private_pic_sum);
                    Intrinsics.checkExpressionValueIsNotNull((Object) giftSumView, "tv_private_pic_sum");
                    giftSumView.setText("x" + giftCount);
                    // In TYPE_REPLY chats the degree text and its icon are hidden; the price, gift
                    // icon and count stay visible.
                    if (Intrinsics.areEqual((Object) chatActivity.getChatType(), (Object) "TYPE_REPLY")) {
                        TextView temperatureLabel = (TextView) activity._$_findCachedViewById(R.id.tv_private_pic_temperature);
                        Intrinsics.checkExpressionValueIsNotNull((Object) temperatureLabel, "tv_private_pic_temperature");
                        temperatureLabel.setVisibility(View.GONE);
                        ImageView temperatureIcon = (ImageView) activity._$_findCachedViewById(R.id.iv_private_pic_temperature);
                        Intrinsics.checkExpressionValueIsNotNull((Object) temperatureIcon, "iv_private_pic_temperature");
                        temperatureIcon.setVisibility(View.GONE);
                    }
                    FrameLayout giftCloseView = (FrameLayout) activity._$_findCachedViewById(R.id.fl_chat_image_show_gift_close);
                    Intrinsics.checkExpressionValueIsNotNull((Object) giftCloseView, "fl_chat_image_show_gift_close");
                    giftCloseView.setVisibility(View.VISIBLE);
                    // The first locked preview flips the guide flag to true and refreshes the
                    // message list adapter; later ones skip this because the flag stays true, and
                    // the picture preview shares the same flag.
                    if (!userPreference.getValue(null, property)) {
                        userPreference.setValue(null, property, Boolean.valueOf(true));
                        chatActivity.getContentAdapter().notifyDataSetChanged();
                    }
                } else {
                    // Free unread video: the read mark goes to the presenter with type 2 and the
                    // local read status is set before the file is checked, so the message counts
                    // as read even if the download that follows fails.
                    ImageView imageShowView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
                    Intrinsics.checkExpressionValueIsNotNull((Object) imageShowView, "iv_chat_image_show");
                    imageShowView.setVisibility(View.GONE);
                    MeeteExoPlay videoShowView = (MeeteExoPlay) activity._$_findCachedViewById(R.id.view_chat_video_show);
                    Intrinsics.checkExpressionValueIsNotNull((Object) videoShowView, "view_chat_video_show");
                    videoShowView.setVisibility(View.VISIBLE);
                    ChatPresenter presenter = activity.getPresenter();
                    if (presenter != null) {
                        presenter.markPhotoRead(message.getMsgID(), 2);
                    }
                    message.upDataFileReadStatus(true);
                    chatActivity.getContentAdapter().notifyDataSetChanged();
                    // Incomplete or missing file: play from a download callback. Complete file:
                    // play now, set the video-read status and record the read event.
                    if (!videoFile2.exists() || ((int) FileSizeUtils.getFileSize(videoFile2.getPath(), 1)) != message.getFileSize()) {
                        if (!message.getDownloading()) {
                            VideoPreviewControl videoPreviewControl3 = activity.getVideoPreviewControl();
                            if (videoPreviewControl3 != null) {
                                videoPreviewControl3.startLoading(message.getFileUrl());
                            }
                            // Unlike the other callbacks in this method, this one handles errors:
                            // it hides loading and shows desc, or a fixed text when desc is null.
                            // Its onSuccess also records the read event that the complete-file
                            // branch records directly.
                            FileDownloader.Companion.getCallbacks().add(new V2TIMCallback() {
                                @Override
                                public void onError(int code, String desc) {
                                    if (!message.getDownloading()) {
                                        VideoPreviewControl control = chatActivity.getVideoPreviewControl();
                                        if (control != null) {
                                            control.hideLoading();
                                        }
                                        chatActivity.showErrorMsg(desc == null ? "play video error" : desc);
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    if (!message.getDownloading()) {
                                        VideoPreviewControl control = chatActivity.getVideoPreviewControl();
                                        if (control != null) {
                                            control.hideLoading();
                                        }
                                        // playVideo$default with mask 4 turns track on, so this
                                        // play is tracked; a paid or private message selects value
                                        // 2.
                                        playVideo$default(chatActivity, message.getPath(), message.getFilePaid() || message.getPrivate(), false, 4);
                                        // The video-read status is what hidePicPreview checks,
                                        // together with getFileRead and getPrivate, before
                                        // deleting a private video's local file.
                                        message.upDataFileVideoReadStatus(true);
                                        chatActivity.getContentAdapter().notifyDataSetChanged();
                                        String giftRemark = !Intrinsics.areEqual((Object) message.getGiftId(), (Object) "")
                                                ? GiftManager.INSTANCE.getGiftName(Integer.parseInt(message.getGiftId())) : "free";
                                        ChatEventTracker.INSTANCE.trackReceivePhotoReadSuccess(giftRemark, !message.getPrivate() ? 1 : 0);
                                    }
                                }
                            });
                            FileDownloader.Companion.downloadFile(message, null);
                        } else {
                            // Download already running: a callback is added without a new
                            // downloadFile call, and this callback does not record the read event
                            // that the branch above records.
                            VideoPreviewControl videoPreviewControl4 = activity.getVideoPreviewControl();
                            if (videoPreviewControl4 != null) {
                                videoPreviewControl4.startLoading(message.getFileUrl());
                            }
                            FileDownloader.Companion.getCallbacks().add(new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    if (!message.getDownloading()) {
                                        VideoPreviewControl control = chatActivity.getVideoPreviewControl();
                                        if (control != null) {
                                            control.hideLoading();
                                        }
                                        playVideo$default(chatActivity, message.getPath(), message.getFilePaid() || message.getPrivate(), false, 4);
                                        message.upDataFileVideoReadStatus(true);
                                        chatActivity.getContentAdapter().notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onError(int code, String desc) {
                                }
                            });
                        }
                    } else {
                        // Example: a paid message or a private one sets paidOrPrivate, so playback
                        // tracks value 2; a free public one leaves it false and tracks 1.
                        if (message.getFilePaid() || message.getPrivate()) {
                            paidOrPrivate = true;
                        }
                        playVideo$default(chatActivity, message.getPath(), paidOrPrivate, false, 4);
                        message.upDataFileVideoReadStatus(true);
                        chatActivity.getContentAdapter().notifyDataSetChanged();
                        if (!Intrinsics.areEqual((Object) message.getGiftId(), (Object) "")) {
                            remark = GiftManager.INSTANCE.getGiftName(Integer.parseInt(message.getGiftId()));
                        }
                        ChatEventTracker chatEventTracker = ChatEventTracker.INSTANCE;
                        // publicFlag becomes 0 for private messages; together with remark it forms
                        // the read event for this free unread video.
                        if (message.getPrivate()) {
                            publicFlag = 0;
                        }
                        chatEventTracker.trackReceivePhotoReadSuccess(remark, publicFlag);
                    }
                }
            } else {
                // Already-read video: played from the local file if complete, else after a
                // download. The read event below is recorded on every open of a read video,
                // whether or not playback has started.
                ImageView imageShowView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
                Intrinsics.checkExpressionValueIsNotNull((Object) imageShowView, "iv_chat_image_show");
                imageShowView.setVisibility(View.GONE);
                MeeteExoPlay videoShowView = (MeeteExoPlay) activity._$_findCachedViewById(R.id.view_chat_video_show);
                Intrinsics.checkExpressionValueIsNotNull((Object) videoShowView, "view_chat_video_show");
                videoShowView.setVisibility(View.VISIBLE);
                File videoFile3 = new File(message.getPath());
                if (videoFile3.exists() && ((int) FileSizeUtils.getFileSize(videoFile3.getPath(), 1)) == message.getFileSize()) {
                    if (message.getFilePaid() || message.getPrivate()) {
                        paidOrPrivate = true;
                    }
                    playVideo$default(chatActivity, message.getPath(), paidOrPrivate, false, 4);
                    message.upDataFileVideoReadStatus(true);
                    chatActivity.getContentAdapter().notifyDataSetChanged();
                } else if (!message.getDownloading()) {
                    VideoPreviewControl videoPreviewControl5 = activity.getVideoPreviewControl();
                    if (videoPreviewControl5 != null) {
                        videoPreviewControl5.startLoading(message.getFileUrl());
                    }
                    FileDownloader.Companion downloader2 = FileDownloader.Companion;
                    downloader2.getCallbacks().add(new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            if (!message.getDownloading()) {
                                VideoPreviewControl control = chatActivity.getVideoPreviewControl();
                                if (control != null) {
                                    control.hideLoading();
                                }
                                playVideo$default(chatActivity, message.getPath(), message.getFilePaid() || message.getPrivate(), false, 4);
                                message.upDataFileVideoReadStatus(true);
                                chatActivity.getContentAdapter().notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
                    downloader2.downloadFile(message, null);
                } else {
                    // Same callback as above but without a new downloadFile call, since
                    // getDownloading reported a running download.
                    VideoPreviewControl videoPreviewControl6 = activity.getVideoPreviewControl();
                    if (videoPreviewControl6 != null) {
                        videoPreviewControl6.startLoading(message.getFileUrl());
                    }
                    FileDownloader.Companion.getCallbacks().add(new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            if (!message.getDownloading()) {
                                VideoPreviewControl control = chatActivity.getVideoPreviewControl();
                                if (control != null) {
                                    control.hideLoading();
                                }
                                playVideo$default(chatActivity, message.getPath(), message.getFilePaid() || message.getPrivate(), false, 4);
                                message.upDataFileVideoReadStatus(true);
                                chatActivity.getContentAdapter().notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
                }
                if (!Intrinsics.areEqual((Object) message.getGiftId(), (Object) "")) {
                    remark = GiftManager.INSTANCE.getGiftName(Integer.parseInt(message.getGiftId()));
                }
                ChatEventTracker chatEventTracker2 = ChatEventTracker.INSTANCE;
                if (message.getPrivate()) {
                    publicFlag = 0;
                }
                chatEventTracker2.trackReceivePhotoReadSuccess(remark, publicFlag);
            }
        }
    }

    /**
     * Closes the preview opened by showPicPreviewNew, showVideoPreview or showPicPreviewOld. For
     * the current file message it may delete the local file: a picture (file type 1) once it is
     * private and read, a video (file type 2) once it is private, read and video-read. It then
     * clears the stored messages, the window flag, the shown image, every FileDownloader callback
     * and the player.
     */
    public static final void hidePicPreview(ChatActivity activity) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
        // Undoes setKeyboardVisible2(true) from the picture openers and setFullscreen(true) from
        // showVideoPreview; both are reset whatever was open.
        activity.setKeyboardVisible2(false);
        activity.setFullscreen(false);
        if (activity.getCurrentFileMessage() != null) {
            FileMessage currentFileMessage = activity.getCurrentFileMessage();
            if (currentFileMessage == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (Intrinsics.areEqual((Object) currentFileMessage.getFileType(), (Object) "1")) {
                FileMessage currentFileMessage2 = activity.getCurrentFileMessage();
                if (currentFileMessage2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else if (currentFileMessage2.getPrivate()) {
                    FileMessage currentFileMessage3 = activity.getCurrentFileMessage();
                    if (currentFileMessage3 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else if (currentFileMessage3.getFileRead()) {
                        FileMessage currentFileMessage4 = activity.getCurrentFileMessage();
                        if (currentFileMessage4 != null) {
                            String path = currentFileMessage4.getPath();
                            if (path != null) {
                                LogFile.log("about_chat", "从本地中删除销毁的图片，做到真正的销毁 " + path);
                                // Deletion is handed to DeleteFolderTask on a new thread and
                                // does not wait for the result.
                                ThreadsKt.thread(true, false, null, null, -1, new DeleteFolderTask(path));
                            } else {
                                Intrinsics.checkParameterIsNotNull(null, "path");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
            } else {
                FileMessage currentFileMessage5 = activity.getCurrentFileMessage();
                if (currentFileMessage5 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else if (Intrinsics.areEqual((Object) currentFileMessage5.getFileType(), (Object) "2")) {
                    FileMessage currentFileMessage6 = activity.getCurrentFileMessage();
                    if (currentFileMessage6 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else if (currentFileMessage6.getPrivate()) {
                        FileMessage currentFileMessage7 = activity.getCurrentFileMessage();
                        if (currentFileMessage7 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else if (currentFileMessage7.getFileRead()) {
                            FileMessage currentFileMessage8 = activity.getCurrentFileMessage();
                            if (currentFileMessage8 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            } else if (currentFileMessage8.getFileVideoRead()) {
                                FileMessage currentFileMessage9 = activity.getCurrentFileMessage();
                                if (currentFileMessage9 != null) {
                                    String videoPath = currentFileMessage9.getPath();
                                    if (videoPath != null) {
                                        LogFile.log("about_chat", "从本地中删除销毁的图片，做到真正的销毁 " + videoPath);
                                        ThreadsKt.thread(true, false, null, null, -1, new DeleteFolderTask(videoPath));
                                    } else {
                                        Intrinsics.checkParameterIsNotNull(null, "path");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                        }
                    }
                }
            }
            // The current file message is cleared for every file type, after any deletion above
            // has read its path.
            activity.setFileMessage(null);
        }
        if (activity.getCurrentImageMessage() != null) {
            activity.setImageMessage(null);
        }
        // Clears the window flag the openers add with the same value.
        activity.getWindow().clearFlags(8192);
        View showPicView = activity._$_findCachedViewById(R.id.fl_show_pic);
        Intrinsics.checkExpressionValueIsNotNull((Object) showPicView, "fl_show_pic");
        showPicView.setVisibility(View.GONE);
        ((ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show)).setImageDrawable(null);
        // Empties FileDownloader's shared callback list, so a download finishing after the preview
        // closed no longer reaches the callbacks registered while it was open.
        FileDownloader.Companion.getCallbacks().clear();
        ((MeeteExoPlay) activity._$_findCachedViewById(R.id.view_chat_video_show)).recycle();
        MeeteExoPlay meeteExoPlay = (MeeteExoPlay) activity._$_findCachedViewById(R.id.view_chat_video_show);
        Intrinsics.checkExpressionValueIsNotNull((Object) meeteExoPlay, "view_chat_video_show");
        meeteExoPlay.setVisibility(View.GONE);
    }

    /**
     * Prepares the private-media player: a white mask color, the same one showPrivatePhotoPage
     * sets on each open, and a PrivatePhotoPlayControl built from the activity and the player
     * view.
     */
    public static final void initPrivatePhotoPage(ChatActivity activity) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
        ((MeeteExoPlay) activity._$_findCachedViewById(R.id.cv_private_video)).setMashColor(Color.parseColor("#ffffffff"));
        MeeteExoPlay meeteExoPlay = (MeeteExoPlay) activity._$_findCachedViewById(R.id.cv_private_video);
        // The same view is looked up twice; the second lookup is null-checked and passed to the
        // control, the first receives it.
        MeeteExoPlay meeteExoPlay2 = (MeeteExoPlay) activity._$_findCachedViewById(R.id.cv_private_video);
        Intrinsics.checkExpressionValueIsNotNull((Object) meeteExoPlay2, "cv_private_video");
        meeteExoPlay.setPlayControl(new PrivatePhotoPlayControl(activity, meeteExoPlay2));
    }

    /**
     * Sends the chosen media through the presenter with the page's choices: the private switch,
     * whether a gift is set, the gift id from getCallDurationSec and the count from
     * getVideoSeconds, then records a send event.
     */
    public static final void sendPrivatePhoto(ChatActivity activity) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
        // setMicEnabled(false) runs before anything is sent, whether or not a presenter exists.
        activity.setMicEnabled(false);
        boolean privateSelected = ((MeeteSwitch) activity._$_findCachedViewById(R.id.sb_photo_private)).isCheck();
        // Example: after updatePrivatePhotoGift shows the free label, getCallDurationSec is -1 and
        // giftSelected is false; right after showPrivatePhotoPage it is 1 and giftSelected is
        // true.
        boolean giftSelected = activity.getCallDurationSec() != -1;
        ChatPresenter presenter = activity.getPresenter();
        if (presenter != null) {
            presenter.sendPrivateMedia(privateSelected, giftSelected, activity.getCallDurationSec(), activity.getVideoSeconds());
        }
        // The send event is recorded even when the presenter is null; its second value is 0 for
        // private and 1 for public.
        ChatEventTracker.INSTANCE.trackSecretPhotoSendSuccess(GiftManager.INSTANCE.getGiftName(activity.getCallDurationSec()), privateSelected ? 0 : 1);
    }

    /**
     * Refreshes the gift line of the send page from the activity: -1 shows the free label with an
     * empty count, any other value shows that gift's name and x followed by getVideoSeconds, for
     * example x3 for a count of 3.
     */
    public static final void updatePrivatePhotoGift(ChatActivity activity) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
        if (activity.getCallDurationSec() == -1) {
            TextView giftNameView = (TextView) activity._$_findCachedViewById(R.id.tv_private_gift_name);
            Intrinsics.checkExpressionValueIsNotNull((Object) giftNameView, "tv_private_gift_name");
            giftNameView.setText(activity.getString(R.string.chat_gift_free));
            TextView giftSumView = (TextView) activity._$_findCachedViewById(R.id.tv_private_gift_sum);
            Intrinsics.checkExpressionValueIsNotNull((Object) giftSumView, "tv_private_gift_sum");
            giftSumView.setText("");
            // Returning here keeps the gift-name lookup below from running with -1.
            return;
        }
        TextView giftNameView = (TextView) activity._$_findCachedViewById(R.id.tv_private_gift_name);
        Intrinsics.checkExpressionValueIsNotNull((Object) giftNameView, "tv_private_gift_name");
        giftNameView.setText(GiftManager.INSTANCE.getGiftName(activity.getCallDurationSec()));
        TextView giftSumView = (TextView) activity._$_findCachedViewById(R.id.tv_private_gift_sum);
        Intrinsics.checkExpressionValueIsNotNull((Object) giftSumView, "tv_private_gift_sum");
        StringBuilder builder = new StringBuilder();
        builder.append('x');
        giftSumView.setText(builder.append(activity.getVideoSeconds()).toString());
    }

    /**
     * Closes the send page, recycling the player first in both cases. With animate true the page
     * hides at once and the matching picker reopens from getVideoOrPhoto: 1 calls pickAlbum, 3
     * calls takePhoto, any other value calls recordVideo. With animate false the panel slides out
     * over 400 ms and PrivatePhotoAnimListener2 receives the end of the animation.
     */
    public static final void hidePrivatePhotoPage(ChatActivity activity, boolean animate) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
        ((MeeteExoPlay) activity._$_findCachedViewById(R.id.cv_private_video)).recycle();
        // Going by the code, true takes the path without animation and false takes the animated
        // slide-out.
        if (animate) {
            int mode = activity.getVideoOrPhoto();
            if (mode == 1) {
                ChatPresenter presenter2 = activity.getPresenter();
                if (presenter2 != null) {
                    presenter2.pickAlbum(true);
                }
            } else if (mode != 3) {
                ChatPresenter presenter3 = activity.getPresenter();
                if (presenter3 != null) {
                    presenter3.recordVideo(true);
                }
            } else {
                ChatPresenter presenter4 = activity.getPresenter();
                if (presenter4 != null) {
                    presenter4.takePhoto(true);
                }
            }
            View privatePhotoView = activity._$_findCachedViewById(R.id.fl_private_photo);
            Intrinsics.checkExpressionValueIsNotNull((Object) privatePhotoView, "fl_private_photo");
            privatePhotoView.setVisibility(View.GONE);
            // setMediaTipShown(false) is called only on this path, not on the animated one.
            activity.setMediaTipShown(false);
            return;
        }
        // Reverse of the slide in showPrivatePhotoPage: the X offset goes from 0.0 to 1.0.
        TranslateAnimation animation = new TranslateAnimation(1, 0.0f, 1, 1.0f, 1, 0.0f, 1, 0.0f);
        animation.setDuration(400);
        animation.setAnimationListener(new PrivatePhotoAnimListener2(activity));
        activity.setInterceptEnabled(true);
        ((LinearLayout) activity._$_findCachedViewById(R.id.ll_private_photo)).startAnimation(animation);
    }

    /**
     * Opens the full-screen preview for a picture FileMessage. It stores message, shows the
     * zoomable image view and hides the player and the unlock panel. Own pictures load from
     * getFilePath or the unzip folder. Received unread paid pictures show blurred with the unlock
     * panel; received unread free ones are loaded, marked read with type 1 and tracked; read ones
     * are loaded and tracked again on each open.
     */
    public static final void showPicPreviewNew(final ChatActivity activity, final FileMessage message) {
        int giftId;
        int giftCount;
        final ChatActivity chatActivity = activity;
        if (chatActivity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
        if (message == null) {
            Intrinsics.checkParameterIsNotNull(null, "message");
            throw null;
        }
        // setKeyboardVisible2(true) is reset by hidePicPreview; unlike showVideoPreview this
        // method does not call setFullscreen.
        activity.setKeyboardVisible2(true);
        activity.getWindow().addFlags(8192);
        activity.hideKeyboard();
        UserPreference<Boolean> userPreference = new UserPreference<>("keyUserShowPrivateGuideInPic", false);
        // Index 0 of VOICE_TYPE; showVideoPreview uses index 1 with the same preference key, so
        // the guide flag is shared by both previews.
        KProperty property = VOICE_TYPE[0];
        activity.setFileMessage(message);
        View showPicView = activity._$_findCachedViewById(R.id.fl_show_pic);
        Intrinsics.checkExpressionValueIsNotNull((Object) showPicView, "fl_show_pic");
        showPicView.setVisibility(View.VISIBLE);
        MeeteExoPlay meeteExoPlay = (MeeteExoPlay) activity._$_findCachedViewById(R.id.view_chat_video_show);
        Intrinsics.checkExpressionValueIsNotNull((Object) meeteExoPlay, "view_chat_video_show");
        meeteExoPlay.setVisibility(View.GONE);
        ImageView imageView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "iv_chat_image_show");
        imageView.setVisibility(View.VISIBLE);
        FrameLayout frameLayout = (FrameLayout) activity._$_findCachedViewById(R.id.fl_chat_image_show_gift_close);
        Intrinsics.checkExpressionValueIsNotNull((Object) frameLayout, "fl_chat_image_show_gift_close");
        frameLayout.setVisibility(View.GONE);
        if (message.isSelf()) {
            // Own picture: getFilePath is used when non-empty; otherwise the picture is looked up
            // in the unzip folder.
            if (!Intrinsics.areEqual((Object) message.getFilePath(), (Object) "")) {
                ImageLoader.Companion companion = ImageLoader.Companion;
                String filePath = message.getFilePath();
                ZoomImageView zoomImageView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
                Intrinsics.checkExpressionValueIsNotNull((Object) zoomImageView, "iv_chat_image_show");
                ImageLoader.Companion.loadImage$default(companion, activity, filePath, zoomImageView, null, 0, 0, false, false, 184);
            } else {
                ImageLoader.Companion companion2 = ImageLoader.Companion;
                String unzipPath = message.getUnzipPath();
                // A null unzip path throws through Intrinsics; the same check repeats in every
                // branch that reads getUnzipPath.
                if (unzipPath == null) {
                    Intrinsics.checkParameterIsNotNull(null, "filePath");
                    throw null;
                }
                // The picture is the first file inside the unzipped folder; empty when there is none.
                String imagePath = "";
                // Only a folder is listed, so an unzip path that is itself a regular file also
                // leaves imagePath empty. listFiles gives no fixed order, so with several files
                // the first entry depends on the file system.
                if (!new File(unzipPath).isFile()) {
                    File[] listFiles = new File(unzipPath).listFiles();
                    if (listFiles != null && listFiles.length != 0) {
                        File file = listFiles[0];
                        Intrinsics.checkExpressionValueIsNotNull((Object) file, "listFiles[0]");
                        imagePath = file.getPath();
                        Intrinsics.checkExpressionValueIsNotNull((Object) imagePath, "listFiles[0].path");
                    }
                }
                ZoomImageView imageShowView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
                Intrinsics.checkExpressionValueIsNotNull((Object) imageShowView, "iv_chat_image_show");
                ImageLoader.Companion.loadImage$default(companion2, activity, imagePath, imageShowView, null, 0, 0, false, false, 184);
            }
        } else {
            String remark = "free";
            if (!message.getFileRead()) {
                // Locked picture: loaded blurred and shown with the unlock panel, whose text and
                // numbers are filled the same way as in the locked branch of showVideoPreview.
                if (message.getFilePaid()) {
                    ImageLoader.Companion companion3 = ImageLoader.Companion;
                    String unzipPath = message.getUnzipPath();
                    if (unzipPath == null) {
                        Intrinsics.checkParameterIsNotNull(null, "filePath");
                        throw null;
                    }
                    String imagePath = "";
                    if (!new File(unzipPath).isFile()) {
                        File[] unzippedFiles = new File(unzipPath).listFiles();
                        if (unzippedFiles != null && unzippedFiles.length != 0) {
                            File firstFile = unzippedFiles[0];
                            Intrinsics.checkExpressionValueIsNotNull((Object) firstFile, "listFiles[0]");
                            imagePath = firstFile.getPath();
                            Intrinsics.checkExpressionValueIsNotNull((Object) imagePath, "listFiles[0].path");
                        }
                    }
                    ImageLoader.Companion.loadBlurredImage$default(companion3, activity, imagePath, (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show), 0, 0, null, 150, 0, 184);
                    // Same rule as in showVideoPreview: the gift id and sum strings of the current
                    // message must be decimal integers, and a null current message throws.
                    FileMessage currentFileMessage = activity.getCurrentFileMessage();
                    if (currentFileMessage != null) {
                        giftId = Integer.parseInt(currentFileMessage.getGiftId());
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    FileMessage currentFileMessage2 = activity.getCurrentFileMessage();
                    if (currentFileMessage2 != null) {
                        giftCount = Integer.parseInt(currentFileMessage2.getGiftSum());
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    ImageLoader.Companion companion5 = ImageLoader.Companion;
                    String giftIcon = GiftManager.INSTANCE.getGiftImage(giftId);
                    ImageView unlockGiftView = (ImageView) activity._$_findCachedViewById(R.id.iv_unclock_gift);
                    Intrinsics.checkExpressionValueIsNotNull((Object) unlockGiftView, "iv_unclock_gift");
                    ImageLoader.Companion.loadImage$default(companion5, activity, giftIcon, unlockGiftView, null, 0, 0, false, false, 184);
                    TextView textView = (TextView) activity._$_findCachedViewById(R.id.tv_unclock_tip);
                    Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_unclock_tip");
                    textView.setText(activity.getString(R.string.chat_private_photo_unlock_tip, new Object[]{GiftManager.INSTANCE.getGiftName(giftId)}));
                    TextView diamondView = (TextView) activity._$_findCachedViewById(R.id.tv_private_pic_diamond);
                    Intrinsics.checkExpressionValueIsNotNull((Object) diamondView, "tv_private_pic_diamond");
                    // Same price and degree arithmetic as the locked video: a price of 10 with
                    // count 2 shows 20, and a degree of 1.25 with count 2 shows 2.50.
                    diamondView.setText(String.valueOf((int) (GiftManager.INSTANCE.getGiftPrice(giftId) * giftCount)));
                    BigDecimal degree = GiftManager.INSTANCE.getGiftDegree(giftId).multiply(new BigDecimal(giftCount));
                    Intrinsics.checkExpressionValueIsNotNull((Object) degree, "this.multiply(other)");
                    Object[] formatArgs = {degree};
                    String format = String.format("%.2f", Arrays.copyOf(formatArgs, formatArgs.length));
                    Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(format, *args)");
                    TextView temperatureView = (TextView) activity._$_findCachedViewById(R.id.tv_private_pic_temperature);
                    Intrinsics.checkExpressionValueIsNotNull((Object) temperatureView, "tv_private_pic_temperature");
                    temperatureView.setText(activity.getString(R.string.chat_private_photo_unlock_degree, new Object[]{format}));
                    TextView giftSumView = (TextView) activity._$_findCachedViewById(R.id.tv_private_pic_sum);
                    Intrinsics.checkExpressionValueIsNotNull((Object) giftSumView, "tv_private_pic_sum");
                    giftSumView.setText("x" + giftCount);
                    if (Intrinsics.areEqual((Object) chatActivity.getChatType(), (Object) "TYPE_REPLY")) {
                        TextView temperatureLabel = (TextView) activity._$_findCachedViewById(R.id.tv_private_pic_temperature);
                        Intrinsics.checkExpressionValueIsNotNull((Object) temperatureLabel, "tv_private_pic_temperature");
                        temperatureLabel.setVisibility(View.GONE);
                        ImageView temperatureIcon = (ImageView) activity._$_findCachedViewById(R.id.iv_private_pic_temperature);
                        Intrinsics.checkExpressionValueIsNotNull((Object) temperatureIcon, "iv_private_pic_temperature");
                        temperatureIcon.setVisibility(View.GONE);
                    }
                    FrameLayout giftCloseView = (FrameLayout) activity._$_findCachedViewById(R.id.fl_chat_image_show_gift_close);
                    Intrinsics.checkExpressionValueIsNotNull((Object) giftCloseView, "fl_chat_image_show_gift_close");
                    giftCloseView.setVisibility(View.VISIBLE);
                    // Shares the guide flag with the video preview, so whichever locked preview
                    // opens first sets it and refreshes the list.
                    if (!userPreference.getValue(null, property)) {
                        userPreference.setValue(null, property, Boolean.valueOf(true));
                        chatActivity.getContentAdapter().notifyDataSetChanged();
                    }
                } else {
                    // Free unread picture: shown, then marked read through the presenter with type
                    // 1, marked read locally with upDataFileReadStatus, and tracked with the gift
                    // name or free.
                    ImageLoader.Companion companion6 = ImageLoader.Companion;
                    String unzipPath = message.getUnzipPath();
                    if (unzipPath == null) {
                        Intrinsics.checkParameterIsNotNull(null, "filePath");
                        throw null;
                    }
                    String imagePath = "";
                    if (!new File(unzipPath).isFile()) {
                        File[] unzippedFiles = new File(unzipPath).listFiles();
                        if (unzippedFiles != null && unzippedFiles.length != 0) {
                            File firstFile = unzippedFiles[0];
                            Intrinsics.checkExpressionValueIsNotNull((Object) firstFile, "listFiles[0]");
                            imagePath = firstFile.getPath();
                            Intrinsics.checkExpressionValueIsNotNull((Object) imagePath, "listFiles[0].path");
                        }
                    }
                    ZoomImageView imageShowView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
                    Intrinsics.checkExpressionValueIsNotNull((Object) imageShowView, "iv_chat_image_show");
                    ImageLoader.Companion.loadImage$default(companion6, activity, imagePath, imageShowView, null, 0, 0, false, false, 184);
                    ChatPresenter presenter = activity.getPresenter();
                    if (presenter != null) {
                        FileMessage currentFileMessage3 = activity.getCurrentFileMessage();
                        String msgID;
                        // A missing current message or message id falls back to an empty id
                        // instead of throwing.
                        if (currentFileMessage3 == null || (msgID = currentFileMessage3.getMsgID()) == null) {
                            msgID = "";
                        }
                        presenter.markPhotoRead(msgID, 1);
                    }
                    FileMessage currentFileMessage4 = activity.getCurrentFileMessage();
                    if (currentFileMessage4 != null) {
                        currentFileMessage4.upDataFileReadStatus(true);
                    }
                    chatActivity.getContentAdapter().notifyDataSetChanged();
                    if (!Intrinsics.areEqual((Object) message.getGiftId(), (Object) "")) {
                        remark = GiftManager.INSTANCE.getGiftName(Integer.parseInt(message.getGiftId()));
                    }
                    ChatEventTracker.INSTANCE.trackReceivePhotoReadSuccess(remark, !message.getPrivate() ? 1 : 0);
                }
            } else {
                // Already-read picture: loaded again and tracked on every open; nothing is marked
                // read here.
                ImageLoader.Companion companion7 = ImageLoader.Companion;
                String unzipPath = message.getUnzipPath();
                if (unzipPath == null) {
                    Intrinsics.checkParameterIsNotNull(null, "filePath");
                    throw null;
                }
                String imagePath = "";
                if (!new File(unzipPath).isFile()) {
                    File[] unzippedFiles = new File(unzipPath).listFiles();
                    if (unzippedFiles != null && unzippedFiles.length != 0) {
                        File firstFile = unzippedFiles[0];
                        Intrinsics.checkExpressionValueIsNotNull((Object) firstFile, "listFiles[0]");
                        imagePath = firstFile.getPath();
                        Intrinsics.checkExpressionValueIsNotNull((Object) imagePath, "listFiles[0].path");
                    }
                }
                ZoomImageView imageShowView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
                Intrinsics.checkExpressionValueIsNotNull((Object) imageShowView, "iv_chat_image_show");
                ImageLoader.Companion.loadImage$default(companion7, activity, imagePath, imageShowView, null, 0, 0, false, false, 184);
                if (!Intrinsics.areEqual((Object) message.getGiftId(), (Object) "")) {
                    remark = GiftManager.INSTANCE.getGiftName(Integer.parseInt(message.getGiftId()));
                }
                ChatEventTracker.INSTANCE.trackReceivePhotoReadSuccess(remark, !message.getPrivate() ? 1 : 0);
            }
        }
    }

    /**
     * Handles the unlock tap on a locked preview. With network and IM connected, it finds the gift
     * whose id matches the current message's gift id in getNormalGifts, runs GiftUiHelper's
     * connection, sendability and balance checks, and asks the presenter to send that gift with
     * the message's count. A successful result refreshes the preview through refreshFileMessage.
     * The read event is recorded right after the send request, before the result arrives, and also
     * when no gift matches.
     */
    public static final void clickPicPreviewUnlock(final ChatActivity $this$clickPicPreviewUnlock) {
        String remark;
        if ($this$clickPicPreviewUnlock == null) {
            Intrinsics.checkParameterIsNotNull(null, "$this$clickPicPreviewUnlock");
            throw null;
        }
        LogFile.log("about_chat", "点击付费按钮，开始解锁");
        // Both network and IM must be connected; otherwise only showNetworkError runs and no state
        // changes.
        if (!NetworkUtils.INSTANCE.isNetworkConnected($this$clickPicPreviewUnlock) || !ImManager.companion.getInstance().isImConnected()) {
            $this$clickPicPreviewUnlock.showNetworkError();
            return;
        }
        FileMessage currentFileMessage = $this$clickPicPreviewUnlock.getCurrentFileMessage();
        if (currentFileMessage != null) {
            String giftId = currentFileMessage.getGiftId();
            FileMessage currentFileMessage2 = $this$clickPicPreviewUnlock.getCurrentFileMessage();
            if (currentFileMessage2 != null) {
                String giftSum = currentFileMessage2.getGiftSum();
                // Linear search for the first gift whose id equals the parsed gift id; parseInt
                // runs on each comparison, so a non-numeric id throws as soon as the first gift is
                // compared.
                Iterator<GiftVo> it = GiftManager.INSTANCE.getNormalGifts().iterator();
                Object found;
                while (true) {
                    if (!it.hasNext()) {
                        found = null;
                        break;
                    }
                    found = it.next();
                    GiftVo giftVo = (GiftVo) found;
                    if (giftVo.getId() == Integer.parseInt(giftId)) {
                        break;
                    }
                }
                // found stays null when no gift matches; that case skips sending and goes straight
                // to the tracking below.
                GiftVo giftVo2 = (GiftVo) found;
                if (giftVo2 != null) {
                    if (!GiftUiHelper.isNetAndImConnect($this$clickPicPreviewUnlock, $this$clickPicPreviewUnlock)) {
                        return;
                    }
                    // Each failed check returns without tracking; GiftUiHelper receives the
                    // activity as both of its first two arguments, and the balance check uses the
                    // parsed gift sum as the count.
                    if (GiftUiHelper.isCanSendSub($this$clickPicPreviewUnlock, $this$clickPicPreviewUnlock, giftVo2)) {
                        if (GiftUiHelper.isEnoughMoney($this$clickPicPreviewUnlock, $this$clickPicPreviewUnlock, giftVo2, Integer.parseInt(giftSum))) {
                            ChatPresenter presenter = $this$clickPicPreviewUnlock.getPresenter();
                            if (presenter != null) {
                                // Only status 1 refreshes the preview; any other status leaves the
                                // unlock panel shown and the message locked.
                                presenter.sendGift(giftVo2, Integer.parseInt(giftSum), new GiftManager.GiftCallback() {
                                    @Override
                                    public void onResult(int status, CustomMessage customMessage, float value) {
                                        if (status == 1) {
                                            refreshFileMessage($this$clickPicPreviewUnlock);
                                        }
                                    }
                                });
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // Read event for the unlock: remark is the gift name, or free when the gift id is
                // empty, and the second value is 1 for public and 0 for private.
                FileMessage currentFileMessage3 = $this$clickPicPreviewUnlock.getCurrentFileMessage();
                if (currentFileMessage3 != null) {
                    if (!Intrinsics.areEqual((Object) currentFileMessage3.getGiftId(), (Object) "")) {
                        FileMessage currentFileMessage4 = $this$clickPicPreviewUnlock.getCurrentFileMessage();
                        if (currentFileMessage4 != null) {
                            remark = GiftManager.INSTANCE.getGiftName(Integer.parseInt(currentFileMessage4.getGiftId()));
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        remark = "free";
                    }
                    FileMessage currentFileMessage5 = $this$clickPicPreviewUnlock.getCurrentFileMessage();
                    if (currentFileMessage5 != null) {
                        ChatEventTracker.INSTANCE.trackReceivePhotoReadSuccess(remark, !currentFileMessage5.getPrivate() ? 1 : 0);
                        return;
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Fills the default for track: bit 4 of mask forces it to true. Every call in this class
     * passes track false with mask 4; 4 & 4 is 4, non-zero, so track becomes true and the play is
     * tracked.
     */
    public static void playVideo$default(ChatActivity chatActivity, String path, boolean paid, boolean track, int mask) {
        if ((mask & 4) != 0) {
            track = true;
        }
        startVideoPlayback(chatActivity, path, paid, track);
    }

    /**
     * Sets the preview player's URL and starts it; when track is true it records a play event with
     * 2 for paid or private and 1 otherwise. showVideoPreview calls it directly with track false
     * for the sender's own videos.
     */
    public static final void startVideoPlayback(ChatActivity activity, String path, boolean paid, boolean track) {
        ((MeeteExoPlay) activity._$_findCachedViewById(R.id.view_chat_video_show)).setUrl(path);
        ((MeeteExoPlay) activity._$_findCachedViewById(R.id.view_chat_video_show)).start();
        if (track) {
            ChatEventTracker.INSTANCE.trackPlayVideoSuccess(paid ? 2 : 1);
        }
    }

    /**
     * Shows the unlocked content after a successful gift send. It hides the unlock panel, then
     * acts on the current message's file type: type 1 loads the picture from the unzip folder,
     * marks it read with type 1 and refreshes the list; type 2 switches to the player, starts a
     * download with VideoPlayCallback unless one is running, marks it read with type 2 and records
     * an unlock event. Other types only hide the panel. A null current message throws.
     */
    public static final void refreshFileMessage(ChatActivity activity) {
        FrameLayout frameLayout = (FrameLayout) activity._$_findCachedViewById(R.id.fl_chat_image_show_gift_close);
        Intrinsics.checkExpressionValueIsNotNull((Object) frameLayout, "fl_chat_image_show_gift_close");
        frameLayout.setVisibility(View.GONE);
        FileMessage currentFileMessage = activity.getCurrentFileMessage();
        if (currentFileMessage == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (Intrinsics.areEqual((Object) currentFileMessage.getFileType(), (Object) "1")) {
            ImageLoader.Companion companion = ImageLoader.Companion;
            FileMessage currentFileMessage2 = activity.getCurrentFileMessage();
            if (currentFileMessage2 != null) {
                String filePath = currentFileMessage2.getUnzipPath();
                if (filePath == null) {
                    Intrinsics.checkParameterIsNotNull(null, "filePath");
                    throw null;
                }
                String imagePath = "";
                // Same first-file rule as showPicPreviewNew: a regular file path or an empty or
                // unreadable folder leaves imagePath empty.
                if (!new File(filePath).isFile()) {
                    File[] listFiles = new File(filePath).listFiles();
                    if (listFiles != null && listFiles.length != 0) {
                        File file = listFiles[0];
                        Intrinsics.checkExpressionValueIsNotNull((Object) file, "listFiles[0]");
                        imagePath = file.getPath();
                        Intrinsics.checkExpressionValueIsNotNull((Object) imagePath, "listFiles[0].path");
                    }
                }
                ZoomImageView zoomImageView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
                Intrinsics.checkExpressionValueIsNotNull((Object) zoomImageView, "iv_chat_image_show");
                ImageLoader.Companion.loadImage$default(companion, activity, imagePath, zoomImageView, null, 0, 0, false, false, 184);
                ChatPresenter presenter = activity.getPresenter();
                if (presenter != null) {
                    FileMessage currentFileMessage3 = activity.getCurrentFileMessage();
                    if (currentFileMessage3 != null) {
                        presenter.markPhotoRead(currentFileMessage3.getMsgID(), 1);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                FileMessage currentFileMessage4 = activity.getCurrentFileMessage();
                if (currentFileMessage4 != null) {
                    currentFileMessage4.upDataFileReadStatus(true);
                    activity.getContentAdapter().notifyDataSetChanged();
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        } else {
            FileMessage currentFileMessage5 = activity.getCurrentFileMessage();
            if (currentFileMessage5 == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (Intrinsics.areEqual((Object) currentFileMessage5.getFileType(), (Object) "2")) {
                ImageView imageView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
                Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "iv_chat_image_show");
                imageView.setVisibility(View.GONE);
                MeeteExoPlay meeteExoPlay = (MeeteExoPlay) activity._$_findCachedViewById(R.id.view_chat_video_show);
                Intrinsics.checkExpressionValueIsNotNull((Object) meeteExoPlay, "view_chat_video_show");
                meeteExoPlay.setVisibility(View.VISIBLE);
                IMMessage currentFileMessage6 = activity.getCurrentFileMessage();
                if (currentFileMessage6 != null) {
                    // When a download is already running, no callback or download is added here;
                    // the read mark and unlock event below still follow.
                    if (!currentFileMessage6.getDownloading()) {
                        // activity.hideLoading is called before the preview control starts its own
                        // loading for the file URL.
                        activity.hideLoading();
                        VideoPreviewControl videoPreviewControl = activity.getVideoPreviewControl();
                        if (videoPreviewControl != null) {
                            FileMessage currentFileMessage7 = activity.getCurrentFileMessage();
                            if (currentFileMessage7 != null) {
                                videoPreviewControl.startLoading(currentFileMessage7.getFileUrl());
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                        // VideoPlayCallback receives the activity; as in showVideoPreview the
                        // callback is registered before downloadFile, and hidePicPreview clears it
                        // with the rest of the list.
                        FileDownloader.Companion.getCallbacks().add(new VideoPlayCallback(activity));
                        FileDownloader.Companion downloader = FileDownloader.Companion;
                        FileMessage currentFileMessage8 = activity.getCurrentFileMessage();
                        if (currentFileMessage8 != null) {
                            downloader.downloadFile(currentFileMessage8, null);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    ChatPresenter presenter2 = activity.getPresenter();
                    if (presenter2 != null) {
                        FileMessage currentFileMessage9 = activity.getCurrentFileMessage();
                        if (currentFileMessage9 != null) {
                            presenter2.markPhotoRead(currentFileMessage9.getMsgID(), 2);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    FileMessage currentFileMessage10 = activity.getCurrentFileMessage();
                    if (currentFileMessage10 != null) {
                        // Marks the file read locally and refreshes the list, then records the
                        // video unlock event.
                        currentFileMessage10.upDataFileReadStatus(true);
                        activity.getContentAdapter().notifyDataSetChanged();
                        ChatEventTracker.INSTANCE.trackSecretVideoUnlock();
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    /**
     * Preview for an older ImageMessage. It stores the message with setImageMessage, which
     * hidePicPreview clears, adds the window flag and hides the unlock panel. Own messages with an
     * origin path load that path; otherwise each image element of type Origin is tried in list
     * order: an existing file is loaded and ends the method, a missing one loads the ic_chat_wrong
     * drawable and the loop moves on.
     */
    public static final void showPicPreviewOld(ChatActivity activity, ImageMessage message) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
        if (message == null) {
            Intrinsics.checkParameterIsNotNull(null, "message");
            throw null;
        }
        activity.setKeyboardVisible2(true);
        activity.setImageMessage(message);
        activity.getWindow().addFlags(8192);
        activity.hideKeyboard();
        View showPicView = activity._$_findCachedViewById(R.id.fl_show_pic);
        Intrinsics.checkExpressionValueIsNotNull((Object) showPicView, "fl_show_pic");
        showPicView.setVisibility(View.VISIBLE);
        FrameLayout frameLayout = (FrameLayout) activity._$_findCachedViewById(R.id.fl_chat_image_show_gift_close);
        Intrinsics.checkExpressionValueIsNotNull((Object) frameLayout, "fl_chat_image_show_gift_close");
        frameLayout.setVisibility(View.GONE);
        if (message.isSelf()) {
            // An origin path is used at once and returns, skipping the element list entirely.
            if (message.getOriginPath() != null) {
                ImageLoader.Companion companion = ImageLoader.Companion;
                String originPath = message.getOriginPath();
                if (originPath != null) {
                    ZoomImageView zoomImageView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
                    Intrinsics.checkExpressionValueIsNotNull((Object) zoomImageView, "iv_chat_image_show");
                    ImageLoader.Companion.loadImage$default(companion, activity, originPath, zoomImageView, null, 0, 0, false, false, 184);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            // Example: elements [a non-Origin element, an Origin with a missing file, an Origin
            // with an existing file] load the error drawable, then the existing file, which ends
            // the method; with no Origin element nothing is loaded.
            for (ImageMessage.ImageElem elem : message.getImageList()) {
                if (elem.getImageType() == ImageType.Origin) {
                    String path = elem.getPath();
                    if (new File(path).exists()) {
                        ImageLoader.Companion companion2 = ImageLoader.Companion;
                        ZoomImageView imageShowView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
                        Intrinsics.checkExpressionValueIsNotNull((Object) imageShowView, "iv_chat_image_show");
                        ImageLoader.Companion.loadImage$default(companion2, activity, path, imageShowView, null, 0, 0, false, false, 184);
                        return;
                    }
                    ImageLoader.Companion companion3 = ImageLoader.Companion;
                    Integer errorDrawable = Integer.valueOf(R.drawable.ic_chat_wrong);
                    ZoomImageView imageShowView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
                    Intrinsics.checkExpressionValueIsNotNull((Object) imageShowView, "iv_chat_image_show");
                    ImageLoader.Companion.loadImage$default(companion3, activity, errorDrawable, imageShowView, null, 0, 0, false, false, 184);
                }
            }
            return;
        }
        // Received messages skip the origin path and use only the element list, by the same rules
        // as above.
        for (ImageMessage.ImageElem elem2 : message.getImageList()) {
            if (elem2.getImageType() == ImageType.Origin) {
                String path2 = elem2.getPath();
                if (new File(path2).exists()) {
                    ImageLoader.Companion companion4 = ImageLoader.Companion;
                    ZoomImageView imageShowView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
                    Intrinsics.checkExpressionValueIsNotNull((Object) imageShowView, "iv_chat_image_show");
                    ImageLoader.Companion.loadImage$default(companion4, activity, path2, imageShowView, null, 0, 0, false, false, 184);
                    return;
                }
                ImageLoader.Companion companion5 = ImageLoader.Companion;
                Integer errorDrawable2 = Integer.valueOf(R.drawable.ic_chat_wrong);
                ZoomImageView imageShowView = (ZoomImageView) activity._$_findCachedViewById(R.id.iv_chat_image_show);
                Intrinsics.checkExpressionValueIsNotNull((Object) imageShowView, "iv_chat_image_show");
                ImageLoader.Companion.loadImage$default(companion5, activity, errorDrawable2, imageShowView, null, 0, 0, false, false, 184);
            }
        }
    }
}
