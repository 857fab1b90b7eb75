/*
 * Full-screen dialog that plays two Lottie animations over its main frame; a tap anywhere on that
 * frame closes it. tipRunnable reveals the tip text, but only when type is "diamond" or
 * "integral". type starts as "integral". dismiss drops any tipRunnable still pending, stops both
 * animations and releases the media player if one was assigned.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.Intrinsics;

public final class ThrowMoneyDialog extends Dialog {
    public MediaPlayer mediaPlayer;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the dialog, so the
     * dialog has to be created on a looper thread such as the main thread.
     */
    public Handler handler = new Handler();
    /**
     * Runs only once posted on handler. dismiss removes it, so a pending run cannot show the tip
     * after the dialog closes.
     */
    public Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            String str = ThrowMoneyDialog.this.type;
            // The numeric constants only decide which equals check runs. The tip appears only when
            // equals matches "diamond" or "integral"; any other type leaves it hidden.
            int hashCode = str.hashCode();
            if (hashCode != 570086828) {
                if (hashCode == 1655054676 && str.equals("diamond")) {
                    TextView textView = (TextView) ThrowMoneyDialog.this.findViewById(R.id.tv_tip);
                    Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_tip");
                    textView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            if (str.equals("integral")) {
                TextView textView = (TextView) ThrowMoneyDialog.this.findViewById(R.id.tv_tip);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_tip");
                textView.setVisibility(View.VISIBLE);
            }
        }
    };
    public String type;

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the runnable here also covers dismissal by tapping the main frame, since that
        // path calls this method.
        this.handler.removeCallbacks(this.tipRunnable);
        ((LottieAnimationView) findViewById(R.id.lav_animate_1)).cancelAnimation();
        ((LottieAnimationView) findViewById(R.id.lav_animate_2)).cancelAnimation();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // mediaPlayer is null unless something assigned it, so release runs only for a player that
        // was set.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    public ThrowMoneyDialog(Context context) {
        // checkContext runs inside the super call because no statement may come before it; a null
        // context throws before the Dialog is built.
        super(checkContext(context), R.style.FullScreenDialog);
        setContentView(R.layout.dialog_throw_money);
        ((FrameLayout) findViewById(R.id.fl_main)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                ThrowMoneyDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Default type, so without a change the tipRunnable shows the tip for "integral".
        this.type = "integral";
    }

    // Non-null check of the context, run before the Dialog constructor gets it.
    private static Context checkContext(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "c");
            throw null;
        }
        return context;
    }
}
