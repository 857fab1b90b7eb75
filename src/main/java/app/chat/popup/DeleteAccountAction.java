/*
 * Runs when an account deletion is confirmed, receiving an optional TagsResponse. It composes a
 * feedback report from the current user's id, nickname and gender text plus the message typed into
 * the dialog's et_message field. It then submits that report through the dialog's ChatApi
 * getClientFeedbackDescription call. The request map is built by FeedbackParams, and the outcome
 * goes to the FeedbackResultLogger handlers.
 */
package app.chat.popup;

import android.content.Context;
import android.widget.EditText;

import com.tech.chat.R;
import com.tech.chat.bean.TagsResponse;
import com.tech.chat.setting.DeleteAccountInputDialog;

import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.wallet.UserInfo;

import unnamed.FeedbackResultLogger;

public final class DeleteAccountAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DeleteAccountInputDialog dialog;

    public DeleteAccountAction(DeleteAccountInputDialog deleteAccountInputDialog) {
        super(1);
        this.dialog = deleteAccountInputDialog;
    }

    @Override
    public Object invoke(Object response) {
        TagsResponse tagsResponse = (TagsResponse) response;
        ChatApi api = DeleteAccountInputDialog.getApiServiceOf(this.dialog);
        FeedbackParams feedbackParams = FeedbackParams.INSTANCE;
        Context context = this.dialog.getContext();
        Context context2 = this.dialog.getContext();
        String string = context2.getResources().getString(com.nearby.chat.social.online.R.string.pid);
        StringBuilder builder = new StringBuilder();
        // For user 42 the detail reads "[DEL]:42 <nickname> <gender text>", then a newline and the
        // typed message.
        builder.append("[DEL]:");
        UserInfo userInfo = UserInfo.companion.getInstance();
        builder.append(userInfo.getUserId());
        builder.append(' ');
        UserInfo userInfo2 = UserInfo.companion.getInstance();
        builder.append(userInfo2.getNickName());
        builder.append(' ');
        UserInfo userInfo3 = UserInfo.companion.getInstance();
        builder.append(userInfo3.getGenderText());
        builder.append('\n');
        EditText editText = (EditText) this.dialog.findViewById(R.id.et_message);
        builder.append(editText.getText());
        String detail = builder.toString();
        // The user id goes into the userId slot, which buildParams writes as the PackageName line
        // of the device report.
        String userId = String.valueOf(UserInfo.companion.getInstance().getUserId());
        // Type and problem id both carry 4. Mask 128 makes buildParams$default replace the null
        // adatas with an empty string, and the tags argument is kept.
        String problemId = String.valueOf(4);
        // A null response or null tags becomes an empty string, which ends up as the Product line
        // of the device report.
        String tags = tagsResponse != null ? tagsResponse.getTags() : null;
        if (tags == null) {
            tags = "";
        }
        ChatUtilsKt.subscribeSingleResponse(api.getClientFeedbackDescription(FeedbackParams.buildParams$default(feedbackParams, context, string, "", detail, 4, userId, problemId, null, tags, 128)), null, false, FeedbackResultLogger.resultInstance, FeedbackResultLogger.feedbackInstance);
        return kotlin.Unit.INSTANCE;
    }
}
