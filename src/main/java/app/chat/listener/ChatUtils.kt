/*
 * Top-level helpers, called from Java as static methods of ChatUtilsKt. They cover copying SDK
 * messages and their JSON metadata, running BaseResponse requests off the main thread, toasts,
 * click debouncing, resource URLs, Glide image loading and log-argument formatting. Most functions
 * are aliases that forward to one full form per group, so a change in behaviour belongs in that
 * form. The forms ending in a mask Int treat a set bit as an argument the caller left out, and
 * substitute the default (null, false or a short toast). The bit for a parameter differs between
 * overloads.
 */
@file:JvmName("ChatUtilsKt")
@file:JvmMultifileClass

package app.chat.listener

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StringRes
import app.gift.popup.ClickListener
import app.im.callback.MessageCallbacks
import app.login.LoginView
import app.login.Presenter
import app.net.callback.ErrorConsumer
import app.net.callback.ErrorMessageConsumer
import app.net.callback.ResponseConsumer
import app.net.callback.ResponseObserver
import app.net.callback.SuccessConsumer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tech.chat.chat.presenter.ChatPresenter
import com.tech.im.message.bean.CustomMessage
import com.tech.im.message.bean.IMMessage
import com.tech.mvpframework.R
import com.tech.mvpframework.base.BaseApplication
import com.tech.mvpframework.network.entity.BaseResponse
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.v2.V2TIMMessage
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.math.BigDecimal
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Copies the SDK message's header into the app message, then the metadata that
 * MessageConverter.toV2Message attached as a JSON custom element after the content element.
 */
fun copyV2MessageFields(message: V2TIMMessage, target: IMMessage) {
    // A null SDK message ID becomes an empty string, so msgID is never null on the app side.
    target.msgID = message.msgID ?: ""
    target.timestamp = message.timestamp
    target.sender = message.sender
    target.nickname = message.nickName
    target.friendRemark = message.friendRemark
    target.faceUrl = message.faceUrl
    target.nameCard = message.nameCard
    target.groupID = message.groupID
    target.userID = message.userID
    target.status = message.status
    target.isSelf = message.isSelf
    target.isRead = message.isRead
    target.isPeerRead = message.isPeerRead
    target.originMessage = message
    // a tip answered is kept in bit 0x100 of the local value (upDataRelationshipTipsDealStatus)
    target.isTipsActionDeal = (target.imExtraData and 256) != 0
    // Reflection on the private timMessage field reaches the TIMMessage inside the V2 message,
    // whose element list holds the metadata element. If the field is absent or renamed, the catch
    // below runs and only the header fields above are copied.
    try {
        val field = message.javaClass.getDeclaredField("timMessage")
        field.isAccessible = true
        val timMessage = field.get(message) as TIMMessage
        // Scans from the last element down to index 1 and stops at the first custom element, so
        // element 0, the content, is never read as metadata. With elementCount 3 it checks 2, then
        // 1; with a single element the loop does not run.
        for (i in timMessage.elementCount - 1 downTo 1) {
            val elem = timMessage.getElement(i)
            if (elem is TIMCustomElem) {
                val json = JSONObject(String(elem.data, StandardCharsets.UTF_8))
                // When vn, vc, os or ext is missing from the JSON, the target keeps its current
                // value. The fields after ext fall back to fixed values (0.0, false, 0, -1) and so
                // always overwrite the target.
                target.vn = json.optString("vn", target.vn)
                target.vc = json.optInt("vc", target.vc)
                target.os = json.optInt("os", target.os)
                target.ext = json.optString("ext", target.ext)
                // BigDecimal.valueOf uses the double's shortest decimal form, so 0.1 stays 0.1
                // instead of its long binary expansion.
                target.rel = BigDecimal.valueOf(json.optDouble("rel", 0.0))
                target.paid = json.optBoolean("paid")
                target.isFirstMsg = json.optBoolean("st")
                target.from = json.optInt("from")
                target.strikeup = json.optBoolean("strikeup")
                target.relevel = json.optInt("relevel", -1)
                break
            }
        }
    } catch (e: Exception) {
        // Any reflection, cast or JSON failure is printed and swallowed. Fields set before the
        // failure stay set.
        e.printStackTrace()
    }
}

/** getHistoryMessages called with defaults: bit 4 of mask leaves chatType at C2C (1). */
@Suppress("UNCHECKED_CAST")
fun loadMessages(callbacks: MessageCallbacks, id: String?, count: Int, chatType: Int, lastMessage: IMMessage?,
                 callback: MessageCallbacks.ValueCallback2<*>, mask: Int, marker: Any?) {
    // With bit 4 set, chatType was left out and 1 is used. For example, mask 4 with chatType 2
    // sends 1, and mask 0 sends 2. The cast only changes the generic type, so the callback must
    // really accept a List<IMMessage>.
    callbacks.getHistoryMessages(id, count, if (mask and 4 != 0) 1 else chatType, lastMessage,
            callback as MessageCallbacks.ValueCallback2<List<IMMessage>>)
}

/** A reward or price amount as shown beside its icon: whole amounts without ".0" (5.0 -> "5", 2.5 -> "2.5"). */
fun formatAmount(amount: Float): String = BigDecimal(amount.toString()).stripTrailingZeros().toPlainString()

// ---- requests: subscribed on io, observed on main; BaseResponse errorCode 0 hands data to success ----

/** The view shows loading while the request runs (when showLoading), model keeps the subscription. */
fun <T> Observable<BaseResponse<T>>.subscribeBaseResponse(
    model: Presenter? = null,
    view: LoginView? = null,
    showLoading: Boolean = false,
    success: (T?) -> Unit,
    failFun: ((Int, String?) -> Unit)? = null
) {
    // subscribeOn runs the request on the io pool and observeOn delivers results on the main
    // thread, so success and failFun may touch views. ResponseObserver takes its arguments in a
    // different order from this function: showLoading, view, model, failFun, success.
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ResponseObserver(showLoading, view, model, failFun, success))
}

/**
 * The same request with model passed as null, so no presenter receives the subscription.
 */
fun <T> Observable<BaseResponse<T>>.subscribeBaseResponse(
    view: LoginView?,
    showLoading: Boolean,
    success: (T?) -> Unit,
    failFun: ((Int, String?) -> Unit)? = null
) = subscribeBaseResponse(null, view, showLoading, success, failFun)

/** Bit 16 of mask: no failure callback. */
@JvmName("subscribeBaseResponse\$default")
fun <T> Observable<BaseResponse<T>>.subscribeBaseResponseMasked(model: Presenter?, view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?, mask: Int) =
    subscribeBaseResponse(model, view, showLoading, success, if (mask and 16 != 0) null else failFun)

/** Bit 8 of mask: no failure callback. */
@JvmName("subscribeBaseResponse\$default")
fun <T> Observable<BaseResponse<T>>.subscribeBaseResponseMasked(view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?, mask: Int) =
    subscribeBaseResponse(null, view, showLoading, success, if (mask and 8 != 0) null else failFun)

/**
 * Forwards unchanged. Kotlin callers may omit failFun, which then defaults to null.
 */
fun <T> Observable<BaseResponse<T>>.subscribeBaseResponseWithDefaults(view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)? = null) =
    subscribeBaseResponse(null, view, showLoading, success, failFun)

/**
 * This view-only form uses the masked overload where bit 8 drops failFun. The forms that take a
 * model use bit 16, so mask 8 drops failFun here but keeps it in those forms, while mask 24 drops
 * it in both.
 */
fun <T> Observable<BaseResponse<T>>.subscribeBaseResponseWithDefaults(view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?, mask: Int) =
    subscribeBaseResponseMasked(view, showLoading, success, failFun, mask)

/**
 * Model form: bit 16 drops failFun; other bits are ignored.
 */
fun <T> Observable<BaseResponse<T>>.subscribeBaseResponseWithDefaults(model: Presenter?, view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?, mask: Int) =
    subscribeBaseResponseMasked(model, view, showLoading, success, failFun, mask)

/**
 * Java sees this as subscribeBaseResponseWithDefaults$default; it follows the view-only bit-8
 * rule.
 */
@JvmName("subscribeBaseResponseWithDefaults\$default")
fun <T> Observable<BaseResponse<T>>.subscribeBaseResponseWithDefaultsMasked(view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?, mask: Int) =
    subscribeBaseResponseMasked(view, showLoading, success, failFun, mask)

/**
 * The same Java name with a presenter, so bit 16 applies.
 */
@JvmName("subscribeBaseResponseWithDefaults\$default")
fun <T> Observable<BaseResponse<T>>.subscribeBaseResponseWithDefaultsMasked(model: Presenter?, view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?, mask: Int) =
    subscribeBaseResponseMasked(model, view, showLoading, success, failFun, mask)

/**
 * Presenter form under another Java name; bit 16 drops failFun.
 */
@JvmName("subscribeBaseResponseWithOptions\$default")
fun <T> Observable<BaseResponse<T>>.subscribeBaseResponseWithOptions(model: Presenter?, view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?, mask: Int) =
    subscribeBaseResponseMasked(model, view, showLoading, success, failFun, mask)

/**
 * View-only, so bit 8 drops failFun.
 */
fun <T> Observable<BaseResponse<T>>.subscribeResponseWithDefaults(view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?, mask: Int) =
    subscribeBaseResponseMasked(view, showLoading, success, failFun, mask)

/**
 * Forwards unchanged to subscribeBaseResponse, with the same (Int, String?) failure callback as
 * every other form here.
 */
fun <T> Observable<BaseResponse<T>>.subscribeResponseWithCode(model: Presenter?, view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?) =
    subscribeBaseResponse(model, view, showLoading, success, failFun)

/**
 * Always passes null for failFun.
 */
fun <T> Observable<BaseResponse<T>>.subscribeWith(model: Presenter?, view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit) = subscribeBaseResponse(model, view, showLoading, success, null)

/**
 * Observable has no member subscribe with this parameter list, so a call with these arguments
 * resolves to this extension and not to RxJava's.
 */
fun <T> Observable<BaseResponse<T>>.subscribe(view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?) =
    subscribeBaseResponse(null, view, showLoading, success, failFun)

/**
 * The presenter overload of the same name, forwarding unchanged.
 */
fun <T> Observable<BaseResponse<T>>.subscribe(model: Presenter?, view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?) =
    subscribeBaseResponse(model, view, showLoading, success, failFun)

/**
 * View-only masked form: bit 8 drops failFun.
 */
@JvmName("subscribe\$default")
fun <T> Observable<BaseResponse<T>>.subscribeMasked(view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?, mask: Int) =
    subscribeBaseResponseMasked(view, showLoading, success, failFun, mask)

/**
 * Forwards with model null.
 */
fun <T> Observable<BaseResponse<T>>.request(view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?) =
    subscribeBaseResponse(null, view, showLoading, success, failFun)

/**
 * View-only, bit 8.
 */
@JvmName("request\$default")
fun <T> Observable<BaseResponse<T>>.requestMasked(view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?, mask: Int) =
    subscribeBaseResponseMasked(view, showLoading, success, failFun, mask)

/**
 * With a presenter, bit 16.
 */
@JvmName("request\$default")
fun <T> Observable<BaseResponse<T>>.requestMasked(model: Presenter?, view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?, mask: Int) =
    subscribeBaseResponseMasked(model, view, showLoading, success, failFun, mask)

/**
 * requestWithCallbacks, asyncRequest, subscribeBy and subscribeResult below forward their
 * arguments unchanged; only requestWithCallbacks keeps a presenter.
 */
fun <T> Observable<BaseResponse<T>>.requestWithCallbacks(model: Presenter?, view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?) =
    subscribeBaseResponse(model, view, showLoading, success, failFun)

fun <T> Observable<BaseResponse<T>>.asyncRequest(view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?) =
    subscribeBaseResponse(null, view, showLoading, success, failFun)

/**
 * Uses the view-only masked form, so bit 8 drops failFun.
 */
fun <T> Observable<BaseResponse<T>>.launchRequest(view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?, mask: Int) =
    subscribeBaseResponseMasked(view, showLoading, success, failFun, mask)

fun <T> Observable<BaseResponse<T>>.subscribeBy(view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?) =
    subscribeBaseResponse(null, view, showLoading, success, failFun)

fun <T> Observable<BaseResponse<T>>.subscribeResult(view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?) =
    subscribeBaseResponse(null, view, showLoading, success, failFun)

/**
 * Consumer form: the same code dispatch, but the subscription is handed back (and to model) and a
 * thrown error reaches the view as the message for code 0.
 */
fun <T> Observable<BaseResponse<T>>.subscribeSingleResponse(model: Presenter?, view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?): Disposable {
    // Loading is shown synchronously, on the caller's thread, before the request is subscribed.
    if (showLoading) {
        view?.showLoading()
    }
    // ResponseConsumer also receives this Observable itself. ErrorConsumer handles errors thrown
    // by the stream rather than error codes in the response.
    val disposable = subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ResponseConsumer<T>(this, success, view, failFun), ErrorConsumer<T>(view, failFun))
    // The subscription goes to the presenter when there is one and is returned in every case, so
    // callers without a presenter must dispose it themselves.
    model?.addDisposable(disposable)
    return disposable
}

/**
 * Forwards with model null.
 */
fun <T> Observable<BaseResponse<T>>.subscribeSingleResponse(view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?): Disposable =
    subscribeSingleResponse(null, view, showLoading, success, failFun)

/**
 * Bit 8 drops failFun; there is no presenter form with a mask.
 */
@JvmName("subscribeSingleResponse\$default")
fun <T> Observable<BaseResponse<T>>.subscribeSingleResponseMasked(view: LoginView?, showLoading: Boolean,
        success: (T?) -> Unit, failFun: ((Int, String?) -> Unit)?, mask: Int): Disposable =
    subscribeSingleResponse(null, view, showLoading, success, if (mask and 8 != 0) null else failFun)

/** A plain answer (no BaseResponse): success gets it as is, failure the error's message. */
fun <T> subscribeSingleResponse(single: Single<T>, view: LoginView?, showLoading: Boolean,
        success: (T) -> Unit, failure: ((String) -> Unit)?): Disposable {
    // As above, loading starts on the caller's thread before subscribing.
    if (showLoading) {
        view?.showLoading()
    }
    // Nothing is registered with a presenter here, so only the returned Disposable can cancel the
    // request.
    return single.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(SuccessConsumer<T>(view, success), ErrorMessageConsumer<T>(single, view, failure))
}

/** The text the view shows for a server error code (0: the request itself failed). */
fun errorMessageForCode(code: Int): String {
    val context = BaseApplication.getContext()
    // Code 0 gives request_failed. Codes 2001 and 2002 share login_expired_toast. Any other code,
    // such as 500, fills the code into request_failed_code.
    return when (code) {
        0 -> context.getString(R.string.request_failed)
        2001, 2002 -> context.getString(R.string.login_expired_toast)
        else -> context.getString(R.string.request_failed_code, code)
    }
}

// ---- toasts ----

/** A toast from a context, a view (its context) or an MVP view (its own showToast). */
fun Any.showToast(text: String?, duration: Int) {
    // The branches are checked in order, so an object that is both a Context and a LoginView takes
    // the Context branch. A View uses its own context. A receiver of any other type shows nothing.
    when (this) {
        is Context -> Toast.makeText(this, text, duration).show()
        is View -> Toast.makeText(context, text, duration).show()
        is LoginView -> this.showToast(text, duration)
    }
}

/**
 * The same dispatch for a string resource id.
 */
fun Any.showToast(@StringRes resId: Int, duration: Int) {
    when (this) {
        is Context -> Toast.makeText(this, resId, duration).show()
        is View -> Toast.makeText(context, resId, duration).show()
        is LoginView -> this.showToast(resId, duration)
    }
}

/**
 * Both one-argument forms use Toast.LENGTH_SHORT.
 */
fun Any.showToast(text: String?) = showToast(text, Toast.LENGTH_SHORT)

fun Any.showToast(@StringRes resId: Int) = showToast(resId, Toast.LENGTH_SHORT)

/** Bit 2 of mask: the short duration. */
fun Any.showToast(text: String?, duration: Int, mask: Int, marker: Any?) =
    showToast(text, if (mask and 2 != 0) Toast.LENGTH_SHORT else duration)

/**
 * Bit 2 forces the short duration: mask 2 with LENGTH_LONG shows a short toast, and mask 0 keeps
 * it long. marker is never read.
 */
fun Any.showToast(@StringRes resId: Int, duration: Int, mask: Int, marker: Any?) =
    showToast(resId, if (mask and 2 != 0) Toast.LENGTH_SHORT else duration)

@JvmName("showToast\$default")
fun Any.showToastMasked(text: String?, duration: Int, mask: Int, marker: Any?) = showToast(text, duration, mask, marker)

@JvmName("showToast\$default")
fun Any.showToastMasked(@StringRes resId: Int, duration: Int, mask: Int, marker: Any?) = showToast(resId, duration, mask, marker)

/**
 * This form and every alias after it, down to toast, forward to the masked showToast, so bit 2
 * means short everywhere.
 */
fun Any.showToastRes(@StringRes resId: Int, duration: Int, mask: Int, marker: Any?) = showToast(resId, duration, mask, marker)

@JvmName("showToastRes\$default")
fun Any.showToastResMasked(@StringRes resId: Int, duration: Int, mask: Int, marker: Any?) = showToast(resId, duration, mask, marker)

fun Any.showToastWithDefaults(@StringRes resId: Int, duration: Int, mask: Int, marker: Any?) = showToast(resId, duration, mask, marker)

fun Any.showToastWithDefaults(text: String?, duration: Int, mask: Int, marker: Any?) = showToast(text, duration, mask, marker)

fun Any.showToastDefault(@StringRes resId: Int, duration: Int, mask: Int, marker: Any?) = showToast(resId, duration, mask, marker)

fun Any.showToastMessage(text: String?, duration: Int, mask: Int, marker: Any?) = showToast(text, duration, mask, marker)

fun Any.toast(text: String?, duration: Int, mask: Int, marker: Any?) = showToast(text, duration, mask, marker)

// ---- clicks ----

/** Clicks closer than this to the last accepted one (on any ClickListener) are dropped. */
const val CLICK_INTERVAL = 500L

/** View.OnClickListener.onClick of a ClickListener: passes the click on to onClickEvent unless it comes too soon. */
fun clickWithDebounce(listener: ClickListener, view: View?) {
    val now = System.currentTimeMillis()
    // One timestamp is shared by every ClickListener. If a click is accepted at 1000 ms, a click
    // at 1400 is dropped (400 < 500) and one at 1500 is accepted. Dropped clicks leave the
    // timestamp alone, so rapid tapping cannot extend the wait.
    if (now - ClickListener.SharedValueHolder.value >= CLICK_INTERVAL) {
        ClickListener.SharedValueHolder.value = now
        listener.onClickEvent(view)
    }
}

/**
 * dispatchClick and handleClick run the same debounce.
 */
fun dispatchClick(listener: ClickListener, view: View?) = clickWithDebounce(listener, view)

fun handleClick(listener: ClickListener, view: View?) = clickWithDebounce(listener, view)

// ---- images ----

/** Where uploaded files (object keys such as "moment/2024-01-01/….jpg") are served from. */
const val RESOURCE_HOST = "https://resource-cdn.example/"

/** A full URL for an object key; a URL that already has a scheme is left as it is. */
fun completeImageUrl(path: String?): String {
    // Null or empty input gives ""; anything containing "://" is returned untouched. removePrefix
    // drops only one leading slash, so "/a.jpg" becomes the host plus "a.jpg", while "//a.jpg"
    // keeps one slash.
    if (path.isNullOrEmpty() || path.contains("://")) {
        return path ?: ""
    }
    return RESOURCE_HOST + path.removePrefix("/")
}

/** completeImageUrl resized to at most 200 x 200 by the image service. */
fun completeImageUrl200(path: String?): String {
    val url = completeImageUrl(path)
    // Empty input gets no resize query, so callers still get "".
    if (url.isEmpty()) {
        return url
    }
    // Uses "&" when the URL already has a query and "?" otherwise: "a.jpg?v=2" gains "&x-oss-…",
    // while "a.jpg" gains "?x-oss-…".
    return url + (if (url.contains("?")) "&" else "?") + "x-oss-process=image/resize,m_mfit,h_200,w_200"
}

/**
 * completeUrl, toImageUrl, getImageUrl and imageUrlOf all return completeImageUrl's unresized
 * result.
 */
fun completeUrl(path: String?): String = completeImageUrl(path)

fun toImageUrl(path: String?): String = completeImageUrl(path)

fun getImageUrl(path: String?): String = completeImageUrl(path)

val String?.imageUrlOf: String get() = completeImageUrl(this)

/**
 * The avatar and thumbnail forms both return the 200-pixel version.
 */
fun toAvatarUrl(path: String?): String = completeImageUrl200(path)

fun buildThumbnailUrl(path: String?): String = completeImageUrl200(path)

/** The full picture's address (no resize). */
fun buildOriginUrl(path: String?): String = completeImageUrl(path)

/** circleCrop crops the picture to a circle; placeholder shows while loading and on failure. */
fun ImageView.loadImage(url: String?, placeholder: Int? = null, circleCrop: Boolean = false) {
    // Glide.with(view) ties the request to the view's hosting fragment or activity, so the request
    // is cleared when that host is destroyed.
    var request = Glide.with(this).load(url)
    if (placeholder != null) {
        // The same drawable serves as the error image, so a failed load or a null URL shows it
        // too.
        request = request.placeholder(placeholder).error(placeholder)
    }
    if (circleCrop) {
        request = request.circleCrop()
    }
    request.into(this)
}

/** Bit 2 of mask: no placeholder; bit 4: no circle crop. */
fun ImageView.loadImage(url: String?, placeholder: Int?, circleCrop: Boolean, mask: Int) =
    loadImage(url, if (mask and 2 != 0) null else placeholder, if (mask and 4 != 0) false else circleCrop)

/**
 * This Java-named form and loadEffect below use the same rule: bit 2 drops the placeholder, bit 4
 * the circle crop.
 */
@JvmName("loadImage\$default")
fun ImageView.loadImageMasked(url: String?, placeholder: Int?, circleCrop: Boolean, mask: Int) =
    loadImage(url, placeholder, circleCrop, mask)

fun ImageView.loadEffect(url: String?, placeholder: Int?, circleCrop: Boolean, mask: Int) =
    loadImage(url, placeholder, circleCrop, mask)

/** Corners rounded by radius pixels. */
fun ImageView.loadRoundImage(url: String?, radius: Int, placeholder: Int?, circleCrop: Boolean) {
    // RoundedCorners requires a radius above 0, so the radius is raised to at least 1; radius 0
    // becomes 1.
    var request = Glide.with(this).load(url).transform(RoundedCorners(Math.max(radius, 1)))
    if (placeholder != null) {
        request = request.placeholder(placeholder).error(placeholder)
    }
    // Glide keeps only the last transform set, so circleCrop replaces the rounded corners and
    // radius then has no effect.
    if (circleCrop) {
        request = request.circleCrop()
    }
    request.into(this)
}

/** Bit 4 of mask: no placeholder; bit 8: no circle crop. */
fun ImageView.loadRoundImage(url: String?, radius: Int, placeholder: Int?, circleCrop: Boolean, mask: Int) =
    loadRoundImage(url, radius, if (mask and 4 != 0) null else placeholder, if (mask and 8 != 0) false else circleCrop)

/** The level badge: the view's drawable is a level list, one entry per user level. */
fun setLevelIcon(imageView: ImageView, level: Int) {
    // setImageLevel selects the level-list item whose range contains level. A level outside every
    // range draws nothing.
    imageView.setImageLevel(level)
}

// ---- formatting ----

/** Seconds with one decimal place, as the broadcast lock label shows them (2.8). */
fun formatSeconds(seconds: Float): String = String.format(Locale.US, "%.1f", seconds)

/**
 * Appends one log argument: arrays element by element (nested arrays too), an array already being
 * written (seen) as "[...]" so that a self-containing array ends.
 */
fun appendArrayAware(sb: StringBuilder, value: Any?, seen: MutableMap<Any, Any?>) {
    // null and non-array values go straight to StringBuilder.append, so null prints "null".
    if (value == null || !value.javaClass.isArray) {
        sb.append(value)
        return
    }
    // Object arrays recurse element by element. Primitive arrays cannot contain themselves, so
    // they are printed whole below.
    if (value is Array<*>) {
        // seen holds only the arrays on the current path, since each array is added before its
        // elements and removed after them. The same array appearing twice side by side prints
        // fully both times; only a real cycle prints "[...]", so a = [1, a] gives "[1, [...]]".
        // Array equality is identity, so lookups match only the same array object.
        if (seen.containsKey(value)) {
            sb.append("[...]")
            return
        }
        seen[value] = null
        sb.append('[')
        value.forEachIndexed { i, item ->
            if (i > 0) sb.append(", ")
            appendArrayAware(sb, item, seen)
        }
        sb.append(']')
        seen.remove(value)
        return
    }
    // contentToString formats primitive arrays the way the object branch does: an IntArray of 1
    // and 2 gives "[1, 2]".
    sb.append(
        when (value) {
            is BooleanArray -> value.contentToString()
            is ByteArray -> value.contentToString()
            is CharArray -> value.contentToString()
            is ShortArray -> value.contentToString()
            is IntArray -> value.contentToString()
            is LongArray -> value.contentToString()
            is FloatArray -> value.contentToString()
            is DoubleArray -> value.contentToString()
            else -> value.toString()
        }
    )
}

/** Sends message to one user (groupID null) with the push title and text, on the default push sound. */
fun sendGiftMessage(callbacks: MessageCallbacks, message: IMMessage, userID: String?, groupID: String?, priority: Int,
                    title: String?, desc: String?, callback: MessageCallbacks.MessageSendCallback? = null) =
    callbacks.sendMessage(message, userID, groupID, priority, title, desc, callback, "")

/**
 * Receiver form of sendGiftMessage; every argument is passed across unchanged.
 */
fun MessageCallbacks.sendMessageWithCallback(message: IMMessage, userID: String?, groupID: String?, priority: Int,
                                             title: String?, desc: String?, callback: MessageCallbacks.MessageSendCallback?) =
    sendGiftMessage(this, message, userID, groupID, priority, title, desc, callback)

/** A gift message whose record (gift_giving_record_id = its giftID) has status 1 is marked received, as an accept does. */
fun updateGiftStatus(presenter: ChatPresenter) {
    // The record ids of records with status 1 are turned into strings to compare with gift.giftID.
    // A null record list returns without changing anything.
    val accepted = presenter.giftGivingRecords?.filter { it.status == 1 }?.map { it.record.toString() } ?: return
    // For example, records {42, status 1} and {43, status 0} mark only the gift whose giftID is
    // "42". Messages whose gift is already in state 1 are skipped, so repeated calls do not update
    // the same message again.
    for (message in presenter.messages.filterIsInstance<CustomMessage>()) {
        val gift = message.gift ?: continue
        if (gift.state != 1 && gift.giftID in accepted) {
            message.upDataGiftStatus(1)
            presenter.updateMessage(message)
        }
    }
}
