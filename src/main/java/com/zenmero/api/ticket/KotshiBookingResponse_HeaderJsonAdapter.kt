/*
 * Reads and writes five JSON object shapes from the BookingResponse model through one Moshi
 * adapter. The constructor's classId picks the shape: 1 is Document, 2 is Passenger, 3 is
 * PurchasedItem, 4 is Place, and any other value is Header. The same id fixes the adapter name and
 * the key table in options, and fromJson and toJson branch on it too, so all four switches must
 * agree for a given id. Reading matches keys by their position in options and records which
 * required keys were seen, then throws one JsonDataException naming every missing key. Writing
 * emits every property of the chosen type in a fixed key order.
 */
package com.zenmero.api.ticket

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * An id outside 1 to 4, such as 0 or 7, falls through to the Header branch in every when below.
 * Such an adapter is still built without error and simply reads and writes Header objects.
 */
class KotshiBookingResponse_HeaderJsonAdapter(
  private val classId: Int
) : NamedJsonAdapter<Any>(
  when (classId) {
    /**
     * The label handed to NamedJsonAdapter only names the adapter for the chosen shape, for
     * example in its string form. It has no part in matching keys or values.
     */
    1 -> "KotshiJsonAdapter(BookingResponse.Document)"
    2 -> "KotshiJsonAdapter(BookingResponse.Passenger)"
    3 -> "KotshiJsonAdapter(BookingResponse.PurchasedItem)"
    4 -> "KotshiJsonAdapter(BookingResponse.TicketCollection.StationPickup.Place)"
    else -> "KotshiJsonAdapter(BookingResponse.Header)"
  }
)  {
  // The position of each key in these lists is the index that selectName returns, and the numbered
  // branches in fromJson depend on it. In case 1, "filename" is 0, "format" is 1 and "type" is 2.
  // Reordering a list without renumbering its branches would store values in the wrong fields.
  private val options: JsonReader.Options = when (classId) {
    1 -> JsonReader.Options.of("filename", "format", "type")
    2 -> JsonReader.Options.of("firstName", "lastName", "type")
    3 -> JsonReader.Options.of("currency", "kind", "name", "quantity", "totalAmount", "unitAmount")
    4 -> JsonReader.Options.of("name", "address", "lat", "lng")
    else -> JsonReader.Options.of("lastUpdated")
  }

  // Returns null for a JSON null, otherwise a fully built model object of the chosen type. The
  // declared type is Any?, so callers must cast the result to the type that matches classId.
  override fun fromJson(reader: JsonReader): Any? {
    return when (classId) {
      1 -> {
        // A top-level null is consumed and returned as null, rather than being treated as an
        // object with every key missing.
        if (reader.peek() == Token.NULL) {
          reader.nextNull<Any>()
        } else {
          var _result: BookingResponse.Document? = null
          reader.beginObject()
          var _filename: String? = null
          // Each $set flag separates a key seen with a non-null value from a key that is absent.
          // After the loop, these flags drive the required-field check.
          var `_filename$set`: Boolean = false
          var _format: String? = null
          var `_format$set`: Boolean = false
          var _type: String? = null
          var `_type$set`: Boolean = false
          // Keys may arrive in any order. A key that appears twice overwrites the earlier value,
          // so the last occurrence wins.
          while (reader.hasNext()) {
            when (reader.selectName(options)) {
              0 -> {
                // An explicit null is skipped and leaves the flag false, so {"filename": null}
                // fails exactly as a missing filename does.
                if (reader.peek() != Token.NULL) {
                  _filename = reader.nextString()
                  `_filename$set` = true
                } else {
                  reader.skipValue()
                }
              }
              1 -> {
                if (reader.peek() != Token.NULL) {
                  _format = reader.nextString()
                  `_format$set` = true
                } else {
                  reader.skipValue()
                }
              }
              2 -> {
                if (reader.peek() != Token.NULL) {
                  _type = reader.nextString()
                  `_type$set` = true
                } else {
                  reader.skipValue()
                }
              }
              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // selectName returns -1 for any name not in options. Both the name and its whole
                // value, including nested objects or arrays, are skipped, so extra keys from the
                // server do not break parsing.
                reader.skipValue()
              }
            }
          }
          reader.endObject()
          // Every missing field is collected before anything is thrown, so one exception reports
          // all of them in check order. An object holding only "type" yields a message naming both
          // filename and format.
          var _error: StringBuilder? = null
          if (!`_filename$set`) {
            _error = _error.appendNullableError("filename")
          }
          if (!`_format$set`) {
            _error = _error.appendNullableError("format")
          }
          if (!`_type$set`) {
            _error = _error.appendNullableError("type")
          }
          if (_error != null) {
            // The reader path is appended so the message locates the failing object inside the
            // larger booking document.
            _error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(_error.toString())
          }
          // These !! operators cannot fail at this point, because a true flag means a non-null
          // string was stored in the matching variable.
          _result = BookingResponse.Document(
              filename = _filename!!,
              format = _format!!,
              type = _type!!
          )
          _result
        }
      }
      2 -> {
        if (reader.peek() == Token.NULL) {
          reader.nextNull<Any>()
        } else {
          var _result: BookingResponse.Passenger? = null
          reader.beginObject()
          var _firstName: String? = null
          var `_firstName$set`: Boolean = false
          var _lastName: String? = null
          var `_lastName$set`: Boolean = false
          var _type: String? = null
          var `_type$set`: Boolean = false
          // This branch follows the same pattern as case 1, with firstName, lastName and type as
          // three required strings matched by their option index.
          while (reader.hasNext()) {
            when (reader.selectName(options)) {
              0 -> {
                if (reader.peek() != Token.NULL) {
                  _firstName = reader.nextString()
                  `_firstName$set` = true
                } else {
                  reader.skipValue()
                }
              }
              1 -> {
                if (reader.peek() != Token.NULL) {
                  _lastName = reader.nextString()
                  `_lastName$set` = true
                } else {
                  reader.skipValue()
                }
              }
              2 -> {
                if (reader.peek() != Token.NULL) {
                  _type = reader.nextString()
                  `_type$set` = true
                } else {
                  reader.skipValue()
                }
              }
              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
            }
          }
          reader.endObject()
          var _error: StringBuilder? = null
          if (!`_firstName$set`) {
            _error = _error.appendNullableError("firstName")
          }
          if (!`_lastName$set`) {
            _error = _error.appendNullableError("lastName")
          }
          if (!`_type$set`) {
            _error = _error.appendNullableError("type")
          }
          if (_error != null) {
            _error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(_error.toString())
          }
          _result = BookingResponse.Passenger(
              firstName = _firstName!!,
              lastName = _lastName!!,
              type = _type!!
          )
          _result
        }
      }
      3 -> {
        if (reader.peek() == Token.NULL) {
          reader.nextNull<Any>()
        } else {
          var _result: BookingResponse.PurchasedItem? = null
          reader.beginObject()
          var _currency: String? = null
          var `_currency$set`: Boolean = false
          var _kind: String? = null
          var `_kind$set`: Boolean = false
          var _name: String? = null
          var `_name$set`: Boolean = false
          // Numbers start at 0 and 0.0, but these defaults never reach a result. A missing
          // quantity or amount still leaves its flag false and throws below, so a real 0 in the
          // JSON stays distinct from an absent key.
          var _quantity: Int = 0
          var `_quantity$set`: Boolean = false
          var _totalAmount: Double = 0.0
          var `_totalAmount$set`: Boolean = false
          var _unitAmount: Double = 0.0
          var `_unitAmount$set`: Boolean = false
          while (reader.hasNext()) {
            when (reader.selectName(options)) {
              0 -> {
                if (reader.peek() != Token.NULL) {
                  _currency = reader.nextString()
                  `_currency$set` = true
                } else {
                  reader.skipValue()
                }
              }
              1 -> {
                if (reader.peek() != Token.NULL) {
                  _kind = reader.nextString()
                  `_kind$set` = true
                } else {
                  reader.skipValue()
                }
              }
              2 -> {
                if (reader.peek() != Token.NULL) {
                  _name = reader.nextString()
                  `_name$set` = true
                } else {
                  reader.skipValue()
                }
              }
              3 -> {
                if (reader.peek() != Token.NULL) {
                  // nextInt throws JsonDataException for a value such as 2.5 or one outside Int
                  // range. A quoted whole number such as "3" is accepted by Moshi's reader.
                  _quantity = reader.nextInt()
                  `_quantity$set` = true
                } else {
                  reader.skipValue()
                }
              }
              4 -> {
                if (reader.peek() != Token.NULL) {
                  // The two amounts are read independently of each other and of quantity. No
                  // relation such as totalAmount equal to quantity times unitAmount is checked
                  // here.
                  _totalAmount = reader.nextDouble()
                  `_totalAmount$set` = true
                } else {
                  reader.skipValue()
                }
              }
              5 -> {
                if (reader.peek() != Token.NULL) {
                  _unitAmount = reader.nextDouble()
                  `_unitAmount$set` = true
                } else {
                  reader.skipValue()
                }
              }
              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
            }
          }
          reader.endObject()
          var _error: StringBuilder? = null
          if (!`_currency$set`) {
            _error = _error.appendNullableError("currency")
          }
          if (!`_kind$set`) {
            _error = _error.appendNullableError("kind")
          }
          if (!`_name$set`) {
            _error = _error.appendNullableError("name")
          }
          if (!`_quantity$set`) {
            _error = _error.appendNullableError("quantity")
          }
          if (!`_totalAmount$set`) {
            _error = _error.appendNullableError("totalAmount")
          }
          if (!`_unitAmount$set`) {
            _error = _error.appendNullableError("unitAmount")
          }
          if (_error != null) {
            _error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(_error.toString())
          }
          _result = BookingResponse.PurchasedItem(
              currency = _currency!!,
              kind = _kind!!,
              name = _name!!,
              quantity = _quantity,
              totalAmount = _totalAmount,
              unitAmount = _unitAmount
          )
          _result
        }
      }
      4 -> {
        if (reader.peek() == Token.NULL) {
          reader.nextNull<Any>()
        } else {
          var _result: BookingResponse.TicketCollection.StationPickup.Place? = null
          reader.beginObject()
          var _name: String? = null
          var `_name$set`: Boolean = false
          var _address: String? = null
          // Only name is required for Place. address, lat and lng have no flag and stay null when
          // they are absent or null in the JSON, and the constructor receives them as they are.
          var _lat: Double? = null
          var _lng: Double? = null
          while (reader.hasNext()) {
            when (reader.selectName(options)) {
              0 -> {
                if (reader.peek() != Token.NULL) {
                  _name = reader.nextString()
                  `_name$set` = true
                } else {
                  reader.skipValue()
                }
              }
              1 -> {
                if (reader.peek() != Token.NULL) {
                  _address = reader.nextString()
                } else {
                  reader.skipValue()
                }
              }
              2 -> {
                if (reader.peek() != Token.NULL) {
                  _lat = reader.nextDouble()
                } else {
                  reader.skipValue()
                }
              }
              3 -> {
                if (reader.peek() != Token.NULL) {
                  _lng = reader.nextDouble()
                } else {
                  reader.skipValue()
                }
              }
              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
            }
          }
          reader.endObject()
          var _error: StringBuilder? = null
          // In this branch the error can only ever name "name", since it is the single required
          // key.
          if (!`_name$set`) {
            _error = _error.appendNullableError("name")
          }
          if (_error != null) {
            _error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(_error.toString())
          }
          _result = BookingResponse.TicketCollection.StationPickup.Place(
              name = _name!!,
              address = _address,
              lat = _lat,
              lng = _lng
          )
          _result
        }
      }
      else -> {
        // Header is served here for every id other than 1 to 4. Its one required key is
        // lastUpdated, which is kept as a raw string and not parsed into any date or time type.
        if (reader.peek() == Token.NULL) {
          reader.nextNull<Any>()
        } else {
          var _result: BookingResponse.Header? = null
          reader.beginObject()
          var _lastUpdated: String? = null
          var `_lastUpdated$set`: Boolean = false
          while (reader.hasNext()) {
            when (reader.selectName(options)) {
              0 -> {
                if (reader.peek() != Token.NULL) {
                  _lastUpdated = reader.nextString()
                  `_lastUpdated$set` = true
                } else {
                  reader.skipValue()
                }
              }
              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
            }
          }
          reader.endObject()
          var _error: StringBuilder? = null
          if (!`_lastUpdated$set`) {
            _error = _error.appendNullableError("lastUpdated")
          }
          if (_error != null) {
            _error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(_error.toString())
          }
          _result = BookingResponse.Header(
              lastUpdated = _lastUpdated!!
          )
          _result
        }
      }
    }
  }

  // Writes the same keys the reader accepts, in the same order as options. value must be the type
  // matching classId, because each branch casts it and a mismatched object throws
  // ClassCastException.
  override fun toJson(writer: JsonWriter, value: Any?) {
    when (classId) {
      1 -> {
        if (value == null) {
          writer.nullValue()
        } else {
          // After this cast, the lines below read the Document properties directly without further
          // casts.
          value as BookingResponse.Document
          writer.beginObject()
          writer.name("filename")
          writer.value(value.filename)
          writer.name("format")
          writer.value(value.format)
          writer.name("type")
          writer.value(value.type)
          writer.endObject()
        }
      }
      2 -> {
        if (value == null) {
          writer.nullValue()
        } else {
          value as BookingResponse.Passenger
          writer.beginObject()
          writer.name("firstName")
          writer.value(value.firstName)
          writer.name("lastName")
          writer.value(value.lastName)
          writer.name("type")
          writer.value(value.type)
          writer.endObject()
        }
      }
      3 -> {
        if (value == null) {
          writer.nullValue()
        } else {
          value as BookingResponse.PurchasedItem
          writer.beginObject()
          writer.name("currency")
          writer.value(value.currency)
          writer.name("kind")
          writer.value(value.kind)
          writer.name("name")
          writer.value(value.name)
          writer.name("quantity")
          // quantity is written as a whole number and the two amounts as floating-point numbers,
          // matching the nextInt and nextDouble calls used when reading.
          writer.value(value.quantity)
          writer.name("totalAmount")
          writer.value(value.totalAmount)
          writer.name("unitAmount")
          writer.value(value.unitAmount)
          writer.endObject()
        }
      }
      4 -> {
        if (value == null) {
          writer.nullValue()
        } else {
          value as BookingResponse.TicketCollection.StationPickup.Place
          writer.beginObject()
          writer.name("name")
          writer.value(value.name)
          writer.name("address")
          // address, lat and lng may be null for a Place, and they are passed straight to the
          // writer's value methods.
          writer.value(value.address)
          writer.name("lat")
          writer.value(value.lat)
          writer.name("lng")
          writer.value(value.lng)
          writer.endObject()
        }
      }
      else -> {
        if (value == null) {
          writer.nullValue()
        } else {
          value as BookingResponse.Header
          writer.beginObject()
          writer.name("lastUpdated")
          writer.value(value.lastUpdated)
          writer.endObject()
        }
      }
    }
  }
}
