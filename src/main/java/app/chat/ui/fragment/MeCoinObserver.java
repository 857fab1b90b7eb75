/*
 * Forwards each observed Integer to the Me fragment's presenter as its tab index. While the
 * fragment has no presenter the value is dropped; when a presenter exists, a null value fails the
 * non-null check.
 */
package app.chat.ui.fragment;

import androidx.lifecycle.Observer;

import com.tech.chat.main.ui.fragment.MeFragment;

import app.contract.UserActionPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class MeCoinObserver<T> implements Observer<Integer> {
    public final MeFragment fragment;

    public MeCoinObserver(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    public void onChanged(Integer num) {
        UserActionPresenter presenter = this.fragment.getPresenter();
        if (presenter != null) {
            Intrinsics.checkExpressionValueIsNotNull((Object) num, "it");
            presenter.setTabIndex(num);
        }
    }
}
