/*
 * Contract every parser here implements: turn one SDK message into an IMMessage.
 */
package app.im.message.parse;

import com.tech.im.message.bean.IMMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

public interface MessageParser {
    IMMessage parse(V2TIMMessage message);
}
