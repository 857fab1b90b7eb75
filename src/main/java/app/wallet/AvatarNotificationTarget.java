package app.wallet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tech.im.message.bean.IMMessage;

import app.broadcast.NotificationHelper;

public final class AvatarNotificationTarget extends CustomTarget<Bitmap> {
    public final IMMessage message;
    public final String content;
    public final Intent intent;

    public AvatarNotificationTarget(IMMessage message, String content, Intent intent, int width, int height) {
        super(width, height);
        this.message = message;
        this.content = content;
        this.intent = intent;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        String nickname = message.getNickname();
        if (nickname == null) {
            throw new NullPointerException();
        }

        NotificationHelper.Companion.showNotification(nickname, content, intent, resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        String nickname = message.getNickname();
        if (nickname == null) {
            throw new NullPointerException();
        }

        NotificationHelper.Companion.showNotification(nickname, content, intent, null);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
