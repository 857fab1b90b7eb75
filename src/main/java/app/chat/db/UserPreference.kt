/*
 * Stores typed values as string rows keyed by key in the users database, acting as a Kotlin
 * property delegate whose conversion is picked from the runtime type of defaultValue. Reads go
 * getValue → getDbValue → findByKey and parse the first row, falling back to the default; writes
 * go setValue → putDbValue → insert. Values that are not simple types become JSON through one
 * shared Gson built by GsonProvider, so IMMessage subtypes survive a round trip. Database
 * exceptions are sent to Crashlytics and swallowed, so a failed read yields the default and a
 * failed write is simply not stored.
 */
package app.chat.db

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tech.chat.db.UsersDatabase
import com.tech.im.message.bean.CustomMessage
import com.tech.im.message.bean.FaceMessage
import com.tech.im.message.bean.FileMessage
import com.tech.im.message.bean.IMMessage
import com.tech.im.message.bean.ImageMessage
import com.tech.im.message.bean.LocationMessage
import com.tech.im.message.bean.SoundMessage
import com.tech.im.message.bean.TextMessage
import com.tech.im.message.bean.VideoMessage
import kotlin.reflect.KProperty

class UserPreference<T : Any>(private val key: String, private val defaultValue: T) {

    companion object {
        /**
         * GsonProvider is itself a () -> Gson, so it serves directly as the lazy initializer; the
         * Gson is built once, on the first getGson call, and shared by every delegate instance.
         */
        private val gsonLazy = lazy(GsonProvider)

        fun getGson(): Gson {
            return gsonLazy.value
        }

        fun getDao(): UserRelatedDao {
            return UsersDatabase.getInstance().otherUserInfoDao()
        }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The branch follows the default's class, not T: an Int default with a stored "42" gives
        // 42, and a Boolean default reads true only for "true" in any case, with every other
        // string giving false.
        val value = when (defaultValue) {
            is Long -> getDbValue(key)?.toLong() ?: defaultValue
            is String -> getDbValue(key) ?: defaultValue
            is Int -> getDbValue(key)?.toInt() ?: defaultValue
            is Boolean -> getDbValue(key)?.toBoolean() ?: defaultValue
            is Float -> getDbValue(key)?.toFloat() ?: defaultValue
            else -> getDbValue(key)?.let {
                // Other types are read as JSON into the default's runtime class. IMMessage defaults
                // are read as IMMessage, so subtypes go through GsonProvider's factory.
                @Suppress("UNCHECKED_CAST")
                val parsed: T = if (defaultValue is IMMessage) getGson().fromJson(it, IMMessage::class.java) as T
                else getGson().fromJson(it, defaultValue.javaClass)
                parsed
            } ?: defaultValue
        }
        // The when branches unify to Any, so the result is cast back to T here.
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // IMMessage values are written against the base class so the runtime factory adds the
        // "type" label that getValue needs to pick the subtype again.
        when (value) {
            is Int, is Boolean, is Float, is String -> putDbValue(key, value.toString())
            is IMMessage -> putDbValue(key, getGson().toJson(value, IMMessage::class.java))
            else -> putDbValue(key, getGson().toJson(value))
        }
    }

    private fun putDbValue(dbKey: String, dbValue: String) {
        try {
            getDao().insert(UserRelated(dbKey, dbValue))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Throwable("UserRelatedBy putDbValue", e))
        }
    }

    /**
     * Returns the value of the first row found for dbKey, or null when there is none or the query
     * throws, which getValue turns into the default.
     */
    private fun getDbValue(dbKey: String): String? {
        val dao = getDao()
        try {
            dao.findByKey(dbKey).takeIf { it.isNotEmpty() }?.let {
                return it[0].value
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Throwable("UserRelatedBy getDbValue", e))
        }
        return null
    }

}

/**
 * Each invoke builds a fresh Gson. Because every subtype is labelled with its full class name,
 * moving or renaming one of these classes leaves already stored JSON unreadable, and an IMMessage
 * subclass missing from this list cannot go through the base-type adapter.
 */
object GsonProvider : () -> Gson {
    override fun invoke(): Gson {
        // IMMessage subtypes are told apart by the "type" field, labelled with the full class name
        val RUNTIME_TYPE_ADAPTER_FACTORY =
                RuntimeTypeAdapterFactory.of(IMMessage::class.java, "type", false)
        RUNTIME_TYPE_ADAPTER_FACTORY.registerSubtype(TextMessage::class.java, TextMessage::class.java.name)
        RUNTIME_TYPE_ADAPTER_FACTORY.registerSubtype(ImageMessage::class.java, ImageMessage::class.java.name)
        RUNTIME_TYPE_ADAPTER_FACTORY.registerSubtype(FileMessage::class.java, FileMessage::class.java.name)
        RUNTIME_TYPE_ADAPTER_FACTORY.registerSubtype(SoundMessage::class.java, SoundMessage::class.java.name)
        RUNTIME_TYPE_ADAPTER_FACTORY.registerSubtype(CustomMessage::class.java, CustomMessage::class.java.name)
        RUNTIME_TYPE_ADAPTER_FACTORY.registerSubtype(VideoMessage::class.java, VideoMessage::class.java.name)
        RUNTIME_TYPE_ADAPTER_FACTORY.registerSubtype(FaceMessage::class.java, FaceMessage::class.java.name)
        RUNTIME_TYPE_ADAPTER_FACTORY.registerSubtype(LocationMessage::class.java, LocationMessage::class.java.name)
        return GsonBuilder()
                .registerTypeAdapterFactory(RUNTIME_TYPE_ADAPTER_FACTORY)
                .create()
    }

}
