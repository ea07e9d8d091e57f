/*
 * Supplies the dependency graph with a BirdKeeper built from the Application and the app-wide
 * Moshi. The provider derives a new Moshi through newBuilder(), so the injected instance is left
 * unchanged while the derived one gains the Toucan factories and value adapters. Those adapters
 * cover time zones, colours, dates and times, minute durations, polylines, coordinate lists, icons
 * and operating days. The Application and the extended Moshi are then handed together to
 * LazyBirdKeeper.
 */
package com.zenmero.www.zenmero.toucan;

import android.app.Application;

import com.zenmero.www.zenmero.toucan.model.route.RouteCell;
import com.zenmero.www.zenmero.toucan.model.schedule.ScheduleCell;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentCell;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel;
import com.zenmero.www.zenmero.toucan.model.ticket.TicketCell;
import com.zenmero.www.zenmero.toucan.moshi.DurationMinutesAdapter;
import com.zenmero.www.zenmero.toucan.moshi.DurationMinutesListAdapter;
import com.zenmero.www.zenmero.toucan.moshi.HexColorAdapter;
import com.zenmero.www.zenmero.toucan.moshi.LatLngListAdapter;
import com.zenmero.www.zenmero.toucan.moshi.LocalDateAdapter;
import com.zenmero.www.zenmero.toucan.moshi.LocalDateTimeAdapter;
import com.zenmero.www.zenmero.toucan.moshi.LocalTimeAdapter;
import com.zenmero.www.zenmero.toucan.moshi.OperatingDaysAdapter;
import com.zenmero.www.zenmero.toucan.moshi.PolylineAdapter;
import com.zenmero.www.zenmero.toucan.moshi.PolylineListAdapter;
import com.zenmero.www.zenmero.toucan.moshi.StringColorAdapter;
import com.zenmero.www.zenmero.toucan.moshi.StringIconAdapter;
import com.zenmero.www.zenmero.toucan.moshi.TimeZoneAdapter;
import com.squareup.moshi.Moshi;

import dagger.Provides;

/**
 * The module is abstract and has only static provider methods, so Dagger calls birdKeeper without
 * ever creating a module instance.
 */
@dagger.Module
abstract class ToucanModule {

    /**
     * No scope annotation is present, so each request for BirdKeeper runs this method again,
     * rebuilding the extended Moshi and returning a new keeper each time.
     */
    @Provides
    static BirdKeeper birdKeeper(Application app, Moshi factory) {
        // Extend the given Moshi instance with all Toucan adapters.
        Moshi moshi = factory.newBuilder()
                             .add(ToucanJsonAdapterFactory.INSTANCE)
                             .add(SegmentViewModel.getJsonAdapterFactory())
                             .add(RouteCell.getJsonAdapterFactory())
                             .add(SegmentCell.getJsonAdapterFactory())
                             .add(ScheduleCell.getJsonAdapterFactory())
                             .add(TicketCell.getJsonAdapterFactory())
                             .add(new TimeZoneAdapter())
                             .add(new HexColorAdapter())
                             .add(new LocalDateTimeAdapter())
                             .add(new DurationMinutesAdapter())
                             .add(new DurationMinutesListAdapter())
                             .add(new PolylineAdapter())
                             .add(new PolylineListAdapter())
                             .add(new StringColorAdapter())
                             .add(new StringIconAdapter())
                             .add(new LocalTimeAdapter())
                             .add(new LocalDateAdapter())
                             .add(new LatLngListAdapter())
                             .add(new OperatingDaysAdapter())
                             .build();

        // The method must not return null, because the factory that calls it rejects a null result
        // with NullPointerException.
        return new LazyBirdKeeper(app, moshi);
    }
}
