/*
 * Turns each search status from the routes synchronizer into an updated model for one segment,
 * chosen by the presenter's routeIndex and segmentIndex. The segment's place names, vehicle kind,
 * booking flag and links are copied onto the current model held in the shared Ref, then pushed
 * through sendModel. invoke suspends until the state channel closes.
 */
package com.zenmero.ui.segment.presenter

import com.zenmero.locales.Locales
import com.zenmero.locales.zoneId
import com.zenmero.toco.search.zenmeroDeeplink
import com.zenmero.ui.segment.presenter.ScheduledSegmentUiPresenter.Model
import kotlinx.coroutines.channels.consumeEach
import kotlin.jvm.internal.Ref
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

internal class ScheduledSegmentUiPresenterStart2Part6  internal constructor(
    private val presenter : ScheduledSegmentUiPresenter,
    private val model : Ref.ObjectRef<Model>,
    private val sendModel: (Model) -> Unit,
) {
    suspend operator fun invoke() {
        val states = presenter.routesSynchronizer.state
        // Statuses without a search result are skipped, leaving the model unchanged.
        states.consumeEach{  status ->
            (status.searchResult ?: return@consumeEach).let { searchResult ->
                val route = searchResult.routes[presenter.routeIndex]
                // The lookup takes two steps because a route holds positions into
                // searchResult.segments: with segmentIndex 1 and route.segments[1] equal to 4,
                // segments[4] is read. An out-of-range index throws.
                val segment = searchResult.segments[route.segments[presenter.segmentIndex]]
                val managerName = Locales.departurePlace(segment, searchResult).shortName
                val carrierName = Locales.arrivalPlace(segment, searchResult).shortName
                var vehicle = Locales.vehicle(segment, searchResult).kind
                // When the departure place has no zone, the device zone is used, so "now" is taken
                // in the departure's local time.
                val fromBookingAt = Locales.departurePlace(segment, searchResult).zoneId ?: ZoneId.systemDefault()
                var at = LocalDateTime.now(fromBookingAt)
                // A date chosen in the schedule search takes precedence over the current local time
                val departureDateTime = model.element!!.schedules.scheduleSearch?.searchDateTime ?: at
                // Requires model.element to be set; copy keeps every other field as it is.
                sendModel(model.element!!.copy(
                    origin = managerName,
                    destination = carrierName,
                    vehicleKind = vehicle,
                    isShowingBookAd = segment.bookingInfo != null,
                    ticketUrl = Locales.ticketDeeplink(
                        response = searchResult,
                        routeIndex = this.presenter.routeIndex,
                        segmentIndex = this.presenter.segmentIndex,
                        departureDateTime = departureDateTime,
                        utmOrigin = "segment"
                    ),
                    deeplinkUrl = zenmeroDeeplink(searchResult,this.presenter.routeIndex,this.presenter.segmentIndex)
                ))
            }
        }
    }

}
