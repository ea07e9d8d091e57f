/*
 * Shows one route's page inside the route pager, with an overview card on top and a list of
 * timeline cells below. After the parent pager's component injects it, onViewBound adds four
 * subscriptions to one CompositeDisposable. The pager's route list feeds the overview, and search
 * results become a route view model that is cached in a shared sparse array and rendered. The
 * first layout publishes the page's peek height, and segment clicks open the segment pager.
 * onDestroyView disposes all four, so each view binding starts a new set.
 */
package com.zenmero.www.zenmero.ui.route.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bluelinelabs.conductor.RouterTransaction;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.route.pager.presenter.RoutePagerPresenter;
import com.zenmero.www.zenmero.search.transformer.SearchTransformer;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.toucan.model.route.RouteCell;
import com.zenmero.www.zenmero.toucan.model.route.RouteViewModel;
import com.zenmero.www.zenmero.ui.misc.controller.BaseController;
import com.zenmero.www.zenmero.ui.misc.renderable.RaisedSpacerCell;
import com.zenmero.www.zenmero.ui.route.pager.RoutePagerController;
import com.zenmero.www.zenmero.ui.search.overview.RouteOverviewView;
import com.zenmero.www.zenmero.ui.segment.pager.SegmentPagerController;
import com.zenmero.www.zenmero.ui.timeline.cell.HeaderCell;
import com.zenmero.www.zenmero.ui.timeline.route.viewholder.TimelineViewHolderFactory;
import com.zenmero.www.zenmero.util.behavior.PagePeekHeight;
import com.zenmero.www.zenmero.util.func.Functions;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public final class RouteController extends BaseController {

    @Inject TimelineViewHolderFactory viewHolderFactory;
    @Inject SearchTransformer searchInteractor;
    @Inject RouteViewModelMap mapper;
    /**
     * Shared sink for page peek heights; each value carries this route's id so the receiver can
     * tell pages apart.
     */
    @Inject @Named("PAGE_PEEK_HEIGHT") Relay<PagePeekHeight> peekHeightRelay;
    @Inject RoutePagerPresenter routePagerPresenter;
    /**
     * Set on the list before the adapter, so any other list given the same pool instance reuses
     * these view holders.
     */
    @Inject RecyclerView.RecycledViewPool viewPool;
    /**
     * Cache of the latest view model per route id, read once as the starting model and written on
     * every new result; the code assumes the relay already holds an array.
     */
    @Inject @Named("ROUTE_VIEW_MODELS") BehaviorRelay<SparseArray<RouteViewModel>> routeViewModelChanges;
    @Inject @Named("SEGMENT_CLICKED") Relay<Integer> segmentClickedSubject;
    @Inject FirebaseAnalytics analytics;
    @Inject UserStore userStore;

    @BindView(R.id.segment_list) RecyclerView recyclerView;
    @BindView(R.id.route_overview) RouteOverviewView overviewView;
    @BindView(R.id.overview_container) View overviewContainer;

    private static final String ARG_ROUTE_ID = "ARG_ROUTE_ID";

    /**
     * Created anew in each onViewBound and disposed in onDestroyView.
     */
    private CompositeDisposable disposable;
    /**
     * Stays false until the overview container's first layout, so route updates before then do not
     * publish a measured height.
     */
    private boolean hasPerformedLayout = false;
    /**
     * Read from the arguments rather than passed in directly, so the same value returns when the
     * controller is rebuilt from its Bundle; it serves as both a list index and a cache key.
     */
    private final Integer routeId;

    /**
     * Packs the id into the args Bundle, which is the only way the constructor learns it.
     */
    public static RouteController create(int routeId) {
        Bundle args = new Bundle();
        args.putInt(ARG_ROUTE_ID, routeId);

        return new RouteController(args);
    }

    public RouteController(Bundle args) {
        super(args);
        routeId = getArgs().getInt(ARG_ROUTE_ID);
    }

    @Override protected View inflateView(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.route_summary_controller, container, false);
    }

    /**
     * Requires the parent to be a RoutePagerController, and any other parent fails the cast. The
     * route subcomponent is built around a module that holds this controller and then fills the
     * injected fields.
     */
    @Override protected void inject(Context context) {
        ((RoutePagerController)getParentController()).component()
                .newRouteSummaryComponent()
                .module(new RouteModule(this))
                .build()
                .inject(this);
    }

    @Override protected void onViewBound(@NonNull View view) {
        super.onViewBound(view);
        // Must exist before any add below; it is new for each binding because the previous one was
        // disposed with the old view.
        disposable = new CompositeDisposable();

        // Starts empty until the view model subscription fills it; stable ids let the list keep
        // item identity across notifyDataSetChanged.
        RenderableViewAdapter adapter = new RenderableViewAdapter(
                Collections.emptyList(),
                viewHolderFactory);
        adapter.setHasStableIds(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);

        // Only statuses that carry a result pass, reduced to that result string, which is the
        // input the mapper turns into a view model.
        Observable<String> searchResultObservable = searchInteractor
                .getModels()
                .filter(Functions.isNotNull(SearchTransformer.SearchStatus::getResult))
                .map(SearchTransformer.SearchStatus::getResult);

        disposable.add(
                routePagerPresenter
                        .getModels()
                        .map(RoutePagerPresenter.Model::getRoutes)
                        .filter(Functions.not(List::isEmpty))
                        .map(routes -> routes.get(routeId))
                        .subscribe(routeOverview -> {
                            // Units are read from the current user on every emission, so a changed
                            // unit setting shows on the next route update.
                            overviewView.accept(routeOverview, userStore.queryUser().getUnits());

                            // Before the first layout, the layout-change subscription below sends
                            // the height; after it, new overview content can change the height, so
                            // it is sent again here.
                            if (hasPerformedLayout) {
                                Timber.v("peekHeight for route %d: %d",
                                        routeId,
                                        overviewContainer.getMeasuredHeight());

                                peekHeightRelay.accept(
                                        PagePeekHeight.create(
                                                routeId,
                                                overviewContainer.getMeasuredHeight()));
                            }
                        }));

        Observable<RouteViewModel> routeViewModelObservable = searchResultObservable.map(query -> mapper.apply(routeId, query));
        // Seeds the list from the cached model, or from EMPTY if this route has none yet.
        RouteViewModel starterModel = routeViewModelChanges.getValue().get(routeId);

        if (starterModel == null) {
            starterModel = RouteViewModel.EMPTY;
        }

        disposable.add(
                routeViewModelObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(viewModel -> {
                            // Writes each new model into the shared array under this route's id
                            // and re-emits the array, so other observers of the relay see the
                            // update.
                            SparseArray<RouteViewModel> copy = routeViewModelChanges.getValue();

                            copy.put(routeId, viewModel);
                            routeViewModelChanges.accept(copy);
                        })
                        .startWith(starterModel)
                        .filter(routeViewModel -> !routeViewModel.equals(RouteViewModel.EMPTY))
                        .distinctUntilChanged()
                        .subscribe(model -> {
                            List<RouteCell> segments = model.getTimeline();
                            // For three segments the list holds six items: the header, a spacer,
                            // the three segments and a spacer.
                            List dataSet = new ArrayList<>(segments.size() + 1);

                            // header first, then the timeline between raised spacers
                            dataSet.add(HeaderCell.create(R.string.route_timeline_overview_title));
                            dataSet.add(RaisedSpacerCell.create());
                            dataSet.addAll(segments);
                            dataSet.add(RaisedSpacerCell.create());

                            // The whole list is replaced, so a full change notification follows.
                            adapter.setData(dataSet);
                            adapter.notifyDataSetChanged();
                        }));

        // Only the first layout counts: it marks layout as done and publishes the measured height,
        // and later heights come from the route subscription.
        disposable.add(
                RxView.layoutChanges(overviewContainer)
                .take(1)
                .subscribe(aVoid -> {
                    hasPerformedLayout = true;
                    peekHeightRelay.accept(
                            PagePeekHeight.create(
                                    routeId,
                                    overviewContainer.getMeasuredHeight()));
                }));

        disposable.add(
                segmentClickedSubject.subscribe(segmentId -> {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "segment");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                    SegmentPagerController segmentPagerController =
                            SegmentPagerController.create(routeId, segmentId);

                    // Pushed on the parent's router rather than this page's, so the segment pager
                    // is stacked over the whole route pager.
                    getParentController().getRouter()
                            .pushController(RouterTransaction.with(segmentPagerController));
                }));
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);

        // Reports the screen on every attach, using the class's simple name.
        analytics.setCurrentScreen(getActivity(), "RouteScreen", getClass().getSimpleName());
    }

    @Override protected void onDestroyView(@NonNull View view) {
        // Stops the four subscriptions of this binding; the next onViewBound creates a new
        // container.
        disposable.dispose();
        super.onDestroyView(view);
    }

}
