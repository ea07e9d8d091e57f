/*
 * Hosts the swipeable list of route pages and connects the selected page to the map and the bottom
 * sheet. inject must run before onViewBound, because the presenter and relays it uses come from a
 * component built out of the parent MapController. Page selections are published once and shared
 * by three subscribers. One sends the selected route's polylines to the map relays, one sends that
 * page's peek height, and one writes the page index back into the args. onDestroyView disposes all
 * of these, and onDestroy drops the component.
 */
package com.zenmero.www.zenmero.ui.route.pager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.route.pager.presenter.RoutePagerPresenter;
import com.zenmero.www.zenmero.toucan.model.Polyline;
import com.zenmero.www.zenmero.toucan.model.route.RouteViewModel;
import com.zenmero.www.zenmero.toucan.model.search.RouteOverview;
import com.zenmero.www.zenmero.ui.map.MapController;
import com.zenmero.www.zenmero.ui.misc.controller.BaseController;
import com.zenmero.www.zenmero.util.behavior.BottomSheetUtils;
import com.zenmero.www.zenmero.util.behavior.PagePeekHeight;
import com.zenmero.www.zenmero.util.func.Functions;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observables.ConnectableObservable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class RoutePagerController extends BaseController
{
    private CompositeDisposable disposable;
    private static final String ARG_ROUTE_ID = "ARG_ROUTE_ID";
    private int routeId;
    private RoutePagerComponent routeComponent;

    @Inject
    RoutePagerPresenter routePagerPresenter;

    @Inject @Named("MAP_DATA")
    BehaviorRelay<List<Polyline>> mapdataRelay;

    @Inject @Named("MAP_ZOOM_DATA")
    BehaviorRelay<List<Polyline>> mapZoomRelay;

    @Inject @Named("PEEK_HEIGHT")
    Relay<Integer> peekHeightRelay;

    @Inject @Named(RoutePagerModule.PAGE_PEEK_HEIGHT)
    Relay<PagePeekHeight> pagePeekHeightChanges;

    @Inject @Named(RoutePagerModule.ROUTE_VIEW_MODELS)
    BehaviorRelay<SparseArray<RouteViewModel>> routeViewModelChanges;

    @BindView(R.id.viewpager)
    ViewPager viewPagerView;

    public RoutePagerController(Bundle args)
    {
        super(args);
        // Also read in onViewBound, where it picks up any page saved into the args by the
        // selection subscriber.
        routeId = getArgs().getInt(ARG_ROUTE_ID);
    }

    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container)
    {
        return inflater.inflate(R.layout.route_controller, container, false);
    }

    @Override
    protected void inject(Context context)
    {
        // Assumes the parent controller is a MapController; any other parent fails the cast.
        routeComponent = ((MapController) getParentController())
                .component()
                .newRouteComponent()
                .module(new RoutePagerModule(this))
                .build();

        routeComponent.inject(this);
    }

    public static RoutePagerController create(int routeId)
    {
        Bundle args = new Bundle();
        args.putInt(ARG_ROUTE_ID, routeId);

        return new RoutePagerController(args);
    }

    @Override
    protected void onViewBound(@NonNull View view)
    {
        super.onViewBound(view);
        disposable = new CompositeDisposable();

        // Re-read because the selection subscriber writes the current page into the args, so a
        // recreated view reopens on the last selected page.
        routeId = getArgs().getInt(ARG_ROUTE_ID);

        final RoutePagerAdapter adapter = new RoutePagerAdapter(this);
        viewPagerView.setAdapter(adapter);
        BottomSheetUtils.setupViewPager(viewPagerView);

        // The current item is set again after each data update, because until setData runs the
        // pager has zero pages and has nothing to select.
        disposable.add(routePagerPresenter.getModels()
                .map(RoutePagerPresenter.Model::getRoutes)
                .subscribe(newRoutes -> {
                    adapter.setData(newRoutes);
                    viewPagerView.setCurrentItem(routeId, false);
            }));

        viewPagerView.setCurrentItem(routeId, false);
        // publish makes the three subscribers below share one selection stream. It does not emit
        // until connect is called.
        final ConnectableObservable<Integer> onPageSelections = RxViewPager.pageSelections(viewPagerView).publish();

        // The filter skips the relay's empty default map. A page with no model is mapped to EMPTY,
        // which is then filtered out. Surviving polylines go to the zoom relay first and then to
        // the map data relay.
        disposable.add(Observable.combineLatest(
                onPageSelections,
                routeViewModelChanges.filter(viewModels -> viewModels.size() != 0),
                (pageNumber, viewModelMap) -> {
                    RouteViewModel viewModel = viewModelMap.get(pageNumber);

                    if (viewModel == null) {
                        Timber.w("RouteViewModel is null when selecting page");
                        viewModel = RouteViewModel.EMPTY;
                    }

                    return viewModel;
                }
        )
            .filter(Functions.not(RouteViewModel.EMPTY::equals))
            .map(RouteViewModel::getRouteSummary)
            .filter(Functions.isNotNull(RouteOverview::getPolylines))
            .map(RouteOverview::getPolylines)
            .doOnNext(mapZoomRelay)
            .subscribe(mapdataRelay));

        // scan mutates and re-emits the same SparseIntArray, keyed by page id, so the latest
        // height per page is kept. The seed is emitted first, and SparseIntArray.get returns 0 for
        // a missing key, so a page with no reported height yields 0.
        Observable<SparseIntArray> pagePeekHeights = pagePeekHeightChanges.scan(new SparseIntArray(10), (arr, val) -> {
            arr.append(val.id(), val.peekHeight());
            return arr;
        });

        // Only the page of the selected route sets the sheet peek height
        disposable.add(Observable.combineLatest(onPageSelections, pagePeekHeights, (pageNumber, peakHeights) -> {
            int peakHeight = peakHeights.get(pageNumber);

            if (peakHeight == 0) {
                Timber.w("Peak Height is 0 for route page %d", pageNumber);
            }

            return peakHeight;
        }).subscribe(peekHeightRelay));

        disposable.add(onPageSelections.doOnNext(pageNumber -> {
            Timber.i("Route Page Selection Changed. Page: %d.", pageNumber);
        }).subscribe(pageNumber -> getArgs().putInt(ARG_ROUTE_ID, pageNumber)));

        // Connected only after all three subscriptions exist, so none of them misses what the
        // source emits when it starts.
        disposable.add(onPageSelections.connect());
        disposable.add(routePagerPresenter.start());
    }

    @Override
    protected void onDestroyView(@NonNull View view)
    {
        // Clears every subscription made in onViewBound; a new CompositeDisposable is created on
        // the next bind.
        disposable.dispose();
        Activity activity = getActivity();

        // The adapter is detached only when the activity is not being recreated for a
        // configuration change.
        if (activity != null && !activity.isChangingConfigurations()) {
            viewPagerView.setAdapter(null);
        }

        super.onDestroyView(view);
    }

    @Override
    protected void onDestroy()
    {
        routeComponent = null;
        super.onDestroy();
    }

    /**
     * Returns null before inject has run and after onDestroy.
     */
    public RoutePagerComponent component()
    {
        return routeComponent;
    }
}
