/*
 * Converts a V2TIM image message into an ImageMessage. It adds one ImageElem to the message's
 * image list for each image variant the SDK reports, in the SDK's order. Each entry carries the
 * variant's uuid, size, width, height and a mapped ImageType.
 */
package app.im.message.parse;

import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.ImageMessage;
import com.tech.im.message.bean.ImageType;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.listener.ChatUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageParser implements MessageParser {

    public ImageParser() {
    }

    @Override
    public IMMessage parse(V2TIMMessage message) {
        // A null message is rejected by the Kotlin parameter check.
        if (message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }
        ImageMessage imageMessage = new ImageMessage();
        ChatUtilsKt.copyV2MessageFields(message, imageMessage);
        V2TIMImageElem v2TIMImageElem = message.getImageElem();
        Intrinsics.checkExpressionValueIsNotNull(v2TIMImageElem, "message.imageElem");
        // An empty image list from the SDK yields a message whose image list is empty.
        for (V2TIMImageElem.V2TIMImage v2TIMImage : v2TIMImageElem.getImageList()) {
            ImageMessage.ImageElem imageElem = new ImageMessage.ImageElem();
            Intrinsics.checkExpressionValueIsNotNull(v2TIMImage, "v2TIMImage");
            String uuid = v2TIMImage.getUUID();
            Intrinsics.checkExpressionValueIsNotNull((Object) uuid, "v2TIMImage.uuid");
            imageElem.setUuid(uuid);
            int type = v2TIMImage.getType();
            // SDK type 0 maps to Origin, 1 to Thumb and 2 to Large. Any other value leaves
            // imageType at whatever ImageElem starts with.
            if (type != 0) {
                if (type != 1) {
                    if (type == 2) {
                        imageElem.setImageType(ImageType.Large);
                    }
                } else {
                    imageElem.setImageType(ImageType.Thumb);
                }
            } else {
                imageElem.setImageType(ImageType.Origin);
            }
            imageElem.setSize(v2TIMImage.getSize());
            imageElem.setWidth(v2TIMImage.getWidth());
            imageElem.setHeight(v2TIMImage.getHeight());
            // Appends to the list returned by getImageList(), which must already exist and accept
            // additions when the message is constructed.
            imageMessage.getImageList().add(imageElem);
        }
        return imageMessage;
    }
}
