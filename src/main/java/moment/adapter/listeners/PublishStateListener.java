/*
 * Mirrors a moment's background publish task onto its list item. MomentSendManager reports a state
 * and a progress value, and the listener toggles the republish, delete, mask and publish views or
 * moves the progress bar in the captured holder.
 */
package moment.adapter.listeners;

import android.view.View;
import android.widget.ProgressBar;

import app.moment.send.MomentSendManager;
import com.nearby.chat.social.online.R;
import com.tech.chat.bean.Moment;
import com.tech.mvpframework.adapter.CommonViewHolder;

public final class PublishStateListener implements MomentSendManager.TaskListener {
    public final CommonViewHolder holder;

    public PublishStateListener(CommonViewHolder commonViewHolder) {
        this.holder = commonViewHolder;
    }

    /**
     * State 2 updates the progress bar, 3 hides the mask, delete button and publish frame, and 4
     * shows republish and delete and hides progress. State 1 and others change nothing.
     */
    public void onTaskProgress(int state, float progress, Moment moment) {
        if (state != 1) {
            // Reaching the else branch below means state 2. The float progress is cast to int
            // there, so 57.9 sets the bar to 57.
            if (state != 2) {
                if (state != 3) {
                    // State 4 touches only these three views and leaves the mask and publish frame
                    // as they were.
                    if (state == 4) {
                        this.holder.setVisibility(R.id.tv_republish, View.VISIBLE);
                        this.holder.setVisibility(R.id.progress_publish, View.GONE);
                        this.holder.setVisibility(R.id.tv_delete, View.VISIBLE);
                    }
                    return;
                }
                // State 3 clears the whole publish overlay, including the mask over the item.
                this.holder.setVisibility(R.id.view_mask, View.GONE);
                this.holder.setVisibility(R.id.tv_delete, View.GONE);
                this.holder.setVisibility(R.id.fl_publish, View.GONE);
            } else {
                ((ProgressBar) this.holder.getView(R.id.progress_publish)).setProgress((int) progress);
            }
        }
    }
}
