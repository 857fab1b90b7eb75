/*
 * Declares a generic presenter contract for moment screens, tied to a view type T that must extend
 * MomentItemView.
 */
package app.moment.contract;

import android.content.Context;
import android.os.Bundle;

import app.login.BasePresenter2;

import com.tech.chat.bean.Moment;

public interface MomentActionView<T extends MomentItemView> extends BasePresenter2<T> {

    void updateMoment(Moment moment);

    void navigate(Context content, int type, int action, Bundle extras);
}
