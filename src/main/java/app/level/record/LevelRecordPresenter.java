/*
 * Presenter contract bound to LevelRecordView with a single loadRecords entry point.
 */
package app.level.record;

import app.login.BasePresenter2;

public interface LevelRecordPresenter extends BasePresenter2<LevelRecordView> {
    void loadRecords();
}
