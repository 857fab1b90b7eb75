/*
 * Floating window for an ongoing video call, built on FloatBaseView. After the base show(),
 * updateVideo() places a video view from AgoreCallManager into the FloatCommonView. That view is
 * the local TextureView when the call state is 2, otherwise a remote SurfaceView. onTurnOn repeats
 * the update a second later, and onDismiss clears the content after the base teardown.
 */
package app.floating;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.tech.chat.agore.floating.FloatCommonView;

import app.call.AgoreCallManager;
import app.call.CallManager;
import app.capture.LogFile;

public final class FloatVideoView extends FloatBaseView {

    public final Context context;

    public FloatVideoView(Context context) {

        this.context = context;
    }

    @Override
    public float getDragMargin() {

        return CallManager.INSTANCE.getCallPrice();
    }

    @Override
    public View createFloatView() {
        FloatCommonView floatCommonView = new FloatCommonView(context);
        floatCommonView.showVideoView();

        return floatCommonView;
    }

    @Override
    public void openCallScreen() {

        AgoreCallManager.Companion.getInstance().startVoiceCallWrapper(context, AgoreCallManager.Companion.getInstance().peerAimId, "in_call", null, null, null, true);
    }

    @Override
    public void show() {

        super.show();

        updateVideo();
    }

    public final void updateVideo() {

        LogFile.Companion logger = LogFile.Companion;

        String TAG = this.tag;

        logger.logInfo(TAG, "updateVideo state = " + AgoreCallManager.Companion.getInstance().callState);

        // Runs only after show() has set visible; if onDismiss ran in between, a pending delayed
        // update does nothing.
        if (!this.visible) {

            return;
        }

        int theCallState = AgoreCallManager.Companion.getInstance().callState;

        // State 2 shows the local camera view; any other state shows the remote video.
        if (theCallState == 2) {

            TextureView textureView = AgoreCallManager.Companion.getInstance().createLocalTextureView(context);

            if (textureView != null) {
                FloatCommonView commonView = getCommonView();
                if(commonView != null) {
                    commonView.replaceContent(textureView);
                }
            }
        } else {

            // The manager's callEndReason is what gets passed when creating the remote surface.
            int callState = AgoreCallManager.Companion.getInstance().callEndReason;

            SurfaceView remoteView = AgoreCallManager.Companion.getInstance().createRemoteSurfaceView(context,callState);

            // A null surface leaves the current content in place.
            if (remoteView != null) {

                LogFile.Companion.logInfo(this.tag, "other video surface = " + remoteView);

                FloatCommonView commonView = getCommonView();
                if(commonView != null) {
                    commonView.replaceContent(remoteView);
                }
            }
        }
    }

    @Override
    public void onTurnOn() {

        super.onTurnOn();

        // Posted on the cached view, so the refresh runs 1000 ms later; the visible check in
        // updateVideo covers a dismiss in the meantime.
        getView().postDelayed(new Runnable() {
            @Override
            public final void run() {

                updateVideo();
            }
        }, 1000);
    }

    public void onCallCanceled() {
    }

    @Override
    public void onDismiss() {

        // The base teardown runs first, unregistering the listener and stopping the animation, and
        // then the video content is removed.
        super.onDismiss();
        FloatCommonView commonView = getCommonView();
        if(commonView != null) {
            commonView.clearContent();
        }
    }
}
