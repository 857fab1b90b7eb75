/*
 * Item animator for a card stack. A card added at adapter position 0 is first shifted one
 * root-view width to the left, then slid back into place with an overshoot. Other adds and every
 * remove run without changing any view property. All four durations are 300 ms and the overshoot
 * tension is 2.
 */
package com.tech.chat.widget.cardswipe;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;

public final class CardItemAnimator extends BaseItemAnimator {
    public final float overshootTension;

    @Override
    public void animateAddImpl(RecyclerView.ViewHolder holder) {
        if (holder.getAdapterPosition() == 0) {
            // the top card slides back from its off-screen position
            holder.itemView.animate().translationX(0.0F).setDuration(this.getAddDuration())
                    .setListener(new DefaultAddAnimatorListener(holder))
                    .setInterpolator(new OvershootInterpolator(this.overshootTension)).setStartDelay(this.getAddDelay(holder)).start();
        } else {
            // No property is animated here, so the card stays where it is. The run still uses the
            // add duration, delay and end listener so the add completes through the normal path.
            holder.itemView.animate().setDuration(this.getAddDuration())
                    .setListener(new DefaultAddAnimatorListener(holder))
                    .setInterpolator(new OvershootInterpolator(this.overshootTension)).setStartDelay(this.getAddDelay(holder)).start();
        }

    }

    // moves the top card one root-view width to the left before it is animated in
    @Override
    public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        if (holder.getAdapterPosition() == 0) {
            View itemView = holder.itemView;
            View rootView = itemView.getRootView();
            // Runs before animateAddImpl, which animates this negative offset back to zero.
            ViewCompat.setTranslationX(itemView, -(float) rootView.getWidth());
        }

    }

    @Override
    public void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        // Like a non-top add, only timing and the end listener are set, so the view is not moved
        // or faded.
        holder.itemView.animate().setDuration(this.getRemoveDuration())
                .setListener(new DefaultRemoveAnimatorListener(holder)).setStartDelay(this.getRemoveDelay(holder)).start();
    }

    public CardItemAnimator() {
        this.overshootTension = 2.0F;
        this.setMoveDuration(300L);
        this.setAddDuration(300L);
        this.setRemoveDuration(300L);
        this.setChangeDuration(300L);
    }
}
