/*
 * Tracks a ReportDialog animation through two flags: closing is raised when the animation starts,
 * and on end both closing and reportSubmitted are lowered. While closing is true,
 * ReportTypeChangeListener will not start the input expand animation.
 */
package chat.detail.ui.dialog.anim;

import android.animation.Animator;

import com.tech.chat.detail.ui.dialog.ReportDialog;

public final class DialogAnimationListener implements Animator.AnimatorListener {
    public final ReportDialog dialog;

    public DialogAnimationListener(ReportDialog reportDialog) {
        this.dialog = reportDialog;
    }

    /**
     * Left empty because Animator.cancel also calls onAnimationEnd, so a cancelled run still
     * clears both flags.
     */
    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        ReportDialog reportDialog = this.dialog;
        // Clearing reportSubmitted stops options 1 to 4 from calling animateInputCollapse
        // again.
        reportDialog.reportSubmitted = false;
        reportDialog.closing = false;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        this.dialog.closing = true;
    }
}
