/*
 * Kotlin one-argument function; super(1) records arity one. It ignores the upload result, logs a
 * fixed debug message against the owner's value and returns Unit.
 */
package app.image.scan;

import app.util.ext.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UploadSuccessCallback extends Lambda implements Function1 {
    public final UploadFeedbackCallback owner;

    public UploadSuccessCallback(UploadFeedbackCallback uploadFeedbackCallback) {
        super(1);
        this.owner = uploadFeedbackCallback;
    }

    @Override
    public Object invoke(Object result) {
        CommonExtensionsKt.logDebug(this.owner.value, "反馈上传成功");
        return Unit.INSTANCE;
    }
}
