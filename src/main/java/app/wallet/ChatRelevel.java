/*
 * Assigns chat messages a relationship level from ten bands whose boundaries are stored
 * preferences. addRelevel scales a message cost with costToDecimal and compares levelOf before and
 * after adding it. It also compares against the user's recorded maximum from FriendManager, then
 * hands the decision to a RelevelUpdater bound to the message. requestRelationThreshold refreshes
 * the two highest boundaries from the server through ThresholdCallback, and thresholdByLevel gives
 * a band's lower bound. Nothing is cached here: levelOf and thresholdByLevel call the getters on
 * each use.
 */
package app.wallet;

import app.capture.Preference;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.util.ext.CommonExtensionsKt;

import com.tech.chat.bean.UserShowInfo;
import com.tech.im.message.bean.IMMessage;
import com.tech.mvpframework.network.entity.BaseRequest;

import java.math.BigDecimal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ChatRelevel {
    public static final ChatRelevel INSTANCE = new ChatRelevel();
    /**
     * Metadata passed to each Preference's getValue and setValue. The getters pick entries by
     * index: 0 userId, 1 photo, 2 free chat, 3 love, 4 agore, 5 to 9 gift tips 0 to 4, 10 kiss.
     * Reordering this array would hand a getter another entry's metadata.
     */
    public static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRelevel.class), "userId", "getUserId()I")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRelevel.class), "unlockSendPhotoLimit", "getUnlockSendPhotoLimit()D")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRelevel.class), "unlockFreeChatLimit", "getUnlockFreeChatLimit()D")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRelevel.class), "unlockLoveLimit", "getUnlockLoveLimit()D")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRelevel.class), "unlockAgoreLimit", "getUnlockAgoreLimit()D")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRelevel.class), "sendGiftTipLimit0", "getSendGiftTipLimit0()D")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRelevel.class), "sendGiftTipLimit1", "getSendGiftTipLimit1()D")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRelevel.class), "sendGiftTipLimit2", "getSendGiftTipLimit2()D")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRelevel.class), "sendGiftTipLimit3", "getSendGiftTipLimit3()D")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRelevel.class), "sendGiftTipLimit4", "getSendGiftTipLimit4()D")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRelevel.class), "kissLimit", "getKissLimit()D"))};
    /**
     * Stored user id, default 0; here it is read only to build the threshold request.
     */
    public static final Preference userIdPref = new Preference("USER_ID", 0);
    /**
     * Default band boundaries. Sorted, they run 0.2 (tip 0), 0.5 (photo), 1.0 (kiss), 2.0 (tip 1),
     * 3.0 (tip 4), 5.0 (tip 2), 9.0 (tip 3), 10 (free chat) and 20 (love), which is the order
     * levelOf tests them in. The agore limit of 0.5 is not among them.
     */
    public static final Preference unlockPhotoLimit = new Preference("UNLOCK_PHOTO_LIMIT", 0.5d);
    public static final Preference unlockFreeChatLimit = new Preference("UNLOCK_FREE_CHAT_LIMIT", 10.0d);
    public static final Preference unlockLoveLimit = new Preference("UNLOCK_LOVE_LIMIT", 20.0d);
    public static final Preference unlockAgoreLimit = new Preference("UNLOCK_AGORE_LIMIT", 0.5d);
    public static final Preference sendGiftTipLimit0 = new Preference("SEND_OR_REQUEST_GIFT_TIPS_0", 0.2d);
    public static final Preference sendGiftTipLimit1 = new Preference("SEND_OR_REQUEST_GIFT_TIPS_1", 2.0d);
    public static final Preference sendGiftTipLimit2 = new Preference("SEND_OR_REQUEST_GIFT_TIPS_2", 5.0d);
    public static final Preference sendGiftTipLimit3 = new Preference("SEND_OR_REQUEST_GIFT_TIPS_3", 9.0d);
    public static final Preference sendGiftTipLimit4 = new Preference("SEND_OR_REQUEST_GIFT_TIPS_4", 3.0d);
    public static final Preference kissLimit = new Preference("KISS_LIMIT", 1.0d);
    /**
     * ChatApi built by ChatApiFactory on the first getValue and reused after that.
     */
    public static final Lazy apiLazy = LazyKt.lazy(ChatApiFactory.INSTANCE);

    /**
     * Converts a cost into a relationship increment by dropping the sign and scaling by 0.01, so
     * 150 and -150 both give about 1.5. Both factors are built from doubles, so the product
     * carries their binary rounding rather than an exact two-place decimal.
     */
    public final BigDecimal costToDecimal(float cost) {
        BigDecimal absolute = new BigDecimal((double)Math.abs(cost));
        BigDecimal factor = new BigDecimal(0.01D);
        BigDecimal result = absolute.multiply(factor);
        Intrinsics.checkExpressionValueIsNotNull(result, "BigDecimal(abs(cost.toDo…ultiply(BigDecimal(0.01))");
        return result;
    }

    /**
     * Requests the relation-degree thresholds for the stored user id. ThresholdCallback receives
     * the reply and overwrites the free-chat and love limits, which are the lower bounds of levels
     * 8 and 9.
     */
    public final void requestRelationThreshold() {
        ChatUtilsKt.subscribeBaseResponseWithDefaults(((ChatApi)apiLazy.getValue()).getRelationDegreeThreshold(new BaseRequest(), ((Number)userIdPref.getValue(properties[0])).intValue()), null, false, ThresholdCallback.INSTANCE, (kotlin.jvm.functions.Function2)null, 8);
    }

    /**
     * relationship must be non-null, or BigDecimal.add throws.
     */
    public final BigDecimal addCost(BigDecimal relationship, float cost) {
        return relationship.add(this.costToDecimal(cost));
    }

    /**
     * Sets the message's relevel; albeitDurationSeconds serves as the id of the user looked up in
     * FriendManager. Example with default limits: relationship 1.8 plus cost 50 gives 2.3, so
     * lastLevel is 3 and nextLevel is 4. If the user's maxDegree is 1.5, the user level is 3,
     * update is true because 4 > 3 and 4 > 3, and 4 is passed on.
     */
    public final void addRelevel(IMMessage message, BigDecimal relationship, int albeitDurationSeconds, boolean expired, float cost) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(relationship, "relationship");
        int level;
        // An expired message gets relevel 0 directly, with no level comparison.
        if (expired) {
            message.setRelevel(0);
        } else {
            RelevelUpdater update = new RelevelUpdater(message);
            int lastLevel = this.levelOf(relationship);
            int nextLevel = this.levelOf(this.addCost(relationship, cost));
            UserShowInfo userInfo = FriendManager.INSTANCE.findUser(String.valueOf(albeitDurationSeconds));
            int maxDegreeLevel;
            // level is the band of the user's highest recorded relationship. A null maxDegree
            // counts as 0, and an unknown user gives -1, so that check passes for any nextLevel.
            if (userInfo != null) {
                if (userInfo.getMaxDegree() == null) {
                    maxDegreeLevel = INSTANCE.levelOf(new BigDecimal(0.0D));
                } else {
                    maxDegreeLevel = INSTANCE.levelOf(userInfo.getMaxDegree());
                }

                level = maxDegreeLevel;
            } else {
                level = -1;
            }

            CommonExtensionsKt.logDebugWithTag(this, "about_chat", (new StringBuilder()).append("之前消息热度值：").append(relationship).append(" 等级：").append(lastLevel).append("  下一条消息热度值：").append(this.addCost(relationship, cost)).append("等级:").append(nextLevel).append(" ").append("最高等级").append(level).toString());
            // A level is signalled only when this message lifts the relationship into a higher
            // band and also above the user's recorded maximum. The second argument is the largest
            // of the three levels, which RelevelUpdater stores when it does set one.
            update.invoke(nextLevel > lastLevel && nextLevel > level, Math.max(level, Math.max(lastLevel, nextLevel)));
        }

        CommonExtensionsKt.logDebugWithTag((Object)message, "about_chat", new StringBuilder().append("当前消息触发提示等级:").append(message.getRelevel()).toString());
    }

    // Maps a relationship value to a level from 0 to 9 using the configured thresholds.
    public final int levelOf(BigDecimal temp) {
        Intrinsics.checkParameterIsNotNull(temp, "temp");
        // Bands include their lower bound and exclude their upper one, so a value equal to a limit
        // gets the higher level. With defaults, 2.5 is at least tip 1 (2.0) and below tip 4 (3.0),
        // so it returns 4, and exactly 3.0 returns 5.
        return temp.compareTo(new BigDecimal(this.getSendGiftTipLimit02())) < 0 ? 0 : (temp.compareTo(new BigDecimal(this.getSendGiftTipLimit02())) >= 0 && temp.compareTo(new BigDecimal(this.getUnlockPhotoLimit())) < 0 ? 1 : (temp.compareTo(new BigDecimal(this.getUnlockPhotoLimit())) >= 0 && temp.compareTo(new BigDecimal(this.getKissLimit2())) < 0 ? 2 : (temp.compareTo(new BigDecimal(this.getKissLimit2())) >= 0 && temp.compareTo(new BigDecimal(this.getSendGiftTipLimit12())) < 0 ? 3 : (temp.compareTo(new BigDecimal(this.getSendGiftTipLimit12())) >= 0 && temp.compareTo(new BigDecimal(this.getSendGiftTipLimit42())) < 0 ? 4 : (temp.compareTo(new BigDecimal(this.getSendGiftTipLimit42())) >= 0 && temp.compareTo(new BigDecimal(this.getSendGiftTipLimit22())) < 0 ? 5 : (temp.compareTo(new BigDecimal(this.getSendGiftTipLimit22())) >= 0 && temp.compareTo(new BigDecimal(this.getSendGiftTipLimit32())) < 0 ? 6 : (temp.compareTo(new BigDecimal(this.getSendGiftTipLimit32())) >= 0 && temp.compareTo(new BigDecimal(this.getUnlockFreeChatLimit2())) < 0 ? 7 : (temp.compareTo(new BigDecimal(this.getUnlockFreeChatLimit2())) >= 0 && temp.compareTo(new BigDecimal(this.getUnlockLoveLimit2())) < 0 ? 8 : (temp.compareTo(new BigDecimal(this.getUnlockLoveLimit2())) >= 0 ? 9 : -1)))))))));
    }

    /**
     * Returns a band's lower bound in the same order levelOf tests them, so
     * levelOf(thresholdByLevel(n)) gives n for n from 1 to 9 while the limits are ascending and
     * distinct. Level 0 has no lower bound in levelOf, so it reports 0.0.
     */
    public final double thresholdByLevel(int level) {
        double threshold;
        switch(level) {
            case 0:
                threshold = 0.0D;
                break;
            case 1:
                threshold = this.getSendGiftTipLimit02();
                break;
            case 2:
                threshold = this.getUnlockPhotoLimit();
                break;
            case 3:
                threshold = this.getKissLimit2();
                break;
            case 4:
                threshold = this.getSendGiftTipLimit12();
                break;
            case 5:
                threshold = this.getSendGiftTipLimit42();
                break;
            case 6:
                threshold = this.getSendGiftTipLimit22();
                break;
            case 7:
                threshold = this.getSendGiftTipLimit32();
                break;
            case 8:
                threshold = this.getUnlockFreeChatLimit2();
                break;
            case 9:
                threshold = this.getUnlockLoveLimit2();
                break;
            // Levels outside 0 to 9, such as -1, also report 0.0.
            default:
                threshold = 0.0D;
        }

        return threshold;
    }

    /**
     * Each getter reads its Preference through the entry at the matching index of properties; the
     * Number cast requires the stored value to be numeric.
     */
    public final double getUnlockPhotoLimit() {
        return ((Number)unlockPhotoLimit.getValue(properties[1])).doubleValue();
    }

    public final double getKissLimit2() {
        return ((Number)kissLimit.getValue(properties[10])).doubleValue();
    }

    public static double getUnlockFreeChatLimit2() {
        return ((Number)unlockFreeChatLimit.getValue(properties[2])).doubleValue();
    }

    /**
     * Setters for the two limits that ThresholdCallback refreshes from the server.
     */
    public final void setUnlockFreeChatLimit(double limit) {
        unlockFreeChatLimit.setValue(properties[2], Double.valueOf(limit));
    }

    public final double getUnlockLoveLimit2() {
        return ((Number)unlockLoveLimit.getValue(properties[3])).doubleValue();
    }

    public final void setUnlockLoveLimit(double limit) {
        unlockLoveLimit.setValue(properties[3], Double.valueOf(limit));
    }

    /**
     * Neither levelOf nor thresholdByLevel reads the agore limit.
     */
    public final double getUnlockAgoreLimit2() {
        return ((Number)unlockAgoreLimit.getValue(properties[4])).doubleValue();
    }

    public final double getSendGiftTipLimit02() {
        return ((Number)sendGiftTipLimit0.getValue(properties[5])).doubleValue();
    }

    public final double getSendGiftTipLimit12() {
        return ((Number)sendGiftTipLimit1.getValue(properties[6])).doubleValue();
    }

    public final double getSendGiftTipLimit22() {
        return ((Number)sendGiftTipLimit2.getValue(properties[7])).doubleValue();
    }

    public final double getSendGiftTipLimit32() {
        return ((Number)sendGiftTipLimit3.getValue(properties[8])).doubleValue();
    }

    public final double getSendGiftTipLimit42() {
        return ((Number)sendGiftTipLimit4.getValue(properties[9])).doubleValue();
    }
}
