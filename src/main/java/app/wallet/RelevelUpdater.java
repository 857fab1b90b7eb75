/*
 * Writes the relevel decided by ChatRelevel.addRelevel into the message it was built with. invoke
 * stores -1 when update is false. When update is true, it stores maxLevel unless the current
 * user's gender excludes the message. With gender 1, a CustomMessage carrying a gift is excluded;
 * with any other gender, a CustomMessage whose inst is 1 is excluded. Excluded messages also get
 * -1.
 */
package app.wallet;

import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RelevelUpdater extends Lambda implements Function2 {
    public final IMMessage boundMessage;

    public final void invoke(boolean update, int maxLevel) {
        IMMessage target = this.boundMessage;
        int relevel;
        if (update) {
            if (UserInfo.companion.getInstance().getGender2() == 1) {
                IMMessage message = this.boundMessage;
                if (message instanceof CustomMessage && ((CustomMessage)message).getGift() != null) {
                    relevel = -1;
                }else relevel = maxLevel;
            } else {
                IMMessage message = this.boundMessage;
                if (message instanceof CustomMessage && ((CustomMessage) message).getInst() == 1) {
                    relevel = -1;
                }else relevel = maxLevel;
            }
        }else relevel = -1;
        target.setRelevel(relevel);
    }

    public Object invoke(Object update, Object level) {
        this.invoke(((Boolean)update).booleanValue(), ((Number)level).intValue());
        return Unit.INSTANCE;
    }

    public RelevelUpdater(IMMessage message) {
        super(2);
        this.boundMessage = message;
    }
}
