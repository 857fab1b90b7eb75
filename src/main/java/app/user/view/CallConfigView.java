/*
 * Presenter contract for call configuration. One method delivers a CallConfigResponse to a
 * callback; the other takes a call type and reports a Boolean and a String.
 */
package app.user.view;

import app.login.Presenter;
import com.tech.chat.bean.CallConfigResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface CallConfigView extends Presenter {
    void onCallConfig(Function1<? super CallConfigResponse, Unit> callback);

    void requestCallConfig(String callType, Function2<? super Boolean, ? super String, Unit> callback);
}
