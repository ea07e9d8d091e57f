/*
 * Converts between a Hop and its JSON object form for Moshi, in both directions. fromJson walks
 * the object's keys once, matches each against the options table by index, and holds values in
 * locals plus presence flags. Only after the whole object is consumed does it check that duration,
 * line and vehicle were seen, and then it builds the Hop. toJson writes all fourteen properties in
 * a fixed order, handing every list to one of the element-typed adapters created once in the
 * constructor.
 */
package com.zenmero.api.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Generated JsonAdapter for com.zenmero.api.search.Hop
 */
internal class KotshiHopJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Hop>("KotshiJsonAdapter(Hop)") {
  /**
   * Each list adapter is looked up from the Moshi instance once, at construction, and is then
   * reused for every read and write.
   */
  private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
  private val codeshareListAdapter: JsonAdapter<List<Codeshare>> = moshi.adapter<List<Codeshare>>(Types.newParameterizedType(List::class.java, Codeshare::class.java))
  private val externalLinkListAdapter: JsonAdapter<List<ExternalLink>> = moshi.adapter<List<ExternalLink>>(Types.newParameterizedType(List::class.java, ExternalLink::class.java))
  private val indicativePriceListAdapter: JsonAdapter<List<IndicativePrice>> = moshi.adapter<List<IndicativePrice>>(Types.newParameterizedType(List::class.java, IndicativePrice::class.java))
  /**
   * This one adapter serves refuelPlaces, transitGuides and transitImages, which all hold lists of
   * Int; it is keyed on the boxed Integer class because list elements are objects.
   */
  private val intListAdapter: JsonAdapter<List<Int>> = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))

  /**
   * selectName returns a name's position in this list, so the numbered branches in fromJson depend
   * on this exact order; inserting a name would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "duration",
      "line",
      "vehicle",
      "additionalTexts",
      "codeshares",
      "externalLinks",
      "frequency",
      "indicativePrices",
      "marketingCarrier",
      "operatingCarrier",
      "operatingDays",
      "refuelPlaces",
      "transitGuides",
      "transitImages")

  override fun fromJson(reader: JsonReader): Hop? {
    // A JSON null at the top level yields a null Hop rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Hop>()
    }

    reader.beginObject()
    // These zeros are only placeholders: if any of the three keys is missing, its has-flag stays
    // false and fromJson throws before a zero can reach the constructor.
    var duration: kotlin.Int = 0
    var line: kotlin.Int = 0
    var vehicle: kotlin.Int = 0
    var additionalTexts: List<String>? = null
    var codeshares: List<Codeshare>? = null
    var externalLinks: List<ExternalLink>? = null
    var frequency: kotlin.Int? = null
    var indicativePrices: List<IndicativePrice>? = null
    var marketingCarrier: kotlin.Int? = null
    var operatingCarrier: kotlin.Int? = null
    var operatingDays: kotlin.Double? = null
    var refuelPlaces: List<Int>? = null
    var transitGuides: List<Int>? = null
    var transitImages: List<Int>? = null
    var hasDuration = false
    var hasLine = false
    var hasVehicle = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped without setting hasDuration, so "duration": null is reported as
          // missing, just like an absent key. A repeated key overwrites, so
          // {"duration":5,"duration":null} keeps 5 and passes.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            duration = reader.nextInt()
            hasDuration = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            line = reader.nextInt()
            hasLine = true
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            vehicle = reader.nextInt()
            hasVehicle = true
          }
        }
        3 -> {
          // Whatever the list adapter returns, null included, replaces any earlier value for this
          // key; no presence flag is kept because the property is nullable.
          additionalTexts = stringListAdapter.fromJson(reader)
        }
        4 -> {
          codeshares = codeshareListAdapter.fromJson(reader)
        }
        5 -> {
          externalLinks = externalLinkListAdapter.fromJson(reader)
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // Optional ints stay null when the key is absent or null, and without a flag the
            // constructor cannot tell those two cases apart.
            frequency = reader.nextInt()
          }
        }
        7 -> {
          indicativePrices = indicativePriceListAdapter.fromJson(reader)
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            marketingCarrier = reader.nextInt()
          }
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            operatingCarrier = reader.nextInt()
          }
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextDouble also accepts an integer literal, so an operatingDays of 3 is read as 3.0.
            operatingDays = reader.nextDouble()
          }
        }
        11 -> {
          refuelPlaces = intListAdapter.fromJson(reader)
        }
        12 -> {
          transitGuides = intListAdapter.fromJson(reader)
        }
        13 -> {
          transitImages = intListAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys that are not in options are dropped together with their whole value, nested
          // content included, so unknown fields never fail the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: kotlin.text.StringBuilder? = null
    // The calls build up one message that names every missing required key. A payload lacking both
    // line and vehicle therefore gets a single exception listing both, followed by the reader's
    // path.
    result = if (hasDuration) result else result.appendNullableError("duration")
    result = if (hasLine) result else result.appendNullableError("line")
    result = if (hasVehicle) result else result.appendNullableError("vehicle")
    if (result != null) {
        result.append(" (at path ").append(reader.path).append(')')
        throw JsonDataException(result.toString())
    }
    val result_ = Hop(duration = duration, line = line, vehicle = vehicle, additionalTexts = additionalTexts, codeshares =
        codeshares, externalLinks = externalLinks, frequency = frequency, indicativePrices = indicativePrices, marketingCarrier =
        marketingCarrier, operatingCarrier = operatingCarrier, operatingDays = operatingDays, refuelPlaces = refuelPlaces, transitGuides
        = transitGuides, transitImages = transitImages)
    return result_
  }

  /**
   * Every key is written even when its value is null; the writer's own null settings decide
   * whether null entries appear in the output.
   */
  override fun toJson(writer: JsonWriter, value: Hop?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("duration")
    writer.value(value.duration)
    writer.name("line")
    writer.value(value.line)
    writer.name("vehicle")
    writer.value(value.vehicle)
    writer.name("additionalTexts")
    stringListAdapter.toJson(writer, value.additionalTexts)
    writer.name("codeshares")
    codeshareListAdapter.toJson(writer, value.codeshares)
    writer.name("externalLinks")
    externalLinkListAdapter.toJson(writer, value.externalLinks)
    writer.name("frequency")
    writer.value(value.frequency)
    writer.name("indicativePrices")
    indicativePriceListAdapter.toJson(writer, value.indicativePrices)
    writer.name("marketingCarrier")
    writer.value(value.marketingCarrier)
    writer.name("operatingCarrier")
    writer.value(value.operatingCarrier)
    writer.name("operatingDays")
    writer.value(value.operatingDays)
    writer.name("refuelPlaces")
    intListAdapter.toJson(writer, value.refuelPlaces)
    writer.name("transitGuides")
    intListAdapter.toJson(writer, value.transitGuides)
    writer.name("transitImages")
    intListAdapter.toJson(writer, value.transitImages)
    writer.endObject()
  }
}
