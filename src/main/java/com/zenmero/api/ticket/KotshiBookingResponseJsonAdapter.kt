/*
 * Converts between JSON objects and two model types, choosing the shape from classId when the
 * adapter is built: a BookingResponse made of a bookings list and a header, or a PickupDetails
 * record of a pickup place, nearby places, card digits and station flags. The constructor fixes
 * the accepted key names and the two delegate adapters, and fromJson and toJson branch on classId
 * again, so all three must agree. Reading fills local variables key by key, skips unknown keys,
 * then checks required fields before building the object. Writing emits every key in a fixed
 * order.
 */
package com.zenmero.api.ticket

import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils
import se.ansman.kotshi.NamedJsonAdapter

// One adapter class serving two types: classId 0 handles BookingResponse, 1 handles StationPickup.PickupDetails.
class KotshiBookingResponseJsonAdapter(
    moshi: Moshi,
    val classId: Int
): NamedJsonAdapter<Any>(if (classId == 1) "KotshiJsonAdapter(BookingResponse.TicketCollection.StationPickup.PickupDetails)" else "KotshiJsonAdapter(BookingResponse)") {
    /**
     * Despite its name, this holds the single Place adapter when classId is 1 and the
     * List<Booking> adapter otherwise; it always serves the first key in options.
     */
    private val bookingResponseBookingListAdapter: JsonAdapter<Any?>
    /**
     * Holds the List<Place> adapter when classId is 1 and the Header adapter otherwise, serving
     * nearbyPickupPlaces or header respectively.
     */
    private val bookingResponseHeaderAdapter: JsonAdapter<Any?>
    /**
     * selectName returns a key's position in this list, so the branch numbers in fromJson depend
     * on this exact order; a new key must be appended here and given a branch with the matching
     * index.
     */
    private val options: Options = if (classId == 1) Options.of("departingPlace", "cardLastFourDigits", "needPassengerNames", "nearbyPickupPlaces", "departingPlaceHasTicketOffice", "departingPlaceHasVendingMachine") else Options.of("bookings", "header")
    /**
     * Both delegates are fetched once from the shared Moshi instance; the unchecked casts let one
     * field type hold adapters for either model shape.
     */
    init {
        if (classId == 1) {
            this.bookingResponseBookingListAdapter = moshi.adapter(BookingResponse.TicketCollection.StationPickup.Place::class.javaObjectType) as JsonAdapter<Any?>
            this.bookingResponseHeaderAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, BookingResponse.TicketCollection.StationPickup.Place::class.javaObjectType))
        } else {
            this.bookingResponseBookingListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, BookingResponse.Booking::class.javaObjectType))
            this.bookingResponseHeaderAdapter = moshi.adapter(BookingResponse.Header::class.javaObjectType) as JsonAdapter<Any?>
        }
    }

    /**
     * A JSON null yields null for either shape; any other token must be an object, which is read
     * to its end before required fields are checked.
     */
    override fun fromJson(reader: JsonReader): Any? {
		if (this.classId != 0) {
			if (reader.peek() == JsonReader.Token.NULL) {
				return reader.nextNull()
			}
			reader.beginObject()
			 var departingPlace: BookingResponse.TicketCollection.StationPickup.Place? = null
			 var cardLastFourDigits: String? = null
			 // needPassengerNames is a non-null Boolean, so its default false cannot tell absent
			 // from present; the Defined flag records that a real boolean was read, and an
			 // explicit JSON null leaves it false.
			 var needPassengerNames: Boolean = false
			 var needPassengerNamesDefined: Boolean = false
			 var nearbyPickupPlaces: List<BookingResponse.TicketCollection.StationPickup.Place>? = null
			 var departingPlaceHasTicketOffice: Boolean? = null
			 var departingPlaceHasVendingMachine: Boolean? = null
			while (reader.hasNext()) {
				// Returns -1 for a key not in options; for the plain fields a JSON null value is
				// skipped, leaving the local at its default.
				when(reader.selectName(this@KotshiBookingResponseJsonAdapter.options)) {
					0 ->
						departingPlace = this@KotshiBookingResponseJsonAdapter.bookingResponseBookingListAdapter.fromJson(reader) as BookingResponse.TicketCollection.StationPickup.Place?
					1 ->
						if (reader.peek() != JsonReader.Token.NULL) cardLastFourDigits = reader.nextString()
							else reader.skipValue()
					2 ->
						if (reader.peek() != JsonReader.Token.NULL) { 
							needPassengerNames = reader.nextBoolean()
							needPassengerNamesDefined = true
						} else reader.skipValue()
					// The delegate reads the whole array; if it returns null, the missing-field
					// check below reports nearbyPickupPlaces.
					3 ->
						nearbyPickupPlaces = this@KotshiBookingResponseJsonAdapter.bookingResponseHeaderAdapter.fromJson(reader) as List<BookingResponse.TicketCollection.StationPickup.Place>?
					4 ->
						if (reader.peek() != JsonReader.Token.NULL) departingPlaceHasTicketOffice = reader.nextBoolean()
							else reader.skipValue()
					5 ->
						if (reader.peek() != JsonReader.Token.NULL) departingPlaceHasVendingMachine = reader.nextBoolean()
							else reader.skipValue()
					-1 -> {
						// Unknown keys are ignored by consuming both the name and its whole value,
						// nested or not, so the reader stays aligned on the next key.
						reader.skipName()
						reader.skipValue()
					}
				}
			}
			reader.endObject()
            // Collects every missing required name into one message, so a caller sees all problems
            // at once rather than only the first.
            var exception: StringBuilder? = null;
            if (departingPlace == null) {
                exception = exception.appendNullableError("departingPlace");
            }
            // Example: {"departingPlace":{...},"needPassengerNames":null,"nearbyPickupPlaces":[]}
            // arrives here with the flag still false and fails naming needPassengerNames.
            if (!needPassengerNamesDefined) {
                exception = exception.appendNullableError("needPassengerNames");
            }
            if (nearbyPickupPlaces == null) {
                exception = exception.appendNullableError("nearbyPickupPlaces");
            }
            if (exception != null) {
                throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString());
            }
			// The !! assertions cannot fail because each required value was checked above;
			// cardLastFourDigits and the two station flags may stay null.
			return BookingResponse.TicketCollection.StationPickup.PickupDetails(departingPlace!!, cardLastFourDigits, needPassengerNames, nearbyPickupPlaces!!, departingPlaceHasTicketOffice, departingPlaceHasVendingMachine)
		} else {
			if (reader.peek() == JsonReader.Token.NULL) {
				return reader.nextNull()
			}
			reader.beginObject()
			 var bookings: List<BookingResponse.Booking>? = null
			 var header: BookingResponse.Header? = null
			while (reader.hasNext()) {
				when(reader.selectName(this@KotshiBookingResponseJsonAdapter.options)) {
					0 ->
						bookings = this@KotshiBookingResponseJsonAdapter.bookingResponseBookingListAdapter.fromJson(reader) as List<BookingResponse.Booking>?
					1 ->
						header = this@KotshiBookingResponseJsonAdapter.bookingResponseHeaderAdapter.fromJson(reader) as BookingResponse.Header?
					-1 -> {
						reader.skipName()
						reader.skipValue()
					}
				}
			}
			reader.endObject()
            var exception: StringBuilder? = null;
            if (bookings == null) {
                exception = exception.appendNullableError("bookings");
            }
            // Example: {"bookings":[],"extra":1} skips extra, leaves header null, and throws a
            // JsonDataException naming header followed by the reader path.
            if (header == null) {
                exception = exception.appendNullableError("header");
            }
            if (exception != null) {
                throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString());
            }
			// Both !! are covered by the two checks above.
			return BookingResponse(bookings!!, header!!)
		}
    }

    /**
     * Writes the same keys fromJson accepts, in the order of options, using the same classId
     * split; a null value becomes a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Any?) {
		if (this.classId != 0) {
			// The cast throws ClassCastException if the value is not the shape this classId
			// expects.
			val value = value_ as BookingResponse.TicketCollection.StationPickup.PickupDetails?
			if (value == null) {
				writer.nullValue()
				return
			}
			writer.beginObject()
			writer.name("departingPlace")
			// The departingPlace object goes through the same delegate that reads it.
			this.bookingResponseBookingListAdapter.toJson(writer, value.departingPlace)
			writer.name("cardLastFourDigits")
			writer.value(value.cardLastFourDigits)
			writer.name("needPassengerNames")
			writer.value(value.needPassengerNames)
			writer.name("nearbyPickupPlaces")
			this.bookingResponseHeaderAdapter.toJson(writer, value.nearbyPickupPlaces)
			writer.name("departingPlaceHasTicketOffice")
			writer.value(value.departingPlaceHasTicketOffice)
			writer.name("departingPlaceHasVendingMachine")
			writer.value(value.departingPlaceHasVendingMachine)
			writer.endObject()
		} else {
			// Both properties are handed to their delegates, which write the bookings array and
			// the header object.
			val value = value_ as BookingResponse?
			if (value == null) {
				writer.nullValue()
				return
			}
			writer.beginObject()
			writer.name("bookings")
			this.bookingResponseBookingListAdapter.toJson(writer, value.bookings)
			writer.name("header")
			this.bookingResponseHeaderAdapter.toJson(writer, value.header)
			writer.endObject()
		}
    }

}
