/*
 * Glide target that fills in the message tab's unread avatar. When the drawable is ready, it is
 * put in the avatar view, the placeholder icon view is made invisible when one was given, and the
 * avatar view is made visible. MainActivity.setUnreadAvatar creates one per load, and any
 * exception from these view updates is swallowed.
 */
package com.tech.chat.main.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class AvatarImageTarget extends SimpleTarget<Drawable> {
    public final ImageView avatarView;
    public final ImageView placeholderView;

    public AvatarImageTarget(ImageView avatarView, MainActivity mainActivity, String str, ImageView placeholderView) {
        this.avatarView = avatarView;
        this.placeholderView = placeholderView;
    }

    @Override
    public void onResourceReady(Drawable obj, Transition bVar) {
        Drawable drawable = obj;
        try {
            this.avatarView.setImageDrawable(drawable);
            ImageView iconView = this.placeholderView;
            // The icon view is null when the tab's custom view has no android.R.id.icon; then only
            // the avatar view changes.
            if (iconView != null) {
                iconView.setVisibility(View.INVISIBLE);
            }
            this.avatarView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // ignored
        }
    }
}
