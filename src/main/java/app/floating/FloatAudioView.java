/*
 * Floating window for an ongoing audio call, built on FloatBaseView. It creates a FloatCommonView
 * in audio mode and shows "Calling" while the call state is 1. On each onTick from the call
 * manager's timer it rewrites the time text as mm:ss. Opening the call screen returns to the call
 * with the current peer.
 */
package app.floating;

import android.content.Context;
import android.view.View;

import com.tech.chat.agore.floating.FloatCommonView;

import app.call.AgoreCallManager;
import app.call.CallManager;

public final class FloatAudioView extends FloatBaseView {

    public final Context context;

    public FloatAudioView(Context context) {

        this.context = context;
    }

    @Override
    public float getDragMargin() {

        return CallManager.INSTANCE.getCallPrice();
    }

    @Override
    public View createFloatView() {

        FloatCommonView floatCommonView = new FloatCommonView(context);
        floatCommonView.showAudioView();

        return floatCommonView;
    }


    @Override
    public void openCallScreen() {

        // Return to the ongoing call screen
        AgoreCallManager instance = AgoreCallManager.Companion.getInstance();
        AgoreCallManager.Companion.getInstance().startCallWrapper(context, instance.peerAimId, "in_call", null, null, null, true);
    }

    @Override
    public void show() {

        super.show();

        // Read after super.show(), so the view is already visible and listening. In state 1 the
        // text reads "Calling" until onTick replaces it.
        int callState = AgoreCallManager.Companion.getInstance().callState;

        if (callState == 1) {
            FloatCommonView commonView = getCommonView();
            if(commonView != null) {
                commonView.setTimeText("Calling");
            }
        }
    }


    @Override
    public void onTick(long ms) {

        // Worked example: ms = 125000 gives 125 seconds, so minutes 2 and seconds 5, shown as
        // "02:05"; minutes are not capped, so 3600000 ms shows "60:00".
        long totalSeconds = ms / 1000;

        long theMiniutes = totalSeconds / 60;

        String miniutes = theMiniutes >= 10 ? String.valueOf(theMiniutes) : "0" + theMiniutes;

        long seconds = totalSeconds % 60;

        String suffix = seconds >= 10 ? String.valueOf(seconds) : "0" + seconds;

        String timeString = miniutes + ":" + suffix;

        // getCommonView is null when the created view is not a FloatCommonView, and then the text
        // update is skipped.
        FloatCommonView commonView = getCommonView();
        if(commonView != null) {
            commonView.setTimeText(timeString);
        }
    }

    public void onCallCanceled() {
    }
}
