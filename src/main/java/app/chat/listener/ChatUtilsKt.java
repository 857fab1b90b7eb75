package app.chat.listener;

import com.tech.im.message.bean.IMMessage;

import app.im.callback.MessageCallbacks;
import app.login.LoginView;
import app.login.Presenter;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;

import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatUtilsKt {

    /**
     * Copies the SDK message's header into the app message, then the metadata that
     * MessageConverter.toV2Message attached as a JSON custom element after the content element.
     */
    public static final void copyV2MessageFields(V2TIMMessage message, IMMessage target) {
        target.msgID = message.getMsgID() != null ? message.getMsgID() : "";
        target.timestamp = message.getTimestamp();
        target.sender = message.getSender();
        target.nickname = message.getNickName();
        target.friendRemark = message.getFriendRemark();
        target.faceUrl = message.getFaceUrl();
        target.nameCard = message.getNameCard();
        target.groupID = message.getGroupID();
        target.userID = message.getUserID();
        target.status = message.getStatus();
        target.isSelf = message.isSelf();
        target.isRead = message.isRead();
        target.isPeerRead = message.isPeerRead();
        target.originMessage = message;
        try {
            Field field = message.getClass().getDeclaredField("timMessage");
            field.setAccessible(true);
            TIMMessage timMessage = (TIMMessage) field.get(message);
            for (int i = timMessage.getElementCount() - 1; i >= 1; i--) {
                TIMElem elem = timMessage.getElement(i);
                if (elem instanceof TIMCustomElem) {
                    JSONObject json = new JSONObject(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8));
                    target.vn = json.optString("vn", target.vn);
                    target.vc = json.optInt("vc", target.vc);
                    target.os = json.optInt("os", target.os);
                    target.ext = json.optString("ext", target.ext);
                    target.rel = new BigDecimal(json.optDouble("rel", 0));
                    target.paid = json.optBoolean("paid");
                    target.isFirstMsg = json.optBoolean("st");
                    target.from = json.optInt("from");
                    target.strikeup = json.optBoolean("strikeup");
                    target.relevel = json.optInt("relevel", -1);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** getHistoryMessages called with defaults: bit 4 of mask leaves chatType at C2C (1). */
    @SuppressWarnings("unchecked")
    public static final void loadMessages(MessageCallbacks callbacks, String id, int count, int chatType,
                                          IMMessage lastMessage,
                                          MessageCallbacks.ValueCallback2<List<? extends IMMessage>> callback,
                                          int mask, Object marker) {
        if ((mask & 4) != 0) {
            chatType = 1;
        }
        callbacks.getHistoryMessages(id, count, chatType, lastMessage,
                (MessageCallbacks.ValueCallback2<List<IMMessage>>) (MessageCallbacks.ValueCallback2<?>) callback);
    }

    /**
     * Java forms of the subscribeBaseResponse extensions (BaseResponseExt.kt). In the $default forms
     * the mask marks the arguments left to their defaults: the error callback (8 or 16) is then null.
     */
    public static final void subscribeBaseResponse(Observable observable, Presenter presenter, LoginView view, boolean showLoading, Function1 success, Function2 error) {
        BaseResponseExtKt.subscribeBaseResponse(observable, presenter, view, showLoading, success, error);
    }

    public static final void subscribeBaseResponse(Observable observable, LoginView view, boolean showLoading, Function1 success, Function2 error) {
        BaseResponseExtKt.subscribeBaseResponse(observable, view, showLoading, success, error);
    }

    public static final void subscribeBaseResponse$default(Observable observable, Presenter presenter, LoginView view, boolean showLoading, Function1 success, Function2 error, int mask) {
        subscribeBaseResponse(observable, presenter, view, showLoading, success, (mask & 16) != 0 ? null : error);
    }

    public static final void subscribeBaseResponse$default(Observable observable, LoginView view, boolean showLoading, Function1 success, Function2 error, int mask) {
        subscribeBaseResponse(observable, null, view, showLoading, success, (mask & 8) != 0 ? null : error);
    }

    public static final void subscribeBaseResponseWithDefaults(Observable observable, LoginView view, boolean showLoading, Function1 success, Function2 error, int mask) {
        subscribeBaseResponse$default(observable, view, showLoading, success, error, mask);
    }

    public static final void subscribeBaseResponseWithDefaults$default(Observable observable, LoginView view, boolean showLoading, Function1 success, Function2 error, int mask) {
        subscribeBaseResponse$default(observable, view, showLoading, success, error, mask);
    }

    public static final void subscribeBaseResponseWithDefaults$default(Observable observable, Presenter presenter, LoginView view, boolean showLoading, Function1 success, Function2 error, int mask) {
        subscribeBaseResponse$default(observable, presenter, view, showLoading, success, error, mask);
    }

    public static final void subscribeBaseResponseWithOptions$default(Observable observable, Presenter presenter, LoginView view, boolean showLoading, Function1 success, Function2 error, int mask) {
        subscribeBaseResponse$default(observable, presenter, view, showLoading, success, error, mask);
    }

    public static final io.reactivex.disposables.Disposable subscribeSingleResponse(Observable observable, LoginView view, boolean showLoading, Function1 success, Function2 error) {
        return BaseResponseExtKt.subscribeSingleResponse(observable, view, showLoading, success, error);
    }

    public static final io.reactivex.disposables.Disposable subscribeSingleResponse(io.reactivex.Single single, LoginView view, boolean showLoading, Function1 success, Function1 error) {
        return BaseResponseExtKt.subscribeSingleResponse(single, view, showLoading, success, error);
    }

    public static final io.reactivex.disposables.Disposable subscribeSingleResponse$default(Observable observable, LoginView view, boolean showLoading, Function1 success, Function2 error, int mask) {
        return subscribeSingleResponse(observable, view, showLoading, success, (mask & 8) != 0 ? null : error);
    }

    public static final String errorMessageForCode(int code) {
        return BaseResponseExtKt.errorMessageForCode(code);
    }

    /** A reward or price amount as shown beside its icon: whole amounts without ".0" (5.0 -> "5", 2.5 -> "2.5"). */
    public static final String formatAmount(float amount) {
        return new BigDecimal(String.valueOf(amount)).stripTrailingZeros().toPlainString();
    }
}
