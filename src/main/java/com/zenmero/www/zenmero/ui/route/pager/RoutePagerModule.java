/*
 * Dagger module for the route pager scope. It exposes the controller and creates the relays and
 * presenter the controller consumes. The two name constants tie these provides methods to the
 * controller's @Named fields.
 */
package com.zenmero.www.zenmero.ui.route.pager;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.zenmero.www.zenmero.route.pager.presenter.RoutePagerPresenter;
import com.zenmero.www.zenmero.search.transformer.SearchTransformer;
import com.zenmero.www.zenmero.toucan.BirdKeeper;
import com.zenmero.www.zenmero.toucan.model.route.RouteViewModel;
import com.zenmero.www.zenmero.util.behavior.PagePeekHeight;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class RoutePagerModule
{
    final public static String PAGE_PEEK_HEIGHT = "PAGE_PEEK_HEIGHT";
    final public static String ROUTE_VIEW_MODELS = "ROUTE_VIEW_MODELS";
    private final RoutePagerController controller;

    public RoutePagerModule(RoutePagerController controller)
    {
        this.controller = controller;
    }

    /**
     * Exposes the pager controller under the general Controller type within this scope.
     */
    @RoutePagerScope @Provides
    Controller providesController() { return controller; }

    @RoutePagerScope @Provides @Named(PAGE_PEEK_HEIGHT)
    static Relay<PagePeekHeight> providePagePeekHeightRelay()
    {
        // A BehaviorRelay replays the latest page height to each new subscriber.
        return BehaviorRelay.create();
    }

    @RoutePagerScope @Provides
    static RecyclerView.RecycledViewPool provideViewPool()
    {
        // One pool per pager scope.
        return new RecyclerView.RecycledViewPool();
    }

    @RoutePagerScope @Provides @Named(ROUTE_VIEW_MODELS)
    static BehaviorRelay<SparseArray<RouteViewModel>> provideRouteViewModelList()
    {
        // Starts with an empty SparseArray so subscribers get a value at once. The controller
        // filters out empty maps for this reason.
        return BehaviorRelay.createDefault(new SparseArray<>());
    }

    @RoutePagerScope @Provides
    static RoutePagerPresenter routePagerPresenter(BirdKeeper birdKeeper, SearchTransformer searchTransformer)
    {
        return new RoutePagerPresenter(birdKeeper, searchTransformer);
    }

}
