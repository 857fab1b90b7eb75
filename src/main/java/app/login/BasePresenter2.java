/*
 * Contract for a presenter attached to a LoginView that also receives activity results.
 */
package app.login;

import android.content.Intent;

public interface BasePresenter2<V extends LoginView> {
   void attachView(V view);

   void detachView();

   void onActivityResult(int requestCode, int resultCode, Intent data);
}
