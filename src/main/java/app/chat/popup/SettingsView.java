/*
 * Contract extending Presenter that reads checked, text, visibility, key and value, sets enabled,
 * flag, text and toggle, and requests recommendations as an RxJava Observable.
 */
package app.chat.popup;

import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;

public interface SettingsView extends Presenter {
    Boolean isChecked();

    String getText();

    Boolean isVisible();

    io.reactivex.Observable<BaseResponse<Object>> requestRecommend(int id);

    String getKey();

    void setEnabled(boolean enabled);

    String getValue();

    void setFlag(boolean flag);

    void setText(String text);

    void setToggle(boolean toggle);
}
