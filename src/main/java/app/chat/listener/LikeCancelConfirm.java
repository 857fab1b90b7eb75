/*
 * Captures startChat's launch arguments when the dialog is built, so they survive until the user
 * answers; invoking it runs requestChat with the same values.
 */
package app.chat.listener;

import com.tech.mvpframework.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Cancel callback of the like-cancel dialog; it restarts the chat through requestChat.
 */
public final class LikeCancelConfirm extends Lambda implements Function0 {
    public final BaseActivity activity;
    public final String name;
    public final String targetUserId;
    public final String from;
    public final String faceUrl;
    public final int requestCode;
    public final boolean recommend;
    public final boolean recommendAutoGift;

    /**
     * The parameter order differs from requestChat, with name second; invoke puts them back in
     * requestChat's order.
     */
    public LikeCancelConfirm(BaseActivity activity, String name, String targetUserId, String from, String faceUrl, int requestCode, boolean recommend, boolean recommendAutoGift) {
        super(0);
        this.activity = activity;
        this.name = name;
        this.targetUserId = targetUserId;
        this.from = from;
        this.faceUrl = faceUrl;
        this.requestCode = requestCode;
        this.recommend = recommend;
        this.recommendAutoGift = recommendAutoGift;
    }

    @Override
    public Object invoke() {
        // requestChat skips startChat's self check and daily limit, shows loading, and hands the
        // profile result to SameGenderCheckCallback.
        FriendChatHelper.INSTANCE.requestChat(this.activity, this.targetUserId, this.from, this.faceUrl, this.name, this.requestCode, this.recommend, this.recommendAutoGift);
        return Unit.INSTANCE;
    }
}
