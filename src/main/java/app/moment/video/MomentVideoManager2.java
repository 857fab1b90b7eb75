/*
 * Keeps one shared video player for the moment list, plus a weak reference to the list row it is
 * attached to. getPlayer creates and configures the player on first use. releaseHolder removes the
 * player from that row's video container, recycles it and clears the reference. PlaybackCallback
 * calls releaseHolder when a video ends or fails, and the lifecycle methods onPause and onDestroy
 * stop or drop the player.
 */
package app.moment.video;

import android.annotation.SuppressLint;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.tech.chat.moment.ui.view.MomentListControl;
import com.tech.chat.player.MeeteExoPlay;
import com.tech.mvpframework.adapter.CommonViewHolder;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.DeviceInfo;
import app.capture.LogFile;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class MomentVideoManager2 {

    public static final MomentVideoManager2 INSTANCE;

    /**
     * Static so every row shares one player; the lint suppression covers keeping an Android view
     * in a static field.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static MeeteExoPlay player;

    public static int screenWidth;

    public static int playerHeight;

    static {
        MomentVideoManager2 newInstance = new MomentVideoManager2();
        INSTANCE = newInstance;
        // Both sizes are computed once, when the class first loads, from the application context;
        // playerHeight is 45 dp converted to pixels.
        screenWidth = DeviceInfo.DateFormatter.getScreenWidth(BaseApplication.Companion.getContext());
        playerHeight = DeviceInfo.DateFormatter.dp2px(BaseApplication.Companion.getContext(), 45.0f);
    }

    /**
     * Weak so the manager does not keep a recycled row alive; null while no row holds the player.
     */
    public static WeakReference<CommonViewHolder> currentHolderRef;

    public final WeakReference<CommonViewHolder> getCurrentHolderRef() {
        return currentHolderRef;
    }

    public final MeeteExoPlay getPlayer() {
        // After onDestroy clears the field, the next call here builds and configures a new player.
        if (player == null) {
            MeeteExoPlay meeteExoPlay = new MeeteExoPlay(BaseApplication.Companion.getContext());
            meeteExoPlay.setTag("moment_video_management");
            meeteExoPlay.setLooping(false);
            // Starts muted and plays each video once; the finish and error callbacks both lead
            // back to releaseHolder.
            meeteExoPlay.setVolume(0.0f);
            meeteExoPlay.setPlayControl(new MomentListControl(BaseApplication.Companion.getContext(), null, 0, 6));
            meeteExoPlay.setFinishCallback(PlaybackCallback.END_INSTANCE);
            meeteExoPlay.setErrorCallback(PlaybackCallback.ERROR_INSTANCE);
            player = meeteExoPlay;
        }
        return player;
    }

    public final void onDestroy() {
        LogFile.Logger2.log("moment_video", "onDestroy 个人动态");
        releaseHolder();
        player = null;
    }

    public final void onPause() {
        LogFile.Logger2.log("moment_video", "onPause 个人动态");
        // Goes through getPlayer, so a player is created first if none exists yet.
        MeeteExoPlay player2 = getPlayer();
        if (player2 != null) {
            player2.recycle();
        }
    }

    public final void onResume() {
        LogFile.Logger2.log("moment_video", "生命周期onResume 个人动态");
    }

    public final void onListUpdated(RecyclerView recyclerView) {
        if (recyclerView != null) {
            LogFile.Logger2.log("moment_video", "更新后刷新");
        } else {
            // A null list makes the Kotlin null check throw.
            Intrinsics.checkParameterIsNotNull(null, "recyclerView");
            throw null;
        }
    }

    public final void releaseHolder() {
        CommonViewHolder commonViewHolder;
        WeakReference<CommonViewHolder> weakReference = currentHolderRef;
        // A missing reference and one whose row was already collected are treated alike.
        if (weakReference == null || (commonViewHolder = weakReference.get()) == null) {
            commonViewHolder = null;
        }
        if (commonViewHolder != null) {
            ((FrameLayout) commonViewHolder.getView(R.id.fl_video)).removeView(INSTANCE.getPlayer());
            MeeteExoPlay player2 = INSTANCE.getPlayer();
            if (player2 != null) {
                player2.recycle();
            }
            LogFile.Logger2.log("moment_video", "解绑绑定一个View,并停止播放（可能时播完或者回收）");
        }
        // Cleared even when the row was gone, so the next bind starts with no holder.
        currentHolderRef = null;
    }
}
