/*
 * One callback class covers both playback outcomes of the shared moment player, chosen by type: 0
 * when a video ends, 1 when it fails. Both outcomes release the current row through
 * MomentVideoManager2.
 */
package app.moment.video;

import com.tech.chat.bean.Moment;
import com.tech.mvpframework.adapter.CommonViewHolder;

import app.capture.LogFile;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaybackCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final PlaybackCallback END_INSTANCE = new PlaybackCallback(0);
    public static final PlaybackCallback ERROR_INSTANCE = new PlaybackCallback(1);
    /**
     * Set at construction; invoke handles only 0 and 1.
     */
    public final int type;

    public PlaybackCallback(int type) {
        super(0);
        this.type = type;
    }

    @Override
    public final Unit invoke() {
        Moment moment;
        int outcome = this.type;
        if (outcome == 0) {
            LogFile.Logger2.log("moment_video", "播放结束");
            WeakReference<CommonViewHolder> currentHolderRef = MomentVideoManager2.INSTANCE.getCurrentHolderRef();
            CommonViewHolder commonViewHolder = currentHolderRef != null ? currentHolderRef.get() : null;
            if (commonViewHolder != null) {
                Object itemData = commonViewHolder.getData();
                // If the row's data is not a Moment, the row is released without marking anything.
                if (!(itemData instanceof Moment)) {
                    itemData = null;
                }
                moment = (Moment) itemData;
                if (moment != null) {
                    // Marks the moment as played in the list only when it reached the end; the
                    // error branch leaves the flag alone.
                    moment.setListPlay(true);
                }
            }
            MomentVideoManager2.INSTANCE.releaseHolder();
            return Unit.INSTANCE;
        } else if (outcome == 1) {
            LogFile.Logger2.log("moment_video", "播放错误");
            MomentVideoManager2.INSTANCE.releaseHolder();
            return Unit.INSTANCE;
        } else {
            // Any other type throws a NullPointerException.
            throw null;
        }
    }
}
