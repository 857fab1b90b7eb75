/*
 * Shared base for the floating call window. The subclass's createFloatView builds the view once,
 * and it is then cached. show() marks the window visible and registers it with the
 * AgoreCallManager singleton; onDismiss() unregisters it and stops the blinking animation, so each
 * show needs a matching dismiss or the listener stays registered. When gender is 0 and the balance
 * is below twice the call price, show() writes the balance on the window and starts an endless
 * alpha animation.
 */
package app.floating;

import android.animation.ValueAnimator;
import android.view.View;

import com.tech.chat.agore.floating.FloatCommonView;

import app.call.AgoreCallManager;
import app.call.CallManager;
import app.call.listener.TimerListener;
import app.capture.LogFile;
import app.wallet.UserInfo;
import app.wallet.WalletManager;

public abstract class FloatBaseView implements TimerListener, FloatViewLifecycle {

    public final String tag = "FloatView";

    public abstract float getDragMargin();

    public boolean visible;

    public View cachedView;

    public ValueAnimator animator;

    /**
     * Creates the view on the first call and returns the same instance afterwards, so every caller
     * works on one view.
     */
    public View getView() {

        View view = cachedView;

        if (view == null) {

            view = createFloatView();

            cachedView = view;
        }

        return view;
    }

    public final FloatCommonView getCommonView() {

        View view = getView();

        if (view instanceof FloatCommonView) {

            return (FloatCommonView) view;
        }
        return null;
    }

    @Override
    public void show() {

        // Set first because updateDiamonds does nothing while visible is false.
        visible = true;

        AgoreCallManager.Companion.getInstance().addListener(this);

        float balance = WalletManager.Companion.getInstance().calculateBalance();

        // Warn about a low balance when it no longer covers two call units
        if (UserInfo.Companion.getInstance().getGender() == 0 && balance < 2 * CallManager.INSTANCE.getCallPrice()) {

            // The cast drops the fraction, so a balance of 7.9 is shown as "7".
            updateDiamonds(String.valueOf((int) balance));
        }
    }

    @Override
    public void onDismiss() {

        visible = false;

        AgoreCallManager.Companion.getInstance().removeListener(this);

        cancelAnimation();
    }



    public final void updateDiamonds(String diamondCount) {

        if (visible) {
            FloatCommonView commonView = getCommonView();
            if(commonView != null) {
                commonView.setDiamondText(diamondCount);
            }
            ValueAnimator theAnimator = animator;

            // Prevents a second animator from stacking on repeated calls; the running one keeps
            // going.
            if (theAnimator != null && theAnimator.isStarted()) {

                LogFile.Companion.logError(tag, "animation is started,no need to start again");

            } else {

                LogFile.Companion.logInfo(tag, "start animation");

                // Keyframes 0, 0.5, 1, 1, 1 over 800 ms: the value rises during the first 400 ms
                // of each cycle and holds at 1 for the rest, repeating until cancelAnimation.
                ValueAnimator animation = ValueAnimator.ofFloat(0F, 0.5F, 1F, 1F, 1F);

                animation.setDuration(800);

                animation.setRepeatCount(ValueAnimator.INFINITE);

                AlphaAnimationListener listener = new AlphaAnimationListener(this);

                animation.addUpdateListener(listener);

                // Stored so cancelAnimation can find and stop it later.
                animator = animation;

                animation.start();
            }
        }
    }

    public final void cancelAnimation() {

        LogFile.Companion.logInfo(tag, "cancel animation");

        ValueAnimator theAnimation = animator;

        if (theAnimation != null) {
            // Listeners are removed before cancel so that no further update reaches the listener.
            theAnimation.removeAllUpdateListeners();
        }

        ValueAnimator anotherAnimation = animator;

        if (anotherAnimation != null) {
            anotherAnimation.cancel();
        }

        animator = null;

        FloatCommonView commonView = getCommonView();
        if(commonView != null) {
            // Resets the animated alpha to 0 once the animator is dropped.
            commonView.setAnimAlpha(0);
        }
    }

    /**
     * Timer callbacks do nothing here. Subclasses override onTick(long) and onTurnOn as needed.
     */
    public void onTick(int hours, int miniutes, int seconds, int totalMilliseconds) {
    }

    @Override
    public void onCallAccepted() {
    }

    @Override
    public void onCallStarted() {
    }

    @Override
    public void onCallRefused() {
    }

    @Override
    public void onLineBusy() {
    }

    @Override
    public void onNoAnswer() {
    }

    @Override
    public void onRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onTurnOff() {

    }

    @Override
    public void onCallEnded() {
    }

    public void onTurnOn() {

        LogFile.Companion.logInfo(tag, "onTurnOn");
    }

    @Override
    public void onTick(long ms) {
    }
}
