/*
 * Reads and writes a SearchEntry as a JSON object with the keys "from", "to" and "dateTime". Both
 * places go through the Moshi adapter for StorePlace, and the timestamp goes through the
 * LocalDateTime adapter qualified by StringLocalDateTime. fromJson accepts the keys in any order
 * and rejects the entry when either place is missing. It fills a missing dateTime with the current
 * time, and toJson writes the three keys in a fixed order.
 */
package com.zenmero.www.zenmero.store.history.model

import com.zenmero.www.zenmero.store.history.internal.StringLocalDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.LocalDateTime
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

@Suppress("unused", "ReplaceSingleLineLet", "LocalVariableName", "PrivatePropertyName", "LocalVariableName", "PropertyName", "ClassName", "RemoveExplicitSuperQualifier", "UnusedImport", "DEPRECATION", "RedundantVisibilityModifier", "RedundantSetter", "UnnecessaryVariable", "SimplifiableIfExpression")
public class KotshiSearchEntryJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SearchEntry>("KotshiJsonAdapter(SearchEntry)") {

    private val storePlaceAdapter: JsonAdapter<com.zenmero.www.zenmero.store.history.model.StorePlace?> = moshi.adapter(com.zenmero.www.zenmero.store.history.model.StorePlace::class.javaObjectType)

    /**
     * The StringLocalDateTime qualifier limits the lookup to converters carrying that annotation,
     * such as LocalDateTimeAdapter, which turns the value into an ISO_LOCAL_DATE_TIME string.
     */
    private val stringLocalDateTimeLocalDateTimeAdapter: JsonAdapter<org.threeten.bp.LocalDateTime?> = moshi.adapter<org.threeten.bp.LocalDateTime>(org.threeten.bp.LocalDateTime::class.java, StringLocalDateTime::class.java)

    /**
     * Option indices 0, 1 and 2 are the branch numbers in the when below, so the order here must
     * match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from",
            "to",
            "dateTime")

    override fun fromJson(reader: JsonReader): SearchEntry? {
      if(reader.peek() ==  JsonReader.Token.NULL){
        return reader.nextNull()
      }
      reader.beginObject()

      var from_: com.zenmero.www.zenmero.store.history.model.StorePlace? = null
      var to_: com.zenmero.www.zenmero.store.history.model.StorePlace? = null
      var dateTime_: org.threeten.bp.LocalDateTime? = null

      while(reader.hasNext()) {
        when(reader.selectName(options)) {
            0 -> from_ = this.storePlaceAdapter.fromJson(reader)
            1 -> to_ = this.storePlaceAdapter.fromJson(reader)
            2 -> dateTime_ = this.stringLocalDateTimeLocalDateTimeAdapter.fromJson(reader)
            else -> {
                // selectName returns -1 for a name that is not in options and does not consume it,
                // so both the name and its value are skipped here.
                reader.skipName()
                reader.skipValue()
            }
        }
      }
      reader.endObject()

      // The builder stays null until a required place is found missing. When both are missing, the
      // single exception names "from" and "to", followed by the reader path.
      var stringBuilder: StringBuilder? = null
      if (from_ == null) {
          stringBuilder = stringBuilder.appendNullableError("from")
      }
      if (to_ == null) {
          stringBuilder = stringBuilder.appendNullableError("to")
      }
      if (stringBuilder != null) {
          stringBuilder.append(" (at path ").append(reader.path).append(')')
          throw JsonDataException(stringBuilder.toString())
      }

      // The now() timestamp is only a placeholder: the copy below keeps it only when no dateTime
      // was read.
      val _result = SearchEntry(from = from_!!,
              to = to_!!,
              dateTime = LocalDateTime.now())

      return _result.copy(
          dateTime = dateTime_ ?: _result.dateTime)
    }

    override fun toJson(writer: JsonWriter, value: SearchEntry?) {
      if(value == null) {
        writer.nullValue()
        return
      }
      writer.beginObject()
      writer.name("from")
      this.storePlaceAdapter.toJson(writer, value.from)

      writer.name("to")
      this.storePlaceAdapter.toJson(writer, value.to)

      writer.name("dateTime")
      this.stringLocalDateTimeLocalDateTimeAdapter.toJson(writer, value.dateTime)

      writer.endObject()
    }
}
