/*
 * Process-wide singleton that asks the chat server to start guide flows by posting a FemaleGuider
 * type code with the stored user id. The sendX methods differ only in the code they post (101 to
 * 105) and in their result handlers, and sendGuide takes any code through a different endpoint.
 * sendPendingGuide runs the first-time sequence once, driven by a flag in the user database.
 * showWelcomeForGuider reacts to one kind of incoming custom message by arming and possibly
 * showing a welcome dialog. The static initializer must set up delegatedProperties before
 * getUserId can be used.
 */
package app.chat.media;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Handler;

import com.tech.chat.agore.invite.AgoreInviteActivity;
import com.tech.chat.agore.telrinex.activity.TelriNexActivity;
import com.tech.chat.bean.FemaleGuider;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.db.UsersDatabase;
import com.tech.chat.main.ui.dialog.FemaleWelcomeDialog;
import com.tech.chat.pay.view.BaseDialogActivity;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.LogFile;
import app.capture.Preference;
import app.chat.api.ChatApi;
import app.chat.db.UserRelated;
import app.chat.db.UserRelatedDao;
import app.chat.db.UserRelatedDaoImpl;
import app.chat.listener.ChatUtilsKt;
import app.image.scan.ActivityTracker;
import app.wallet.UserInfo;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class FemaleGuideManager {

    /**
     * Holds the property reference for userId, which userIdPref needs when it reads its value.
     */
    public static final KProperty[] delegatedProperties;
    public static final Companion companion;
    /**
     * Companion and companion point to the same object. Both exist so callers can use either name.
     */
    public static final Companion Companion;
    /**
     * Created on first access through FemaleGuideManagerFactory, so every caller of getInstance
     * gets the same manager.
     */
    public static final Lazy instance;
    /**
     * Backed by the "USER_ID" preference, with 0 as the default when nothing is stored.
     */
    public final Preference userIdPref = new Preference<>("USER_ID", 0);
    public final Lazy chatService = LazyKt.lazy(ChatApiProvider.INSTANCE);

    public final ChatApi getChatService() {
        return (ChatApi) chatService.getValue();
    }

    public final int getUserId() {
        // Reads the preference again on every call, so a user id that changes later is picked up
        // by the next request.
        return ((Number) userIdPref.getValue(delegatedProperties[0])).intValue();
    }

    public final void sendReplyGuide() {
        LogFile.Companion.logToFile("about_chat", "\u5973\u6027\u6ce8\u518c\u8c03\u8d77\u5973\u6027\u5f15\u5bfc(\u53d1\u9001\u4fe1\u606f\u56de\u590d\u6210\u529f\u540e\u7684\u5f15\u5bfc)" + getUserId());
        // Unlike the 101 and 102 requests, this one passes null where those pass a failure
        // handler, and its success handler does nothing.
        ChatUtilsKt.request$default(getChatService().triggerAssistantGuider(new FemaleGuider(105), getUserId()), null, false, ReplyNoOpCallback.INSTANCE, null, 8);
    }

    public final void sendMessageGuide() {
        LogFile.Companion.logToFile("about_chat", "\u5973\u6027\u6ce8\u518c\u8c03\u8d77\u5973\u6027\u5f15\u5bfc(\u53d1\u9001\u4fe1\u606f\u5f15\u5bfc)" + getUserId());
        ChatUtilsKt.request$default(getChatService().triggerAssistantGuider(new FemaleGuider(104), getUserId()), null, false, MessageNoOpCallback.INSTANCE, null, 8);
    }

    public final void showWelcomeForGuider(IMMessage msg) {
        if (msg == null) {
            Intrinsics.checkParameterIsNotNull(null, "msg");
            throw null;
        }
        String userID = msg.getUserID();
        // Reacts only when the sender id is "guider_test" and the message is a CustomMessage whose
        // inst is 4. Every other message is ignored.
        if (Intrinsics.areEqual((Object) userID, (Object) "guider_test") && (msg instanceof CustomMessage) && ((CustomMessage) msg).getInst() == 4) {
            // The flag and message are stored even when the current screen below keeps the dialog
            // from showing here.
            FemaleWelcomeDialog.Companion.setShouldShow(true);
            FemaleWelcomeDialog.Companion.setMessage(msg);
            Activity activity = ActivityTracker.Companion.getInstance(BaseApplication.Companion.getInstance()).currentActivity;
            // The dialog is not shown over the chat, invite, call or dialog-style screens, or when
            // no activity is tracked.
            if (activity != null && !(activity instanceof ChatActivity) && !(activity instanceof AgoreInviteActivity) && !(activity instanceof TelriNexActivity) && !(activity instanceof BaseDialogActivity)) {
                FemaleWelcomeDialog.Companion.showIfNeeded(activity);
            }
        }
    }

    public final void sendPendingGuide() {
        // Runs only when getGender2 returns 1. Otherwise the stored flag is left untouched.
        if (UserInfo.companion.getInstance().getGender2() == 1) {
            List<UserRelated> findByKey = ((UserRelatedDaoImpl) UsersDatabase.Companion.getInstance().otherUserInfoDao()).findByKey("keyNeedSendFemaleGuider");
            // "1" marks a guide still to be sent; it is reset to "0" once triggered
            if (!findByKey.isEmpty() && Intrinsics.areEqual((Object) findByKey.get(0).value, (Object) "1")) {
                companion.getInstance().sendAssistantGuide();
                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one, such as the main thread. The gift-received guide (102) then
                // follows the assistant guide (101) by 3000 ms.
                new Handler().postDelayed(new DelayedGiftReceivedGuideTask(), 3000L);
                UserRelatedDao otherUserInfoDao = UsersDatabase.Companion.getInstance().otherUserInfoDao();
                // The flag is set back to "0" right after the requests are started, whatever their
                // outcome, so a failed request is not retried by a later call.
                UserRelated userRelated = new UserRelated("keyNeedSendFemaleGuider", "0");
                ((UserRelatedDaoImpl) otherUserInfoDao).insert(userRelated);
            }
        }
    }

    public final void sendGiftAcceptedGuide() {
        LogFile.Companion.logToFile("about_chat", "\u5973\u6027\u6ce8\u518c\u8c03\u8d77\u5973\u6027\u5f15\u5bfc(\u793c\u7269\u63a5\u53d7\u540e\u5f15\u5bfc)" + getUserId());
        ChatUtilsKt.request$default(getChatService().triggerAssistantGuider(new FemaleGuider(103), getUserId()), null, false, GiftAcceptedNoOpCallback.INSTANCE, null, 8);
    }

    public final void sendAssistantGuide() {
        LogFile.Companion.logToFile("about_chat", "\u5973\u6027\u6ce8\u518c\u8c03\u8d77\u5973\u6027\u5f15\u5bfc(\u5c0f\u52a9\u624b\u9996\u6b21\u5f15\u5bfc)" + getUserId());
        // The success and failure handlers here only write to the about_chat log. Type 102 below
        // is paired with its own pair of logging handlers.
        ChatUtilsKt.request(getChatService().triggerAssistantGuider(new FemaleGuider(101), getUserId()), null, false, AssistantSuccessLogger.INSTANCE, AssistantFailureLogger.INSTANCE);
    }

    public final void sendGiftReceivedGuide() {
        LogFile.Companion.logToFile("about_chat", "\u5973\u6027\u6ce8\u518c\u8c03\u8d77\u5973\u6027\u5f15\u5bfc(\u793c\u7269\u63a5\u53d7\u5f15\u5bfc)" + getUserId());
        ChatUtilsKt.request(getChatService().triggerAssistantGuider(new FemaleGuider(102), getUserId()), null, false, GiftReceivedSuccessLogger.INSTANCE, GiftReceivedFailureLogger.INSTANCE);
    }

    public final void sendGuide(int guiderType) {
        // Uses triggerAssistant, not triggerAssistantGuider, with a caller-chosen type. Its
        // handlers discard both results and errors.
        ChatUtilsKt.request(getChatService().triggerAssistant(new FemaleGuider(guiderType), getUserId()), null, false, TriggerNoOpCallback.INSTANCE, TriggerNoOpErrorCallback.INSTANCE);
    }

    public static FemaleGuideManager getInstance() {
        return companion.getInstance();
    }

    /**
     * The marker argument is unused. The static initializer passes null for it.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final FemaleGuideManager getInstance() {
            return (FemaleGuideManager) FemaleGuideManager.instance.getValue();
        }
    }

    static {
        KProperty[] properties = new KProperty[1];
        // Describes the userId property by name and by its getter signature returning int.
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FemaleGuideManager.class), "userId", "getUserId()I");
        Reflection.property1(userIdProperty);
        properties[0] = userIdProperty;
        delegatedProperties = properties;
        companion = new Companion(null);
        Companion = companion;
        instance = LazyKt.lazy(FemaleGuideManagerFactory.INSTANCE);
    }
}
