/*
 * Minimal presenter contract: a start hook and a place to register RxJava disposables.
 */
package app.login;

public interface Presenter {
   void start();

   void addDisposable(io.reactivex.disposables.Disposable disposable);
}
