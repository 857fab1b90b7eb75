/*
 * Each invoke posts a new TaskRefreshEvent on the default EventBus and returns Unit.
 * TaskActivity.showRewards hands the shared INSTANCE to MissionManager as its callback.
 */
package com.tech.chat.task;

import org.greenrobot.eventbus.EventBus;

import app.event.bean.TaskRefreshEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TaskRefreshAction extends Lambda implements Function0 {
    public static final TaskRefreshAction INSTANCE = new TaskRefreshAction();

    @Override
    public Object invoke() {
        EventBus.getDefault().post(new TaskRefreshEvent());
        return Unit.INSTANCE;
    }

    public TaskRefreshAction() {
        super(0);
    }
}
