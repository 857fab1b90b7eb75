/*
 * Tip popup that closes itself two seconds after being shown as a drop-down. showAsDropDown posts
 * an ActionRunnable that wraps DismissAction on the content view. When it fires, DismissAction
 * calls the overridden dismiss().
 */
package app.gift.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.nearby.chat.social.online.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GiftTipPopup extends PopupWindow {

    /**
     * This must be built before dismissRunnable, which wraps it; swapping the two constructor
     * lines would wrap null.
     */
    public final Function0<Unit> dismissAction;

    // The same instance is posted and removed, so dismiss() cancels a pending auto-dismiss
    private final Runnable dismissRunnable;

    @Override
    public void dismiss() {
        super.dismiss();
        View contentView = this.getContentView();
        // Removing the runnable after an automatic dismiss is harmless, because by then it has
        // already run.
        contentView.removeCallbacks(this.dismissRunnable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        View contentView = this.getContentView();
        // The runnable is posted only after super has shown the popup; the 2000L delay is in
        // milliseconds.
        contentView.postDelayed(this.dismissRunnable, 2000L);
    }

    public GiftTipPopup(Context c) {
        super(c);
        View view = LayoutInflater.from(c).inflate(R.layout.dialog_gift_tip, null, false);

        this.setContentView(view);
        this.setBackgroundDrawable(null);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.dismissAction = new GiftTipPopup.DismissAction();
        this.dismissRunnable = new ActionRunnable(this.dismissAction);
    }

    final class DismissAction extends Lambda implements Function0 {

        DismissAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            GiftTipPopup.this.dismiss();
            return Unit.INSTANCE;
        }
    }
}
