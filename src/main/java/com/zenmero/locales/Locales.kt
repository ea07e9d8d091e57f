
/*
 * Answers questions about the segments of a search response and reads the device's preferred
 * locales. Each segment keeps numeric indices into response.options, and most segment functions
 * resolve one of them, often the first, then delegate to the matching option-level function.
 * lineNames, carrierSummaries, duration, distance and priceSummary instead combine every option of
 * the segment. Two overloads build ticket deeplinks from a route's or a segment's endpoints. The
 * locale functions read the system Resources configuration, using its locale list from API 24 (N)
 * onward and its single locale before that.
 */
package com.zenmero.locales

import android.content.res.Resources
import android.os.Build
import android.os.LocaleList

import com.zenmero.api.search.Option
import com.zenmero.api.search.Place
import com.zenmero.api.search.SearchResponse
import com.zenmero.api.search.Segment
import com.zenmero.api.search.Vehicle
import com.zenmero.toco.model.PriceSummary
import com.zenmero.toco.model.SegmentKind
import com.zenmero.toco.search.destination
import com.zenmero.toco.search.majorVehicles
import com.zenmero.toco.search.origin
import com.zenmero.ui.common.intent.Tickets

import java.util.Locale

import kotlin.math.max
import kotlin.math.min

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * Converts options[index] with toInt and looks it up in response.options; an index beyond the
 * segment's options throws.
 */
fun Segment.arrivalPlace(response: SearchResponse, index: Int = 0): Place {
  return response.options[options[index].toInt()].arrivalPlace(response)
}

fun Segment.departurePlace(response: SearchResponse, index: Int = 0): Place {
  return response.options[options[index].toInt()].departurePlace(response)
}

/** The place's time zone, or null when the search gave it none. */
val Place.zoneId: ZoneId?
  get() = timeZone?.let { ZoneId.of(it) }

/**
 * Only the exact kind string "plane" counts, taken from the first option's vehicle.
 */
fun Segment.isAir(response: SearchResponse): Boolean {
  return vehicle(response).kind == "plane"
}

fun Segment.frequency(response: SearchResponse, index: Int = 0): Int? {
  return response.options[options[index].toInt()].frequency(response)
}

fun Segment.isInterchange(response: SearchResponse, later: Segment?): Boolean {
  if (later == null) {
    return false
  }
  // It's an interchange if the vehicle type is the same and the name of the departure point of the
  // later segment is the same as the arrival point of the earlier segment.
  val earlierVehicle = vehicle(response)
  val laterVehicle = later.vehicle(response)
  // Vehicles match by group rather than by exact kind.
  val sameVehicleType = earlierVehicle.getGroup() == laterVehicle.getGroup()
  val arrival = arrivalPlace(response)
  val departure = later.departurePlace(response)
  var samePlaceName = false
  // Only short names are compared, ignoring case, so "Paris" and "PARIS" count as the same place.
  if (arrival.shortName.equals(departure.shortName, true)) {
    samePlaceName = true
  }
  return (sameVehicleType && samePlaceName)
}

fun Segment.isTransfer(response: SearchResponse): Boolean {
  return vehicle(response).kind == "transfer"
}

/**
 * Gathers line names across every option; distinct keeps the first occurrence of each name in
 * option order.
 */
fun Segment.lineNames(response: SearchResponse): List<String> {
  return options.map {
    response.options[it.toInt()]
  }.flatMap {
    it.lineNames(response)
  }.distinct()
}

/**
 * Reads only the first option; first() throws NoSuchElementException when the segment has no
 * options.
 */
fun Segment.stops(response: SearchResponse): List<String> {
  return response.options[options.first().toInt()].stops(response)
}

/**
 * Unlike lineNames, no duplicates are removed, so equal summaries from different options all
 * appear.
 */
fun Segment.carrierSummaries(response: SearchResponse): List<String> {
  return options.flatMap { response.options[it.toInt()].carrierSummaries(response) }
}

fun Segment.isWalk(response: SearchResponse): Boolean {
  return response.options[options.first().toInt()].isWalk(response)
}

/**
 * Cases are tried in order: scheduleInfo wins, then the listed direct kinds, then plane, then
 * option count. For example, a "bus" segment without scheduleInfo and with two options ends up
 * UNSCHEDULED.
 */
fun Segment.kind(response: SearchResponse): SegmentKind {
  return if (scheduleInfo != null) {
    SegmentKind.SCHEDULED
  }
  else {
    // Vehicle kinds that count as direct travel.
    when (vehicle(response).kind) {
      "car",
      "rideshare",
      "walk",
      "taxi",
      "bicycle",
      "animal",
      "none",
      "foot",
      "cycle",
      "towncar",
      "unknown" -> SegmentKind.DIRECT
      else -> when {
        // Checked before the option count so that a single-option plane segment is FLIGHT rather
        // than OPERATOR.
        isAir(response) -> SegmentKind.FLIGHT
        options.size == 1 -> SegmentKind.OPERATOR
        else -> SegmentKind.UNSCHEDULED
      }
    }
  }
}

fun Segment.vehicle(response: SearchResponse): Vehicle {
  return response.options[options.first().toInt()].vehicle(response)
}

fun Segment.duration(response: SearchResponse): Int {
  // Use the minimum of all the positive values available.
  return options.map {
    val option = response.options[it.toInt()]
    // Transfers are summed and integer-divided by 60. For example, 90 and 45 give 135 / 60 = 2,
    // which is added to the option's duration.
    val transferDurationInMinutes = (option.transfers?.sumOf { s -> s } ?: 0) / 60
    option.duration(response) + transferDurationInMinutes
  }
    .filter { it > 0 }
    .minOrNull() ?: 0
}

/**
 * Options without a distance are skipped; the result is null when no option has one.
 */
fun Segment.distance(response: SearchResponse): Int? {
  return options.mapNotNull {
    response.options[it.toInt()].distance(response)
  }
    .minOrNull()
}

fun Segment.polylines(response: SearchResponse, index: Int = 0) =
  response.options[options[index].toInt()].polylines(response)

/**
 * The first available summary seeds the fold, and each later one widens the range. For example,
 * {low 10, high 20} and {low 5, high 15} give {low 5, high 20}. The result is null when no option
 * has a price.
 */
fun Segment.priceSummary(response: SearchResponse, index: Int? = null): PriceSummary? {
  return options.mapNotNull {
    response.options[it.toInt()].priceSummary
  }.fold(null) { acc: PriceSummary?, next: PriceSummary ->
    acc?.copy(
      low = min(acc.low, next.low),
      high = max(acc.high, next.high)
    ) ?: next
  }
}

/**
 * Builds a link for the whole route, using its origin and destination, with canonicalName
 * preferred over shortName.
 */
fun ticketDeeplink(response: SearchResponse, routeIndex: Int): String {
  val route = response.routes[routeIndex]
  val origin = route.origin(response)
  val destination = route.destination(response)

  val polished_origin_name = (origin.canonicalName ?: origin.shortName)
  val polished_destination_name = (destination.canonicalName ?: destination.shortName)
  return Tickets("https://www.travelplanner.example/tickets").apply {
    utm_content = "route"
    origin_canonical = polished_origin_name
    destination_canonical = polished_destination_name
    // maxByOrNull compares kind strings alphabetically, so "bus" and "train" give "train". The
    // mode is null when the route has no major vehicles.
    mode = route.majorVehicles(response).maxByOrNull { it.kind }?.kind
    headless = true
  }.build()
}

/**
 * When the route carries bookingInfo, the link spans the whole route, as in the other overload.
 * Otherwise it spans just this segment and uses its first option's vehicle kind. The caller also
 * supplies the departure time and utm_content.
 */
fun ticketDeeplink(response: SearchResponse, routeIndex: Int, segmentIndex: Int, departureDateTime: LocalDateTime, utmOrigin: String): String {
  val route = response.routes[routeIndex]
  // route.segments holds indices into response.segments, and segmentIndex picks one of them.
  val segment = response.segments[route.segments[segmentIndex].toInt()]

  var origin: Place
  var destination: Place
  var mode: String?

  if (route.bookingInfo != null) {
    origin = route.origin(response)
    destination = route.destination(response)
    mode = route.majorVehicles(response).maxByOrNull { it.kind }?.kind
  }
  else {
    origin = segment.departurePlace(response)
    destination = segment.arrivalPlace(response)
    mode = segment.vehicle(response).kind
  }

  val polished_origin_name = (origin.canonicalName ?: origin.shortName)
  val polished_destination_name = (destination.canonicalName ?: destination.shortName)
  return Tickets("https://www.travelplanner.example/tickets").apply {
    utm_content = utmOrigin
    origin_canonical = polished_origin_name
    destination_canonical = polished_destination_name
    // The this prefix is required because the local mode would otherwise shadow the Tickets
    // property inside apply.
    this.mode = mode
    headless = true
    oDateTime = departureDateTime
  }.build()
}

/**
 * Returns the language code of the most preferred locale, or null if it is empty.
 */
fun languageCode(): String? {
  // Returns null both when there are no locales and when the first locale's language is empty.
  return locales().firstOrNull()?.language?.takeUnless { it.isEmpty() }
}

/**
 * From N onward, the result is the first entry of the process default LocaleList, and config is
 * read only on the older branch.
 */
fun defaultLocale(): Locale {
  val config = Resources.getSystem().configuration
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    LocaleList.getDefault().get(0)
  }
  else {
    config.locale
  }
}

/**
 * Returns the country/region code of the most preferred locale. Codes that are not exactly two
 * characters long, such as numeric codes, are excluded.
 */
fun countryCode(): String? {
  // Returns null when there are no locales or when the first locale has an empty country.
  return locales().firstOrNull()?.country?.takeIf { it.length == 2 }
}

/**
 * Contains all locales you have as preferred.
 */
fun locales(): List<Locale> {
  // Keeps the configuration's preference order, so index 0 is the most preferred locale, as
  // languageCode and countryCode assume.
  val config = Resources.getSystem().configuration
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    val localeList = config.locales
    List(localeList.size()) { localeList.get(it) }
  }
  else {
    listOf(config.locale)
  }
}

/**
 * The functions above under the one name that Java and Kotlin callers both use, `Locales.x(...)`;
 * an extension's receiver comes first.
 */
object Locales {
  /**
   * JvmOverloads also emits a version without index, so Java callers can omit it and get 0.
   */
  @JvmStatic @JvmOverloads
  fun arrivalPlace(segment: Segment, response: SearchResponse, index: Int = 0) = segment.arrivalPlace(response, index)

  @JvmStatic @JvmOverloads
  fun departurePlace(segment: Segment, response: SearchResponse, index: Int = 0) = segment.departurePlace(response, index)

  @JvmStatic
  fun isAir(segment: Segment, response: SearchResponse) = segment.isAir(response)

  @JvmStatic @JvmOverloads
  fun frequency(segment: Segment, response: SearchResponse, index: Int = 0) = segment.frequency(response, index)

  @JvmStatic
  fun lineNames(segment: Segment, response: SearchResponse) = segment.lineNames(response)

  @JvmStatic
  fun kind(segment: Segment, response: SearchResponse) = segment.kind(response)

  @JvmStatic
  fun vehicle(segment: Segment, response: SearchResponse) = segment.vehicle(response)

  @JvmStatic
  fun duration(segment: Segment, response: SearchResponse) = segment.duration(response)

  @JvmStatic
  fun distance(segment: Segment, response: SearchResponse) = segment.distance(response)

  @JvmStatic @JvmOverloads
  fun polylines(segment: Segment, response: SearchResponse, index: Int = 0) = segment.polylines(response, index)

  @JvmStatic @JvmOverloads
  fun priceSummary(segment: Segment, response: SearchResponse, index: Int? = null) = segment.priceSummary(response, index)

  @JvmStatic
  fun ticketDeeplink(response: SearchResponse, routeIndex: Int) =
    com.zenmero.locales.ticketDeeplink(response, routeIndex)

  @JvmStatic
  fun ticketDeeplink(response: SearchResponse, routeIndex: Int, segmentIndex: Int, departureDateTime: LocalDateTime, utmOrigin: String) =
    com.zenmero.locales.ticketDeeplink(response, routeIndex, segmentIndex, departureDateTime, utmOrigin)

  /**
   * Reads the option's ticketSummaryList property directly, with no lookup through a response.
   */
  @JvmStatic
  fun ticketSummaryList(option: Option) = option.ticketSummaryList

  @JvmStatic
  fun languageCode() = com.zenmero.locales.languageCode()

  @JvmStatic
  fun defaultLocale() = com.zenmero.locales.defaultLocale()

  @JvmStatic
  fun countryCode() = com.zenmero.locales.countryCode()

  @JvmStatic
  fun locales() = com.zenmero.locales.locales()
}
