/*
 * Success callback for the match-limit sync that MatchActionManager.refreshMatchLimit starts. It
 * stores the server's like count and moves the shared resetCalendar forward to the current
 * interval. Once per interval it also pushes the stored like reset time to one second before the
 * next noon and clears the recommend-shown flag. A null body changes nothing.
 */
package app.match;

import com.tech.chat.bean.MatchLimitVo;

import app.capture.DeviceInfo;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;

import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MatchLimitHandler extends Lambda<Unit> implements Function1<MatchLimitVo, Unit> {
    public static final MatchLimitHandler INSTANCE = new MatchLimitHandler();
    
    @Override
    public Unit invoke(MatchLimitVo it) {
        if (it != null) {
            // Every successful sync replaces the local count with the server count; the reset
            // branch below does not touch the count.
            MatchActionManager.INSTANCE.setLikeCount(it.getCount());
            Calendar strNow = Calendar.getInstance(MatchActionManager.TIME_ZONE);
            // Same day-stepping as canRevoke: the calendar ends less than 24 h before now, or
            // stays ahead of now if today's noon has not passed since class load.
            while (strNow.getTimeInMillis() - MatchActionManager.resetCalendar.getTimeInMillis() >= 86400000L) {
                MatchActionManager.resetCalendar.add(Calendar.DATE, 1);
            }
            DeviceInfo.Companion companion = DeviceInfo.Companion;
            CommonExtensionsKt.logDebugWithTag(MatchActionManager.INSTANCE, "matchActionCount", ChatUtils.newBuilderFromString("\u4eca\u65e5\u559c\u6b22\u91cd\u7f6e\u65f6\u95f4\u70b9 :").append(companion.formatDateTime(MatchActionManager.resetCalendar.getTime())).toString());
            // 已过当天重置时间点且尚未重置过时，把下次重置时间推到次日
            if (MatchActionManager.access$likeResetTimeOf(MatchActionManager.INSTANCE) <= (long) MatchActionManager.resetCalendar.getTime().getTime() && (long)strNow.getTime().getTime() >= (long) MatchActionManager.resetCalendar.getTime().getTime()) {
                // Example: a resetCalendar of 12:00:00.250 today stores 11:59:59.250 tomorrow,
                // which is after today's calendar, so later syncs today skip this branch.
                MatchActionManager.INSTANCE.setLikeResetTime(MatchActionManager.resetCalendar.getTime().getTime() + 86400000 - (long)1000);
                MatchActionManager.INSTANCE.setRecommendShown(false);
                CommonExtensionsKt.logDebugWithTag(MatchActionManager.INSTANCE, "matchActionCount", "重置喜欢");
            }

            CommonExtensionsKt.logDebugWithTag(MatchActionManager.INSTANCE, "matchActionCount", ChatUtils.newBuilderFromString("同步服务器优化次数成功，喜欢右滑次数上限：").append(MatchActionManager.swipeRightLimit).append(" 当前右滑次数：").append(MatchActionManager.INSTANCE.getLikeCount()).append(" 下次重置时间:").append(DeviceInfo.Companion.formatDateTime(new Date(MatchActionManager.access$likeResetTimeOf(MatchActionManager.INSTANCE)))).toString());
        }

        return Unit.INSTANCE;
    }

    public MatchLimitHandler() {
        super(1);
    }
}
