/*
 * Receives the relation-degree thresholds requested by ChatRelevel.requestRelationThreshold. A
 * non-null reply overwrites the free-chat and love limits, the lower bounds of levels 8 and 9 in
 * ChatRelevel.levelOf. The reply is logged in both cases, so a null reply is logged as null.
 */
package app.wallet;

import app.util.ext.CommonExtensionsKt;

import com.tech.chat.bean.RelationDegreeThreshold;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThresholdCallback extends Lambda implements Function1 {
    public static final ThresholdCallback INSTANCE = new ThresholdCallback();

    public final void invoke(RelationDegreeThreshold it) {
        if (it != null) {
            ChatRelevel.INSTANCE.setUnlockFreeChatLimit(it.getMessageFree().doubleValue());
            ChatRelevel.INSTANCE.setUnlockLoveLimit(it.getShowLove().doubleValue());
        }

        CommonExtensionsKt.logDebugWithTag(ChatRelevel.INSTANCE, "about_chat", "关系度阈值:" + it);
    }

    public Object invoke(Object p1) {
        this.invoke((RelationDegreeThreshold)p1);
        return Unit.INSTANCE;
    }

    public ThresholdCallback() {
        super(1);
    }
}
