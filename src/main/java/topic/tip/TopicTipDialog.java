/*
 * Shows a full-screen dialog with a topic's name and introduction. The constructor sets the
 * layout, allows dismissal by touching outside and makes the close icon dismiss the dialog.
 * showTopic then fills both text views and opens the dialog. It is the call that makes the dialog
 * appear, and it can be repeated with another topic on the same instance.
 */
package topic.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.Topic;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TopicTipDialog extends Dialog {
    public TopicTipDialog(Context c) {
        super(c, R.style.FullScreenDialog);

        // A null context throws with the parameter name c.
        if (c == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "c");
            throw null;
        } else {
            this.setContentView(R.layout.dialog_topic_tip);
            this.setCanceledOnTouchOutside(true);
            ((ImageView)this.findViewById(com.tech.chat.R.id.iv_close)).setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    TopicTipDialog.this.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    public final void showTopic(Topic topic) {
        if (topic == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "topic");
            throw null;
        } else {
            TextView tvTopicTitle = (TextView)this.findViewById(com.tech.chat.R.id.tv_topic_title);
            Intrinsics.checkExpressionValueIsNotNull(tvTopicTitle, "tv_topic_title");
            tvTopicTitle.setText(topic.getName());
            String introduction = topic.getIntroduction();
            if (introduction != null && introduction.length() > 0) {
                TextView tvTopicTip = (TextView)this.findViewById(com.tech.chat.R.id.tv_topic_tip);
                Intrinsics.checkExpressionValueIsNotNull(tvTopicTip, "tv_topic_tip");
                // Encoded "%0a" sequences become line breaks, so "Rules%0aBe kind" shows as two
                // lines.
                tvTopicTip.setText(StringsKt.replace(introduction, "%0a", "\n", false));
            } else {
                // An empty or missing introduction clears the text, so reusing the dialog never
                // leaves a previous topic's introduction visible.
                TextView tvTopicTip = (TextView)this.findViewById(com.tech.chat.R.id.tv_topic_tip);
                Intrinsics.checkExpressionValueIsNotNull(tvTopicTip, "tv_topic_tip");
                tvTopicTip.setText("");
            }
            // The dialog is shown only after both text views are filled, so it appears with the
            // new content already in place.
            super.show();
        }
    }
}
