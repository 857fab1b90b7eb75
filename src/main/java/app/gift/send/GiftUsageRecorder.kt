/*
 * Keeps three in-memory lists of gift usage counts (normal, VIP and request), each saved as Gson
 * JSON under its own key in the user-related table. loadGiftState fills the lists; the record and
 * get methods work only on the lists in memory, so they see stored counts only after it has run.
 * Each record call raises or creates an entry, moves it to the front and queues a save. Each get
 * method starts from a full gift list from GiftManager and moves up to two of the most-used gifts
 * to the front.
 */
package app.gift.send

import app.capture.LogFile
import app.chat.db.UserRelated
import app.chat.db.UserRelatedDaoImpl
import app.image.scan.GsonHolder
import com.google.gson.reflect.TypeToken
import com.tech.chat.bean.GiftVo
import com.tech.chat.db.UsersDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.Collections
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object GiftUsageRecorder {
    private const val TAG = "giftOfUser"
    private const val COMMONLY_USED_GIFT_KEY = "keyCommonlyUsedGift"
    private const val COMMONLY_USED_VIP_GIFT_KEY = "keyCommonlyUsedVipGift"
    private const val COMMONLY_USED_REQUEST_GIFT_KEY = "keyCommonlyUsedRequestGift"

    /**
     * 常用普通礼物
     */
    var commonlyUsedGifts: ArrayList<GiftUsage> = arrayListOf()
    /**
     * 常用会员礼物
     */
    var vipGifts: ArrayList<GiftUsage> = arrayListOf()
    /**
     * 常用请求礼物
     */
    private var requestGifts: ArrayList<GiftUsage> = arrayListOf()
    /**
     * Shared by all three keys, so a save for one list also waits behind saves queued for the
     * others.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val saveDispatcher = Dispatchers.IO.limitedParallelism(1)
    // 记录普通礼物使用次数
    fun recordCommonGift(giftId: Int) {
        LogFile.logInfo(TAG,"常用普通礼物  礼物id${giftId} 常用次数加一")
        // Removing and re-adding inside forEach works only because return leaves right after;
        // continuing to iterate after the change would throw ConcurrentModificationException.
        // Example: [7 used 2, 3 used 5], record 3 gives [3 used 6, 7 used 2].
        commonlyUsedGifts.forEach { giftUsage ->
            if (giftUsage.giftId == giftId){
                giftUsage.also { it.usageCount++ }
                commonlyUsedGifts.remove(giftUsage)
                commonlyUsedGifts.add(0,giftUsage)
                saveGiftUsage(commonlyUsedGifts,COMMONLY_USED_GIFT_KEY)
                return
            }
        }
        // An unseen id starts at count 1, at the front.
        commonlyUsedGifts.add(0,GiftUsage(giftId, 1))
        saveGiftUsage(commonlyUsedGifts,COMMONLY_USED_GIFT_KEY)
    }
    /**
     * Same steps as recordCommonGift, on requestGifts and its own key.
     */
    fun recordRequestGift(giftId: Int) {
        LogFile.logInfo(TAG,"常用请求礼物  礼物id${giftId} 常用次数加一")
        requestGifts.forEach { giftUsage ->
            if (giftUsage.giftId == giftId){
                giftUsage.also { it.usageCount++ }
                requestGifts.remove(giftUsage)
                requestGifts.add(0,giftUsage)
                saveGiftUsage(requestGifts,COMMONLY_USED_REQUEST_GIFT_KEY)
                return
            }
        }
        requestGifts.add(0,GiftUsage(giftId, 1))
        saveGiftUsage(requestGifts,COMMONLY_USED_REQUEST_GIFT_KEY)
    }

    // 记录VIP礼物使用次数
    fun recordVipGift(giftId: Int) {
        LogFile.logInfo(TAG,"常用vip礼物  礼物id${giftId} 常用次数加一")
        vipGifts.forEach { giftUsage ->
            if (giftUsage.giftId == giftId){
                giftUsage.also { it.usageCount++ }
                vipGifts.remove(giftUsage)
                vipGifts.add(0,giftUsage)
                saveGiftUsage(vipGifts,COMMONLY_USED_VIP_GIFT_KEY)
                return
            }
        }
        vipGifts.add(0,GiftUsage(giftId, 1))
        saveGiftUsage(vipGifts,COMMONLY_USED_VIP_GIFT_KEY)
    }

    /**
     * Collections.sort is stable, so usages with equal counts keep the most-recent-first order the
     * record methods give. Example: counts A 5, B 9, C 1 and gifts [C, A, D, B]: B moves to 0,
     * then A to 1, giving [B, A, C, D].
     */
    fun getTopVipGifts(): ArrayList<GiftVo> {
        LogFile.logInfo(TAG,"把常用vip礼物:$vipGifts")
        val arrayList = arrayListOf<GiftVo>()
        arrayList.addAll(GiftManager.getVipGifts())
        Collections.sort(vipGifts,VipGiftOrder())
        var count1 = 0
        for (giftUsage in vipGifts) {
            // A usage whose gift is not in the list is skipped without using one of the two slots.
            if(arrayList.containsGift(giftUsage.giftId)){
                    val findGift = arrayList.findGift(giftUsage.giftId)
                    if (findGift != null){
                        arrayList.remove(findGift)
                        arrayList.add(count1,findGift)
                        LogFile.logInfo(TAG,"把常用vip礼物 ${findGift.id} 提到${count1}")
                        if (++count1 >= 2) break

                    }
                }
            }
        return arrayList
    }

    fun loadGiftState() {
        LogFile.logInfo(TAG,"初始化常用礼物状态")
        // Assigns new list objects, so code still holding the old public commonlyUsedGifts or
        // vipGifts reference keeps the stale list.
        commonlyUsedGifts = loadGiftUsage(COMMONLY_USED_GIFT_KEY)
        vipGifts = loadGiftUsage(COMMONLY_USED_VIP_GIFT_KEY)
        requestGifts = loadGiftUsage(COMMONLY_USED_REQUEST_GIFT_KEY)
    }

    // 从数据库加载常用礼物记录
    private fun loadGiftUsage(key:String): ArrayList<GiftUsage> {
        val arrayList = arrayListOf<GiftUsage>()
        val userRelatedDao =
            UsersDatabase.getInstance().otherUserInfoDao() as UserRelatedDaoImpl

        val findByKey = userRelatedDao.findByKey(key)
        // With no row the list stays empty; GiftUsageListType keeps the element type so Gson
        // builds GiftUsage objects.
        if (findByKey.isNotEmpty()) {
            arrayList.addAll(
                GsonHolder.gson.fromJson<ArrayList<GiftUsage>>(
                    findByKey[0].value,
                    GiftUsageListType().type
                )
            )
        }
        return arrayList
    }

    /**
     * Same steps as getTopVipGifts, using the normal gift list and commonlyUsedGifts.
     */
    fun getCommonGifts() : ArrayList<GiftVo>{
        LogFile.logInfo(TAG,"把常用普通礼物:$commonlyUsedGifts")
        val arrayList = arrayListOf<GiftVo>()
        arrayList.addAll(GiftManager.getNormalGifts())
        Collections.sort(commonlyUsedGifts,CommonGiftOrder())
        var count1 = 0
        for (giftUsage in commonlyUsedGifts) {
            if(arrayList.containsGift(giftUsage.giftId)){
                val findGift = arrayList.findGift(giftUsage.giftId)
                if (findGift != null){
                    arrayList.remove(findGift)
                    arrayList.add(count1,findGift)
                    LogFile.logInfo(TAG,"把常用普通礼物 ${findGift.id} 提到${count1}")
                    if (++count1 >= 2) break

                }
            }
        }
        return arrayList
    }

    /**
     * Starts from the same normal gift list as getCommonGifts but reorders it by requestGifts.
     */
    fun getRequestGifts() : ArrayList<GiftVo>{
        LogFile.logInfo(TAG,"把常用请求礼物:$requestGifts")
        val arrayList = arrayListOf<GiftVo>()
        arrayList.addAll(GiftManager.getNormalGifts())
        Collections.sort(requestGifts,RequestGiftOrder())
        var count1 = 0
        for (giftUsage in requestGifts) {
            if(arrayList.containsGift(giftUsage.giftId)){
                val findGift = arrayList.findGift(giftUsage.giftId)
                if (findGift != null){
                    arrayList.remove(findGift)
                    arrayList.add(count1,findGift)
                    LogFile.logInfo(TAG,"把常用请求礼物 ${findGift.id} 提到${count1}")
                    if (++count1 >= 2) break

                }
            }
        }
        return arrayList
    }

    private fun saveGiftUsage(list: ArrayList<GiftUsage>, key: String) {
        // The list is serialized here, on the thread that changes it, so the saved JSON is the
        // list as this call left it; the saves run one at a time, in call order.
        val gson = GsonHolder.gson
        val giftStates = gson.toJson(list)
        GlobalScope.launch(saveDispatcher) {
            val userRelatedDao =
                UsersDatabase.getInstance().otherUserInfoDao() as UserRelatedDaoImpl
            // The whole list is written under one key, so that row always holds every entry of the
            // list at once.
            userRelatedDao.insert(UserRelated(key, giftStates))
        }
    }

    /**
     * Linear scan by id that returns the first match, or null when no gift has that id.
     */
    fun ArrayList<GiftVo>.findGift(giftId: Int): GiftVo? {
        for (giftVo in this) {
            if (giftVo.id == giftId) {
                return giftVo
            }
        }
        return null
    }

    fun ArrayList<GiftVo>.containsGift(giftId: Int): Boolean {
        for (giftVo in this) {
            if (giftVo.id == giftId) {
                return true
            }
        }
        return false
    }

    // 用于持久化的数据结构
    data class GiftUsage(val giftId: Int, var usageCount: Int) {
        override fun toString(): String = "Gift(giftId=$giftId, time=$usageCount)"
    }
    /**
     * A TypeToken subclass that keeps the generic list type for Gson at runtime.
     */
    class GiftUsageListType : TypeToken<ArrayList<GiftUsage>>()

    /**
     * Orders by usageCount, highest first; a null element counts as 0. Example: 9 against 5
     * returns -1, so 9 sorts first. The other two comparators compute the same order.
     */
    private class VipGiftOrder :Comparator<GiftUsage?>{
        override fun compare(
            p1: GiftUsage?,
            p2: GiftUsage?
        ): Int {
            return if ((p1?.usageCount ?: 0) > (p2?.usageCount ?: 0)){-1}
            else if ((p1?.usageCount ?: 0) < (p2?.usageCount ?: 0)){1}
            else 0
        }
    }

    private class CommonGiftOrder :Comparator<GiftUsage?>{
        override fun compare(
            p1: GiftUsage?,
            p2: GiftUsage?
        ): Int {
            return if ((p1?.usageCount ?: 0) > (p2?.usageCount ?: 0)){-1}
            else if ((p1?.usageCount ?: 0) < (p2?.usageCount ?: 0)){1}
            else 0
        }
    }

    private class RequestGiftOrder :Comparator<GiftUsage?>{
        override fun compare(
            p1: GiftUsage?,
            p2: GiftUsage?
        ): Int {
            return if ((p1?.usageCount ?: 0) > (p2?.usageCount ?: 0)){-1}
            else if ((p1?.usageCount ?: 0) < (p2?.usageCount ?: 0)){1}
            else 0
        }
    }

    // 清除所有礼物状态
    fun clearGiftUsage() {
        // Clears the lists in place, so existing references stay valid. No save is queued, so the
        // stored rows keep their counts until a record call rewrites that key or loadGiftState
        // reads them back.
        LogFile.logInfo(TAG,"清空常用礼物状态")
        commonlyUsedGifts.clear()
        vipGifts.clear()
        requestGifts.clear()
    }

}
