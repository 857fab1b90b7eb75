/*
 * Keeps the user's backpack gifts and props in shared static lists that are filled by asynchronous
 * requests, whose success callbacks replace the list contents. Counts the user has reserved but
 * not yet confirmed sit in usedGifts and usedProps. The getAvailable methods subtract those counts
 * from copies of the stored entries and drop anything left at zero or below, and most queries read
 * through those views. The consume methods instead lower the stored counts directly. init fetches
 * once until reset clears the flag, and reset leaves the reserved lists as they are.
 */
package app.backpack;

import app.capture.LogFile;
import app.chat.api.ChatApi;
import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;
import app.gift.send.GiftManager;
import app.wallet.ServerTimeSync;
import app.wallet.UserInfo;

import com.tech.chat.bean.GiftBags;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.bean.Props;
import com.tech.mvpframework.network.entity.BaseRequest;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 背包系统基础管理类
 * 维护背包中的所有物品
 */
public final class BackpackManager {

    public static final BackpackManager INSTANCE = new BackpackManager();
    public static final BackpackManager instance = INSTANCE;

    /**
     * Replaced wholesale by GiftSyncSuccess on each successful fetch; display counts are read
     * through getAvailableGifts.
     */
    public static ArrayList<GiftBags> gifts         = new ArrayList<>();
    public static ArrayList<Props>    props         = new ArrayList<>();
    // 预扣的礼物与道具数量
    public static ArrayList<GiftBags> usedGifts     = new ArrayList<>();
    public static ArrayList<Props>    usedProps     = new ArrayList<>();

    /**
     * Set by init before the requests finish, so a second init while a fetch is pending starts
     * nothing; only reset clears it.
     */
    public static boolean isInitialized;

    /**
     * Built on first getValue through ApiLocator, so the Retrofit service is created when a fetch
     * first runs.
     */
    public static final Lazy api = LazyKt.lazy(ApiLocator.INSTANCE);

    /**
     * Static accessors the callback classes use to reach the lists; the manager argument is not
     * read.
     */
    public static final ArrayList<GiftBags> getGifts(BackpackManager manager) {
        return gifts;
    }

    public static final ArrayList<Props> getProps(BackpackManager manager) {
        return props;
    }

    /**
     * Two groups, gifts first then props, each with reserved counts subtracted and emptied entries
     * dropped.
     */
    public final ArrayList<ArrayList<BackpackItem>> getAllItemGroups() {
        ArrayList groups = new ArrayList<>();
        groups.add(getAvailableGifts());
        groups.add(getAvailableProps());
        return groups;
    }

    public final ArrayList<ArrayList<BackpackItem>> getValidItemGroups() {
        ArrayList groups = new ArrayList<>();
        groups.add(getAvailableGifts());
        // Props here are copied and kept when getExpireNum is above zero, without subtracting
        // usedProps or checking getNum, unlike the gift group.
        ArrayList<Props> propsCopy = new ArrayList<>();
        for (Props prop : props) {
            propsCopy.add(prop.clone());
        }

        ArrayList<Props> validProps = new ArrayList<>();
        for (Props prop : propsCopy) {
            if (prop.getExpireNum() > 0) {
                validProps.add(prop);
            }
        }

        groups.add(validProps);
        return groups;
    }

    /**
     * Returns the count of the first chat_card in the reserved-adjusted props, or 0 when none is
     * found; a card reduced to zero or less has already been dropped, so it also reads as 0.
     */
    public final int getChatCardCount() {
        Iterator<Props> iterator = this.getAvailableProps().iterator();

        Props p;
        do {
            if (!iterator.hasNext()) {
                return 0;
            }

            p = iterator.next();
        } while (!Intrinsics.areEqual(p.getCode(), "chat_card"));

        return p.getNum();
    }

    public final void init() {
        if (isInitialized) return;
        isInitialized = true;
        this.fetchGifts();
        this.fetchProps();
    }

    /**
     * Reads the stored props rather than the adjusted view and looks only at the first chat_card;
     * no card or an expiry timestamp of zero or less gives false, otherwise the timestamp is
     * compared with the synced server time.
     */
    public final boolean hasValidChatCard() {
        Iterator<Props> iterator = props.iterator();

        Props p;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            p = iterator.next();
        } while (!Intrinsics.areEqual(p.getCode(), "chat_card"));

        if (p.getExpireTimestamp() <= 0L) {
            return false;
        } else {
            return p.getExpireTimestamp() < ServerTimeSync.Companion.getInstance().currentServerTime() ? true :
                    ServerTimeSync.Companion.getInstance().currentServerTime() - p.getExpireTimestamp() < 60000L;
        }
    }

    /**
     * Writes expiry -1 on every chat_card entry, which hasValidChatCard then reads as false.
     */
    public final void resetChatCardExpire() {
        Iterator<Props> iterator = props.iterator();

        while (true) {
            Props it;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                it = iterator.next();
            } while (!Intrinsics.areEqual(it.getCode(), "chat_card"));

            it.setExpireTimestamp(-1L);
        }
    }

    /**
     * Requests the current user's gift bags; GiftSyncSuccess replaces gifts with the returned list
     * and GiftSyncFailure only logs.
     */
    public final void fetchGifts() {
        LogFile.Companion.logInfo("about_gift", "初始化和更新，拉背包礼物");
        ChatUtilsKt.subscribeBaseResponseWithDefaults(((ChatApi) api.getValue()).getGiftBags(new BaseRequest(), UserInfo.Companion.getInstance().getUserId()), null, false, GiftSyncSuccess.INSTANCE, GiftSyncFailure.INSTANCE);
    }

    /**
     * Props come from the wallet request; PropSyncSuccess replaces props with its item list.
     */
    public final void fetchProps() {
        LogFile.Companion.logInfo("about_gift", "初始化和更新，拉背包道具");
        ChatUtilsKt.subscribeBaseResponseWithDefaults(((ChatApi) api.getValue()).getWallet(new BaseRequest(), UserInfo.Companion.getInstance().getUserId()), null, false, PropSyncSuccess.INSTANCE, PropSyncFailure.INSTANCE);
    }

    /**
     * Checks the reserved-adjusted view: stock 3 with 1 reserved passes count 2 but fails count 3,
     * and a gift fully reserved is absent and gives false.
     */
    public final boolean hasEnoughGift(int giftId, int count) {
        Iterator<GiftBags> iterator = this.getAvailableGifts().iterator();

        GiftBags bags;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            bags = iterator.next();
        } while (bags.getGiftId() != giftId);

        return bags.getNum() >= count;
    }

    public final boolean hasEnoughProp(String code, int count) {
        Iterator<Props> iterator = this.getAvailableProps().iterator();

        Props prop;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            prop = iterator.next();
        } while (!Intrinsics.areEqual(prop.getCode(), code));

        return prop.getNum() >= count;
    }

    /**
     * Merges by id: addUsedGift(7, 1) then addUsedGift(7, 2) leaves one entry of 3, so
     * getAvailableGifts subtracts 3 for gift 7.
     */
    public final void addUsedGift(int giftId, int count) {
        for (GiftBags bags : usedGifts) {
            if (bags.getGiftId() == giftId) {
                bags.setNum(bags.getNum() + count);
                return;
            }
        }
        usedGifts.add(new GiftBags(giftId, count));
    }

    public final void addUsedProp(String code, int count) {
        for (Props prop : usedProps) {
            if (Intrinsics.areEqual(prop.getCode(), code)) {
                prop.setNum(prop.getNum() + count);
                return;
            }
        }
        usedProps.add(new Props(code, count, 0, 0L));
    }

    /**
     * Lowers the stored count of the first matching gift only, without touching usedGifts; an
     * unknown id changes nothing.
     */
    public final void consumeGift(int giftId, int count) {
        Iterator<GiftBags> iterator = gifts.iterator();

        while (true) {
            GiftBags it;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                it = iterator.next();
            } while (it.getGiftId() != giftId);

            it.setNum(it.getNum() - count);
            return;
        }
    }

    public final void consumeProp(String code, int count) {
        Iterator<Props> iterator = props.iterator();

        while (true) {
            Props it;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                it = iterator.next();
            } while (!Intrinsics.areEqual(it.getCode(), code));
            it.setNum(it.getNum() - count);
            return;
        }
    }

    public final void reset() {
        isInitialized = false;
        gifts.clear();
        props.clear();
    }

    /**
     * The setNum calls go to the clone() results, not to the entries in gifts. Example: stored
     * gift 5 with 3 and reserved 2 gives 1 and is kept; reserved 3 gives 0 and is dropped.
     */
    public final ArrayList<GiftBags> getAvailableGifts() {
        ArrayList<GiftBags> availableGifts = new ArrayList<>();
        for (GiftBags bags : gifts) {
            availableGifts.add(bags.clone());
        }

        // 扣除预扣数量
        for (GiftBags used : usedGifts) {
            for (GiftBags bags : availableGifts) {
                if (bags.getGiftId() == used.getGiftId()) {
                    bags.setNum(bags.getNum() - used.getNum());
                }
            }
        }

        ArrayList<GiftBags> result = new ArrayList<>();
        for (GiftBags bags : availableGifts) {
            if (bags.getNum() > 0) {
                result.add(bags);
            }
        }
        return result;
    }

    public final ArrayList<Props> getAvailableProps() {
        ArrayList<Props> availableProps = new ArrayList<>();
        for (Props prop : props) {
            availableProps.add(prop.clone());
        }

        // 扣除预扣数量
        for (Props used : usedProps) {
            for (Props prop : availableProps) {
                if (Intrinsics.areEqual(prop.getCode(), used.getCode())) {
                    prop.setNum(prop.getNum() - used.getNum());
                }
            }
        }

        ArrayList<Props> result = new ArrayList<>();
        for (Props prop : availableProps) {
            if (prop.getNum() > 0) {
                result.add(prop);
            }
        }
        return result;
    }

    /**
     * Looks up each available gift in GiftManager, stores its remaining count as the remainder,
     * then lets GiftManager sort the list.
     */
    public final ArrayList<GiftVo> buildGiftVoList() {
        LogFile.Companion.logInfo("about_chat", ChatUtils.newBuilderFromString("包含预扣:").append(usedGifts).toString());
        ArrayList<GiftBags> availableGifts = this.getAvailableGifts();
        ArrayList<GiftVo> giftVos = new ArrayList<>();

        for (GiftBags bags : availableGifts) {
            GiftVo giftVo = GiftManager.INSTANCE.getGiftById(bags.getGiftId());
            if (giftVo == null) {
                // A gift GiftManager does not know still appears, as a placeholder carrying its id
                // and default values.
                giftVo = new GiftVo(bags.getGiftId(), 0, "", "", 0, 0.0F, "diamond", 0.0F, "diamond", "", new java.math.BigDecimal(0), 1, 1, null,
                        true, null, null, "", 0, "", 0, 0.0F, null);
            }
            giftVo.setRemainder(bags.getNum());
            giftVos.add(giftVo);
        }

        GiftManager.INSTANCE.sortGifts(giftVos);
        return giftVos;
    }
}
