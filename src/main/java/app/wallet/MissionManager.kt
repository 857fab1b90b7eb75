/*
 * Keeps the user's mission list and drives mission completion against the backend. fetchMissions
 * loads the list into memory and LiveData and stamps lastTaskTime. isTaskUndone reads that cached
 * list; the trigger methods, dailyLogin and recordCompletedTag call it on a ThreadManager worker
 * before completeTask posts the completion, which refetches the list on success. lastTaskTime,
 * held in the Preference store, is the shared day marker: whenever it does not fall on the current
 * local calendar day, the daily counters kept in UserInfo are cleared. showMissionRewards is
 * separate UI code that picks a reward dialog from a list of reward contents.
 */
package app.wallet

import android.app.Activity
import android.media.MediaPlayer
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.capture.DeviceInfo
import app.capture.LogFile
import app.capture.Preference
import app.capture.ServerClock
import app.chat.api.ChatApi
import app.chat.listener.subscribeBaseResponse
import app.image.scan.ThreadManager
import app.network.RetrofitClient
import app.reward.RewardDialog
import app.track.BaseTrackData
import app.ui.dialog.ThrowMoneyDialog
import app.util.ext.logDebug
import app.util.ext.trackInsert104
import com.airbnb.lottie.LottieAnimationView
import com.nearby.chat.social.online.R as AppR
import com.tech.chat.R
import com.tech.chat.bean.AddAssetsRequest
import com.tech.chat.bean.CompleteMissionRequest
import com.tech.chat.bean.MissionRecordV2
import com.tech.chat.bean.MissionRewardContent
import com.tech.chat.bean.MissionV2
import com.tech.chat.dailycheck.TaskCompleteActivity
import com.tech.mvpframework.base.BaseApplication
import com.tech.mvpframework.network.entity.BaseRequest
import java.util.ArrayList
import java.util.Date

/**
 * Manages mission lifecycle, completion requests, reward handling, and task status persistence.
 */
class MissionManager {
    
    /**
     * User id read from the Preference store, 0 when absent, and sent with every request below.
     */
    private val userIdStore : Int by Preference("USER_ID", 0)
    /**
     * Server-clock time of the last successful fetch that returned a list. It is 0 until then,
     * which reads as a 1970 date, so it never counts as the same day and the daily reset paths
     * run.
     */
    private var lastTaskTime by Preference("KEY_LAST_DAILY_TASK_TIME", 0L)
    
    /**
     * Persisted, comma-terminated ids of the missions whose dialog has been shown.
     */
    private var shownMissions by Preference("KEY_SHOWN_MISSIONS", "")
    
    /**
     * In-memory copy of the last fetched list; it is empty until fetchMissions succeeds, so
     * lookups before that return null.
     */
    private var missions: List<MissionV2> = ArrayList()
    /**
     * Receives each fetched list through postValue, so it can be fed from the network callback
     * thread.
     */
    var missionsLiveData = MutableLiveData<List<MissionV2>>()
    
    private val api: ChatApi by lazy {
        RetrofitClient.createService(ChatApi::class.java)
    }
    
    companion object {
        /**
         * Lazily created process-wide instance; isTaskUndone looks missions up through it.
         */
        private val INSTANCE: MissionManager by lazy { MissionManager() }
        
        fun getInstance(): MissionManager = INSTANCE
    }
    
    /**
     * Linear search of the cached list; it returns null for unknown ids and before the first
     * fetch.
     */
    fun findMission(missionId: Int): MissionV2? {
        return missions.find { it.id == missionId };
    }
    
    /**
     * Record that the dialog of [missionId] has been shown; an id already recorded is not added again.
     */
    fun markMissionShown(missionId: Int) {
        // Tokens are compared whole. With "3,12," the split gives [3, 12, ""], so id 12 is found
        // and nothing changes, while id 1 does not match "12" and "1," is appended.
        if (!shownMissions.split(",").contains(missionId.toString())) {
            shownMissions += "$missionId,"
        }
    }
    
    /**
     * Request a reward from mission by its ID.
     */
    fun completeMission(missionId: Int) {
        // Makes two chained calls: addAssets is sent only after completeMission succeeds, and its
        // result is ignored. Neither call passes a failure handler or refreshes the mission list.
        val completeMissionRequest = CompleteMissionRequest(missionId)
        LogFile.logInfo("user_info", "点击完成新手任务")
        
        api.completeMission(completeMissionRequest, userIdStore)
            .subscribeBaseResponse(null, false,
                success = {
                    LogFile.logInfo("user_info", "完成新手任务，开始领钱")
                    
                    val request =
                        AddAssetsRequest(12, mission_v2 = MissionRecordV2(missionId))
                    
                    api.addAssets(request, userIdStore).subscribeBaseResponse(null, false,
                        success = {},
                    )
                })
    }
    
    /**
     * Each trigger method runs on a ThreadManager worker and completes its mission, here 18, only
     * when the cached list holds it as not done. The others follow the same pattern:
     * triggerSwitchAvatar uses 14, triggerSwitchCover 13, triggerVipGift 16, triggerWallET 15 and
     * triggerGetGift 12.
     */
    fun triggerPick() {
        ThreadManager.getInstance().execute {
            if (isTaskUndone(18)) {
                completeTask(18)
            }
        }
    }
    
    fun triggerSwitchAvatar() {
        ThreadManager.getInstance().execute {
            if (isTaskUndone(14)) {
                completeTask(14)
            }
        }
    }
    
    fun triggerSwitchCover() {
        ThreadManager.getInstance().execute {
            if (isTaskUndone(13)) {
                completeTask(13)
            }
        }
    }
    
    fun triggerVipGift() {
        ThreadManager.getInstance().execute {
            if (isTaskUndone(16)) {
                completeTask(16)
            }
        }
    }
    
    fun triggerWallET() {
        ThreadManager.getInstance().execute {
            if (isTaskUndone(15)) {
                completeTask(15)
            }
        }
    }
    
    fun dailyLogin() {
        val instance = UserInfo.getInstance()
        // The day check comes before the increment, so on a new day the count restarts at 0 and
        // this call counts as the first. Mission 17 needs three calls within one day.
        
        val lastTime = lastTaskTime
        // The same-day test is made against lastTaskTime, which only fetchMissions moves. If no
        // fetch has succeeded today, each call resets the count to 0 before adding 1, so the count
        // stays at 1 until a fetch stamps today.
        val currentTime = ServerClock.getInstance().currentTime;
        val oldDate = Date(lastTime)
        val nowDate = Date(currentTime);
        // Date's year, month and date getters use the device's default time zone, so the day
        // compared is the local calendar day even though both times come from ServerClock.
        val sameDay = oldDate.year == nowDate.year && oldDate.month == nowDate.month && oldDate.date == nowDate.date;
        if (!sameDay) {
            UserInfo.getInstance().setMessageTimes(0);
        }
        instance.setMessageTimes(instance.getMessageTimes() + 1)
        
        // Reaching 3 schedules the check, and every later call that day schedules it again;
        // isTaskUndone stops a repeat completion only once the refetched list marks 17 done.
        if (UserInfo.getInstance().getMessageTimes() >= 3) {
            
            ThreadManager.getInstance().execute {
                if (isTaskUndone(17)) {
                    completeTask(17)
                }
            }
        }
    }
    
    fun triggerGetGift() {
        ThreadManager.getInstance().execute {
            if (isTaskUndone(12)) {
                completeTask(12)
            }
        }
    }
    
    /**
     * Ids without their own branch, 17 included, fall to else and get the mission-17 text, with
     * the female variant when gender is 1. Each `in arrayOf(x)` matches the same as plain
     * equality.
     */
    fun getTaskTitle(missionId: Int): String {
        return BaseApplication.context.getString(when(missionId) {
            in arrayOf(10) -> AppR.string.real_authentication_mission_entrance
            3 -> AppR.string.me_task_3
            4 -> AppR.string.me_task_4
            5 -> AppR.string.me_task_5
            6 -> AppR.string.me_task_6
            7 -> AppR.string.me_task_7
            8 -> AppR.string.me_task_8
            11 -> AppR.string.me_task_11
            in arrayOf(15) -> AppR.string.me_task_15
            in arrayOf(14) -> AppR.string.me_task_14
            in arrayOf(13) -> AppR.string.me_task_13
            in arrayOf(18) -> AppR.string.me_task_18
            in arrayOf(16) -> AppR.string.me_task_16
            in arrayOf(12) -> AppR.string.me_task_12
            else -> if (UserInfo.getInstance().getGender() == 1) AppR.string.me_task_17_female else AppR.string.me_task_17
        });
    }
    
    /**
     * Generates a no-argument overload for Java callers that uses the empty callback.
     */
    @JvmOverloads
    fun fetchMissions(fetchComplete: (success: Boolean) -> Unit = {}) {
        LogFile.logInfo("user_info", "拉取任务列表")
        
        val baseRequest = BaseRequest()
        api.getMissions(baseRequest, userIdStore)
            .subscribeBaseResponse (null, false, {
                LogFile.logInfo("user_info", "获取任务数量" + it?.size)
                
                // The day check must read lastTaskTime before it is stamped below. Stamping first
                // would make every fetch look same-day, and the reset would never run.
                val lastTime = lastTaskTime
                val nowTime = ServerClock.getInstance().currentTime
                
                val oldDate = Date(lastTime)
                val currentDate = Date(nowTime)
                
                val sameDay = currentDate.year == oldDate.year && currentDate.month == oldDate.month && currentDate.date == oldDate.date;
                
                if (!sameDay) {
                    resetDailyData()
                }
                
                // A null list still reports success, but it leaves the cached list and
                // lastTaskTime unchanged.
                it?.let {
                    lastTaskTime = ServerClock.getInstance().currentTime
                    
                    missions = it
                    missionsLiveData.postValue(missions)
                }
                
                fetchComplete(true)
            }, {code: Int, errorMsg: String? ->
                LogFile.logInfo("user_info", "任务列表错误code：$code,错误信息：$errorMsg")
                // A failed fetch neither resets the daily data nor stamps the time, so the next
                // day check still sees the old day.
                fetchComplete(false)
            })
    }
    
    /**
     * Clears the two daily counters in UserInfo that mission 17 depends on: the dailyLogin count
     * and the comma list of message users.
     */
    fun resetDailyData() {
        logDebug("不是同一天，清除数据")
        UserInfo.getInstance().setMessageTimes(0)
        UserInfo.getInstance().setMessageUsers("")
    }
    
    /**
     * Check whether specified mission is still undone
     *
     * @param missionId ID of the mission of interest
     *
     * @return `true` if mission remains to be done
     */
    fun isTaskUndone(missionId: Int): Boolean {
        // When the day has changed, this starts a fetch but does not wait for it, so the answer
        // below comes from the list cached before that fetch. Each call keeps starting fetches
        // until one succeeds and stamps today.
        val lastTime = lastTaskTime
        val nowTime = ServerClock.getInstance().currentTime;
        
        val oldDate = Date(lastTime)
        val currentDate = Date(nowTime)
        
        val isSameDay =
            currentDate.year == oldDate.year && currentDate.month == oldDate.month && currentDate.date == oldDate.date;
        
        if (!isSameDay) {
            fetchMissions()
            resetDailyData()
        }
        
        // Unknown ids, and every id while the list is empty, give false, so nothing is completed
        // before the first successful fetch.
        return getInstance().findMission(missionId)?.let {
            !it.done    // IF exists find its done status
        } ?: false
    }
    
    /**
     * Issue a request for task completion regardless of whether it is already done
     */
    fun completeTask(missionId: Int, showReward: Boolean = true) {
        // Missions 12 to 18 first log a t000_task_complete event, with statisticsObj set to gender
        // plus 1 and a fixed entrance code for each mission (12→1, 18→2, 17→3, 13→4, 14→5, 15→6,
        // 16→7). Other ids send no event.
        when(missionId) {
            12 -> {
                val trackData = BaseTrackData()
                trackData.operateCode = "t000_task_complete"
                trackData.statisticsObj = (UserInfo.getInstance().getGender() + 1).toString()
                trackData.entrance = "1"
                trackInsert104(trackData)
            }
            18 -> {
                // pick
                val trackData = BaseTrackData()
                trackData.operateCode = "t000_task_complete"
                trackData.statisticsObj = (UserInfo.getInstance().getGender() + 1).toString()
                trackData.entrance = "2"
                trackInsert104(trackData)
            }
            17 -> {
                // dailylogin
                val trackData = BaseTrackData()
                trackData.operateCode = "t000_task_complete"
                trackData.statisticsObj = (UserInfo.getInstance().getGender() + 1).toString()
                trackData.entrance = "3"
                trackInsert104(trackData)
            }
            13 -> {
                // switch_cover
                val trackData = BaseTrackData()
                trackData.operateCode = "t000_task_complete"
                trackData.statisticsObj = (UserInfo.getInstance().getGender() + 1).toString()
                trackData.entrance = "4"
                trackInsert104(trackData)
            }
            14 -> {
                // switch_avatar
                val trackData = BaseTrackData()
                trackData.operateCode = "t000_task_complete"
                trackData.statisticsObj = (UserInfo.getInstance().getGender() + 1).toString()
                trackData.entrance = "5"
                trackInsert104(trackData)
            }
            15 -> {
                // e_wallet
                val trackData = BaseTrackData()
                trackData.operateCode = "t000_task_complete"
                trackData.statisticsObj = (UserInfo.getInstance().getGender() + 1).toString()
                trackData.entrance = "6"
                trackInsert104(trackData)
            }
            16 -> {
                // vip_gift
                val trackData = BaseTrackData()
                trackData.operateCode = "t000_task_complete"
                trackData.statisticsObj = (UserInfo.getInstance().getGender() + 1).toString()
                trackData.entrance = "7"
                trackInsert104(trackData)
            }
        }
        
        val completeMissionRequest = CompleteMissionRequest(missionId)
        
        // On success the completion screen opens unless showReward is false, and then the list is
        // refetched so the mission's done flag updates. Without that refresh, isTaskUndone would
        // keep answering true and the request would be sent again.
        api.completeMission(completeMissionRequest, userIdStore)
            .subscribeBaseResponse(null, false, {
                if (showReward)
                    TaskCompleteActivity.Companion(null).launch(missionId)
                
                fetchMissions()
            })
    }
    
    /**
     * Record [tag] among today's message users; three distinct ones complete mission 17.
     */
    fun recordCompletedTag(tag: String?) {
        if (tag == null)
            return
        
        // This tag is never counted toward the message users.
        if((tag == "guider_test"))
            return
        
        val lastTime = lastTaskTime
        val nowTime = ServerClock.getInstance().currentTime;
        
        val oldDate = Date(lastTime)
        val currentDate = Date(nowTime)
        
        val sameDay = currentDate.year == oldDate.year && currentDate.month == oldDate.month && currentDate.date == oldDate.date;
        
        // Only the user list is cleared here, not the dailyLogin count; resetDailyData clears both
        // together.
        if (!sameDay) {
            UserInfo.getInstance().setMessageUsers("")
        }
        
        val messageUsers = UserInfo.getInstance().getMessageUsers()
        // The stored value ends in a comma, so the split yields a trailing empty token, which the
        // loop drops.
        val users = messageUsers.split(",");
        val list = ArrayList<String>()
        for (user in users) {
            if (user.isNotEmpty()) {
                list.add(user)
            }
        }
        
        // Example: the stored value "a,b," with tag "c" gives [a, b, c], which is saved as
        // "a,b,c,"; its size of 3 triggers mission 17. Tag "a" again keeps the size at 2.
        val taggedUsers = ArrayList<String>(list)
        if (!taggedUsers.contains(tag)) {
            taggedUsers.add(tag)
        }
        
        // The list is stored with a trailing comma, so a tag that itself contains a comma is read
        // back as several users on the next call.
        var string = ""
        for (i in taggedUsers) {
            string += "$i,"
        }
        
        UserInfo.getInstance().setMessageUsers(string)
        if (taggedUsers.size >= 3) {
            
            ThreadManager.getInstance().execute {
                if (isTaskUndone(17)) {
                    completeTask(17)
                }
            }
        }
    }
    
    /**
     * Completes mission 8 with no tracking event, no completion screen and no list refresh.
     * Results go only to the callbacks, and onError receives the code without the message.
     */
    fun completeTaskEight(onSuccess: ()-> Unit, onError: (code: Int)-> Unit) {
        val completeMissionRequest = CompleteMissionRequest(8)
        
        api.completeMission(completeMissionRequest, userIdStore)
            .subscribeBaseResponse(null, false, success = {
                onSuccess()
            }, failFun = { code, _ ->
                onError(code)
            })
    }
    
    /**
     * Display celebratory animations and rewards.
     */
    fun showMissionRewards(activity: Activity, list: List<MissionRewardContent>, onDismiss: ()-> Unit) {
        // An empty list shows nothing but still calls onDismiss, so callers can chain on it in
        // every case.
        if(list.isEmpty()) {
            onDismiss()
            return
        }
        
        // Several rewards, or a single reward of type 2, go to RewardDialog.
        if(list.size > 1 || list.getOrNull(0)?.type == 2) {
            val showReward = RewardDialog(activity, list)
            showReward.show()
            showReward.setOnDismissListener { onDismiss() }
            return
        }
        
        // From here the list holds exactly one reward whose type is not 2, so the "Gift" branch
        // below is never taken. The reward is non-null, and the ?: 1 fallback would only give
        // "diamond".
        val reward = list.firstOrNull()
        
        val throwMoneyDialog = ThrowMoneyDialog(activity)
        throwMoneyDialog.type = when(reward?.type ?: 1) {
            0 -> "integral"
            1 -> "diamond"
            2 -> "Gift"
            3 -> "chat_card"
            else -> ""
        }
        
        // Both animation slots are stopped and both containers hidden first, so only the branch
        // chosen below becomes visible.
        throwMoneyDialog.findViewById<LottieAnimationView>(R.id.lav_animate_1).cancelAnimation()
        throwMoneyDialog.findViewById<LottieAnimationView>(R.id.lav_animate_2).cancelAnimation()
        
        val amountContainer: FrameLayout = throwMoneyDialog.findViewById(R.id.fl_view_1)
        amountContainer.visibility = View.GONE
        
        val cardContainer: FrameLayout = throwMoneyDialog.findViewById(R.id.ll_view_2)
        cardContainer.visibility = View.GONE
        
        when (throwMoneyDialog.type) {
            "chat_card" -> {
                // The float amount is truncated, so 2.9 shows as "x 2".
                val showMaxChatNum = reward?.amount?.toInt() ?: 0
                
                cardContainer.visibility = View.VISIBLE
                throwMoneyDialog.findViewById<LottieAnimationView>(R.id.lav_animate_2).setAnimation(AppR.raw.throw_message_card)
                throwMoneyDialog.findViewById<LottieAnimationView>(R.id.lav_animate_2).playAnimation()
                throwMoneyDialog.findViewById<TextView>(R.id.tv_num_2).text = "x $showMaxChatNum"
                val layoutParams = throwMoneyDialog.findViewById<LinearLayout>(R.id.ll_tip_2).layoutParams as FrameLayout.LayoutParams
                // This places the tip 100 dp below the vertical middle. On a 2000 px screen where
                // 100 dp is 300 px, bottomMargin is 1000 - 300 = 700.
                layoutParams.bottomMargin = (DeviceInfo.utils.screenHeight(throwMoneyDialog.context) / 2F - (DeviceInfo.utils.dipToPx(throwMoneyDialog.context, 100F))).toInt()
                throwMoneyDialog.findViewById<LinearLayout>(R.id.ll_tip_2).layoutParams = layoutParams// 调整提示文字位置
                
                try {
                    // Any earlier player is released before a new one is made. MediaPlayer.create
                    // returns null on failure, and the ?. calls then do nothing.
                    throwMoneyDialog.mediaPlayer?.release()
                    throwMoneyDialog.mediaPlayer = MediaPlayer.create(throwMoneyDialog.context, AppR.raw.throw_messagecard)
                    throwMoneyDialog.mediaPlayer?.isLooping = false
                    throwMoneyDialog.mediaPlayer?.start()
                } catch (e: Exception) {
                    // sound playback errors are ignored
                }
            }
            "integral" ->
            {
                amountContainer.visibility = View.VISIBLE
                throwMoneyDialog.findViewById<LottieAnimationView>(R.id.lav_animate_1).setAnimation(AppR.raw.throw_money_integral)
                // Points show the raw float, so an amount of 50 prints as "50.0".
                throwMoneyDialog.findViewById<TextView>(R.id.tv_tip).text = "You got ${reward?.amount ?: 0F} points"
                throwMoneyDialog.findViewById<LottieAnimationView>(R.id.lav_animate_1).playAnimation()
                // 计算居中高度
                val layoutParams = throwMoneyDialog.findViewById<TextView>(R.id.tv_tip).layoutParams as FrameLayout.LayoutParams
                
                // Sets the tip's bottom margin to half the height left over after a square the
                // width of the screen. A 2400 by 1080 px screen gives (2400 - 1080) / 2 = 660.
                layoutParams.bottomMargin = ((DeviceInfo.utils.screenHeight(throwMoneyDialog.context) - DeviceInfo.utils.screenWidth(throwMoneyDialog.context)) / 2F).toInt()
                throwMoneyDialog.findViewById<TextView>(R.id.tv_tip).layoutParams = layoutParams// 调整提示文字位置
        
                try {
                    throwMoneyDialog.mediaPlayer?.release()
                    throwMoneyDialog.mediaPlayer = MediaPlayer.create(throwMoneyDialog.context, AppR.raw.throw_money)
                    throwMoneyDialog.mediaPlayer?.isLooping = false
                    throwMoneyDialog.mediaPlayer?.start()
                } catch (e: Exception) {
                    // sound playback errors are ignored
                }
            }
            else -> {
                // This branch also takes the empty type produced for an unknown reward type, so
                // such rewards are shown as gems.
                amountContainer.visibility = View.VISIBLE
                throwMoneyDialog.findViewById<LottieAnimationView>(R.id.lav_animate_1).setAnimation(AppR.raw.throw_money_diamond)
                // Gems are truncated to a whole number, so 12.7 shows as 12.
                throwMoneyDialog.findViewById<TextView>(R.id.tv_tip).text = "You got ${(reward?.amount ?: 0F).toInt()} gems"
                throwMoneyDialog.findViewById<LottieAnimationView>(R.id.lav_animate_1).playAnimation()
                // 计算居中高度
                val layoutParams = throwMoneyDialog.findViewById<TextView>(R.id.tv_tip).layoutParams as FrameLayout.LayoutParams
                
                layoutParams.bottomMargin = ((DeviceInfo.utils.screenHeight(throwMoneyDialog.context) - DeviceInfo.utils.screenWidth(throwMoneyDialog.context)) / 2F).toInt()
                throwMoneyDialog.findViewById<TextView>(R.id.tv_tip).layoutParams = layoutParams// 调整提示文字位置
                
                try {
                    throwMoneyDialog.mediaPlayer?.release()
                    throwMoneyDialog.mediaPlayer = MediaPlayer.create(throwMoneyDialog.context, AppR.raw.throw_money)
                    throwMoneyDialog.mediaPlayer?.isLooping = false
                    throwMoneyDialog.mediaPlayer?.start()
                } catch (e: Exception) {
                    // sound playback errors are ignored
                }
            }
        }
        
        // The tip runnable is posted 2200 ms ahead on the dialog's handler, timed from before the
        // dialog is shown.
        throwMoneyDialog.handler.postDelayed(throwMoneyDialog.tipRunnable, 2200)
        throwMoneyDialog.show()
        throwMoneyDialog.show()
        // onDismiss is attached after show, so it fires only when the dialog is later dismissed.
        throwMoneyDialog.setOnDismissListener { onDismiss() }
    }
    
}
