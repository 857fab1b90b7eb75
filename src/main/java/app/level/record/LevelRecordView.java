/*
 * View contract for experience records: shows a list, and reports when no more data remains and
 * when loading more finishes.
 */
package app.level.record;

import com.tech.chat.bean.Experience;

import app.login.LoginView;

import java.util.List;

public interface LevelRecordView extends LoginView {
    void showExperienceList(List<Experience> list);

    void onNoMoreData();

    void onLoadMoreFinished();
}
