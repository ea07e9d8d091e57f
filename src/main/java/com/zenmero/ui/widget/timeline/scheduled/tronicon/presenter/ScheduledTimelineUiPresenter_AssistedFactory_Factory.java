/*
 * Dagger Factory that supplies ScheduledTimelineUiPresenter_AssistedFactory by handing it the two
 * providers unresolved. The assisted factory then resolves them only when its create method runs,
 * so calling get here creates no SchedulesSynchronizer or UserStore.
 */
package com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter;

import com.zenmero.sync.schedules.SchedulesSynchronizer;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduledTimelineUiPresenter_AssistedFactory_Factory implements Factory<ScheduledTimelineUiPresenter_AssistedFactory> {
    private final Provider<SchedulesSynchronizer> schedulesSynchronizerProvider;
    private final Provider<UserStore> userStoreProvider;

    public ScheduledTimelineUiPresenter_AssistedFactory_Factory(
            Provider<SchedulesSynchronizer> schedulesSynchronizerProvider,
            Provider<UserStore> userStoreProvider) {
        this.schedulesSynchronizerProvider = schedulesSynchronizerProvider;
        this.userStoreProvider = userStoreProvider;
    }

    @Override
    public ScheduledTimelineUiPresenter_AssistedFactory get() {
        // Each call returns a new assisted factory, and the providers themselves are passed rather
        // than their values.
        return new ScheduledTimelineUiPresenter_AssistedFactory(schedulesSynchronizerProvider, userStoreProvider);
    }
}
