/*
 * Maps each toucan model class to a matching generated Moshi JsonAdapter. Moshi calls create for
 * every type it needs an adapter for. The method compares the requested type with a fixed list of
 * concrete classes and builds a new adapter on a match. Otherwise it returns null so Moshi moves
 * on to its other factories and built-in adapters. Most adapters receive the Moshi instance; a few
 * are built with no arguments at all.
 */
package com.zenmero.www.zenmero.toucan;

import com.zenmero.www.zenmero.toucan.model.ActionLink;
import com.zenmero.www.zenmero.toucan.model.CarrierSummary;
import com.zenmero.www.zenmero.toucan.model.KotshiActionLinkJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.KotshiCarrierSummaryJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.KotshiLineJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.KotshiLineNameJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.KotshiPolylineJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.KotshiPriceSummaryJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.KotshiRouteSummaryListJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.KotshiScheduleTransitIconJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.KotshiSearchEventPropertiesJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.KotshiTicketSummaryJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.KotshiTransitIconJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.KotshiTransitImageJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.Line;
import com.zenmero.www.zenmero.toucan.model.LineName;
import com.zenmero.www.zenmero.toucan.model.Polyline;
import com.zenmero.www.zenmero.toucan.model.PriceSummary;
import com.zenmero.www.zenmero.toucan.model.RouteSummaryList;
import com.zenmero.www.zenmero.toucan.model.ScheduleTransitIcon;
import com.zenmero.www.zenmero.toucan.model.SearchEventProperties;
import com.zenmero.www.zenmero.toucan.model.TicketSummary;
import com.zenmero.www.zenmero.toucan.model.TransitIcon;
import com.zenmero.www.zenmero.toucan.model.TransitImage;
import com.zenmero.www.zenmero.toucan.model.route.KotshiRouteCell_DestinationCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.route.KotshiRouteCell_DetailCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.route.KotshiRouteCell_InterchangeCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.route.KotshiRouteCell_OriginCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.route.KotshiRouteCell_TransferCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.route.KotshiRouteViewModelJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.route.RouteCell;
import com.zenmero.www.zenmero.toucan.model.route.RouteViewModel;
import com.zenmero.www.zenmero.toucan.model.schedule.KotshiScheduleCell_DestinationCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.schedule.KotshiScheduleCell_DetailCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.schedule.KotshiScheduleCell_DetailCell_SurfaceLineDetailsJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.schedule.KotshiScheduleCell_LayoverCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.schedule.KotshiScheduleCell_OriginCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.schedule.KotshiScheduleDetailViewModelJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.schedule.ScheduleCell;
import com.zenmero.www.zenmero.toucan.model.schedule.ScheduleDetailViewModel;
import com.zenmero.www.zenmero.toucan.model.search.KotshiRouteOverviewJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.search.RouteOverview;
import com.zenmero.www.zenmero.toucan.model.segment.KotshiSegmentCell_DestinationCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.segment.KotshiSegmentCell_DetailCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.segment.KotshiSegmentCell_InterchangeCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.segment.KotshiSegmentCell_OriginCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.segment.KotshiSegmentCell_TransferCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.segment.KotshiSegmentOverviewJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.segment.KotshiSegmentPlaceJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.segment.KotshiSegmentViewModel_FlightSegmentViewModelJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.segment.KotshiSegmentViewModel_SurfaceSegmentViewModelJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentCell;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentOverview;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentPlace;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel;
import com.zenmero.www.zenmero.toucan.model.segment.itinerary.AirItinerary;
import com.zenmero.www.zenmero.toucan.model.segment.itinerary.KotshiAirItineraryJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.segment.itinerary.KotshiSurfaceItineraryJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.segment.itinerary.SurfaceItinerary;
import com.zenmero.www.zenmero.toucan.model.ticket.KotshiTicketCell_DestinationCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.ticket.KotshiTicketCell_DetailCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.ticket.KotshiTicketCell_LayoverCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.ticket.KotshiTicketCell_OriginCellJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.ticket.KotshiTicketDetailViewModelJsonAdapter;
import com.zenmero.www.zenmero.toucan.model.ticket.TicketCell;
import com.zenmero.www.zenmero.toucan.model.ticket.TicketDetailViewModel;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Carries no fields, so each call to create depends only on its arguments and builds a fresh
 * adapter on a match. Moshi caches the adapter it gets for a type and annotation set, so each one
 * is normally built once per Moshi instance.
 */
@SuppressWarnings("unchecked")
final class KotshiToucanJsonAdapterFactory extends ToucanJsonAdapterFactory {

    /**
     * Nothing needs configuring before create can be called, so the public no-argument constructor
     * is empty.
     */
    @SuppressWarnings("WeakerAccess,UselessSuppression")
    public KotshiToucanJsonAdapterFactory() {
    }

    /**
     * Lookup is by exact equality of the requested Type with a class literal. A subclass, a
     * parameterized type such as List<Line>, or a base type such as SegmentViewModel itself never
     * matches here. For List<Line>, Moshi's collection adapter asks separately for Line, which
     * does match. The checks are independent, so their order only changes how many comparisons run
     * before a hit, not which adapter is chosen.
     */
    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        // A request that carries any qualifier annotation is declined with null, so qualified
        // fields are left to adapters registered for that qualifier.
        if (!annotations.isEmpty()) {
            return null;
        }

        // ScheduleRequest comes from this package itself rather than from the model packages.
        if (type.equals(ScheduleRequest.class)) {
            return new KotshiScheduleRequestJsonAdapter(moshi);
        }

        if (type.equals(LineName.class)) {
            return new KotshiLineNameJsonAdapter(moshi);
        }

        // Nested schedule cell types are matched one by one, each with its own adapter; the
        // enclosing ScheduleCell type is not in the list.
        if (type.equals(ScheduleCell.OriginCell.class)) {
            return new KotshiScheduleCell_OriginCellJsonAdapter(moshi);
        }

        if (type.equals(ScheduleCell.DetailCell.class)) {
            return new KotshiScheduleCell_DetailCellJsonAdapter(moshi);
        }

        // This adapter is built without the Moshi instance, as are those for SegmentPlace,
        // ActionLink, SearchEventProperties, TransitImage and PriceSummary below.
        if (type.equals(ScheduleCell.DetailCell.SurfaceLineDetails.class)) {
            return new KotshiScheduleCell_DetailCell_SurfaceLineDetailsJsonAdapter();
        }

        if (type.equals(ScheduleCell.DestinationCell.class)) {
            return new KotshiScheduleCell_DestinationCellJsonAdapter(moshi);
        }

        if (type.equals(ScheduleCell.LayoverCell.class)) {
            return new KotshiScheduleCell_LayoverCellJsonAdapter(moshi);
        }

        if (type.equals(ScheduleDetailViewModel.class)) {
            return new KotshiScheduleDetailViewModelJsonAdapter(moshi);
        }

        if (type.equals(TicketSummary.class)) {
            return new KotshiTicketSummaryJsonAdapter(moshi);
        }

        // Route cells have interchange and transfer variants besides origin, detail and
        // destination, but no layover variant.
        if (type.equals(RouteCell.OriginCell.class)) {
            return new KotshiRouteCell_OriginCellJsonAdapter(moshi);
        }

        if (type.equals(RouteCell.DetailCell.class)) {
            return new KotshiRouteCell_DetailCellJsonAdapter(moshi);
        }

        if (type.equals(RouteCell.DestinationCell.class)) {
            return new KotshiRouteCell_DestinationCellJsonAdapter(moshi);
        }

        if (type.equals(RouteCell.InterchangeCell.class)) {
            return new KotshiRouteCell_InterchangeCellJsonAdapter(moshi);
        }

        if (type.equals(RouteCell.TransferCell.class)) {
            return new KotshiRouteCell_TransferCellJsonAdapter(moshi);
        }
        // RouteViewModel is the type the route detail JSON is read into.
        if (type.equals(RouteViewModel.class)) {
            return new KotshiRouteViewModelJsonAdapter(moshi);
        }

        if (type.equals(SegmentPlace.class)) {
            return new KotshiSegmentPlaceJsonAdapter();
        }

        if (type.equals(SegmentOverview.class)) {
            return new KotshiSegmentOverviewJsonAdapter(moshi);
        }

        // Segment cells use the same five variants as route cells, each with its own adapter.
        if (type.equals(SegmentCell.OriginCell.class)) {
            return new KotshiSegmentCell_OriginCellJsonAdapter(moshi);
        }

        if (type.equals(SegmentCell.DetailCell.class)) {
            return new KotshiSegmentCell_DetailCellJsonAdapter(moshi);
        }

        if (type.equals(SegmentCell.DestinationCell.class)) {
            return new KotshiSegmentCell_DestinationCellJsonAdapter(moshi);
        }

        if (type.equals(SegmentCell.InterchangeCell.class)) {
            return new KotshiSegmentCell_InterchangeCellJsonAdapter(moshi);
        }

        if (type.equals(SegmentCell.TransferCell.class)) {
            return new KotshiSegmentCell_TransferCellJsonAdapter(moshi);
        }

        // Only the two concrete segment view models, flight and surface, are matched; a request
        // for the enclosing SegmentViewModel falls through to null here.
        if (type.equals(SegmentViewModel.FlightSegmentViewModel.class)) {
            return new KotshiSegmentViewModel_FlightSegmentViewModelJsonAdapter(moshi);
        }

        if (type.equals(SegmentViewModel.SurfaceSegmentViewModel.class)) {
            return new KotshiSegmentViewModel_SurfaceSegmentViewModelJsonAdapter(moshi);
        }

        if (type.equals(SurfaceItinerary.class)) {
            return new KotshiSurfaceItineraryJsonAdapter(moshi);
        }

        if (type.equals(AirItinerary.class)) {
            return new KotshiAirItineraryJsonAdapter(moshi);
        }

        if (type.equals(ActionLink.class)) {
            return new KotshiActionLinkJsonAdapter();
        }

        if (type.equals(SearchEventProperties.class)) {
            return new KotshiSearchEventPropertiesJsonAdapter();
        }

        // RouteSummaryList is the wrapper that search results JSON is parsed into before its
        // results list is taken out.
        if (type.equals(RouteSummaryList.class)) {
            return new KotshiRouteSummaryListJsonAdapter(moshi);
        }

        if (type.equals(RouteOverview.class)) {
            return new KotshiRouteOverviewJsonAdapter(moshi);
        }

        if (type.equals(CarrierSummary.class)) {
            return new KotshiCarrierSummaryJsonAdapter(moshi);
        }

        // Ticket cells follow the schedule cell set of origin, detail, destination and layover.
        if (type.equals(TicketCell.OriginCell.class)) {
            return new KotshiTicketCell_OriginCellJsonAdapter(moshi);
        }

        if (type.equals(TicketCell.DetailCell.class)) {
            return new KotshiTicketCell_DetailCellJsonAdapter(moshi);
        }

        if (type.equals(TicketCell.DestinationCell.class)) {
            return new KotshiTicketCell_DestinationCellJsonAdapter(moshi);
        }

        if (type.equals(TicketCell.LayoverCell.class)) {
            return new KotshiTicketCell_LayoverCellJsonAdapter(moshi);
        }

        if (type.equals(TicketDetailViewModel.class)) {
            return new KotshiTicketDetailViewModelJsonAdapter(moshi);
        }

        if (type.equals(TransitIcon.class)) {
            return new KotshiTransitIconJsonAdapter(moshi);
        }

        if (type.equals(ScheduleTransitIcon.class)) {
            return new KotshiScheduleTransitIconJsonAdapter(moshi);
        }

        if (type.equals(Line.class)) {
            return new KotshiLineJsonAdapter(moshi);
        }

        if (type.equals(Polyline.class)) {
            return new KotshiPolylineJsonAdapter(moshi);
        }

        if (type.equals(TransitImage.class)) {
            return new KotshiTransitImageJsonAdapter();
        }

        if (type.equals(PriceSummary.class)) {
            return new KotshiPriceSummaryJsonAdapter();
        }

        // Null tells Moshi this factory has no adapter for the type, so Moshi tries the next
        // factory or its built-in adapters. Returning an adapter for an unlisted type here would
        // hide those.
        return null;
    }
}
