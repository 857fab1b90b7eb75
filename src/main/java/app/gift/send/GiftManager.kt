/*
 * Keeps the gift catalogue in memory, backed by a JSON string in preferences, and builds the
 * sorted panel lists and the free and pack id lists from it. loadGifts or updateGifts fill
 * allGifts, then refreshGiftLists regroups the gifts by showType and payType. It also queues the
 * image paths of dynamic gifts and starts three download runners, each of which pulls the next
 * queued path until the queue is exhausted. The remaining methods send gift-related custom IM
 * messages and call the assets service to add or deduct gifts, reporting outcomes through
 * GiftCallback status codes. The lists and counters are shared mutable state; only the download
 * queue, its index and the retry counter are guarded by lock.
 */
package app.gift.send

import app.backpack.BackpackManager
import app.capture.AppStorage
import app.capture.LogFile
import app.capture.Preference
import app.chat.api.ChatApi
import app.chat.listener.sendGiftMessage
import app.chat.listener.subscribeBaseResponse
import app.im.ImManager
import app.im.callback.MessageCallbacks
import app.image.scan.GsonHolder
import app.network.RetrofitClient
import app.wallet.ChatRelevel
import app.wallet.MissionManager
import app.wallet.UserInfo
import app.wallet.WalletManager
import com.google.gson.reflect.TypeToken
import com.tech.chat.bean.AddAssetsRequest
import com.tech.chat.bean.DeductAssetsRequest
import com.tech.chat.bean.GiftGiving
import com.tech.chat.bean.GiftGivingRecord
import com.tech.chat.bean.GiftVo
import com.tech.im.custom.GiftBean
import com.tech.im.message.bean.CustomMessage
import com.tech.im.message.bean.IMMessage
import im.message.manager.MessageManager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal
import java.util.Collections
import java.util.concurrent.Executors

object GiftManager {

    /**
     * Holds the catalogue last passed to updateGifts as JSON; an empty string means nothing has
     * been cached, and loadGifts then starts from an empty list.
     */
    private val giftCachePref = Preference("GIFT_LIST_V48", "")
    var giftCache: String by giftCachePref

    private val userIdPref = Preference("USER_ID", 0)
    private var userId: Int by userIdPref

    /**
     * Counts of listed gifts with effectType 1 in the normal, VIP and greeting-panel lists; every
     * refreshGiftLists resets and recounts them.
     */
    var normalDynamicCount = 0
    var vipDynamicCount = 0
    var panelDynamicCount = 0
    /**
     * Failed downloads requeued so far, summed over all paths and runners; DynamicGiftDownloader
     * stops requeueing once it reaches MAX_RETRY.
     */
    private var downloadRetryCount = 0

    /**
     * Position of the next path to hand out from localDynamicPaths; nextLocalDynamicPath advances
     * it and markDynamicDownloaded moves it back, both under lock.
     */
    private var localDynamicDownloadIndex = 0
    private const val MAX_RETRY = 10

    private val allGifts = arrayListOf<GiftVo>()
    private val normalGifts = arrayListOf<GiftVo>()
    private val vipGifts = arrayListOf<GiftVo>()
    private val panelGifts = arrayListOf<GiftVo>()
    /**
     * These starting ids last only until refreshGiftLists runs, which clears both lists and
     * refills them from showType 3 and 2.
     */
    private val packGiftIds = arrayListOf(10, 200, 201, 202, 203)
    private val freeGiftIds = arrayListOf(100, 101, 102, 103, 104)

    /**
     * The Retrofit service is created on first access to assetsService, not when the object is
     * initialised.
     */
    private val assetsServiceLazy = lazy { RetrofitClient.createService(ChatApi::class.java) }
    val assetsService: ChatApi get() = assetsServiceLazy.value

    /**
     * Declared var so startDownload can swap in a fresh pool if this one has been shut down.
     */
    private var executorService = Executors.newCachedThreadPool()
    private val lock = Any()
    /**
     * Download queue of distinct dynamic-image paths; downloadDynamicGifts appends to it and
     * nothing here clears it, so paths from earlier catalogues stay queued.
     */
    private val localDynamicPaths = arrayListOf<String>()

    /**
     * Rebuilds the catalogue from the cached JSON; with no cache the lists end up empty, but
     * refreshGiftLists still runs.
     */
    fun loadGifts() {
        allGifts.clear()
        val listType = object : TypeToken<List<GiftVo>>() {}.type
        val gifts: List<GiftVo> = if (giftCache != "") {
            GsonHolder.gson.fromJson(giftCache, listType)
        } else {
            arrayListOf()
        }
        allGifts.addAll(gifts)
        refreshGiftLists()
    }

    /**
     * Replaces the catalogue, regroups it and stores the same list as JSON, so the next loadGifts
     * restores it.
     */
    fun updateGifts(gifts: List<GiftVo>) {
        allGifts.clear()
        allGifts.addAll(gifts)
        refreshGiftLists()
        giftCache = GsonHolder.gson.toJson(gifts)
    }

    /**
     * Lookups here scan allGifts linearly by id and fall back to null, a default value, 0 or an
     * empty string when the id is not in the catalogue.
     */
    fun getGiftById(id: Int): GiftVo? = allGifts.find { it.id == id }

    /**
     * The fallback is a newly built GiftVo(1), not an entry taken from allGifts.
     */
    fun getGiftOrDefault(id: Int): GiftVo =
        allGifts.find { it.id == id } ?: GiftVo(1)

    fun getGiftName(id: Int): String = allGifts.find { it.id == id }?.name ?: "free"

    /**
     * A payType 2 gift prices at 0 whatever its listed price; an unknown id also gives 0.
     */
    fun getGiftPrice(id: Int): Float = when {
        isPayTypeTwo(id) -> 0f
        else -> allGifts.find { it.id == id }?.price ?: 0f
    }

    fun getExchangePrice(id: Int): Float = allGifts.find { it.id == id }?.exchangePrice ?: 0f

    fun getGiftDegree(id: Int): BigDecimal = allGifts.find { it.id == id }?.degree ?: BigDecimal(0)

    fun getGiftImage(id: Int): String = allGifts.find { it.id == id }?.image ?: ""

    fun getGiftEffect(id: Int): String = allGifts.find { it.id == id }?.effect ?: ""

    /**
     * For an unknown id the lookup yields null, so these three checks return false.
     */
    fun isDynamicGift(id: Int): Boolean = allGifts.find { it.id == id }?.effectType == 1

    fun isPayTypeTwo(id: Int): Boolean = allGifts.find { it.id == id }?.payType == 2

    fun isVipGift(id: Int): Boolean = allGifts.find { it.id == id }?.payType == 3

    /**
     * Returns the first gift, in catalogue order, whose recStart to recEnd window (both ends
     * inclusive) contains the current time in milliseconds; gifts missing either bound are
     * skipped. Example: with start 1000 and end 2000, now = 2000 returns the gift and now = 2001
     * skips it.
     */
    fun getActiveGift(): GiftVo? {
        val now = System.currentTimeMillis()
        for (gift in allGifts) {
            if (gift.recStart != null && gift.recEnd != null) {
                val start = gift.recStart!!.toLong()
                val end = gift.recEnd!!.toLong()
                if (start > now || end < now) continue
                return gift
            }
        }
        return null
    }

    /**
     * Picks a random id from freeGiftIds other than 100. If the list is empty or holds only 100,
     * it returns 100. Example: [100, 101] always yields 101.
     */
    fun getFreeGiftId(): Int {
        val choices = freeGiftIds.filter { it != 100 }
        return if (choices.isEmpty()) 100 else choices.random()
    }

    /**
     * Returns the live list, so callers see later refreshes and can change its contents.
     */
    fun getFreeGiftIds(): ArrayList<Int> = freeGiftIds

    /**
     * Same rule as getFreeGiftId with 10 as the excluded fallback. Example: [10] yields 10; [10,
     * 200] always yields 200.
     */
    fun getPackGiftId(): Int {
        val choices = packGiftIds.filter { it != 10 }
        return if (choices.isEmpty()) 10 else choices.random()
    }

    fun getPackGiftIds(): ArrayList<Int> = packGiftIds

    /**
     * These getters hand out the live lists that refreshGiftLists clears and refills in place.
     */
    fun getNormalGifts(): ArrayList<GiftVo> = normalGifts

    fun getVipGifts(): ArrayList<GiftVo> = vipGifts

    fun getPanelGifts(): ArrayList<GiftVo> = panelGifts

    /**
     * The total is unit price times count. Example: 2.5 × 4 = 10.0 needs a balance of at least
     * 10.0. A payType 2 gift passes whatever the balance.
     */
    fun canAffordGift(giftId: Int, count: Int): Boolean {
        val total = getGiftPrice(giftId) * count
        return WalletManager.Companion.getInstance().calculateBalance() >= total
                || isPayTypeTwo(giftId)
    }

    /**
     * Sorts in place by ascending sort, with ties broken by ascending price. Example: (sort 1,
     * price 5) comes before (sort 1, price 9), which comes before (sort 2, price 1).
     */
    fun sortGifts(gifts: ArrayList<GiftVo>) {
        Collections.sort(gifts) { a, b ->
            when {
                a.sort < b.sort -> -1
                a.sort > b.sort -> 1
                a.price  < b.price -> -1
                a.price  > b.price -> 1
                else               -> 0
            }
        }
    }

    /**
     * Rebuilds every derived list from allGifts and skips gifts with a null showType or enable
     * false. A gift can land in several lists, one for each showType it carries. It finishes by
     * queueing dynamic images and starting downloads.
     */
    fun refreshGiftLists() {
        normalDynamicCount = 0
        vipDynamicCount    = 0
        panelDynamicCount  = 0

        normalGifts.clear()
        vipGifts.clear()
        // Clearing these discards the starting ids, so afterwards they hold only ids from the
        // current catalogue.
        packGiftIds.clear()
        freeGiftIds.clear()
        panelGifts.clear()

        for (gift in allGifts) {
            val showTypes = gift.showType ?: continue
            if (!gift.enable) continue

            if (showTypes.contains(1)) {
                // Under showType 1, only payType 3 and payType 1 are placed; a gift with any other
                // payType goes into neither list.
                when (gift.payType) {
                    3 -> {
                        vipGifts.add(gift)
                        if (gift.effectType == 1) vipDynamicCount++
                    }
                    1 -> {
                        normalGifts.add(gift)
                        if (gift.effectType == 1) normalDynamicCount++
                    }
                }
            }
            if (showTypes.contains(2)) freeGiftIds.add(gift.id)
            if (showTypes.contains(3)) packGiftIds.add(gift.id)
            if (showTypes.contains(4)) {
                panelGifts.add(gift)
                if (gift.effectType == 1) panelDynamicCount++
            }
        }

        sortGifts(normalGifts)
        sortGifts(vipGifts)
        sortGifts(panelGifts)

        LogFile.logInfo(
            "about_gift",
            "更新礼物数据成功，所有礼物共:" + allGifts.size +
                " \n" +
                " 普通面板礼物共：" + normalGifts.size +
                " 其中动态礼物:" + normalDynamicCount +
                " \n" +
                " vip礼物共:" + vipGifts.size +
                " 其中动态礼物:" + vipDynamicCount +
                " \n" +
                " 免费礼物:" + freeGiftIds +
                " \n" +
                " 用于包装的打招呼礼物:" + packGiftIds +
                " \n" +
                "打招呼礼物面板：" + panelGifts.size +
                " 其中动态礼物:" + panelDynamicCount +
                " \n"
        )

        // Three runners are started. Each calls startDownload again when it finishes, so three
        // chains work through the queue in parallel until nextLocalDynamicPath returns an empty
        // string. Every refresh starts three more chains.
        downloadDynamicGifts(allGifts)
        startDownload()
        startDownload()
        startDownload()
    }

    /**
     * Only queues, it does not download: each non-empty dynamicImage of an effectType 1 gift is
     * appended once, and paths already in the queue are skipped.
     */
    fun downloadDynamicGifts(gifts: List<GiftVo>) {
        synchronized(lock) {
            gifts.forEach { gift ->
                if (gift.effectType == 1 && !gift.dynamicImage.isNullOrEmpty()) {
                    if (!localDynamicPaths.contains(gift.dynamicImage)) {
                        localDynamicPaths.add(gift.dynamicImage ?: "")
                    }
                }
            }
        }
    }

    /**
     * Returns null when the gift has no dynamicImage; otherwise returns the local path the file is
     * stored at, whether or not it has been downloaded yet.
     */
    fun getLocalDynamicPath(gift: GiftVo): String? {
        return getLocalPath(gift.dynamicImage ?: return null)
    }

    /**
     * Hands out each queued path once, in order. The empty string returned past the end is what
     * stops a download chain.
     */
    fun nextLocalDynamicPath(): String {
        synchronized(lock) {
            return if (localDynamicDownloadIndex < localDynamicPaths.size) {
                localDynamicPaths[localDynamicDownloadIndex++]
            } else {
                ""
            }
        }
    }

    // Moves the path to the end of the queue so it is downloaded again later
    fun markDynamicDownloaded(path: String) {
        // The index is stepped back by one because removing an already handed-out entry shifts the
        // paths after it one place left.
        synchronized(lock) {
            if (localDynamicPaths.contains(path)) {
                localDynamicPaths.apply {
                    remove(path)
                    add(path)
                }
                localDynamicDownloadIndex--
            }
        }
    }

    /**
     * Runs a DynamicGiftDownloader on the pool for the next queued path; once the queue is
     * exhausted it does nothing, which ends that chain.
     */
    fun startDownload() {
        val path = nextLocalDynamicPath()
        if (path != "") {
            if (executorService.isShutdown) {
                executorService = Executors.newCachedThreadPool()
            }
            executorService.execute(DynamicGiftDownloader(path))
        }
    }

    /**
     * Drops everything up to and including the first "/" and puts the rest under the dynamic
     * directory. Example: "gifts/a/b.svga" becomes dynamicDir + "/a/b.svga". A url with no "/" is
     * kept whole, since indexOf returns -1 and substring starts at 0.
     */
    fun getLocalPath(url: String): String =
        AppStorage.getDynamicDir() + File.separator + url.substring(url.indexOf("/") + 1, url.length)

    /**
     * True only when the canonical file path starts with the canonical dynamic directory, compared
     * by path components, so ".." segments that leave the directory give false. Any exception also
     * gives false.
     */
    private fun isInDynamicDir(file: File): Boolean = runCatching {
        val base = File(AppStorage.getDynamicDir() + File.separator).canonicalFile.toPath()
        file.canonicalFile.toPath().startsWith(base)
    }.getOrDefault(false)

    /**
     * Sends a kPhotoHasView custom message carrying the viewed message id, tagged inst 3, with no
     * send callback; the nickname and the English text go to sendGiftMessage with it.
     */
    fun notifyPhotoViewed(targetId: String, msgId: String) {
        LogFile.logInfo("about_chat", "通知对方图片已读")
        val message = ImManager.messageManager.createCustomMessage(
            ("{\"type\":\"kPhotoHasView\",\"msgId\":\"" + msgId + "\"}").toByteArray(Charsets.UTF_8)
        )
        message.inst = 3
        sendGiftMessage(
            ImManager.messageManager,
            message,
            targetId,
            null,
            0,
            UserInfo.Companion.getInstance().getNickName(),
            "Your secret photo have been read."
        )
    }

    /**
     * Same as notifyPhotoViewed, but with type kVideoHasView and inst 7.
     */
    fun notifyVideoViewed(targetId: String, msgId: String) {
        LogFile.logInfo("about_chat", "通知对方视频已读")
        val message = ImManager.messageManager.createCustomMessage(
            ("{\"type\":\"kVideoHasView\",\"msgId\":\"" + msgId + "\"}").toByteArray(Charsets.UTF_8)
        )
        message.inst = 7
        sendGiftMessage(
            ImManager.messageManager,
            message,
            targetId,
            null,
            0,
            UserInfo.Companion.getInstance().getNickName(),
            "Your secret video have been read."
        )
    }

    /**
     * Example payload for recordId 5, giftId 12 and giftSum 3:
     * {"type":"kRecivedGiftNotify","gift_record_id":"5","id":12,"giftSum":3}, with the record id
     * quoted as a string. When the user's gender is 1, ChatRelevel updates the message before it
     * is sent, and targetId must parse as an Int. The callback gets 1 when the message is sent and
     * 3 on error.
     */
    fun notifyGiftReceived(targetId: String, recordId: Int, currentRel: BigDecimal, receivedRel: Float, giftId: Int, giftSum: Int, callback: GiftCallback?) {
        LogFile.logInfo("about_chat", "通知礼物接受成功")
        val message = ImManager.messageManager.createCustomMessage(
            (
                "{\"type\":\"kRecivedGiftNotify\",\"gift_record_id\":\"" +
                    recordId +
                    "\",\"id\":" +
                    giftId +
                    ",\"giftSum\":" +
                    giftSum + "}"
            ).toByteArray(Charsets.UTF_8)
        )
        message.inst = 1
        message.rel  = currentRel
        if (UserInfo.Companion.getInstance().getGender() == 1) {
            ChatRelevel.INSTANCE.addRelevel(message, currentRel, targetId.toInt(), false, receivedRel)
        }
        sendGiftMessage(
            ImManager.messageManager,
            message,
            targetId,
            null,
            0,
            UserInfo.Companion.getInstance().getNickName(),
            "The gift have been received.",
            object : MessageCallbacks.MessageSendCallback {
                override fun onProgress(progress: Int) = Unit

                override fun onSent(msg: IMMessage?) {
                    LogFile.logInfo("about_chat", "发送接受礼物通知：发送成功！")
                    callback?.onResult(1, message)
                }

                override fun onError(code: Int, error: String) {
                    LogFile.logInfo("about_chat", "发送接受礼物通知：发送失败，code:" + code + " 错误信息：" + error)
                    callback?.onResult(3, message)
                }
            }
        )
    }

    /**
     * Asks the server to add one of giftId to userId's assets. On success, a giftType outside the
     * free and pack id lists, with from not "guider_test", triggers the VIP mission; the wallet is
     * refreshed and the callback gets 1. On failure, only the exact message "HTTP 400 ", with its
     * trailing space, gives 4; every other error gives 3.
     */
    fun addGiftAssets(
        userId: Int,
        giftId: Int,
        giftType: Int,
        from: String = "friend",
        callback: GiftCallback? = null
    ) {
        assetsService.addAssets(AddAssetsRequest(1, GiftGivingRecord(giftId)), userId).subscribeBaseResponse(
            null,
            false,
            {
                if (!freeGiftIds.contains(giftType) &&
                    !packGiftIds.contains(giftType) &&
                    from != "guider_test"
                ) {
                    MissionManager.getInstance().triggerVipGift()
                }
                LogFile.logInfo("about_chat", "领取礼物成功")
                WalletManager.Companion.getInstance().refreshWallet()
                if (callback != null) {
                    callback.onResult(1, null)
                }
            },
            { errorCode: Int, errorMsg: String? ->
                LogFile.logInfo("about_chat", "领取礼物失败：" + errorCode + ' ' + errorMsg)
                if (errorMsg == "HTTP 400 ") {
                    if (callback != null) {
                        callback.onResult(4, null)
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(3, null)
                    }
                }
            }
        )
    }

    /**
     * Sends a kRequestGift message tagged inst 2, with the gift id and count copied into
     * inst_gift_id and inst_gift_sum and accept_gift_deal set to false. The gift name comes from
     * the catalogue and is "free" for unknown ids.
     */
    fun requestGift(targetId: String, giftId: Int, giftSum: Int, rel: BigDecimal, callback: GiftCallback?) {
        LogFile.logInfo("about_chat", "请求礼物 请求的礼物的id:" + giftId + " 数量为:" + giftSum)
        val giftName = getGiftName(giftId)
        val message = ImManager.messageManager.createCustomMessage(
            (
                "{\"type\":\"kRequestGift\",\"id\":" +
                    giftId +
                    ",\"giftName\":\"" +
                    giftName + "\",\"giftSum\":" + giftSum + '}'
            ).toByteArray(Charsets.UTF_8)
        )
        message.rel = rel
        message.inst = 2
        message.inst_gift_id = giftId
        message.inst_gift_sum = giftSum

        message.accept_gift_deal = false
        sendGiftMessage(
            ImManager.messageManager,
            message,
            targetId,
            null,
            0,
            UserInfo.Companion.getInstance().getNickName(),
            "Can you send me a " + getGiftName(message.inst_gift_id) + " gift? I really like it.",
            object : MessageCallbacks.MessageSendCallback {
                override fun onProgress(progress: Int) = Unit

                override fun onSent(msg: IMMessage?) {
                    LogFile.logInfo("about_chat", "请求礼物的方法：请求成功！")
                    if (callback != null) {
                        callback.onResult(1, message)
                    }
                    // Usage is recorded only after a successful send, and for an unknown giftId it
                    // is recorded under the fallback id 1.
                    GiftUsageRecorder.recordRequestGift(getGiftOrDefault(giftId).id)
                }

                override fun onError(code: Int, error: String) {
                    LogFile.logInfo("about_chat", "请求礼物的方法：请求失败，code:" + code + " 错误信息：" + error)
                    if (callback != null) {
                        callback.onResult(3, message)
                    }
                }
            }
        )
    }

    /**
     * Sends a kRequestGiftRefuse message tagged inst 6, copying the id and count like requestGift;
     * the callback gets 1 when it is sent and 3 on error.
     */
    fun refuseGiftRequest(targetId: String, giftId: Int, giftSum: Int, rel: BigDecimal, callback: GiftCallback?) {
        LogFile.logInfo("about_chat", "通知" + targetId + "拒绝礼物请求的礼物的id:" + giftId + " 数量为:" + giftSum)
        val message = ImManager.messageManager.createCustomMessage(
            (
                "{\"type\":\"kRequestGiftRefuse\",\"id\":" +
                    giftId +
                    ",\"giftSum\":" +
                    giftSum + "}"
            ).toByteArray(Charsets.UTF_8)
        )
        message.rel = rel
        message.inst = 6
        message.inst_gift_id = giftId
        message.inst_gift_sum = giftSum
        sendGiftMessage(
            ImManager.messageManager,
            message,
            targetId,
            null,
            0,
            UserInfo.Companion.getInstance().getNickName(),
            "He refused to send the " + getGiftName(message.inst_gift_id),
            object : MessageCallbacks.MessageSendCallback {
                override fun onProgress(progress: Int) = Unit

                override fun onSent(msg: IMMessage?) {
                    LogFile.logInfo("about_chat", "通知拒绝请求礼物的方法：请求成功！")
                    callback?.onResult(1, message)
                }

                override fun onError(code: Int, error: String) {
                    LogFile.logInfo("about_chat", "通知拒绝请求礼物的方法：请求失败，code:" + code + " 错误信息：" + error)
                    callback?.onResult(3, message)
                }
            }
        )
    }

    /**
     * The gift is taken out of the backpack before the server deducts it. Each failure path puts
     * it back by consuming -giftSum, so the local count is restored when the deduction does not
     * succeed.
     */
    fun sendBackpackGift(
        userId: Int,
        targetId: Int,
        giftId: Int,
        giftSum: Int,
        giftName: String,
        vipTag: Boolean,
        content: String,
        rel: BigDecimal,
        callback: GiftCallback?
    ) {
        BackpackManager.INSTANCE.consumeGift(giftId, giftSum)
        assetsService.deductAssets(
            DeductAssetsRequest(1, GiftGiving(giftId, giftSum, targetId, 1, 2)),
            userId
        ).subscribeBaseResponse(
            null,
            false,
            { response ->
                val result = response?.result
                // On a true result, the server's record id goes into the GiftBean, and the bean's
                // text becomes both the message body and message.gift, tagged inst 4.
                if (result!!) {
                    LogFile.logInfo("about_chat", "发送背包礼物扣费成功，recodeId：" + response!!.recodeId)
                    // Quotes are replaced with &quot; before the content is put into the gift bean
                    // text.
                    val escapedContent = content.replace("\"", "&quot;")
                    val bean = GiftBean.createGiftBean(
                        giftId,
                        giftSum,
                        response.recodeId.toString(),
                        giftName,
                        vipTag,
                        escapedContent
                    )
                    val beanText = bean.toString()
                    LogFile.logInfo(
                        "about_chat",
                        "礼物信息：" + beanText + " ,对应的字节信息：" + beanText.toByteArray(Charsets.UTF_8)
                    )
                    val message = ImManager.messageManager
                        .createCustomMessage(beanText.toByteArray(Charsets.UTF_8))
                    message.gift = bean
                    message.inst = 4
                    message.rel  = rel
                    // 100000000 is sent as the "guider_test" target
                    val receiver = if (targetId != 100000000) targetId.toString() else "guider_test"
                    sendGiftMessage(
                        ImManager.messageManager,
                        message,
                        receiver,
                        null,
                        0,
                        UserInfo.Companion.getInstance().getNickName(),
                        "[gift]",
                        object : MessageCallbacks.MessageSendCallback {
                            override fun onProgress(progress: Int) = Unit

                            override fun onSent(msg: IMMessage?) {
                                callback?.onResult(1, message)
                            }

                            override fun onError(code: Int, error: String) {
                                callback?.onResult(3, message)
                            }
                        }
                    )
                } else {
                    // A false result from the server restores the backpack and reports 3 with no
                    // message.
                    BackpackManager.INSTANCE.consumeGift(giftId, -giftSum)
                    callback?.onResult(3, null)
                }
            },
            { errorCode: Int, errorMsg: String? ->
                LogFile.logInfo("about_chat", "发送背包礼物失败 code" + errorCode + " 原因" + errorMsg)
                BackpackManager.INSTANCE.consumeGift(giftId, -giftSum)
                // Codes 8000 and 8001 map to status 2, which GiftCallback documents as
                // insufficient balance or quantity; every other code maps to 3.
                if (errorCode != 8001 && errorCode != 8000) {
                    callback?.onResult(3, null)
                } else {
                    callback?.onResult(2, null)
                }
            }
        )
    }

    /**
     * Checks affordability first, and on failure reports status 2 together with the total price.
     * Otherwise it adds the cost to the wallet's used amount before the server call. Success and
     * failure are then handled by GiftDeductCallback and PaymentErrorHandler, both of which
     * receive that cost. Example: price 3.0 × 5 = 15.0 is recorded as used.
     */
    fun sendGiftFull(
        userId: Int,
        targetId: Int,
        scene: Int,
        giftId: Int,
        giftSum: Int,
        giftName: String,
        vipTag: Boolean,
        content: String,
        rel: BigDecimal = BigDecimal(0.0),
        giftSource: Boolean = false,
        callback: GiftCallback? = null,
        userSwitchOn: Boolean = true,
        positionTag: Boolean = false
    ) {
        val singlePrice  = getGiftPrice(giftId)
        val totalPrice   = singlePrice * giftSum

        if (!canAffordGift(giftId, giftSum)) {
            callback?.onResult(2, null, totalPrice)
            return
        }

        // A payType 2 gift is recorded as costing 0.
        val actualCost = if (isPayTypeTwo(giftId)) 0f else totalPrice
        WalletManager.Companion.getInstance().addUsedAmount(actualCost)

        assetsService.deductAssets(
            DeductAssetsRequest(1, GiftGiving(giftId, giftSum, targetId, scene)),
            userId
        ).subscribeBaseResponse(
            null,
            false,
            GiftDeductCallback(
                content,
                giftId,
                giftSum,
                giftName,
                vipTag,
                positionTag,
                rel,
                giftSource,
                targetId,
                scene,
                actualCost,
                callback,
                userSwitchOn
            ),
            PaymentErrorHandler(actualCost, callback)
        )
    }

    /**
     * Within GiftManager's own methods, only sendGiftFull's failed affordability check passes a
     * non-zero price; every other call relies on the default of 0.
     */
    interface GiftCallback {
        /**
         * @param status  1 = 成功，2 = 余额或数量不足，3 = 失败，4 = 领取返回 HTTP 400
         * @param msg     相关的 CustomMessage；某些场景为 null
         * @param price   本次操作的花费
         */
        fun onResult(status: Int, msg: CustomMessage?, price: Float = 0f)
    }

    /**
     * Handles one queued path and always ends by calling startDownload, so the chain continues
     * whether the file was skipped, fetched or failed.
     */
    class DynamicGiftDownloader(var path: String) : Runnable {
        override fun run() {
            val file = File(getLocalPath(path))
            // A path that resolves outside the dynamic directory is skipped without a download and
            // without counting as a retry.
            if (!isInDynamicDir(file)) {
                LogFile.logDebug("about_chat", "动态礼物资源路径无效" + path)
                startDownload()
                return
            }
            // An existing file counts as done; files deleted after a failed download are fetched
            // again when their path comes round in the queue.
            if (file.exists()) {
                startDownload()
                return
            }
            LogFile.logDebug("about_chat", "开始下载动态礼物资源" + path)
            // Paths starting with "user-" are appended to a fixed resource host; any other path is
            // used as the full URL.
            val url = if (path.startsWith("user-")) "http://resource.example/" + path else path
            val request = Request.Builder().url(url).build()
            val call = OkHttpClient().newCall(request)
            // Each runner allocates its own 1 MiB buffer, so parallel runners share no read state.
            val buffer = ByteArray(1048576)
            var outputStream: FileOutputStream? = null
            var inputStream: InputStream? = null
            try {
                val response = call.execute()
                // A non-success response is closed and turned into an IOException, so it goes
                // through the same delete-and-requeue handling as a network failure.
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("HTTP " + response.code)
                }
                // Parent directories are created first because the local path can contain
                // subdirectories taken from the url.
                inputStream = response.body!!.byteStream()
                file.parentFile?.mkdirs()
                outputStream = FileOutputStream(file)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
            } catch (e: Exception) {
                e.printStackTrace()
                // The retry budget is shared by every path, not kept per path. After ten failures
                // in total, a failed file is still deleted but no longer queued again.
                file.delete()
                // The check and the increment happen under one lock so concurrent failing runners
                // cannot exceed the budget; markDynamicDownloaded takes the same monitor again,
                // which is allowed because it is reentrant.
                synchronized(lock) {
                    if (downloadRetryCount < MAX_RETRY) {
                        markDynamicDownloaded(path)
                        downloadRetryCount++
                    }
                }
            } finally {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output close.
                try {
                    inputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    outputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reached after both success and failure, keeping this runner's chain moving to the
            // next queued path.
            startDownload()
        }
    }
}
