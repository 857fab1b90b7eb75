/*
 * An IMMessage subtype whose constructor always passes the fixed value -111 to IMMessage.
 */
package chat.message.special;

import com.tech.im.message.bean.IMMessage;

public final class CustomTipMessage extends IMMessage {
    public CustomTipMessage() {
        super(-111);
    }
}
