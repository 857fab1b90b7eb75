package com.tech.chat.main.ui.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import g.g.a.t.l.i;
import g.g.a.t.m.b;

/**
 * Image target for the message tab avatar. On load it shows avatarView and hides placeholderView,
 * which may be null. Any exception while doing so is dropped.
 */
public final class AvatarImageTarget extends i {
    public final ImageView avatarView;
    public final ImageView placeholderView;

    public AvatarImageTarget(ImageView imageView, MainActivity mainActivity, String str, ImageView imageView2) {
        this.avatarView = imageView;
        this.placeholderView = imageView2;
    }

    @Override
    public void a(Object obj, b bVar) {
        Drawable drawable = (Drawable) obj;
        try {
            this.avatarView.setImageDrawable(drawable);
            ImageView iconView = this.placeholderView;
            if (iconView != null) {
                iconView.setVisibility(4);
            }
            this.avatarView.setVisibility(0);
        } catch (Exception e) {
            // ignored
        }
    }
}
