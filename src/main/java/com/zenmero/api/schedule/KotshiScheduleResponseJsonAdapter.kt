/*
 * Converts a ScheduleResponse to and from a JSON object with eleven named fields. Reading and
 * writing share one set of element adapters, which are fetched from Moshi when the adapter is
 * built, and a name table whose indexes map JSON keys to fields. fromJson turns a top-level JSON
 * null into null; anything else must be an object. Each field is stored in a local as it is read,
 * and unknown keys are skipped. After the object closes, every field is checked, and a single
 * JsonDataException names all the missing ones. toJson writes the eleven names in the same order
 * as the table.
 */
package com.zenmero.api.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiScheduleResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<com.zenmero.api.schedule.ScheduleResponse>("KotshiJsonAdapter(ScheduleResponse)") {
  /**
   * Each list adapter is requested with a parameterized List<T> type, so Moshi returns an adapter
   * that reads and writes a JSON array using the adapter for T.
   */
  private val carrierListAdapter: JsonAdapter<List<com.zenmero.api.schedule.Carrier>> =
      moshi.adapter<List<com.zenmero.api.schedule.Carrier>>(Types.newParameterizedType(List::class.java, com.zenmero.api.schedule.Carrier::class.java))
  private val facilityListAdapter: JsonAdapter<List<com.zenmero.api.schedule.Facility>> =
      moshi.adapter<List<com.zenmero.api.schedule.Facility>>(Types.newParameterizedType(List::class.java, com.zenmero.api.schedule.Facility::class.java))
  private val hopListAdapter: JsonAdapter<List<com.zenmero.api.schedule.Hop>> =
      moshi.adapter<List<com.zenmero.api.schedule.Hop>>(Types.newParameterizedType(List::class.java, com.zenmero.api.schedule.Hop::class.java))
  private val layoverListAdapter: JsonAdapter<List<com.zenmero.api.schedule.Layover>> =
      moshi.adapter<List<com.zenmero.api.schedule.Layover>>(Types.newParameterizedType(List::class.java, com.zenmero.api.schedule.Layover::class.java))
  private val legListAdapter: JsonAdapter<List<com.zenmero.api.schedule.Leg>> =
      moshi.adapter<List<com.zenmero.api.schedule.Leg>>(Types.newParameterizedType(List::class.java, com.zenmero.api.schedule.Leg::class.java))
  private val lineListAdapter: JsonAdapter<List<com.zenmero.api.schedule.Line>> =
      moshi.adapter<List<com.zenmero.api.schedule.Line>>(Types.newParameterizedType(List::class.java, com.zenmero.api.schedule.Line::class.java))
  private val itineraryListAdapter: JsonAdapter<List<com.zenmero.api.schedule.Itinerary>> =
      moshi.adapter<List<com.zenmero.api.schedule.Itinerary>>(Types.newParameterizedType(List::class.java, com.zenmero.api.schedule.Itinerary::class.java))
  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
  private val placeListAdapter: JsonAdapter<List<com.zenmero.api.schedule.Place>> =
      moshi.adapter<List<com.zenmero.api.schedule.Place>>(Types.newParameterizedType(List::class.java, com.zenmero.api.schedule.Place::class.java))
  private val requestAdapter: JsonAdapter<com.zenmero.api.schedule.Request> =
      moshi.adapter(com.zenmero.api.schedule.Request::class.java)
  private val vehicleListAdapter: JsonAdapter<List<com.zenmero.api.schedule.Vehicle>> =
      moshi.adapter<List<com.zenmero.api.schedule.Vehicle>>(Types.newParameterizedType(List::class.java, com.zenmero.api.schedule.Vehicle::class.java))
  /**
   * The position of each name here is the case number that readScheduleResponse's when matches on.
   * Inserting or reordering a name without renumbering those cases would send values into the
   * wrong variable.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("carriers",
      "facilities", "hops", "layovers", "legs", "lines", "outboundItineraries", "paths", "places", "request", "vehicles")


  override fun fromJson(reader: JsonReader): com.zenmero.api.schedule.ScheduleResponse? {
    // Peeking first means a JSON null yields a null response instead of failing in beginObject.
    return if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<com.zenmero.api.schedule.ScheduleResponse>() else readScheduleResponse(reader)
  }

  /**
   * Every local starts null, so after the loop null means the key was absent or the delegate
   * adapter returned null; both cases are reported as missing.
   */
  private fun readScheduleResponse(reader: JsonReader): com.zenmero.api.schedule.ScheduleResponse {
    var carriers: List<com.zenmero.api.schedule.Carrier>? = null
    var facilities: List<com.zenmero.api.schedule.Facility>? = null
    var hops: List<com.zenmero.api.schedule.Hop>? = null
    var layovers: List<com.zenmero.api.schedule.Layover>? = null
    var legs: List<com.zenmero.api.schedule.Leg>? = null
    var lines: List<com.zenmero.api.schedule.Line>? = null
    var outboundItineraries: List<com.zenmero.api.schedule.Itinerary>? = null
    var paths: List<String>? = null
    var places: List<com.zenmero.api.schedule.Place>? = null
    var request: com.zenmero.api.schedule.Request? = null
    var vehicles: List<com.zenmero.api.schedule.Vehicle>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the key in options, or -1 if it is not there. A key that
      // appears twice is read twice, and the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> carriers = carrierListAdapter.fromJson(reader)
        1 -> facilities = facilityListAdapter.fromJson(reader)
        2 -> hops = hopListAdapter.fromJson(reader)
        3 -> layovers = layoverListAdapter.fromJson(reader)
        4 -> legs = legListAdapter.fromJson(reader)
        5 -> lines = lineListAdapter.fromJson(reader)
        6 -> outboundItineraries = itineraryListAdapter.fromJson(reader)
        7 -> paths = stringListAdapter.fromJson(reader)
        8 -> places = placeListAdapter.fromJson(reader)
        9 -> request = requestAdapter.fromJson(reader)
        10 -> vehicles = vehicleListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed so that the reader moves past the whole name and value pair,
          // including any nested arrays or objects, before the next hasNext.
          reader.skipValue()
        }
      }
    }
    // Validation waits until the whole object has been consumed, so a response missing several
    // fields reports all of them in one error rather than one at a time.
    reader.endObject()

    // Collect every missing property before failing.
    var errorBuilder: StringBuilder? = null
    // appendNullableError creates the builder on first use and extends it after that. For example,
    // if hops and request are both missing, the checks for hops and then request add to one
    // message naming both.
    if (carriers == null) {
      errorBuilder = errorBuilder.appendNullableError("carriers")
    }
    if (facilities == null) {
      errorBuilder = errorBuilder.appendNullableError("facilities")
    }
    if (hops == null) {
      errorBuilder = errorBuilder.appendNullableError("hops")
    }
    if (layovers == null) {
      errorBuilder = errorBuilder.appendNullableError("layovers")
    }
    if (legs == null) {
      errorBuilder = errorBuilder.appendNullableError("legs")
    }
    if (lines == null) {
      errorBuilder = errorBuilder.appendNullableError("lines")
    }
    if (outboundItineraries == null) {
      errorBuilder = errorBuilder.appendNullableError("outboundItineraries")
    }
    if (paths == null) {
      errorBuilder = errorBuilder.appendNullableError("paths")
    }
    if (places == null) {
      errorBuilder = errorBuilder.appendNullableError("places")
    }
    if (request == null) {
      errorBuilder = errorBuilder.appendNullableError("request")
    }
    if (vehicles == null) {
      errorBuilder = errorBuilder.appendNullableError("vehicles")
    }
    if (errorBuilder != null) {
      // The reader's current path is added so the error shows where in the document the incomplete
      // object sat.
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }

    // The !! operators cannot throw here, because any null field has already caused the exception
    // above.
    return com.zenmero.api.schedule.ScheduleResponse(
        carriers = carriers!!,
        facilities = facilities!!,
        hops = hops!!,
        layovers = layovers!!,
        legs = legs!!,
        lines = lines!!,
        outboundItineraries = outboundItineraries!!,
        paths = paths!!,
        places = places!!,
        request = request!!,
        vehicles = vehicles!!
    )
  }

  /**
   * A null value becomes a JSON null. Otherwise each field is handed to the same adapter that
   * fromJson uses for it, so whatever one adapter writes, its twin can read back.
   */
  override fun toJson(writer: JsonWriter, value: com.zenmero.api.schedule.ScheduleResponse?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("carriers")
      carrierListAdapter.toJson(writer, value.carriers)
      writer.name("facilities")
      facilityListAdapter.toJson(writer, value.facilities)
      writer.name("hops")
      hopListAdapter.toJson(writer, value.hops)
      writer.name("layovers")
      layoverListAdapter.toJson(writer, value.layovers)
      writer.name("legs")
      legListAdapter.toJson(writer, value.legs)
      writer.name("lines")
      lineListAdapter.toJson(writer, value.lines)
      writer.name("outboundItineraries")
      itineraryListAdapter.toJson(writer, value.outboundItineraries)
      writer.name("paths")
      stringListAdapter.toJson(writer, value.paths)
      writer.name("places")
      placeListAdapter.toJson(writer, value.places)
      writer.name("request")
      requestAdapter.toJson(writer, value.request)
      writer.name("vehicles")
      vehicleListAdapter.toJson(writer, value.vehicles)
      writer.endObject()
    }
  }
}
