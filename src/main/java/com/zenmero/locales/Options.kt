package com.zenmero.locales

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.zenmero.api.search.Hop
import com.zenmero.api.search.Option
import com.zenmero.api.search.Place
import com.zenmero.api.search.SearchResponse
import com.zenmero.api.search.Vehicle
import com.zenmero.toco.model.Polyline
import com.zenmero.toco.model.PriceSummary
import com.zenmero.toco.model.TicketSummary

// What an option's hops say of it, for the segment functions in Locales.kt.

private fun Option.hops(response: SearchResponse): List<Hop> = hops.map { response.hops[it] }

fun Option.departurePlace(response: SearchResponse): Place =
  response.places[response.lines[hops(response).first().line].places.first()]

fun Option.arrivalPlace(response: SearchResponse): Place =
  response.places[response.lines[hops(response).last().line].places.last()]

fun Option.frequency(response: SearchResponse): Int? = hops(response).first().frequency

fun Option.lineNames(response: SearchResponse): List<String> =
  hops(response).flatMap { response.lines[it.line].names.orEmpty() }

fun Option.vehicle(response: SearchResponse): Vehicle = response.vehicles[hops(response).first().vehicle]

fun Option.isWalk(response: SearchResponse): Boolean = vehicle(response).kind == "walk"

/** In minutes. */
fun Option.duration(response: SearchResponse): Int = hops(response).sumOf { it.duration }

/** The sum of the lines' distances, or null when no line has one. */
fun Option.distance(response: SearchResponse): Int? =
  hops(response).mapNotNull { response.lines[it.line].distance }.takeIf { it.isNotEmpty() }?.sum()

/** The option's lowest and highest indicative price. */
val Option.priceSummary: PriceSummary?
  get() = indicativePrices.firstOrNull()?.let { price ->
    val low = price.priceLow ?: price.price ?: return@let null
    val high = price.priceHigh ?: price.price ?: low
    PriceSummary(low, high, price.currencyCode)
  }

/** Each ticket class the option is priced for, named by its class, with its price range. */
val Option.ticketSummaryList: List<TicketSummary>
  get() = indicativePrices.mapNotNull { price ->
    val low = price.priceLow ?: price.price ?: return@mapNotNull null
    val high = price.priceHigh ?: price.price ?: low
    TicketSummary(price.className, PriceSummary(low, high, price.currencyCode))
  }

/** Names of the places the option passes between its departure and its arrival. */
fun Option.stops(response: SearchResponse): List<String> =
  hops(response).flatMap { response.lines[it.line].places }.distinct()
    .drop(1).dropLast(1)
    .map { response.places[it].shortName }

/** Names of the carriers operating (else marketing) the option's hops. */
fun Option.carrierSummaries(response: SearchResponse): List<String> =
  hops(response).mapNotNull { it.operatingCarrier ?: it.marketingCarrier }
    .map { response.carriers[it].name }

/** One line a hop, along its stored path or else straight between its places; null when a hop has neither. */
fun Option.polylines(response: SearchResponse): List<Polyline>? = hops(response).map { hop ->
  val line = response.lines[hop.line]
  val stops = line.places.map { response.places[it] }.map { LatLng(it.lat, it.lng) }
  val path = line.path?.let { PolyUtil.decode(response.paths[it]) }?.takeIf { it.isNotEmpty() } ?: stops
  if (path.size < 2) return null
  val kind = response.vehicles[hop.vehicle].kind
  Polyline(kind == "plane", path, stops, com.zenmero.ui.common.model.Vehicle.colorFromVehicle(kind))
}

/** Vehicles of one group count as the same at an interchange: rail, road, water, air or foot. */
fun Vehicle.getGroup(): String = when (kind) {
  "train", "cartrain", "nighttrain", "subway", "tram", "cablecar" -> "rail"
  "bus", "nightbus", "shuttle", "rideshare", "car", "towncar", "taxi" -> "road"
  "ferry", "carferry", "busferry" -> "water"
  "plane", "flight", "helicopter" -> "air"
  "walk", "foot", "transfer" -> "foot"
  else -> kind
}
