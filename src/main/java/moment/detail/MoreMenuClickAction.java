package moment.detail;

import android.view.View;

import com.tech.chat.moment.ui.activity.MomentDetailActivity;

/**
 * The detail screen's more button: DeleteOrReportAction opens delete for the own moment, report
 * for anyone else's.
 */
public final class MoreMenuClickAction implements View.OnClickListener {
    public final MomentDetailActivity activity;

    public MoreMenuClickAction(MomentDetailActivity momentDetailActivity) {
        this.activity = momentDetailActivity;
    }

    @Override
    public void onClick(View view) {
        new DeleteOrReportAction(this).invoke();
    }
}
