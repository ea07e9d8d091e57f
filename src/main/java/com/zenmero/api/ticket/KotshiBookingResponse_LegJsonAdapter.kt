/*
 * Converts JSON to and from two booking models in one adapter. The classId, fixed at construction,
 * picks the options table and nested adapter that init loads, and the branch that fromJson and
 * toJson take. Reading walks the object once: each matched key's value goes into a local, unknown
 * keys are skipped, then required fields are checked and the model is built. Writing emits every
 * field in a fixed order. The shared field stringLocalDateTimeLocalDateTimeAdapter holds the
 * LocalDateTime adapter for legs but the PickupDetails adapter for pickups, so a branch that uses
 * it must match the classId that filled it.
 */
package com.zenmero.api.ticket

import com.zenmero.api.internal.StringLocalDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.LocalDateTime
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

// Serves two models: classId 0 reads and writes BookingResponse.Leg, classId 1 BookingResponse.TicketCollection.StationPickup
internal class KotshiBookingResponse_LegJsonAdapter(moshi: Moshi, val classId: Int) :
  NamedJsonAdapter<Any>(if (classId != 1) "KotshiJsonAdapter(BookingResponse.Leg)" else "KotshiJsonAdapter(BookingResponse.TicketCollection.StationPickup)") {
  private val stringLocalDateTimeLocalDateTimeAdapter: JsonAdapter<Any>
  private val options: JsonReader.Options

  init {
    if (classId != 1) {
      // Arrival and departure times go through the LocalDateTime adapter carrying the
      // StringLocalDateTime qualifier, not an unqualified LocalDateTime lookup.
      stringLocalDateTimeLocalDateTimeAdapter = moshi.adapter<Any>(LocalDateTime::class.java, StringLocalDateTime::class.java)
      // The position of each name fixes the index selectName returns in the leg branch, e.g.
      // "durationMinutes" is 4 and "ticketReference" 9. Reordering these names without renumbering
      // the when cases sends values into the wrong locals.
      options = JsonReader.Options.of("agency", "arrivalTime", "departureTime", "destination", "durationMinutes", "layoverMinutes", "dayChange", "origin", "serviceNumber", "ticketReference")
    } else {
      stringLocalDateTimeLocalDateTimeAdapter = moshi.adapter<Any>(BookingResponse.TicketCollection.StationPickup.PickupDetails::class.javaObjectType)
      options = JsonReader.Options.of("type", "pickupDetails")
    }
  }

  override fun fromJson(reader: JsonReader): Any? {
    when (classId) {
  0 -> {
    // A JSON null for the whole leg returns null, not an error; the required-field checks apply
    // only to an actual object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Any>()
    }

    reader.beginObject()
    var _agency: String? = null
    var _arrivalTime: LocalDateTime? = null
    var _departureTime: LocalDateTime? = null
    var _destination: String? = null
    var _serviceNumber: String? = null
    // This records that the key appeared at all, even with a null value, so an explicit null can
    // be told apart from an absent key.
    var _serviceNumberSet = false
    var _origin: String? = null
    var _ticketReference: String? = null
    // 0 is a valid value for these Ints, so separate Set flags record whether a number was
    // actually read, and the checks after the loop test the flags.
    var _durationMinutes: Int = 0
    var _durationMinutesSet = false
    var _layoverMinutes: Int = 0
    var _layoverMinutesSet = false
    var _dayChange: Int = 0
    var _dayChangeSet = false
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed. A repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _agency = reader.nextString()
          }
        }
        1 -> {
          // Nulls are handed to the qualified adapter too; if it yields null, the arrivalTime
          // check after the loop reports the field as missing.
          _arrivalTime = stringLocalDateTimeLocalDateTimeAdapter.fromJson(reader) as LocalDateTime?
        }
        2 -> {
          _departureTime = stringLocalDateTimeLocalDateTimeAdapter.fromJson(reader) as LocalDateTime?
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _destination = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // A null duration is skipped without setting the flag, so {"durationMinutes": null}
            // fails the same way as a missing key.
            reader.skipValue()
          } else {
            // nextInt throws when the value is not a whole number within Int range, e.g. 90.5.
            _durationMinutes = reader.nextInt()
            _durationMinutesSet = true
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _layoverMinutes = reader.nextInt()
            _layoverMinutesSet = true
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _dayChange = reader.nextInt()
            _dayChangeSet = true
          }
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _origin = reader.nextString()
          }
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _serviceNumber = reader.nextString()
          }
          // This is set outside the else so that "serviceNumber": null still counts as present,
          // and the copy below applies the explicit null.
          _serviceNumberSet = true
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _ticketReference = reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Every missing required field is appended to one builder. A leg lacking both origin and
    // destination throws a single exception naming both, followed by the reader path.
    var _error: StringBuilder? = null
    if (_arrivalTime == null) {
      _error = _error.appendNullableError("arrivalTime")
    }
    if (_departureTime == null) {
      _error = _error.appendNullableError("departureTime")
    }
    if (_destination == null) {
      _error = _error.appendNullableError("destination")
    }
    if (!_durationMinutesSet) {
      _error = _error.appendNullableError("durationMinutes")
    }
    if (!_layoverMinutesSet) {
      _error = _error.appendNullableError("layoverMinutes")
    }
    if (!_dayChangeSet) {
      _error = _error.appendNullableError("dayChange")
    }
    if (_origin == null) {
      _error = _error.appendNullableError("origin")
    }
    if (_error != null) {
      throw JsonDataException("${_error.append(" (at path ${reader.path})")}")
    }
    // None of these !! operators can fail, because the checks above have already thrown if any of
    // these locals is null.
    val leg = BookingResponse.Leg(agency = _agency, destination = _destination!!, serviceNumber = null, origin = _origin!!, ticketReference = _ticketReference, arrivalTime = _arrivalTime!!, departureTime = _departureTime!!, durationMinutes = _durationMinutes, layoverMinutes = _layoverMinutes, dayChange = _dayChange)
    // When the key was absent, the Leg keeps whatever serviceNumber its constructor stored; when
    // present, the value read (possibly null) replaces it.
    return leg.copy(serviceNumber = if (_serviceNumberSet) _serviceNumber else leg.serviceNumber)
  }
  else -> {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Any>()
    }

    reader.beginObject()
    var _type: String? = null
    var _pickupDetails: BookingResponse.TicketCollection.StationPickup.PickupDetails? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _type = reader.nextString()
          }
        }
        1 -> {
          // A null result here is reported as a missing pickupDetails after the loop.
          _pickupDetails = stringLocalDateTimeLocalDateTimeAdapter.fromJson(reader) as BookingResponse.TicketCollection.StationPickup.PickupDetails?
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    var _error: StringBuilder? = null
    if (_pickupDetails == null) {
      _error = _error.appendNullableError("pickupDetails")
    }
    if (_error != null) {
      throw JsonDataException("${_error.append(" (at path ${reader.path})")}")
    }
    val pickup = BookingResponse.TicketCollection.StationPickup(pickupDetails = _pickupDetails!!)
    // A missing or null type leaves the model's own type value in place instead of overwriting it
    // with null.
    return pickup.copy(type = _type ?: pickup.type)
  }
}
  }

  override fun toJson(writer: JsonWriter, value_: Any?) {
    when (classId) {
  0 -> {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    // The cast throws ClassCastException when the value is not a Leg.
    value_ as BookingResponse.Leg
    writer.beginObject()
    // Nullable fields are written too; whether a null agency, serviceNumber or ticketReference
    // comes out as a null literal or is dropped depends on the writer's serializeNulls setting.
    writer.name("agency")
    writer.value(value_.agency)
    writer.name("arrivalTime")
    stringLocalDateTimeLocalDateTimeAdapter.toJson(writer, value_.arrivalTime)
    writer.name("departureTime")
    stringLocalDateTimeLocalDateTimeAdapter.toJson(writer, value_.departureTime)
    writer.name("destination")
    writer.value(value_.destination)
    writer.name("durationMinutes")
    writer.value(value_.durationMinutes)
    writer.name("layoverMinutes")
    writer.value(value_.layoverMinutes)
    writer.name("dayChange")
    writer.value(value_.dayChange)
    writer.name("origin")
    writer.value(value_.origin)
    writer.name("serviceNumber")
    writer.value(value_.serviceNumber)
    writer.name("ticketReference")
    writer.value(value_.ticketReference)
    writer.endObject()
  }
  else -> {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    value_ as BookingResponse.TicketCollection.StationPickup
    writer.beginObject()
    writer.name("type")
    writer.value(value_.type)
    writer.name("pickupDetails")
    stringLocalDateTimeLocalDateTimeAdapter.toJson(writer, value_.pickupDetails)
    writer.endObject()
  }
}
  }
}
