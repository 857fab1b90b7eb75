/*
 * Countdown for the launcher ad screen. Each tick writes the remaining whole seconds into the
 * tv_ad label as a skip prompt, and finishing closes the host activity.
 */
package app.ads;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.tech.chat.R;

import app.chat.listener.ChatUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AdSkipTimer extends CountDownTimer {
    public final AdHost host;

    @Override
    public void onFinish() {
        this.host.activity.finish();
    }

    public AdSkipTimer(AdHost adHost, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.host = adHost;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds to the nearest second with ties going up; for example, 2499 ms shows 2s and 2500
        // ms shows 3s.
        int roundFloatToInt = kotlin.math.MathKt.roundToInt(((float) millisUntilFinished) / ((float) 1000));
        TextView textView = (TextView) this.host.activity._$_findCachedViewById(R.id.tv_ad);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_ad");
        textView.setText("Skip " + roundFloatToInt + "s");
    }
}
