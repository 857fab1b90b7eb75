/*
 * Copies the shared fields of a V2TIM location message into a LocationMessage, followed by the
 * location's description, longitude and latitude.
 */
package app.im.message.parse;

import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.LocationMessage;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.listener.ChatUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LocationParser implements MessageParser {

    public LocationParser() {
    }

    @Override
    public IMMessage parse(V2TIMMessage message) {
        // A null message is rejected by the Kotlin parameter check.
        if (message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }
        LocationMessage locationMessage = new LocationMessage();
        ChatUtilsKt.copyV2MessageFields(message, locationMessage);
        V2TIMLocationElem v2TIMLocationElem = message.getLocationElem();
        Intrinsics.checkExpressionValueIsNotNull(v2TIMLocationElem, "message.locationElem");
        String desc = v2TIMLocationElem.getDesc();
        // A null description makes the Kotlin check throw, so a location without a description
        // cannot be parsed.
        Intrinsics.checkExpressionValueIsNotNull((Object) desc, "v2TIMLocationElem.desc");
        locationMessage.setDesc(desc);
        locationMessage.setLongitude(v2TIMLocationElem.getLongitude());
        locationMessage.setLatitude(v2TIMLocationElem.getLatitude());
        return locationMessage;
    }
}
