/*
 * Popup offering the fixed gift counts 1, 9, 99, 199 and 999. The constructor inflates the layout
 * and registers the popup itself as click handler on each count view it finds. onClick maps the
 * clicked view's id to its count and forwards it to the SumPickListener given through setListener.
 * The popup does not dismiss itself after a pick, so closing it is left to the listener or to a
 * touch outside.
 */
package app.gift.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class GiftSumPopup extends PopupWindow implements View.OnClickListener {

    public final Context context;

    /**
     * This listener is optional; while it is null, picks are dropped and only the click is
     * tracked.
     */
    public GiftSumPopup.SumPickListener listener;

    public final void setListener(GiftSumPopup.SumPickListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View it) {
        // A null view gives a null id, which matches no branch, so only tracking runs.
        Integer id = it != null ? it.getId() : null;

        // The clicked view's id selects the count sent, so tapping tv_99 calls onSumPicked(99);
        // ids other than these five are ignored.
        if (id != null && id == R.id.tv_999) {
            SumPickListener pickListener = this.listener;
            if (pickListener != null) {
                pickListener.onSumPicked(999);
            }
        } else if (id != null && id == R.id.tv_199) {
            SumPickListener pickListener = this.listener;
            if (pickListener != null) {
                pickListener.onSumPicked(199);
            }
        } else if (id != null && id == R.id.tv_99) {
            SumPickListener pickListener = this.listener;
            if (pickListener != null) {
                pickListener.onSumPicked(99);
            }
        } else if (id != null && id == R.id.tv_9) {
            SumPickListener pickListener = this.listener;
            if (pickListener != null) {
                pickListener.onSumPicked(9);
            }
        } else if (id != null && id == R.id.tv_1) {
            SumPickListener pickListener = this.listener;
            if (pickListener != null) {
                pickListener.onSumPicked(1);
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    public GiftSumPopup(Context c) {
        super(c);
        this.context = c;
        // The layout is inflated without a parent, so its root layout parameters are not applied.
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_chat_gift_sum_select, null, false);

        this.setContentView(view);
        // With no background, outside-touchable and focusable set, the popup takes focus and a
        // touch outside it closes it.
        this.setBackgroundDrawable(null);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        View contentView = this.getContentView();
        // Each count view is looked up separately and skipped if absent, so a layout missing one
        // still wires up the rest.
        if (contentView != null) {
            TextView sum999 = (TextView) contentView.findViewById(R.id.tv_999);
            if (sum999 != null) {
                sum999.setOnClickListener(this);
            }
        }

        contentView = this.getContentView();
        if (contentView != null) {
            TextView sum199 = (TextView) contentView.findViewById(R.id.tv_199);
            if (sum199 != null) {
                sum199.setOnClickListener(this);
            }
        }

        contentView = this.getContentView();
        if (contentView != null) {
            TextView sum99 = (TextView) contentView.findViewById(R.id.tv_99);
            if (sum99 != null) {
                sum99.setOnClickListener(this);
            }
        }

        contentView = this.getContentView();
        if (contentView != null) {
            TextView sum9 = (TextView) contentView.findViewById(R.id.tv_9);
            if (sum9 != null) {
                sum9.setOnClickListener(this);
            }
        }

        contentView = this.getContentView();
        if (contentView != null) {
            TextView sum1 = (TextView) contentView.findViewById(R.id.tv_1);
            if (sum1 != null) {
                sum1.setOnClickListener(this);
            }
        }
    }

    public interface SumPickListener {
        void onSumPicked(int sum);
    }
}
