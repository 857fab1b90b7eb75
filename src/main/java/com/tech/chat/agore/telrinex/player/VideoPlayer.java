package com.tech.chat.agore.telrinex.player;

import android.content.Context;
import android.util.AttributeSet;

import com.tech.chat.player.MeeteExoPlay;

import app.player.ref.PlayerHolder;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import java.lang.ref.WeakReference;

/* 同一时间只播放一个的Player */
public final class VideoPlayer extends MeeteExoPlay {
    public VideoPlayer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public VideoPlayer(Context context) {
        this(context, null, 0);
    }

    public VideoPlayer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public void recycle() {
        super.recycle();
        // Empties the shared slot, when this player holds it, so the next start() has nothing to recycle.
        WeakReference<MeeteExoPlay> player = PlayerHolder.player;
        if (player != null && player.get() == this) {
            PlayerHolder.player = null;
        }
    }

    @Override
    public void start() {
        super.start();

//        每次播放时上报打点
        BaseTrackData mBaseTrackData = new BaseTrackData();
        mBaseTrackData.operateCode = "t000_quickvideo_profile_play";
        CommonExtensionsKt.trackInsert104(mBaseTrackData);

        // Keeps one player playing at a time: the player registered by the last start(), if another, is
        // recycled, then this one takes the slot. The weak reference lets a released view be
        // collected.
        WeakReference<MeeteExoPlay> player = PlayerHolder.player;
        if (player != null) {
            MeeteExoPlay play = player.get();
            if (play != null && play != this) {
                play.recycle();
            }
        }
        PlayerHolder.player = new WeakReference<MeeteExoPlay>(this);
    }
}
