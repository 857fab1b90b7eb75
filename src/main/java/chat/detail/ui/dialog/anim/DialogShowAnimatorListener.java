/*
 * Drives the dialog flags for the et_input expand animation that ReportTypeChangeListener starts
 * for the other option: closing stays true while it runs, which blocks a second expand.
 */
package chat.detail.ui.dialog.anim;

import android.animation.Animator;

import com.tech.chat.detail.ui.dialog.ReportDialog;

public final class DialogShowAnimatorListener implements Animator.AnimatorListener {
    public final ReportDialog dialog;

    public DialogShowAnimatorListener(ReportDialog reportDialog) {
        this.dialog = reportDialog;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        ReportDialog reportDialog = this.dialog;
        // reportSubmitted turns true only here at the end, so picking options 1 to 4 while the
        // input is still expanding does not start a collapse.
        reportDialog.reportSubmitted = true;
        reportDialog.closing = false;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        this.dialog.closing = true;
    }
}
