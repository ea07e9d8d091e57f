/*
 * Reads and writes one Booking as a JSON object of eleven keys: four strings and seven lists whose
 * elements are handled by six delegate adapters obtained from Moshi. fromJson collects each key
 * into a nullable local, ignores unknown keys, then requires all eleven to be present and
 * non-null, reporting every missing name in one JsonDataException. toJson writes the same eleven
 * keys in the order declared in options. The delegates and options are fixed in the constructor
 * and only read afterwards by both methods.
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

/**
 * Serves a single model type, so unlike the two-shape adapter beside it there is no classId and no
 * branching.
 */
class KotshiBookingResponse_BookingJsonAdapter(
    moshi: Moshi
): NamedJsonAdapter<Any>("KotshiJsonAdapter(BookingResponse.Booking)") {
    private val bookingResponseDocumentListAdapter: JsonAdapter<Any?>
    private val bookingResponsePassengerListAdapter: JsonAdapter<Any?>
    private val bookingResponsePurchasedItemListAdapter: JsonAdapter<Any?>
    /**
     * Shared by outboundLeg and returnLeg, since both are List<Leg>.
     */
    private val bookingResponseLegListAdapter: JsonAdapter<Any?>
    private val bookingResponseTicketCollectionListAdapter: JsonAdapter<Any?>
    private val bookingResponseProviderListAdapter: JsonAdapter<Any?>
    /**
     * Position in this list fixes the numbers in the when branches: r2rReference is 0 and
     * providers is 10. Inserting a key anywhere but the end would shift every later branch.
     */
    private val options: Options = Options.of("r2rReference", "contactEmail", "documents", "passengers", "purchasedItems", "outboundLeg", "returnLeg", "transportMode", "customerReference", "tickets", "providers")
    init {
        this.bookingResponseDocumentListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, BookingResponse.Document::class.javaObjectType))
        this.bookingResponsePassengerListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, BookingResponse.Passenger::class.javaObjectType))
        this.bookingResponsePurchasedItemListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, BookingResponse.PurchasedItem::class.javaObjectType))
        this.bookingResponseLegListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, BookingResponse.Leg::class.javaObjectType))
        this.bookingResponseTicketCollectionListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, BookingResponse.TicketCollection::class.javaObjectType))
        this.bookingResponseProviderListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, BookingResponse.Provider::class.javaObjectType))
    }

    /**
     * A top-level JSON null returns null instead of a Booking.
     */
    override fun fromJson(reader: JsonReader): Any? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull()
		}
		reader.beginObject()
		 // Each local starts null and null means not seen; since none is a primitive, no separate
		 // defined flags are needed.
		 var r2rReference: String? = null
		 var contactEmail: String? = null
		 var documents: List<BookingResponse.Document>? = null
		 var passengers: List<BookingResponse.Passenger>? = null
		 var purchasedItems: List<BookingResponse.PurchasedItem>? = null
		 var outboundLeg: List<BookingResponse.Leg>? = null
		 var returnLeg: List<BookingResponse.Leg>? = null
		 var transportMode: String? = null
		 var customerReference: String? = null
		 var tickets: List<BookingResponse.TicketCollection>? = null
		 var providers: List<BookingResponse.Provider>? = null
		while (reader.hasNext()) {
			when(reader.selectName(this@KotshiBookingResponse_BookingJsonAdapter.options)) {
				// For string fields an explicit JSON null is skipped, so it counts the same as a
				// missing key and later fails the required check.
				0 ->
					if (reader.peek() != JsonReader.Token.NULL) r2rReference = reader.nextString()
						else reader.skipValue()
				1 ->
					if (reader.peek() != JsonReader.Token.NULL) contactEmail = reader.nextString()
						else reader.skipValue()
				// List fields go straight to their delegate, which reads the whole array including
				// each element object.
				2 ->
					documents = this@KotshiBookingResponse_BookingJsonAdapter.bookingResponseDocumentListAdapter.fromJson(reader) as List<BookingResponse.Document>?
				3 ->
					passengers = this@KotshiBookingResponse_BookingJsonAdapter.bookingResponsePassengerListAdapter.fromJson(reader) as List<BookingResponse.Passenger>?
				4 ->
					purchasedItems = this@KotshiBookingResponse_BookingJsonAdapter.bookingResponsePurchasedItemListAdapter.fromJson(reader) as List<BookingResponse.PurchasedItem>?
				5 ->
					outboundLeg = this@KotshiBookingResponse_BookingJsonAdapter.bookingResponseLegListAdapter.fromJson(reader) as List<BookingResponse.Leg>?
				6 ->
					returnLeg = this@KotshiBookingResponse_BookingJsonAdapter.bookingResponseLegListAdapter.fromJson(reader) as List<BookingResponse.Leg>?
				7 ->
					if (reader.peek() != JsonReader.Token.NULL) transportMode = reader.nextString()
						else reader.skipValue()
				8 ->
					if (reader.peek() != JsonReader.Token.NULL) customerReference = reader.nextString()
						else reader.skipValue()
				// A duplicate key overwrites the earlier value, here and for every other field,
				// because each branch simply reassigns its local.
				9 ->
					tickets = this@KotshiBookingResponse_BookingJsonAdapter.bookingResponseTicketCollectionListAdapter.fromJson(reader) as List<BookingResponse.TicketCollection>?
				10 ->
					providers = this@KotshiBookingResponse_BookingJsonAdapter.bookingResponseProviderListAdapter.fromJson(reader) as List<BookingResponse.Provider>?
				-1 -> {
					// Unknown keys are consumed name and value, so extra fields in the response do
					// not stop parsing.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
        // The checks run in options order, so the message lists missing names in that order.
        var exception: StringBuilder? = null;
        if (r2rReference == null) {
            exception = exception.appendNullableError("r2rReference");
        }
        if (contactEmail == null) {
            exception = exception.appendNullableError("contactEmail");
        }
        if (documents == null) {
            exception = exception.appendNullableError("documents");
        }
        if (passengers == null) {
            exception = exception.appendNullableError("passengers");
        }
        if (purchasedItems == null) {
            exception = exception.appendNullableError("purchasedItems");
        }
        if (outboundLeg == null) {
            exception = exception.appendNullableError("outboundLeg");
        }
        if (returnLeg == null) {
            exception = exception.appendNullableError("returnLeg");
        }
        if (transportMode == null) {
            exception = exception.appendNullableError("transportMode");
        }
        if (customerReference == null) {
            exception = exception.appendNullableError("customerReference");
        }
        if (tickets == null) {
            exception = exception.appendNullableError("tickets");
        }
        if (providers == null) {
            exception = exception.appendNullableError("providers");
        }
        if (exception != null) {
            // Example: an object holding only r2rReference and contactEmail fails here with a
            // message naming the other nine fields, then the reader path.
            throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString());
        }
		// Every !! is covered by the checks above.
		return BookingResponse.Booking(r2rReference!!, contactEmail!!, documents!!, passengers!!, purchasedItems!!, outboundLeg!!, returnLeg!!, transportMode!!, customerReference!!, tickets!!, providers!!)
    }

    /**
     * A null Booking is written as JSON null; otherwise all eleven keys are written in options
     * order so fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, value_: Any?) {
		// The cast throws ClassCastException if anything but a Booking is passed.
		val value = value_ as BookingResponse.Booking?
		if (value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("r2rReference")
		writer.value(value.r2rReference)
		writer.name("contactEmail")
		writer.value(value.contactEmail)
		writer.name("documents")
		this.bookingResponseDocumentListAdapter.toJson(writer, value.documents)
		writer.name("passengers")
		this.bookingResponsePassengerListAdapter.toJson(writer, value.passengers)
		writer.name("purchasedItems")
		this.bookingResponsePurchasedItemListAdapter.toJson(writer, value.purchasedItems)
		writer.name("outboundLeg")
		// Both legs use the same Leg list adapter as when reading.
		this.bookingResponseLegListAdapter.toJson(writer, value.outboundLeg)
		writer.name("returnLeg")
		this.bookingResponseLegListAdapter.toJson(writer, value.returnLeg)
		writer.name("transportMode")
		writer.value(value.transportMode)
		writer.name("customerReference")
		writer.value(value.customerReference)
		writer.name("tickets")
		this.bookingResponseTicketCollectionListAdapter.toJson(writer, value.tickets)
		writer.name("providers")
		this.bookingResponseProviderListAdapter.toJson(writer, value.providers)
		writer.endObject()
    }

}
