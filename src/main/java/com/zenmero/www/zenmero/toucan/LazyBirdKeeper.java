/*
 * Runs a JavaScript bundle (toucan.js from the app assets) in an embedded Duktape engine. Each
 * public method passes a raw routes response string to a named function of the script's toucan
 * object. It then parses the JSON string that comes back into view-model classes, using Moshi
 * adapters prepared in the constructor. The engine is created lazily on first use and closed once
 * every created activity has been destroyed, tracked through lifecycle callbacks registered at
 * construction. Creating, closing and calling the engine all happen under toucanLock, and script
 * errors arrive as DuktapeException, which each method logs with its inputs and rethrows.
 */
package com.zenmero.www.zenmero.toucan;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zenmero.www.zenmero.toucan.model.RouteSummaryList;
import com.zenmero.www.zenmero.toucan.model.SearchEventProperties;
import com.zenmero.www.zenmero.toucan.model.route.RouteViewModel;
import com.zenmero.www.zenmero.toucan.model.schedule.ScheduleDetailViewModel;
import com.zenmero.www.zenmero.toucan.model.search.RouteOverview;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel;
import com.zenmero.www.zenmero.toucan.model.ticket.TicketDetailViewModel;
import com.squareup.duktape.Duktape;
import com.squareup.duktape.DuktapeException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okio.Okio;

import timber.log.Timber;

public final class LazyBirdKeeper extends EmptyActivityLifecycleCallbacks implements BirdKeeper {

    /**
     * Used to read the script asset and to receive lifecycle callbacks for all of the app's
     * activities.
     */
    private final Application app;
    /**
     * Guards mDuktape and mToucan and lets only one thread call into the engine at a time. Java
     * monitors are reentrant, so getToucan can take the lock again while a wrapper already holds
     * it.
     */
    private final Object toucanLock = new Object();

    /**
     * Both this and mToucan are null before first use and after the last activity is destroyed;
     * getToucan sets them together.
     */
    private Duktape mDuktape;
    private Toucan mToucan;
    /**
     * Counts activities created minus activities destroyed. For example, with two activities
     * created and one destroyed it is 1 and the engine stays; when the second is destroyed it
     * drops to 0 and the engine is closed. It does not track started or resumed state.
     */
    private final AtomicInteger foregroundCount = new AtomicInteger(0);

    private final JsonAdapter<RouteSummaryList> routeOverviewAdapter;
    private final JsonAdapter<RouteViewModel> cellListJsonAdapter;
    private final JsonAdapter<List<SegmentViewModel>> segmentViewModelListJsonAdapter;
    private final JsonAdapter<SegmentViewModel> segmentViewModelJsonAdapter;
    private final JsonAdapter<ScheduleDetailViewModel> flightViewModelJsonAdapter;
    private final JsonAdapter<SearchEventProperties> searchEventProperties;
    private final JsonAdapter<TicketDetailViewModel> ticketDetailJsonAdapter;

    @SuppressWarnings("WeakerAccess,UselessSuppression")
    LazyBirdKeeper(Application app, Moshi moshi) {
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);

        routeOverviewAdapter = moshi.adapter(RouteSummaryList.class);
        cellListJsonAdapter = moshi.adapter(RouteViewModel.class);
        // A plain class literal cannot carry the element type, so the list adapter needs the
        // parameterized type List<SegmentViewModel>.
        segmentViewModelListJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, SegmentViewModel.class));
        segmentViewModelJsonAdapter = moshi.adapter(SegmentViewModel.class);
        flightViewModelJsonAdapter = moshi.adapter(ScheduleDetailViewModel.class);
        searchEventProperties = moshi.adapter(SearchEventProperties.class);
        ticketDetailJsonAdapter = moshi.adapter(TicketDetailViewModel.class);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        foregroundCount.incrementAndGet();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The decrement always happens. The unlocked null check only lets most destroy events skip
        // taking the lock.
        if (foregroundCount.decrementAndGet() == 0 && mToucan != null) {
            synchronized (toucanLock) {
                // Double lock in case another task started between when we entered the lock and the above if statement.
                if (mToucan != null) {
                    Timber.v("Destroying BirdKeeper");
                    mToucan = null; // Set to null first to prevent any further access
                    // Closing discards the evaluated script, so the next getToucan call builds a
                    // new engine and evaluates the whole asset again.
                    mDuktape.close();
                    mDuktape = null;
                }
            }
        }
    }

    /**
     * Double-checked lazy creation builds the engine, evaluates all of toucan.js in it, then binds
     * the script's global toucan object to the Toucan interface so Java calls become script calls.
     * The wrappers below already hold toucanLock when they call this.
     */
    private Toucan getToucan() {
        if (mToucan == null) {
            synchronized (toucanLock) {
                if (mToucan == null) {
                    Log.v("LazyBirdKeeper", "Creating BirdKeeper");
                    mDuktape = Duktape.create();
                    try {
                        InputStream source = app.getAssets().open("toucan.js");
                        // Reads the whole asset into memory and decodes it as UTF-8 before
                        // evaluation.
                        String script = Okio.buffer(Okio.source(source)).readByteString().utf8();
                        mDuktape.evaluate(script);
                        // mToucan is assigned only after evaluation succeeds, so if reading or
                        // evaluating fails it stays null and the next call tries again.
                        mToucan = mDuktape.get("toucan", Toucan.class);
                    } catch (IOException e) {
                        // A missing or unreadable asset surfaces as an unchecked exception, not as
                        // the IOException the public methods declare.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return mToucan;
    }

    // Inputs Wrappers

    @Override
    public List<RouteOverview> searchViewModel(String routesResponse) throws IOException {
        // Every wrapper follows the same pattern: log the input, time the call, call the script
        // under the lock, and parse outside the lock so one thread's parsing does not hold up
        // another thread's script call.
        Timber.v("routeOverviewsFromResponse\n%s", routesResponse);
        long start = System.currentTimeMillis();
        try {
            String json;
            synchronized (toucanLock) {
                json = getToucan().createSearchResultsScreenViewModelAndroid(routesResponse);
            }
            // Only the results list inside the parsed RouteSummaryList wrapper goes back to the
            // caller.
            List<RouteOverview> result = routeOverviewAdapter.fromJson(json).getResults();
            Timber.v("routeOverviewsFromResponse: %dms", System.currentTimeMillis() - start);
            return result;
        }
        catch (DuktapeException e) {
            Timber.e(e, "TypeScript error in routeOverviewsFromResponse.\n%s", routesResponse);
            throw e;
        }
    }

    @Override
    public RouteViewModel routeViewModel(String routesResponse, Integer routeIndex) throws IOException {
        Timber.v("createRouteViewModel\n%s", routesResponse);
        long start = System.currentTimeMillis();
        try {
            String json;
            synchronized (toucanLock) {
                json = getToucan().createRouteDetailScreenViewModelAndroid(routesResponse, routeIndex);
            }
            RouteViewModel result = cellListJsonAdapter.fromJson(json);
            Timber.v("createRouteViewModel: %dms", System.currentTimeMillis() - start);
            return result;
        }
        catch (DuktapeException e) {
            Timber.e(e, "TypeScript error in createRouteViewModel. routeIndex: %d.\n%s", routeIndex, routesResponse);
            throw e;
        }
    }

    @Override
    public List<SegmentViewModel> createSegmentViewModelList(String routesResponse, Integer routeIndex) throws IOException {
        Timber.v("createSegmentViewModelList\n%s", routesResponse);
        long start = System.currentTimeMillis();
        try {
            String json;
            synchronized (toucanLock) {
                json = getToucan().createSegmentDetailScreenViewModelListAndroid(routesResponse, routeIndex);
            }
            List<SegmentViewModel> result = segmentViewModelListJsonAdapter.fromJson(json);
            Timber.v("createSegmentViewModelList: %dms", System.currentTimeMillis() - start);
            return result;
        }
        catch (DuktapeException e) {
            Timber.e(e, "TypeScript error in createSegmentViewModelList. routeIndex: %d.\n%s", routeIndex, routesResponse);
            throw e;
        }
    }

    @Nullable
    @Override
    public SegmentViewModel createSegmentViewModel(String routesResponse, Integer routeIndex, Integer segmentIndex, String schedule) throws IOException {
        long start = System.currentTimeMillis();
        try {
            //noinspection ConstantConditions
            String json;
            synchronized (toucanLock) {
                // The script picks the route by routeIndex and the segment within it by
                // segmentIndex; schedule is passed through unchanged.
                json = getToucan().createSegmentDetailScreenViewModelAndroid(routesResponse, routeIndex, segmentIndex, schedule);
            }
            // When the script returns null, the full inputs are logged and null is returned
            // without parsing.
            if (json == null) {
                Timber.i("null from createSegmentViewModel(route: %d, segment: %d", routeIndex, segmentIndex);
                Timber.i("GetRoutes Response: %s\nSchedule: %s", routesResponse, schedule);
                return null;
            }
            return segmentViewModelJsonAdapter.fromJson(json);
        }
        catch (DuktapeException e) {
            Timber.e(e, "TypeScript error in createSegmentViewModel. routeIndex: %d, segmentIndex: %d.\n\nResponse: %s\n\nSchedule: %s", routeIndex, segmentIndex, routesResponse, schedule);
            throw e;
        }
        finally {
            // Runs on every exit, including the null return and a rethrown script error, so the
            // timing is always logged.
            Timber.v("createSegmentViewModel: %dms", System.currentTimeMillis() - start);
        }
    }

    @Override
    public ScheduleDetailViewModel createScheduleDetailsViewModel(String routesResponse, Integer routeIndex) throws IOException {
        // The log label here is createFlightDetailsViewModelAndroid, not this method's name.
        Timber.v("createFlightDetailsViewModelAndroid\n%s", routesResponse);
        long start = System.currentTimeMillis();
        try {
            String json;
            synchronized (toucanLock) {
                json = getToucan().createScheduleDetailsViewModelAndroid(routesResponse, routeIndex);
            }
            ScheduleDetailViewModel result = flightViewModelJsonAdapter.fromJson(json);
            Timber.v("createFlightDetailsViewModelAndroid: %dms", System.currentTimeMillis() - start);
            return result;
        }
        catch (DuktapeException e) {
            Timber.e(e, "TypeScript error in createScheduleDetailsViewModel. index: %d\n%s", routeIndex, routesResponse);
            throw e;
        }
    }


    @Nullable
    @Override
    public SearchEventProperties createSearchEventProperties(String routesResponse) throws IOException {
        Timber.v("createSearchEventProperties\n%s", routesResponse);
        long start = System.currentTimeMillis();
        try {
            //noinspection ConstantConditions
            String json;
            synchronized (toucanLock) {
                json = getToucan().createSearchEventPropertiesAndroid(routesResponse);
            }
            // As in createSegmentViewModel, a null from the script is logged with the response and
            // returned as null.
            if (json == null) {
                Timber.i("null from createSearchEventProperties");
                Timber.i("GetRoutes Response: %s", routesResponse);
                return null;
            }
            return searchEventProperties.fromJson(json);
        }
        catch (DuktapeException e) {
            Timber.e(e, "TypeScript error in createSearchEventProperties.\n%s", routesResponse);
            throw e;
        }
        finally {
            Timber.v("createSearchEventProperties: %dms", System.currentTimeMillis() - start);
        }
    }

    @Override
    public TicketDetailViewModel createTicketsDetailsScreenViewModelAndroid(String routesResponse, Boolean onboardTransportTypePresenceResponse) throws IOException {
        Timber.v("createTicketsDetailsScreenViewModelAndroid\n%s", routesResponse);
        long start = System.currentTimeMillis();
        try {
            //noinspection ConstantConditions
            String json;
            synchronized (toucanLock) {
                // The Boolean goes to the script unchanged along with the routes response.
                json = getToucan().createTicketsDetailsScreenViewModelAndroid(routesResponse, onboardTransportTypePresenceResponse);
            }
            return ticketDetailJsonAdapter.fromJson(json);
        }
        catch (DuktapeException e) {
            Timber.e(e, "TypeScript error in createTicketsDetailsScreenViewModelAndroid.\n%s", routesResponse);
            throw e;
        }
        finally {
            // The finally block logs the duration whether parsing returned or the script threw.
            Timber.v("createTicketsDetailsScreenViewModelAndroid: %dms", System.currentTimeMillis() - start);
        }
    }
}
