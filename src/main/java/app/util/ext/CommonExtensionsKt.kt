/*
 * Collects app-wide Kotlin extension helpers: small collection and sequence utilities, a bounded
 * random integer, boxed-class lookup, Glide request-manager accessors, statistics tracking
 * uploads, logging shortcuts and TextView styling. The functions are independent and share no
 * state. Tracking helpers turn a BaseTrackData into a statistics bean and hand it to
 * StatisticManager, and they only do so when the record carries an operateCode. The JvmName
 * annotation fixes the Java-visible class name for these top-level functions.
 */
@file:JvmName("CommonExtensionsKt")

package app.util.ext

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresPermission
import androidx.fragment.app.FragmentActivity
import app.analytics.attribution.AdvertisingIdManager
import app.capture.LogFile
import app.chat.helper.ChatUtils
import app.image.scan.GlideRequestManager
import app.image.scan.ThreadManager
import app.statistic.StatisticManager
import app.track.BaseTrackData
import com.bumptech.glide.Glide
import com.evnevo.statistic.core.bean.StatisticBean59
import com.tech.mvpframework.base.BaseApplication
import com.google.android.gms.ads.MobileAds
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.random.Random
import kotlin.reflect.KClass

/**
 * The only work done is initializing the Mobile Ads SDK with the given context.
 */
@RequiresPermission("android.permission.INTERNET")
fun initStatistics(context: Context) {
    MobileAds.initialize(context)
}

// Collections

fun <T> T.toSingletonSet(): Set<T> = java.util.Collections.singleton(this)

/**
 * Sets of size 0 or 1 are replaced by compact immutable ones; larger sets are returned as the same
 * instance, so later changes to a mutable receiver stay visible.
 */
fun <T> Set<T>.optimizeReadOnlySet(): Set<T> = when (size) {
    0 -> emptySet()
    1 -> iterator().next().toSingletonSet()
    else -> this
}

/**
 * constrainOnce makes a second iteration throw, because the underlying iterator can only be
 * consumed once.
 */
fun <T> Iterator<T>.asSequence(): Sequence<T> = Sequence { this }.constrainOnce()

/**
 * The list is filled eagerly, then shrunk to an immutable empty or single-element list when it
 * holds fewer than two items.
 */
fun <T> Sequence<T>.toList(): List<T> {
    val list = ArrayList<T>()
    for (item in this) {
        list.add(item)
    }
    return when (list.size) {
        0 -> emptyList()
        1 -> listOf(list[0])
        else -> list
    }
}

/**
 * The mapping is lazy: transform runs only as next() is called, and each iterator() call opens a
 * fresh iterator on the source.
 */
fun <T, R> Sequence<T>.map(transform: (T) -> R): Sequence<R> = object : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        private val source = this@map.iterator()

        override fun hasNext(): Boolean = source.hasNext()

        override fun next(): R = transform(source.next())
    }
}

fun <T> Sequence<T>.joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
        transform: ((T) -> CharSequence)? = null
): String {
    val builder = StringBuilder()
    builder.append(prefix)
    var count = 0
    for (element in this) {
        // The separator is written before the limit check, so with limit 2 and elements a, b, c
        // the result is "a, b, ...".
        if (++count > 1) {
            builder.append(separator)
        }
        // a negative limit means no limit
        if (limit >= 0 && count > limit) {
            break
        }
        builder.append(if (transform != null) transform(element) else element)
    }
    if (limit >= 0 && count > limit) {
        builder.append(truncated)
    }
    builder.append(postfix)
    return builder.toString()
}

fun <T> Sequence<T>.asIterable(): Iterable<T> = Iterable { this.iterator() }

/**
 * Identical references, including two nulls, compare equal, and null sorts before any non-null
 * value.
 */
fun <T : Comparable<*>> compareValues(first: T?, second: T?): Int {
    if (first === second) return 0
    if (first == null) return -1
    if (second == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (first as Comparable<Any>).compareTo(second)
}

fun <T : Comparable<T>> naturalOrder(): Comparator<T> = kotlin.comparisons.naturalOrder()

fun Random.nextInt(range: IntRange): Int = when {
    range.isEmpty() -> throw IllegalArgumentException("Cannot get random in empty range: $range")
    // the upper bound of nextInt(from, until) is exclusive, so shift the range when last is Int.MAX_VALUE
    range.last < Int.MAX_VALUE -> nextInt(range.first, range.last + 1)
    // Here last is Int.MAX_VALUE, so the range is shifted down by one and back up. For
    // 5..Int.MAX_VALUE this draws from nextInt(4, Int.MAX_VALUE) and adds 1, covering 5 through
    // Int.MAX_VALUE.
    range.first > Int.MIN_VALUE -> nextInt(range.first - 1, range.last) + 1
    else -> nextInt()
}

// Maps primitive classes to their boxed counterparts
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> KClass<T>.javaObjectType(): Class<T> {
    // The receiver must be a ClassBasedDeclarationContainer to reach its Java class. Primitives
    // are then swapped for their wrappers, so int becomes java.lang.Integer.
    val jClass = (this as ClassBasedDeclarationContainer).jClass
    if (!jClass.isPrimitive) {
        return jClass as Class<T>
    }
    return when (jClass.name) {
        "double" -> Double::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "void" -> Void::class.java
        "boolean" -> Boolean::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "short" -> Short::class.javaObjectType
        else -> jClass
    } as Class<T>
}


// image
// ===========================================================================
inline val Context.requestRetriever
    get() = Glide.get(this)

/**
 * The cast requires that Glide hands out GlideRequestManager instances; any other type throws
 * ClassCastException.
 */
inline val Context.cachedRequestManager
    get() = Glide.with(this) as GlideRequestManager

inline val FragmentActivity.cachedRequestManager
    get() = Glide.with(this) as GlideRequestManager

fun getViewRequestManager(view: View) = Glide.with(view) as GlideRequestManager


// statistics Track
// ===========================================================================
fun BaseTrackData.trackInsert59() {
    val track = this
    // A null operateCode skips tracking entirely. The upload below runs synchronously on the
    // caller's thread.
    track.operateCode?.run {
        LogFile.logInfo("Track", "insert59: $track")
        val statisticBean = StatisticBean59(AdvertisingIdManager.getInstance().advertisingId, "1", 1,
                track.operateCode, track.statisticsObj, track.ac, track.entrance, track.trackType, track.tab, "null", "null",
                track.trackVersion, "null", "null")
        StatisticManager.uploadBean59(statisticBean)
    }
}

fun BaseTrackData.trackInsert104() {
    val track = this
    track.operateCode?.run {
        // Unlike trackInsert59, the bean conversion and upload run on a ThreadManager worker.
        ThreadManager.getInstance().execute({
            LogFile.logInfo("Track", "insert104: $track")
            StatisticManager.uploadBean104(track.toStatisticBean())
        })
    }
}

/**
 * Both trackInsert104 functions compile to a static method taking BaseTrackData, so this JVM name
 * keeps their signatures from clashing.
 */
@JvmName("trackInsert104Data")
fun trackInsert104(data: BaseTrackData) = data.trackInsert104()


// log
// ===========================================================================
fun Any.logError(msg: String?) {
    // A null message is logged as an empty string under a fixed tag.
    LogFile.logError("meete", msg ?: "")
}


fun Any.logDebug(msg: String?) {
    LogFile.logInfo("meete", msg ?: "")
}

fun Any.logErrorWithTag(tag: String?, msg: String?) {
    // A null tag falls back to the receiver's simple class name, which is empty for anonymous
    // classes.
    LogFile.logError(tag ?: this.javaClass.simpleName, msg ?: "")
}


fun Any.logDebugWithTag(tag: String?, msg: String?) {
    LogFile.logInfo(tag ?: this.javaClass.simpleName, msg ?: "")
}

// others
// ===========================================================================
fun TextView.setDrawableLeft(@DrawableRes leftDrawable: Int) {
    val drawable = this.context.resources.getDrawable(leftDrawable)
    // setCompoundDrawables draws using the drawable's current bounds, so they are set to its
    // minimum size first. The call also clears any top, right or bottom drawables.
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    this.setCompoundDrawables(drawable, null, null, null)
}

fun TextView.setFontFamily(fontFamily: Int) =
        ChatUtils.setTextViewFont(BaseApplication.Companion, fontFamily, this)

fun TextView.setTextColorRes(@ColorRes id: Int) {
    setTextColor(context.resources.getColor(id))
}

fun TextView.setBackgroundRes(@DrawableRes id: Int) {
    background = context.resources.getDrawable(id)
}
