/*
 * Shows how many of 20 invite slots are left. It reads the stored invite record from the local
 * user database and parses its JSON into a UserSelection. It then switches to the main thread to
 * show the counter and set its text. A record dated today in UTC, going by server time, subtracts
 * its user count from 20, while an older record or no record shows 20.
 */
package app.minovia.action

import android.view.View
import android.widget.TextView
import app.chat.db.UserRelatedDao
import app.image.scan.GsonHolder
import app.user.model.UserSelection
import app.wallet.ServerTimeSync
import com.google.gson.reflect.TypeToken
import com.tech.chat.R
import com.tech.chat.db.UsersDatabase
import com.tech.chat.minoVia.MinoViaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class InviteLeftUpdater(private val activity: MinoViaActivity){
    /**
     * The DAO lookup runs on the caller's dispatcher, and the work only moves to Main for the view
     * updates.
     */
    suspend  fun upDataInviteLeft(){
        val userRelatedDao: UserRelatedDao =
            UsersDatabase.getInstance().otherUserInfoDao()
        val result = userRelatedDao.findByKey("keyInviteRecord")
        if (result.isNotEmpty()) {
            // If the stored JSON parses to null, a default UserSelection is used instead.
            val inviteModel = GsonHolder.gson
                .fromJson<UserSelection?>(
                    result[0].value,
                    InviteModelTypeToken().type
                ) ?: UserSelection()

            withContext(Dispatchers.Main) {
                activity.findViewById<TextView>(R.id.tv_people_left).visibility= View.VISIBLE
                // 获取当前时间戳（毫秒）
                val currentTimestamp = ServerTimeSync.Companion.getInstance().currentServerTime()
// 获取邀请的时间戳（毫秒）
                val inviteTimestamp = inviteModel.timestamp
                // Both times are formatted as UTC calendar dates, so 23:00 and 01:00 UTC on the
                // next day count as different days.
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                // 将时间戳转换为Date对象
                val currentDate = Date(currentTimestamp)
                val inviteDate = Date(inviteTimestamp)
// 格式化为YYYY-MM-DD
                val formattedCurrentDate = sdf.format(currentDate)
                val formattedInviteDate = sdf.format(inviteDate)
// 判断是否为同一天
                if (formattedCurrentDate == formattedInviteDate) {
                    // With 3 stored user ids this shows "17 people left".
                    activity.findViewById<TextView>(R.id.tv_people_left).text=
                        "${20- inviteModel.userIds.size} people left"
                } else {
                    activity.findViewById<TextView>(R.id.tv_people_left).text=
                        "20 people left"
                }
            }
        }else{
            withContext(Dispatchers.Main) {
                activity.findViewById<TextView>(R.id.tv_people_left).visibility= View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_people_left).text= "20 people left"
            }
        }
    }
    /**
     * Gives Gson the generic type it needs to parse the stored record.
     */
    class InviteModelTypeToken : TypeToken<UserSelection>()
}
