/*
 * Maps each model class of the API to the Moshi JsonAdapter that reads and writes it. Moshi calls
 * create() for every type it needs; the factory declines qualified lookups, reduces the type to
 * its raw class, and returns a matching adapter or null so that Moshi tries its next factory.
 * Adapters built with the Moshi instance can ask it for adapters of their nested fields, which
 * routes those lookups back through this factory. Several entries reuse one adapter class with
 * different index arguments.
 */
package com.zenmero.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

internal object KotshiZenmeroApiJsonAdapterFactory : ZenmeroApiJsonAdapterFactory() {
    /**
     * Called by Moshi with the requested type and its qualifier annotations; returning null means
     * this factory does not handle the request.
     */
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // A request carrying any qualifier annotation is declined even when its class appears
        // below, leaving it to adapters registered for that qualifier or to Moshi's defaults.
        if (annotations.isNotEmpty()) {
            return null
        }
        // Shared adapters take an index selecting the model type they handle.
        return when (Types.getRawType(type)) {
            // getRawType strips type arguments, so List<Place> reduces to List and matches nothing
            // here, while Moshi's collection adapter then requests the element class, which does
            // match. The comparison is exact class equality, so a subclass of a listed model is
            // not matched.
            com.zenmero.api.autocomplete.AutocompleteResponse::class.java -> com.zenmero.api.autocomplete.KotshiAutocompleteResponseJsonAdapter(moshi)
            // Same adapter class as the Place entry below: Request gets index 1 and Place index 0,
            // so the two entries differ only in that number.
            com.zenmero.api.autocomplete.AutocompleteResponse.Request::class.java -> com.zenmero.api.autocomplete.KotshiPlaceJsonAdapter(1)
            com.zenmero.api.autocomplete.Place::class.java -> com.zenmero.api.autocomplete.KotshiPlaceJsonAdapter(0)
            // Bounds, HotelCityResponse and HotelInfo share KotshiBoundsJsonAdapter with indices
            // 0, 1 and 2, and each is constructed without the Moshi instance.
            com.zenmero.api.hotel.Bounds::class.java -> com.zenmero.api.hotel.KotshiBoundsJsonAdapter(0)
            com.zenmero.api.hotel.HotelCityResponse::class.java -> com.zenmero.api.hotel.KotshiBoundsJsonAdapter(1)
            com.zenmero.api.hotel.HotelInfo::class.java -> com.zenmero.api.hotel.KotshiBoundsJsonAdapter(2)
            com.zenmero.api.hotel.HotelList::class.java -> com.zenmero.api.hotel.KotshiHotelListJsonAdapter(moshi)
            com.zenmero.api.hotel.HotelListResponse::class.java -> com.zenmero.api.hotel.KotshiHotelListResponseJsonAdapter(moshi)
            com.zenmero.api.log.LogRequest::class.java -> com.zenmero.api.log.KotshiLogRequestJsonAdapter()
            com.zenmero.api.notification.NotificationResponse::class.java -> com.zenmero.api.notification.KotshiNotificationResponseJsonAdapter(moshi)
            com.zenmero.api.notification.NotificationResponse.NotificationLink::class.java -> com.zenmero.api.notification.KotshiNotificationResponse_NotificationLinkJsonAdapter()
            // This KotshiPlaceJsonAdapter is the schedule package's class, distinct from the
            // autocomplete one above. Fully qualified names keep same-named models and adapters
            // apart, such as the Place classes in autocomplete, schedule and search and the nested
            // one in ticket.
            com.zenmero.api.schedule.Carrier::class.java -> com.zenmero.api.schedule.KotshiPlaceJsonAdapter(1)
            com.zenmero.api.schedule.Facility::class.java -> com.zenmero.api.schedule.KotshiPlaceJsonAdapter(2)
            // KotshiHopJsonAdapter takes both moshi and an index here: Hop uses 0 and Line uses 1.
            com.zenmero.api.schedule.Hop::class.java -> com.zenmero.api.schedule.KotshiHopJsonAdapter(moshi, 0)
            com.zenmero.api.schedule.Itinerary::class.java -> com.zenmero.api.schedule.KotshiItineraryJsonAdapter(moshi)
            com.zenmero.api.schedule.Layover::class.java -> com.zenmero.api.schedule.KotshiPlaceJsonAdapter(3)
            com.zenmero.api.schedule.Leg::class.java -> com.zenmero.api.schedule.KotshiLegJsonAdapter(moshi)
            com.zenmero.api.schedule.Line::class.java -> com.zenmero.api.schedule.KotshiHopJsonAdapter(moshi, 1)
            com.zenmero.api.schedule.Place::class.java -> com.zenmero.api.schedule.KotshiPlaceJsonAdapter(0)
            com.zenmero.api.schedule.Request::class.java -> com.zenmero.api.schedule.KotshiRequestJsonAdapter(moshi)
            com.zenmero.api.schedule.ScheduleResponse::class.java -> com.zenmero.api.schedule.KotshiScheduleResponseJsonAdapter(moshi)
            com.zenmero.api.schedule.Vehicle::class.java -> com.zenmero.api.schedule.KotshiVehicleJsonAdapter(moshi)
            com.zenmero.api.search.Carrier::class.java -> com.zenmero.api.search.KotshiCarrierJsonAdapter(moshi)
            // KotshiResultJsonAdapter covers eight search types: Result is 0, Codeshare 1,
            // ExternalLink 2, IndicativePrice 3, Request 4, TransitGuide 5, TransitImage 6 and
            // Vehicle 7.
            com.zenmero.api.search.Codeshare::class.java -> com.zenmero.api.search.KotshiResultJsonAdapter(1)
            com.zenmero.api.search.Configuration::class.java -> com.zenmero.api.search.KotshiConfigurationJsonAdapter(moshi)
            com.zenmero.api.search.ExternalLink::class.java -> com.zenmero.api.search.KotshiResultJsonAdapter(2)
            com.zenmero.api.search.Hop::class.java -> com.zenmero.api.search.KotshiHopJsonAdapter(moshi)
            com.zenmero.api.search.IndicativePrice::class.java -> com.zenmero.api.search.KotshiResultJsonAdapter(3)
            // Line and Option share KotshiLineJsonAdapter at 0 and 1; Route and Segment below
            // share KotshiRouteJsonAdapter the same way.
            com.zenmero.api.search.Line::class.java -> com.zenmero.api.search.KotshiLineJsonAdapter(moshi, 0)
            com.zenmero.api.search.Option::class.java -> com.zenmero.api.search.KotshiLineJsonAdapter(moshi, 1)
            com.zenmero.api.search.Place::class.java -> com.zenmero.api.search.KotshiPlaceJsonAdapter(moshi)
            com.zenmero.api.search.Request::class.java -> com.zenmero.api.search.KotshiResultJsonAdapter(4)
            com.zenmero.api.search.Result::class.java -> com.zenmero.api.search.KotshiResultJsonAdapter(0)
            com.zenmero.api.search.Route::class.java -> com.zenmero.api.search.KotshiRouteJsonAdapter(moshi, 0)
            com.zenmero.api.search.ScheduleInfo::class.java -> com.zenmero.api.search.KotshiScheduleInfoJsonAdapter(moshi)
            com.zenmero.api.search.SearchResponse::class.java -> com.zenmero.api.search.KotshiSearchResponseJsonAdapter(moshi)
            com.zenmero.api.search.Segment::class.java -> com.zenmero.api.search.KotshiRouteJsonAdapter(moshi, 1)
            com.zenmero.api.search.TransitGuide::class.java -> com.zenmero.api.search.KotshiResultJsonAdapter(5)
            com.zenmero.api.search.TransitImage::class.java -> com.zenmero.api.search.KotshiResultJsonAdapter(6)
            com.zenmero.api.search.Vehicle::class.java -> com.zenmero.api.search.KotshiResultJsonAdapter(7)
            // KotshiBookingResponseJsonAdapter serves BookingResponse at 0 and
            // StationPickup.PickupDetails at 1, and KotshiBookingResponse_LegJsonAdapter serves
            // Leg and StationPickup, so an adapter's name does not always match the type it is
            // listed for.
            com.zenmero.api.ticket.BookingResponse::class.java -> com.zenmero.api.ticket.KotshiBookingResponseJsonAdapter(moshi, 0)
            com.zenmero.api.ticket.BookingResponse.Booking::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_BookingJsonAdapter(moshi)
            // KotshiBookingResponse_HeaderJsonAdapter spans five nested types: Header 0, Document
            // 1, Passenger 2, PurchasedItem 3 and StationPickup.Place 4.
            com.zenmero.api.ticket.BookingResponse.Document::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_HeaderJsonAdapter(1)
            com.zenmero.api.ticket.BookingResponse.Header::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_HeaderJsonAdapter(0)
            com.zenmero.api.ticket.BookingResponse.Leg::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_LegJsonAdapter(moshi, 0)
            com.zenmero.api.ticket.BookingResponse.Passenger::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_HeaderJsonAdapter(2)
            com.zenmero.api.ticket.BookingResponse.Provider::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_ProviderJsonAdapter(moshi)
            com.zenmero.api.ticket.BookingResponse.PurchasedItem::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_HeaderJsonAdapter(3)
            // Nested classes are matched on their own class objects, so each TicketCollection
            // subtype has its own entry, and a lookup for TicketCollection itself falls through to
            // the next factory.
            com.zenmero.api.ticket.BookingResponse.TicketCollection.ETicketFromProvider::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_TicketCollection_ETicketFromProviderJsonAdapter(moshi)
            com.zenmero.api.ticket.BookingResponse.TicketCollection.ETicket::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_TicketCollection_ETicketJsonAdapter(moshi)
            com.zenmero.api.ticket.BookingResponse.TicketCollection.StationPickup::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_LegJsonAdapter(moshi, 1)
            com.zenmero.api.ticket.BookingResponse.TicketCollection.StationPickup.PickupDetails::class.java -> com.zenmero.api.ticket.KotshiBookingResponseJsonAdapter(moshi, 1)
            com.zenmero.api.ticket.BookingResponse.TicketCollection.StationPickup.Place::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_HeaderJsonAdapter(4)
            // CreateUserBody, LoginBody and the nested EmailAddress share
            // KotshiLoginBodyJsonAdapter at 1, 0 and 2.
            com.zenmero.api.user.CreateUserBody::class.java -> com.zenmero.api.user.KotshiLoginBodyJsonAdapter(1)
            com.zenmero.api.user.LoginBody::class.java -> com.zenmero.api.user.KotshiLoginBodyJsonAdapter(0)
            com.zenmero.api.user.UserSession::class.java -> com.zenmero.api.user.KotshiUserSessionJsonAdapter(moshi)
            com.zenmero.api.user.UserSession.User::class.java -> com.zenmero.api.user.KotshiUserSession_UserJsonAdapter(moshi)
            // Any class not listed, including built-in types such as String or Int, reaches the
            // else branch and gets null.
            com.zenmero.api.user.UserSession.User.EmailAddress::class.java -> com.zenmero.api.user.KotshiLoginBodyJsonAdapter(2)
            else -> null
        }
    }
}
