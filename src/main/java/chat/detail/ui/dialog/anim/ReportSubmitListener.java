/*
 * Submit handler for the report dialog: it hands the chosen index and reason to the dialog's
 * report callback, records an analytics event, then sends a feedback message to the server. The
 * feedback goes out in two network steps: first the tags for the current user are fetched, then,
 * inside that request's callback, the message is posted with those tags. The inner
 * SubmitFeedbackAction captures the built message along with this listener's dialog and host
 * context.
 */
package chat.detail.ui.dialog.anim;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.chat.popup.FeedbackParams;
import app.track.BaseTrackData;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.bean.TagsResponse;
import com.tech.chat.detail.ui.dialog.ReportDialog;
import com.tech.mvpframework.network.entity.BaseRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReportSubmitListener implements View.OnClickListener {
    public final ReportDialog dialog;
    public final Context hostContext;

    public ReportSubmitListener(ReportDialog reportDialog, Context context) {
        this.dialog = reportDialog;
        this.hostContext = context;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        Function2<Integer, String, Unit> onReportCallback = this.dialog.getOnReportCallback();
        // Without a registered callback the report is not handed on, but tracking and the feedback
        // request still run.
        if (onReportCallback != null) {
            Integer num = this.dialog.selectedIndex;
            String str = this.dialog.selectedReason;
            // A missing reason reaches the callback as an empty string; the feedback message below
            // reads selectedReason again on its own.
            if (str == null) {
                str = "";
            }
            onReportCallback.invoke(num, str);
        }
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_match_uprofile_more_report_sbm";
        ReportDialog reportDialog = this.dialog;
        int i = reportDialog.selectedIndex;
        // Index 5 is the free-text option, so the event records the typed text; other picks record
        // their index as text, for example "3".
        if (i == 5) {
            EditText editText = (EditText) reportDialog.findViewById(R.id.et_input);
            Intrinsics.checkExpressionValueIsNotNull(editText, "et_input");
            baseTrackData.statisticsObj = editText.getText().toString();
        } else {
            baseTrackData.statisticsObj = String.valueOf(i);
        }
        CommonExtensionsKt.trackInsert104(baseTrackData);
        // Reasons outside the four fixed options are marked as "[other]"
        StringBuilder newBuilderFromString = new StringBuilder("[RP]:").append(this.dialog.userId).append(' ').append(this.dialog.username).append(' ').append(this.dialog.reportId).append('\n');
        ReportDialog reportDialog2 = this.dialog;
        int selectedIndex = reportDialog2.selectedIndex;
        // Example: userId 42, username u1, reportId 7 and index 5 with reason spam give "[RP]:42
        // u1 7\n[other]spam", while index 2 with reason Fraud gives "[RP]:42 u1 7\nFraud". Index 0
        // also gets the marker.
        if (1 > selectedIndex || 4 < selectedIndex) {
            newBuilderFromString.append("[other]");
        }
        newBuilderFromString.append(this.dialog.selectedReason);
        final String sb = newBuilderFromString.toString();

        final class SubmitFeedbackAction extends Lambda<Unit> implements Function1<TagsResponse, Unit> {
            SubmitFeedbackAction() {
                super(1);
            }

            @Override
            public Unit invoke(TagsResponse response) {
                ChatApi chatApi = ReportDialog.getReportService(ReportSubmitListener.this.dialog);
                FeedbackParams feedbackParams = FeedbackParams.INSTANCE;
                Context context = ReportSubmitListener.this.hostContext;
                String pid = context.getResources().getString(com.nearby.chat.social.online.R.string.pid);
                Intrinsics.checkExpressionValueIsNotNull(pid, "context.resources.getString(R.string.pid)");
                // The current user id comes from the dialog's delegated preference property, is
                // read as a Number and is sent as its decimal string.
                String value = String.valueOf(((Number) ReportSubmitListener.this.dialog.currentUserIdPref
                        .getValue(ReportSubmitListener.this.dialog, ReportDialog.delegatedProperties[0])).intValue());
                String type = String.valueOf(4);
                String tags;
                // A null response or null tags are sent as an empty tags string, so the feedback
                // post is still made.
                if (response == null || (tags = response.getTags()) == null) {
                    tags = "";
                }
                // The result of the feedback post is only logged, through FeedbackResultLogger.
                ChatUtilsKt.subscribeSingleResponse(chatApi.getClientFeedbackDescription(FeedbackParams.buildParams$default(feedbackParams, context, pid, "", sb, 4, value, type, null, tags, 128)), null, false, FeedbackResultLogger.INSTANCE, null);
                return Unit.INSTANCE;
            }
        }

        // The tags request is keyed by the signed-in user's id from UserInfo and runs through the
        // ChatApi held by reportServiceDelegate; SubmitFeedbackAction is its result callback.
        ChatUtilsKt.subscribeBaseResponse(((ChatApi) this.dialog.reportServiceDelegate.getValue()).getTags(new BaseRequest(), UserInfo.Companion.getInstance().getUserId20()), null, false, new SubmitFeedbackAction(), null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
