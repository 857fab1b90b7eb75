/*
 * Pages the user's level-experience records into the view, 40 at a time. The cursor from each
 * reply drives the next request. The loading flag drops calls that arrive while a request is in
 * flight, and once the cursor becomes -1 the view is told there is no more data.
 */
package com.tech.chat.level.record;

import com.tech.chat.bean.UserLevelRecordResponse;
import com.tech.mvpframework.base.BasePresenter;

import app.level.record.LevelRecordApi;
import app.level.record.LevelRecordView;
import app.chat.listener.ChatUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LevelRecordPresenter extends BasePresenter<LevelRecordView, LevelRecordApi> implements app.level.record.LevelRecordPresenter {
    public final int pageSize = 40;
    /**
     * Starts as null, which means the first page has not been fetched yet. After a reply it holds
     * the next page's cursor, or -1.
     */
    public Integer cursor;
    public boolean loading;

    @Override
    public void loadRecords() {
        if (this.loading) {
            return;
        }

        // A cursor of -1 means that every page has been loaded
        if (this.cursor == null || this.cursor != -1) {
            LevelRecordApi model = this.getModel();
            if (model != null) {
                // Set before subscribing and cleared in both the success and error callbacks, so
                // repeated calls during a request return early.
                this.loading = true;
                ChatUtilsKt.subscribeBaseResponse(model.loadLevelRecords(this.cursor, this.pageSize), this.getModel(), this.getView(), false, new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        this.invoke((UserLevelRecordResponse) value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(UserLevelRecordResponse data) {
                        if (data != null) {
                            LevelRecordPresenter presenter = LevelRecordPresenter.this;
                            Integer nextCursor = data.getCursor();
                            // A reply without a cursor sets -1, so the next loadRecords call
                            // reports onNoMoreData. For example, a reply cursor of 40 makes the
                            // next request start at 40. A null reply leaves the cursor unchanged.
                            presenter.cursor = nextCursor != null ? nextCursor.intValue() : -1;
                            if (!data.getExperience_list().isEmpty()) {
                                LevelRecordView view = LevelRecordPresenter.this.getView();
                                if (view != null) {
                                    view.showExperienceList(data.getExperience_list());
                                }
                            }
                        }

                        // Runs even when the data is null or the list is empty, so loading never
                        // stays stuck on after a reply.
                        LevelRecordPresenter.setLoadingOf(LevelRecordPresenter.this, false);
                    }
                }, new Function2() {
                    @Override
                    public Object invoke(Object code, Object message) {
                        return this.invoke(((Number) code).intValue(), (String) message);
                    }

                    public final Unit invoke(int code, String s) {
                        // On error the cursor is not changed, so the next loadRecords call asks
                        // for the same page again.
                        LevelRecordPresenter.setLoadingOf(LevelRecordPresenter.this, false);
                        LevelRecordView view = LevelRecordPresenter.this.getView();
                        if (view != null) {
                            view.onLoadMoreFinished();
                        }

                        return Unit.INSTANCE;
                    }
                });
            }

        } else {
            LevelRecordView view = this.getView();
            if (view != null) {
                view.onNoMoreData();
            }

        }
    }

    @Override
    public LevelRecordApi createModel() {
        return new LevelRecordModel();
    }

    /**
     * Clears or sets the flag for the anonymous callbacks above, which use it to end a request.
     */
    public static final void setLoadingOf(LevelRecordPresenter presenter, boolean loading) {
        presenter.loading = loading;
    }
}
