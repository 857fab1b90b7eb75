/*
 * Wraps an upload result as a no-argument Kotlin function that, when invoked, reopens the moment
 * send screen with the callback's context, text and images.
 */
package app.moment.tools;

import com.tech.chat.momentsend.MomentSendActivity;
import com.tech.chat.momentsend.MomentSendActivity.Launcher.UploadResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DelayedSubmitAction extends Lambda implements Function0 {
    public final UploadResultCallback params;

    public DelayedSubmitAction(UploadResultCallback params) {
        super(0);
        this.params = params;
    }

    @Override
    public Object invoke() {
        // All three fields are read from params only at invoke time, so a null params fails here
        // rather than at construction.
        MomentSendActivity.Launcher.openFromCallback(
                MomentSendActivity.Companion,
                params.context,
                params.content,
                params.images);
        return Unit.INSTANCE;
    }
}
