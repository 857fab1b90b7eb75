package app.chat.listener

import app.login.LoginView
import app.login.Presenter
import app.net.callback.ErrorConsumer
import app.net.callback.ErrorMessageConsumer
import app.net.callback.ResponseConsumer
import app.net.callback.ResponseObserver
import app.net.callback.SuccessConsumer
import com.tech.chat.R
import com.tech.mvpframework.base.BaseApplication
import com.tech.mvpframework.network.entity.BaseResponse
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs the request on the io scheduler and hands its BaseResponse to a ResponseObserver on the main
 * thread: code 0 goes to success, any other code or failure to error and the view's hooks.
 */
fun <T> Observable<BaseResponse<T>>.subscribeBaseResponse(
    presenter: Presenter?,
    view: LoginView?,
    isShowLoading: Boolean = false,
    success: (T?) -> Unit,
    error: ((Int, String) -> Unit)? = null
) {
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ResponseObserver(isShowLoading, view, presenter, error, success))
}

/**
 * The same without a presenter to hold the subscription.
 */
fun <T> Observable<BaseResponse<T>>.subscribeBaseResponse(
    view: LoginView? = null,
    isShowLoading: Boolean = false,
    success: (T?) -> Unit,
    error: ((Int, String) -> Unit)? = null
) = subscribeBaseResponse(null, view, isShowLoading, success, error)

/**
 * Like subscribeBaseResponse, but with consumers instead of an observer: the subscription is returned to the caller
 * rather than handed to a presenter.
 */
fun <T> Observable<BaseResponse<T>>.subscribeSingleResponse(
    view: LoginView?,
    isShowLoading: Boolean = false,
    success: (T?) -> Unit,
    error: ((Int, String) -> Unit)? = null
): Disposable {
    if (isShowLoading) {
        view?.showLoading()
    }
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ResponseConsumer<T>(this, success, view, error), ErrorConsumer<T>(view, error))
}

/**
 * For a request whose reply is not wrapped in a BaseResponse: the value goes to success, a failure's message to
 * error and the view.
 */
fun <T> Single<T>.subscribeSingleResponse(
    view: LoginView?,
    isShowLoading: Boolean = false,
    success: (T) -> Unit,
    error: ((String) -> Unit)? = null
): Disposable {
    if (isShowLoading) {
        view?.showLoading()
    }
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(SuccessConsumer<T>(view, success), ErrorMessageConsumer<T>(this, view, error))
}

/**
 * The text a view shows for a server error code (0 for a failed request).
 */
fun errorMessageForCode(code: Int): String =
    BaseApplication.context.getString(R.string.request_error_code, code)
