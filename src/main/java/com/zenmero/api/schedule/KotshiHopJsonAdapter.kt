/*
 * Converts JSON objects to and from either Line or Hop values, with the shape chosen once by the
 * classId passed to the constructor. The init block fixes the accepted key names and two delegate
 * adapters obtained from Moshi, and fromJson and toJson branch on the same classId, so the three
 * must stay in step. Reading streams the object's keys into local variables. After the object
 * closes, it checks the required fields and throws one JsonDataException naming every missing
 * field before it builds the value.
 */
package com.zenmero.api.schedule

import com.zenmero.api.internal.HexColor
import com.zenmero.api.internal.StringLocalDate
import com.zenmero.api.internal.StringLocalTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

// Shared adapter: classId 1 handles Line, any other value handles Hop.
class KotshiHopJsonAdapter(moshi: Moshi, private val classId: Int) : NamedJsonAdapter<Any>(when(classId) {
				1 -> "KotshiJsonAdapter(Line)"	
				else -> "KotshiJsonAdapter(Hop)"
			}) {
			// selectName matches each key to its position in this list, and that index picks the
			// branch in fromJson. Reordering the names without renumbering the when cases would
			// read values into the wrong fields.
			private val options: JsonReader.Options
			// For classId 1 this holds a List<Integer> adapter used for places. Otherwise it holds
			// a LocalDate adapter qualified with StringLocalDate, used for both date fields.
			private val stringLocalDateLocalDateAdapter: JsonAdapter<Any?>
    // For classId 1 this holds an Integer adapter qualified with HexColor, used for color and
    // textColor. Otherwise it holds a LocalTime adapter qualified with StringLocalTime, used for
    // both time fields.
    private val stringLocalTimeLocalTimeAdapter: JsonAdapter<Any?>
    init {
				this.options = when(classId) {
				
					1 -> JsonReader.Options.of(
						"direction"
						, "name"
						, "path"
						, "places"
						, "color"
						, "textColor"
					)
					else -> JsonReader.Options.of(
						"arrivalDate"
						, "arrivalTime"
						, "dayChange"
						, "departureDate"
						, "departureTime"
						, "duration"
						, "line"
						, "marketingCarrier"
						, "name"
						, "vehicle"
					)
			} 
				this.stringLocalDateLocalDateAdapter = 
			when(classId) { 
				1 -> moshi.adapter<Any?>(Types.newParameterizedType(kotlin.collections.List::class.java, java.lang.Integer::class.java))
				else -> moshi.adapter<Any?>(LocalDate::class.java, StringLocalDate::class.java)
			} 
  this.stringLocalTimeLocalTimeAdapter = 
			when(classId) { 
				1 -> moshi.adapter<Any?>(java.lang.Integer::class.java, HexColor::class.java)
				else -> moshi.adapter<Any?>(LocalTime::class.java, StringLocalTime::class.java)
			} 
  }

			// A top-level JSON null is consumed and yields null. Any other token must open an
			// object, or beginObject fails.
			override fun fromJson(reader: JsonReader) = when(classId) {
				1 -> if(reader.peek() == JsonReader.Token.NULL) {reader.nextNull<Any>(); null} else {
					var direction: String? = null
					var name: String? = null
					var path: Int? = null
					var places: List<Int>? = null
					var color: Int? = null
					var textColor: Int? = null
					reader.beginObject()
					while(reader.hasNext())
						// selectName returns the key's index in options, or -1 for an unknown key,
						// which it leaves unread. skipName and skipValue then drop that key and
						// its value, so parsing goes on with the next key.
						when(reader.selectName(options)) {
							// For nullable scalar fields, a JSON null is skipped and the variable
							// stays null.
							0 ->
								if(reader.peek() == JsonReader.Token.NULL) {reader.skipValue()}
								else {direction = reader.nextString()}
							1 ->
								if(reader.peek() == JsonReader.Token.NULL) {reader.skipValue()}
								else {name = reader.nextString()}
							2 ->
								if(reader.peek() == JsonReader.Token.NULL) {reader.skipValue()}
								else {path = reader.nextInt()}
							// The delegate decides how places is read. A JSON null here leaves
							// places null, which is then reported as missing.
							3 -> 	
								places = stringLocalDateLocalDateAdapter.fromJson(reader) as List<Int>?
							4 -> 	
								color = stringLocalTimeLocalTimeAdapter.fromJson(reader) as Int?
							5 -> 	
								textColor = stringLocalTimeLocalTimeAdapter.fromJson(reader) as Int?
							-1 -> {
								reader.skipName()
								reader.skipValue()
							}
						}
					reader.endObject()
					// Only places is required for Line, so direction, name, path, color and
					// textColor may stay null. For example, an object without a places key fails
					// with a message naming places, followed by reader.path in parentheses.
					var exception: StringBuilder? = null
					if(places == null)
						exception = exception.appendNullableError("places")
					if(exception != null)	
						throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString()) 
					Line(direction, name, path, places!!, color, textColor)
				}
				else -> if(reader.peek() == JsonReader.Token.NULL) {reader.nextNull<Any>(); null} else {
					var arrivalDate: LocalDate? = null
					var arrivalTime: LocalTime? = null
					var dayChange: Int? = null
					var departureDate: LocalDate? = null
					var departureTime: LocalTime? = null
					// Each Int field starts at 0 and has its own Present flag, because 0 is a
					// valid value and cannot mark a missing key. A JSON null for one of these keys
					// is skipped and leaves its flag false, so that key counts as missing.
					var duration = 0
					var durationPresent = false
					var line = 0
					var linePresent = false
					var marketingCarrier = 0
					var marketingCarrierPresent = false
					var name: String? = null
					var vehicle = 0
					var vehiclePresent = false
					reader.beginObject()
					while(reader.hasNext())
						when(reader.selectName(options)) {
							// Dates go through the StringLocalDate delegate and may stay null.
							// Times go through the StringLocalTime delegate and are checked for
							// null after the object closes.
							0 -> 	
								arrivalDate = stringLocalDateLocalDateAdapter.fromJson(reader) as LocalDate?
							1 -> 	
								arrivalTime = stringLocalTimeLocalTimeAdapter.fromJson(reader) as LocalTime?
							2 ->
								if(reader.peek() == JsonReader.Token.NULL) {reader.skipValue()}
								else {dayChange = reader.nextInt()}
							3 -> 	
								departureDate = stringLocalDateLocalDateAdapter.fromJson(reader) as LocalDate?
							4 -> 	
								departureTime = stringLocalTimeLocalTimeAdapter.fromJson(reader) as LocalTime?
							5 -> 
								if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue() }
								else {duration = reader.nextInt(); durationPresent = true }
							6 ->
								if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue()}
								else {line = reader.nextInt(); linePresent = true}
							7 ->
								if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue()}
								else {marketingCarrier = reader.nextInt(); marketingCarrierPresent = true}
							8 ->
								if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue()}
								else {name = reader.nextString()}
							9 ->
								if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue()}
								else {vehicle = reader.nextInt(); vehiclePresent = true}
							-1 -> {
								reader.skipName()
								reader.skipValue()
							}
						}
					reader.endObject()
					// Every missing required field is appended before anything is thrown, so one
					// exception lists them all. For example, an object lacking both duration and
					// vehicle reports both names.
					var exception: StringBuilder? = null
					if(arrivalTime == null)
						exception = exception.appendNullableError("arrivalTime")
					if(departureTime == null)
						exception = exception.appendNullableError("departureTime")
					if(!durationPresent)
						exception = exception.appendNullableError("duration")
					if(!linePresent)
						exception = exception.appendNullableError("line")
					if(!marketingCarrierPresent)
						exception = exception.appendNullableError("marketingCarrier")
					if(!vehiclePresent)
						exception = exception.appendNullableError("vehicle")
					if(exception != null)	
						throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString()) 
					// The !! calls cannot fail here, because a null arrivalTime or departureTime
					// has already thrown above.
					Hop(arrivalDate, arrivalTime!!, dayChange, departureDate, departureTime!!,
					duration, line, marketingCarrier, name, vehicle)
				}
			}

			// Writes every field of the value in the same order as the keys listed for reading.
			// The qualified fields go through the same delegate adapters that fromJson uses.
			override fun toJson(writer: JsonWriter, value: Any?) {
				when (classId) {
					
					1 -> if(value == null) writer.nullValue() else {
						// The cast throws ClassCastException if a value of another type reaches an
						// adapter built with classId 1. The Hop branch below behaves the same way.
						value as Line
						writer.beginObject()
						writer.name("direction")
						writer.value(value.direction)
						writer.name("name")
						writer.value(value.name)
						writer.name("path")
						writer.value(value.path)
						writer.name("places")
						stringLocalDateLocalDateAdapter.toJson(writer, value.places)
						writer.name("color")
						stringLocalTimeLocalTimeAdapter.toJson(writer, value.color)
						writer.name("textColor")
						stringLocalTimeLocalTimeAdapter.toJson(writer, value.textColor)
						writer.endObject()
					}
					else -> if(value == null) writer.nullValue() else {
						value as Hop
						writer.beginObject()
						writer.name("arrivalDate")
						stringLocalDateLocalDateAdapter.toJson(writer, value.arrivalDate)
						writer.name("arrivalTime")
						stringLocalTimeLocalTimeAdapter.toJson(writer, value.arrivalTime)
						writer.name("dayChange")
						writer.value(value.dayChange)
						writer.name("departureDate")
						stringLocalDateLocalDateAdapter.toJson(writer, value.departureDate)
						writer.name("departureTime")
						stringLocalTimeLocalTimeAdapter.toJson(writer, value.departureTime)
						writer.name("duration")
						writer.value(value.duration)
						writer.name("line")
						writer.value(value.line)
						writer.name("marketingCarrier")
						writer.value(value.marketingCarrier)
						writer.name("name")
						writer.value(value.name)
						writer.name("vehicle")
						writer.value(value.vehicle)
						writer.endObject()
					}
				} 
			}
		}
