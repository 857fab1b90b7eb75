/*
 * Loads the female user's custom greeting topics, a JSON string list in the key-value table. It
 * then publishes them on the main thread into TopicLibUtil and marks that library ready.
 */
package app.chat.media

import app.capture.LogFile
import app.image.scan.GsonHolder
import com.google.gson.reflect.TypeToken
import com.tech.chat.db.UsersDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TopicLoader {

    /**
     * The subclass captures the generic ArrayList<String> type for Gson.
     */
    class StringListType : TypeToken<ArrayList<String>>()

    suspend fun initFemaleAdd() {
        arrayListOf<String>().also {
            val result =
                UsersDatabase.getDatabase().otherUserInfoDao().findByKeySuspend("keyTopicLibFamaleAdd")

            // A missing row still publishes an empty list and sets the ready flag.
            if (!result.isNullOrEmpty()) {
                it.addAll(GsonHolder.getGson().fromJson<ArrayList<String>>(result[0].value, StringListType().type))
            }
        }.also {
            withContext(Dispatchers.Main) {
                TopicLibUtil.topicLibs[TopicLibUtil.femaleGreetTitle] = it
                TopicLibUtil.femaleLibReady = true
                LogFile.logToFile("about_chat", "女性自定义的话题，准备成功,数量${it.size}")
            }
        }
    }


}
