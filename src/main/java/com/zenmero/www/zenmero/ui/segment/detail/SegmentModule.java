/*
 * Supplies a segment's view model and a shared expand-stops flag. The flag is a relay that starts
 * as false. The observable binding hands out that same relay typed as Observable, so readers can
 * watch it while only holders of the relay can push values.
 */
package com.zenmero.www.zenmero.ui.segment.detail;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel;

import dagger.Provides;

import io.reactivex.Observable;

import javax.inject.Named;

@dagger.Module
public final class SegmentModule {

    /**
     * Qualifier name that keeps these Boolean bindings apart from any other Boolean relay or
     * observable.
     */
    public static final String EXPAND_STOPS = "EXPAND_STOPS";

    private SegmentViewModel segmentViewModel;

    public SegmentModule(SegmentViewModel segmentViewModel) {
        this.segmentViewModel = segmentViewModel;
    }

    @SegmentDetailScope
    @Provides
    @Named(EXPAND_STOPS)
    static BehaviorRelay<Boolean> provideExpandStopsRelay() {
        // createDefault(false) means each new subscriber immediately receives the current value,
        // which is false until something is accepted.
        return BehaviorRelay.createDefault(false);
    }

    @Provides
    public SegmentViewModel getSegmentViewModel() {
        return segmentViewModel;
    }

    @SegmentDetailScope
    @Provides
    @Named(EXPAND_STOPS)
    static Observable<Boolean> provideExpandStopsObservable(@Named(EXPAND_STOPS) BehaviorRelay<Boolean> subject) {
        return subject;
    }

}
