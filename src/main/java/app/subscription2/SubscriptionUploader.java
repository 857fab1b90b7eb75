/*
 * Uploads one subscription purchase to the server and retries on failure. uploadSubscription
 * counts the attempt and sends a SubscriptionRequest built from the order, token, product, device
 * fingerprint and package name. The failure callback schedules message 211 on a main-looper
 * Handler whose Callback is this uploader, and handleMessage answers it by calling
 * uploadSubscription again. Success cancels pending retries and posts an update event, while the
 * final failure hands the order to SubscriptionManager.saveOrderLocally.
 */
package app.subscription2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tech.chat.bean.SubscriptionRequest;

import app.capture.DeviceInfo;
import app.chat.api.ChatApi;
import app.event.bean.OnSubscriptionUpdate;
import app.chat.listener.ChatUtilsKt;
import app.util.ext.CommonExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionUploader implements Handler.Callback {
    public final Context context;
    public final String orderId;
    public final String token;
    public final String productId;
    public final int subscriptionType;
    public final String tag;
    /**
     * Created only on a failure that still allows a retry, so a first-try success never builds a
     * Handler.
     */
    public Handler retryHandler;
    public int retryCount;
    /**
     * Built on the first getValue through ApiProvider and reused for every retry.
     */
    public final Lazy apiLazy;

    public final void uploadSubscription() {
        // Counted before sending, so the first attempt logs as 1 and both callbacks read the
        // number of the attempt that just ended.
        ++retryCount;
        CommonExtensionsKt.logDebugWithTag(this, tag, "[第" + retryCount + "次]尝试上传用户订阅信息...");
        String fingerPrint = DeviceInfo.utils.getFingerprint(context);
        ChatApi api = (ChatApi) apiLazy.getValue();
        String packageName = context.getPackageName();
        Intrinsics.checkExpressionValueIsNotNull((Object) packageName, "context.packageName");
        ChatUtilsKt.subscribeSingleResponse(api.subscribe(new SubscriptionRequest(productId, orderId, fingerPrint, packageName, token), subscriptionType), null, false, new UploadSuccessCallback(), new UploadFailureCallback());
    }

    @Override
    public boolean handleMessage(Message message) {
        // Other message codes return false, which leaves them to the Handler's own handling.
        if (message != null) {
            // message 211 triggers the next upload attempt
            if (message.what == 211) {
                uploadSubscription();
                return true;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(message, "msg");
            throw null;
        }

        return false;
    }

    public SubscriptionUploader(Context context, String orderId, String token, String productId, int subscriptionType, String tag, int retryCount) {
        this.context = context;
        this.orderId = orderId;
        this.token = token;
        this.productId = productId;
        this.subscriptionType = subscriptionType;
        this.tag = tag;
        apiLazy = LazyKt.lazy(ApiProvider.INSTANCE);
    }

    // retries every 6 seconds; after 10 failed attempts the order is stored locally
    final class UploadFailureCallback extends Lambda implements Function2 {
        UploadFailureCallback() {
            super(2);
        }

        @Override
        public Object invoke(Object rawCode, Object rawMsg) {
            // The code arrives as a boxed Number and the message must be non-null; a null message
            // throws through Kotlin's parameter check.
            int code = ((Number) rawCode).intValue();
            String msg = (String) rawMsg;
            if (msg == null) {
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                throw null;
            }
            SubscriptionUploader uploader = SubscriptionUploader.this;
            CommonExtensionsKt.logErrorWithTag(uploader, uploader.tag, "[第" + uploader.retryCount + "次]上传用户订阅信息失败code=" + code + ",msg=" + msg);
            // Counting from the first call, failures of attempts 1 through 9 each schedule another
            // try. The failure at count 10 takes the else branch, so at most ten uploads are sent.
            if (uploader.retryCount < 10) {
                if (uploader.retryHandler == null) {
                    uploader.retryHandler = new Handler(Looper.getMainLooper(), uploader);
                }

                Handler retryHandler = uploader.retryHandler;
                if (retryHandler != null) {
                    // The Handler runs on the main looper, so the next attempt starts on the main
                    // thread 6000 ms later.
                    retryHandler.sendEmptyMessageDelayed(211, 6000L);
                }
            } else {
                CommonExtensionsKt.logErrorWithTag(uploader, uploader.tag, "宣告失败！");
                Handler retryHandler = uploader.retryHandler;
                if (retryHandler != null) {
                    // Clears any retry still queued before giving up.
                    retryHandler.removeCallbacksAndMessages(null);
                }

                SubscriptionManager.instance.saveOrderLocally(uploader.orderId, uploader.token, uploader.productId, uploader.subscriptionType);
            }

            return Unit.INSTANCE;
        }
    }

    final class UploadSuccessCallback extends Lambda implements Function1 {
        UploadSuccessCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object result) {
            SubscriptionUploader uploader = SubscriptionUploader.this;
            CommonExtensionsKt.logDebugWithTag(uploader, uploader.tag, "[第" + uploader.retryCount + "次]上传用户订阅信息成功");
            // A null Handler here means no earlier attempt failed, so there is nothing to cancel.
            Handler retryHandler = uploader.retryHandler;
            if (retryHandler != null) {
                retryHandler.removeCallbacksAndMessages(null);
            }
            // Posts OnSubscriptionUpdate(1) on the default EventBus so that subscribers learn the
            // upload went through.
            org.greenrobot.eventbus.EventBus.getDefault().post(new OnSubscriptionUpdate(1));

            return Unit.INSTANCE;
        }
    }
}
