/*
 * The presenter contract for the chat screen, bound to a ChatListView through BasePresenter2. It
 * covers gift sending and buying, custom and text messages, keyboard and input panel control,
 * sound and auto-play settings, and loading. It also opens the profile, gift store, recharge and
 * other screens. Gift methods report through GiftManager.GiftCallback. post, runOnView and
 * setResult take Kotlin function types, so Java implementations of those lambdas return
 * Unit.INSTANCE.
 */
package chat.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tech.chat.bean.GiftVo;
import app.im.callback.MessageCallbacks;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;

import app.login.BasePresenter2;
import app.gift.send.GiftManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ChatView extends BasePresenter2<ChatListView> {
    void onViewCreated();

    void releaseResources();

    float getCurrentRate();

    boolean isGiftsShow();

    void cancelProgress();

    void clearMsgTip();

    float getCurrentVolume();

    boolean isSoftKeyboardShown();

    boolean isEnableAutoPlay();

    void hideTopicLib();

    void pullTags();

    /**
     * Takes a gift id, whereas sendGift and buyGift take a GiftVo. All three report through a
     * GiftManager.GiftCallback.
     */
    void sendGiftById(int giftId, int count, GiftManager.GiftCallback callback);

    void updateItem(int position, Object payload);

    void handleAction(int type, String text, int value);

    void showSoftKeyboard(Activity activity, View view);

    void playSound(Context context, int resId, boolean loop, float volume);

    void sendGift(GiftVo giftVo, int count, GiftManager.GiftCallback callback);

    void sendCustomMessage(CustomMessage message);

    /**
     * Unlike sendCustomMessage, this one takes a MessageCallbacks send callback for the result.
     */
    void sendIMMessage(CustomMessage customMessage, MessageCallbacks.MessageSendCallback sendCallback);

    void addBubble(IMMessage message);

    void sendText(String text, int type);

    void setBubbleTimer(String text, long time);

    /**
     * post and runOnView both take a no-argument Kotlin function.
     */
    void post(Function0<Unit> action);

    /**
     * The callback receives a Boolean and, being a Kotlin Function1, returns Unit.
     */
    void setResult(Function1<? super Boolean, Unit> callback);

    void setInputState(boolean enabled, boolean visible);

    /**
     * Takes two flags followed by an int start and count.
     */
    void loadMessages(boolean refresh, boolean showLoading, int start, int count);

    void startLoading();

    void hideSoftKeyboard(Activity activity);

    void hideInputPanel(Activity activity, View view);

    void buyGift(GiftVo giftVo, int count, GiftManager.GiftCallback callback);

    void runOnView(Function0<Unit> action);

    void openProfile(Context context, int userId);

    void setGiftsShow(boolean show);

    void setSoftKeyboardShown(boolean shown);

    void showErrorMsg(String message);

    void showMessageTip(String message);

    void hideView();

    void setEnableAutoPlay(boolean enable);

    void openScreen(Context context);

    void setMuted(boolean muted);

    void setLike(boolean like);

    void closeScreen(Context context);

    void like();

    void openGiftStore(Context context);

    void resetEmoticon();

    ArrayList<IMMessage> getChatData();

    void openRecharge(Context context);

    void cleanState();

    void refreshTaskBar();
}
