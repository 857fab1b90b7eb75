package app.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.nearby.chat.social.online.R;
import com.tech.chat.agore.audio.AgoreAudioChatActivity;
import com.tech.chat.agore.invite.AgoreInviteActivity;
import com.tech.chat.agore.telrinex.activity.TelriNexActivity;
import com.tech.chat.agore.voice.AgoreVideoChatActivity;
import com.tech.chat.bean.UserSigResponse;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.momentsend.MomentSendActivity;
import com.tech.chat.pay.view.BaseDialogActivity;
import com.tech.im.custom.GiftBean;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.FileMessage;
import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.MessageReceipt;
import com.tech.im.message.bean.TextMessage;
import com.tech.mvpframework.base.BaseApplication;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

import app.chat.api.ChatApi;
import app.broadcast.NotificationHelper;
import app.broadcast.PushNotifier;
import app.capture.LogFile;
import app.capture.Preference;
import app.chat.listener.ChatUtilsKt;
import app.chat.media.FemaleGuideManager;
import app.gift.send.GiftManager;
import app.chat.tips.ChatTipManager;
import app.im.callback.MessageCallbacks;
import app.im.callback.ResultCallbacks;
import app.image.scan.ActivityTracker;
import app.subscription2.SubscriptionManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ImManager {
    public static final ImManager.Companion companion = new ImManager.Companion();
    public static final Lazy<ImManager> instanceLazy = LazyKt.lazy(ManagerFactory.INSTANCE);
    public int connectionState;
    public boolean isLoggedIn;
    public boolean isForeground;
    public boolean isLoggingIn;
    public final Preference<Integer> userIdPref;
    public final Lazy<ChatApi> apiLazy;
    public final Handler mainHandler;
    public final MessageCallbacks.MessageReceiptListener messageListener;
    public final MessageCallbacks.MessageReceiptListener pushListener;

    public ImManager() {
        this.userIdPref = new Preference<>("USER_ID", 0);
        this.apiLazy = LazyKt.lazy(ApiServiceFactory.INSTANCE);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.messageListener = new MessageCallbacks.MessageReceiptListener() {
            @Override
            public void onMessageReceived(IMMessage msg) {
                if (msg != null) {
                    showNotification(msg);
                    FemaleGuideManager.companion.getInstance().showWelcomeForGuider(msg);
                    recordUnreadForUser(msg);
                    SubscriptionManager.instance.onMessageReceived(msg);
                }
            }

            @Override
            public void onMessageRevoked(String msgId) {
            }

            @Override
            public void onReceiptsReceived(List<MessageReceipt> results) {
            }
        };
        this.pushListener = new PushMessageListener();
    }

    public final boolean isImConnected() {
        return ((app.im.ImManager) app.im.ImManager.Companion.getInstance()).connected;
    }

    public final void showLoginConflictDialog() {
        Activity currentActivity = ActivityTracker.getInstance(BaseApplication.Companion.getInstance()).currentActivity;
        if (currentActivity != null) {
            this.mainHandler.post(new LoginConflictRunnable(currentActivity, this, currentActivity));
        }
    }

    public final boolean isImLoggedIn() {
        return ((app.im.ImManager) app.im.ImManager.Companion.getInstance()).loggedIn;
    }

    public final void recordUnreadForUser(IMMessage msg) {
        if (UserInfo.companion.getInstance().getGender() == 1 && msg != null) {
            if (msg.getMessageType() == 8 && ((CustomMessage) msg).getInst() != 4) {
                return;
            }

            ChatTipManager tipManager = ChatTipManager.INSTANCE;
            String userId = msg.getUserID();
            Integer parsedId;
            int chatUserId;
            if (userId != null && (parsedId = StringsKt.toIntOrNull(userId)) != null) {
                chatUserId = parsedId;
            } else {
                chatUserId = 0;
            }

            tipManager.incrementChatCount(chatUserId);
        }
    }

    public final void login(String username, ResultCallbacks.ResultCallback callback) {
        LogFile.Companion.logInfo("about_chat", "登陆IM，登陆账号id：" + username);
        this.isLoggingIn = true;
        ChatUtilsKt.subscribeBaseResponse(apiLazy.getValue().getUserSig(new BaseRequest(), Integer.parseInt(username)),
                null, false, new LoginSignCallback(username, callback), SignErrorHandler.INSTANCE);
    }

    public final void updateUserProfile(UserInfo userShowInfo) {
        int userId = userShowInfo.getUserId();
        UserInfoCallback callback = new UserInfoCallback(userShowInfo);
        ResultCallbacks accountService = app.im.ImManager.Companion.getInstance();
        String userIdText = String.valueOf(userId);
        ((app.im.ImManager) accountService).fetchUserInfo(userIdText, callback);
    }

    public final void setOfflinePushConfig(String token) {
        ResultCallbacks accountService = app.im.ImManager.Companion.getInstance();
        V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(11152L, token);
        OfflinePushCallback callback = new OfflinePushCallback();
        ((app.im.ImManager) accountService).setOfflinePushConfig(config, callback);
    }

    public final void showNotification(IMMessage message) {
        if (Objects.equals(message.getUserID(), "guider_test")) {
            message.setNickname("Amora Guider");
        }

        if (Objects.equals(message.getUserID(), "assistant_prod")) {
            message.setNickname("Team Amora");
        }

        Context context = BaseApplication.Companion.getInstance();
        String conversation = "[photo]";
        String summary;
        switch (message.getMessageType()) {
            case 0:
                TextMessage textMessage = (TextMessage) message;
                if (Objects.equals(textMessage.getText(), "\u300cUser Matched!\u300d")) {
                    return;
                }

                StringBuffer sb = new StringBuffer();
                String text = textMessage.getText();
                this.appendParsedText(text == null ? "" : text, sb);
                conversation = sb.toString();
                summary = context.getResources().getString(R.string.send_you_message);
                break;
            case 1:
                summary = context.getResources().getString(R.string.send_you_message);
                break;
            case 2:
                summary = context.getResources().getString(R.string.send_you_message);
                conversation = "[voice]";
                break;
            case 4:
                FileMessage fileMessage = (FileMessage) message;
                if (Objects.equals(fileMessage.getFileType(), "1")) {
                    if (fileMessage.getPrivate()) {
                        conversation = "[intimate photo]";
                    }
                } else if (Objects.equals(fileMessage.getFileType(), "2")) {
                    if (fileMessage.getPrivate()) {
                        conversation = "[intimate video]";
                    } else {
                        conversation = "[video]";
                    }
                } else {
                    conversation = "";
                }

                summary = context.getResources().getString(R.string.send_you_message);
                break;
            case 8:
                CustomMessage customMessage = (CustomMessage) message;
                GiftBean gift;
                if (customMessage.getInst() == 4 && (gift = customMessage.getGift()) != null && gift.isCupid()) {
                    conversation = "[Cupid gift]";
                } else if (customMessage.getInst() == 4) {
                    conversation = "[gift]";
                } else if (customMessage.getInst() == 2) {
                    conversation = "Can you send me a " + GiftManager.INSTANCE.getGiftName(customMessage.getInst_gift_id()) + " gift? I really like it.";
                } else if (customMessage.getInst() == 5) {
                    if (!Objects.equals(customMessage.getInst_agore_inst(), "request")) {
                        return;
                    }

                    if (customMessage.getInst_agore_invite_type() == 0) {
                        conversation = "She invete you to voice chat";
                    } else {
                        conversation = "She invete you to video chat";
                    }
                } else {
                    if (customMessage.getInst() != 9) {
                        return;
                    }

                    conversation = "Congrats! She's so into you that she's checked your profile several times.\nWhy not just say hello to her?";
                }

                if (customMessage.getGift() != null) {
                    summary = context.getResources().getString(R.string.send_you_gift);
                } else if (customMessage.getInst() == 2) {
                    summary = context.getResources().getString(R.string.send_you_message);
                } else {
                    summary = context.getResources().getString(R.string.send_you_message);
                }
                break;
            default:
                summary = context.getResources().getString(R.string.send_you_message);
                conversation = "Unknown Message!!!";
                break;
        }

        Intent intent = new Intent(BaseApplication.Companion.getInstance(), MainActivity.class);
        intent.putExtra("FROM_SPLASH_PUSH", "");
        // No started activity: post a system notification that opens the message tab
        if (ActivityTracker.getInstance(BaseApplication.Companion.getInstance()).startedCount == 0) {
            JsonObject payload = new JsonObject();
            payload.add("event", new JsonPrimitive("message"));
            intent.putExtra("PUSH_EXTRA", payload.toString());
            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MESSAGE_TAB");
            String conversationName = message.getNickname() + ":" + conversation;
            if (message.getFaceUrl() == null) {
                String nickname = message.getNickname();
                if (nickname == null) {
                    nickname = "";
                }

                NotificationHelper.Companion.showNotification(nickname, conversationName, intent, null);
            } else {
                String pic = message.getFaceUrl();
                if (pic == null) {
                    throw new NullPointerException();
                }

                String avatarUrl;
                if (!pic.startsWith("http")) {
                    avatarUrl = "http://resource.example/" + pic;
                } else {
                    avatarUrl = pic;
                }

                RequestBuilder<Bitmap> request = Glide.with(BaseApplication.Companion.getInstance()).asBitmap().load(avatarUrl);
                AvatarNotificationTarget target = new AvatarNotificationTarget(message, conversationName, intent, 100, 100);
                request.into(target);
            }
        } else {
            Activity currentActivity = ActivityTracker.getInstance(BaseApplication.Companion.getInstance()).currentActivity;
            if (currentActivity != null
                    && (!(currentActivity instanceof ChatActivity)
                    || !Objects.equals(((ChatActivity) currentActivity).getChatUserId(), message.getUserID()))
                    && !(currentActivity instanceof AgoreInviteActivity)
                    && !(currentActivity instanceof TelriNexActivity)
                    && !(currentActivity instanceof BaseDialogActivity)
                    && !(currentActivity instanceof AgoreAudioChatActivity)
                    && !(currentActivity instanceof AgoreVideoChatActivity)
                    && !(currentActivity instanceof MomentSendActivity)) {
                intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_CHAT");
                intent.putExtra("JUMP_CHAT_USER_ID", message.getUserID());
                intent.putExtra("JUMP_CHAT_USERNAME", message.getNickname());
                intent.putExtra("JUMP_CHAT_USER_FACE", message.getFaceUrl());
                PushNotifier.INSTANCE.push(message.getNickname() + ":" + summary, 1, intent);
            }
        }
    }

    // Replaces each <key=value,...> tag with its "text" value; a value of "img" is left out
    public final void appendParsedText(String text, StringBuffer sb) {
        int startIndex = text.indexOf("<") + 1;
        String text1 = "";
        int endIndex;
        String tag;
        if (startIndex != 0 && (endIndex = text.indexOf(">")) != -1 && endIndex >= startIndex) {
            tag = text.substring(startIndex, endIndex);
        } else {
            tag = "";
        }

        if (Objects.equals(tag, "")) {
            sb.append(text);
            return;
        }

        HashMap<String, String> taskMap = new HashMap<>();
        for (String pair : StringsKt.split(tag, new String[]{","}, false, 0)) {
            List<String> textList = StringsKt.split(pair, new String[]{"="}, false, 0);
            if (textList.size() >= 2) {
                taskMap.put(textList.get(0).replace(" ", ""), textList.get(1).replace("\"", ""));
            }
        }

        String value = taskMap.get("text");
        if (value != null) {
            text1 = value;
        }

        List<String> segmentList = StringsKt.split(text, new String[]{"<" + tag + ">"}, false, 2);
        sb.append(segmentList.get(0));
        if (!Objects.equals(text1, "img")) {
            sb.append(text1);
        }

        this.appendParsedText(segmentList.get(1), sb);
    }

    public static final class Companion {
        private Companion() {
        }

        public final ImManager getInstance() {
            return ImManager.instanceLazy.getValue();
        }
    }

    public final class LoginSignCallback implements Function1<UserSigResponse, Unit> {
        private final String username;
        private final ResultCallbacks.ResultCallback callback;

        LoginSignCallback(String username, ResultCallbacks.ResultCallback callback) {
            this.username = username;
            this.callback = callback;
        }

        public ResultCallbacks.ResultCallback getCallback() {
            return callback;
        }

        public ImManager getImManager() {
            return ImManager.this;
        }

        @Override
        public Unit invoke(UserSigResponse data) {
            // The signature is a login credential, so only whether one arrived is logged
            LogFile.Companion.logInfo("about_chat",
                    "获得签名信息：" + (data != null && data.getUserSig() != null ? "***" : null));
            ResultCallbacks accountService = app.im.ImManager.Companion.getInstance();
            String userSig;
            if (data != null) {
                userSig = data.getUserSig();
            } else {
                userSig = null;
            }

            if (userSig == null) {
                throw new NullPointerException();
            }

            LoginCallbackWrapper wrapper = new LoginCallbackWrapper(this);
            ((app.im.ImManager) accountService).login(username, userSig, wrapper);
            return Unit.INSTANCE;
        }
    }
}
