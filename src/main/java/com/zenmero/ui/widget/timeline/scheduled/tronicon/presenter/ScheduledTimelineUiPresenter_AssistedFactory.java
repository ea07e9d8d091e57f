/*
 * Creates ScheduledTimelineUiPresenter objects by combining two caller-supplied arguments, a
 * ScheduleRequest and an int, with a SchedulesSynchronizer and a UserStore drawn from providers.
 */
package com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter;

import com.zenmero.sync.schedules.ScheduleRequest;
import com.zenmero.sync.schedules.SchedulesSynchronizer;
import com.zenmero.www.zenmero.store.user.UserStore;

import javax.inject.Provider;

public final class ScheduledTimelineUiPresenter_AssistedFactory {
    private final Provider<SchedulesSynchronizer> schedulesSynchronizer;
    private final Provider<UserStore> userStore;

    public ScheduledTimelineUiPresenter_AssistedFactory(
            Provider<SchedulesSynchronizer> schedulesSynchronizer,
            Provider<UserStore> userStore) {
        this.schedulesSynchronizer = schedulesSynchronizer;
        this.userStore = userStore;
    }

    /**
     * The request and legs3 pass through unchanged, and both providers are resolved on every call,
     * in the order the presenter constructor expects.
     */
    public ScheduledTimelineUiPresenter create(ScheduleRequest request, int legs3) {
        return new ScheduledTimelineUiPresenter(request, legs3, schedulesSynchronizer.get(), userStore.get());
    }
}
