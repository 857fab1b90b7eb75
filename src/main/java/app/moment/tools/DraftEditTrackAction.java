/*
 * Records one analytics event for editing a draft: each invoke builds a fresh BaseTrackData with a
 * fixed operate code and a value from ChatUtils, then passes it to trackInsert104.
 */
package app.moment.tools;

import app.util.ext.CommonExtensionsKt;
import app.track.BaseTrackData;
import app.wallet.UserInfo;
import app.chat.helper.ChatUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DraftEditTrackAction extends Lambda implements Function0 {
        /**
         * The class holds no state, so the shared INSTANCE can be reused for every call.
         */
        public static final DraftEditTrackAction INSTANCE = new DraftEditTrackAction();

        public DraftEditTrackAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "c000_editpost_draft_editing";
            trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.companion, 1);
            CommonExtensionsKt.trackInsert104(trackData);
            return Unit.INSTANCE;
        }
}
