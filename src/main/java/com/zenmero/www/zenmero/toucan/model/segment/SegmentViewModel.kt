/*
 * A parcelable, sealed model of one segment of a route, in one of two kinds. The surface kind
 * carries a timeline, tickets, carriers, images and optional itineraries. The flight kind carries
 * optional schedule cells. The companion's JSON adapter factory registers the subtypes under the
 * labels "kind" "air" and "surface".
 */
package com.zenmero.www.zenmero.toucan.model.segment

import android.os.Parcelable

import com.zenmero.www.zenmero.toucan.ScheduleRequest
import com.zenmero.www.zenmero.toucan.internal.RuntimeJsonAdapterFactory
import com.zenmero.www.zenmero.toucan.model.ActionLink
import com.zenmero.www.zenmero.toucan.model.CarrierSummary
import com.zenmero.www.zenmero.toucan.model.TicketSummary
import com.zenmero.www.zenmero.toucan.model.TransitImage
import com.zenmero.www.zenmero.toucan.model.segment.itinerary.AirItinerary
import com.zenmero.www.zenmero.toucan.model.segment.itinerary.SurfaceItinerary
import com.squareup.moshi.JsonAdapter

import kotlinx.android.parcel.Parcelize

import org.threeten.bp.LocalDate

sealed class SegmentViewModel : Parcelable {
  abstract val route: Int
  abstract val segment: Int
  abstract val fromPlace: SegmentPlace
  abstract val toPlace: SegmentPlace
  abstract val overview: SegmentOverview
  abstract val scheduleRequest: ScheduleRequest?
  abstract val actionLinks: List<ActionLink>

  @Parcelize
  data class SurfaceSegmentViewModel(
    override val route: Int,
    override val segment: Int,
    override val fromPlace: SegmentPlace,
    override val toPlace: SegmentPlace,
    override val overview: SegmentOverview,
    override val scheduleRequest: ScheduleRequest?,
    override val actionLinks: List<ActionLink>,
    val frequencyPerWeek: Int?,
    val timeline: List<SegmentCell>,
    val tickets: List<TicketSummary>,
    val carriers: List<CarrierSummary>,
    val images: List<TransitImage>,
    val itineraries: List<SurfaceItinerary>?
  ) : SegmentViewModel() {
    // Returns null when the carrier list is empty.
    fun carrier() = carriers.firstOrNull()

    fun hasTickets() = tickets.isNotEmpty()
    fun hasImages() = images.isNotEmpty()
    fun hasFrequency() = frequencyPerWeek != null

    // This is computed once at construction, and it is null whenever itineraries is null. Because
    // it sits outside the primary constructor, it is left out of equals and copy and rebuilt on
    // each new instance. groupBy keeps the input order within each date.
    val itinerariesByDate: Map<LocalDate, List<SurfaceItinerary>>? =
      itineraries?.groupBy { it.departureDate }

    // copy leaves this instance unchanged and builds a new one, so itinerariesByDate is regrouped
    // from the new list.
    fun withItineraries(itineraries: List<SurfaceItinerary>): SurfaceSegmentViewModel {
      return copy(itineraries = itineraries)
    }
  }

  @Parcelize
  data class FlightSegmentViewModel(
    override val route: Int,
    override val segment: Int,
    override val fromPlace: SegmentPlace,
    override val toPlace: SegmentPlace,
    override val overview: SegmentOverview,
    override val scheduleRequest: ScheduleRequest?,
    override val actionLinks: List<ActionLink>,
    val scheduleCells: List<AirItinerary>?
  ) : SegmentViewModel()

  companion object {
    @JvmStatic
    val jsonAdapterFactory: JsonAdapter.Factory = RuntimeJsonAdapterFactory.of(SegmentViewModel::class.java, "kind")
      .registerSubtype(FlightSegmentViewModel::class.java, "air")
      .registerSubtype(SurfaceSegmentViewModel::class.java, "surface")
  }
}
