/*
 * Converts JSON objects to and from eight search-model classes through one adapter type, with the
 * constructor's classId choosing which model an instance handles. On construction, adapterName
 * supplies the name handed to NamedJsonAdapter and optionsFor builds the name table that every
 * selectName call in fromJson indexes into, so each table's order must match the numbered branches
 * of the matching reader loop. fromJson reads fields into locals, skips names it does not use,
 * then builds the model or throws a JsonDataException listing every missing required field plus
 * the reader path. toJson casts the value to the model for the same classId and writes its
 * properties in a fixed order.
 */
package com.zenmero.api.search

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

// classId selects the model this adapter reads and writes; unknown ids fall back to the last branch.
@Suppress("unused")
class KotshiResultJsonAdapter(val classId: Int) : NamedJsonAdapter<Any>(adapterName(classId)) {
    /**
     * Built once per adapter from classId; a selectName result is a position in this table, so for
     * classId 5 a "title" key yields 1 and lands in branch 1 of that reader loop.
     */
    private val options = optionsFor(classId)

    /**
     * Returns null for a JSON null, otherwise one model instance or a thrown exception; each
     * branch consumes the whole object from beginObject to endObject, leaving the reader just past
     * it for the caller.
     */
    override fun fromJson(reader: JsonReader): Any? {
        // nextNull consumes the null token, so an enclosing array or object can keep reading;
        // returning here also keeps beginObject from failing on a null literal.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Nothing>()

        // Branch numbers must agree with optionsFor and toJson; id 7 has no numbered case and is
        // read by the final else branch into Vehicle, matching options entry 7 ("kind", "name").
        when (classId) {
            0 -> {
                // A primitive Int cannot mark absence, so each required int has an IsPresent flag
                // that turns true only after a non-null value is read.
                var originPlace = 0
                var originPlaceIsPresent = false
                var destinationPlace = 0
                var destinationPlaceIsPresent = false
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        -1 -> {
                            // selectName returns -1 for a name outside the table without consuming
                            // it, so skipName drops the key and skipValue drops its value; an
                            // entry such as "extra": [1, 2] is passed over whole.
                            reader.skipName()
                            reader.skipValue()
                        }
                        // nextInt throws JsonDataException for a value that is not an integer,
                        // such as 1.5, so bad input fails here rather than at the required-field
                        // check.
                        0 -> {
                            // A JSON null is skipped and leaves the flag false, so "originPlace":
                            // null is treated exactly like a missing key and ends in the error
                            // below.
                            if (reader.peek() != JsonReader.Token.NULL) {
                                originPlace = reader.nextInt()
                                originPlaceIsPresent = true
                            } else {
                                reader.skipValue()
                            }
                        }
                        1 -> {
                            if (reader.peek() != JsonReader.Token.NULL) {
                                destinationPlace = reader.nextInt()
                                destinationPlaceIsPresent = true
                            } else {
                                reader.skipValue()
                            }
                        }
                        else -> {
                            // The table holds two names, so selectName yields only -1, 0 or 1
                            // here; this branch still consumes one value to keep the reader in
                            // step.
                            reader.skipValue()
                        }
                    }
                }
                // endObject checks for the closing brace; reader.path read after it still locates
                // this object for the error message.
                reader.endObject()
                // The non-short-circuit `and` evaluates both flags; the model is built only when
                // both ints were read.
                if (originPlaceIsPresent and destinationPlaceIsPresent) {
                    return Result(
                        originPlace,
                        destinationPlace
                    )
                } else {
                    // The builder starts null and appendNullableError creates or extends it, so
                    // one message names every missing field; for {} both originPlace and
                    // destinationPlace are reported. In this branch at least one field is missing,
                    // so the `!!` below finds a builder.
                    var exceptionMessageBuilder: StringBuilder? = null
                    if (!originPlaceIsPresent)
                        exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("originPlace")
                    if (!destinationPlaceIsPresent)
                        exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("destinationPlace")
                    // The path suffix points at the failing object inside a larger document, for
                    // example an element of an array.
                    throw JsonDataException(exceptionMessageBuilder!!.append(" (at path ").append(reader.path)
                        .append(')').toString())
                }
            }
            1 -> {
                // carrier needs a presence flag because it is an Int; code is a String, so null
                // itself marks it missing.
                var carrier = 0
                var carrierIsPresent = false
                var code: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        -1 -> {
                            reader.skipName()
                            reader.skipValue()
                        }
                        0 -> {
                            if (reader.peek() != JsonReader.Token.NULL) {
                                carrier = reader.nextInt()
                                carrierIsPresent = true
                            } else {
                                reader.skipValue()
                            }
                        }
                        // A JSON null for code is skipped, leaving code null, which the check
                        // below reports as missing.
                        1 -> if (reader.peek() != JsonReader.Token.NULL)
                            code = reader.nextString() else
                            reader.skipValue()
                        else -> {
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                // Both values are required; an empty string for code passes, since only null is
                // rejected.
                if (carrierIsPresent and (code != null)) {
                    return Codeshare(
                        carrier,
                        code!!
                    )
                } else {
                    var exceptionMessageBuilder: StringBuilder? = null
                    if (!carrierIsPresent)
                        exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("carrier")
                    // Each missing field is appended in turn, so a failing object can report
                    // carrier, code, or both.
                    if (code == null) exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("code")
                    throw JsonDataException(exceptionMessageBuilder!!.append(" (at path ").append(reader.path)
                        .append(')').toString())
                }
            }
            2 -> {
                // Ten nullable strings; only kind and url are required, and the other eight reach
                // ExternalLink as read, null when absent or JSON null.
                var confirmText: String? = null
                var displayUrl: String? = null
                var hopOnlyText: String? = null
                var hopOnlyUrl: String? = null
                var kind: String? = null
                var optionsTitle: String? = null
                var text: String? = null
                var url: String? = null
                var urlName: String? = null
                var urlText: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        -1 -> {
                            reader.skipName()
                            reader.skipValue()
                        }
                        // Options entries 0 to 9 map one-to-one onto these ten branches in table
                        // order, so reordering either the table or these branches would put values
                        // in the wrong fields.
                        0 -> if (reader.peek() != JsonReader.Token.NULL)
                            confirmText = reader.nextString() else
                            reader.skipValue()
                        1 -> if (reader.peek() != JsonReader.Token.NULL)
                            displayUrl = reader.nextString() else
                            reader.skipValue()
                        2 -> if (reader.peek() != JsonReader.Token.NULL)
                            hopOnlyText = reader.nextString() else
                            reader.skipValue()
                        3 -> if (reader.peek() != JsonReader.Token.NULL)
                            hopOnlyUrl = reader.nextString() else
                            reader.skipValue()
                        4 -> if (reader.peek() != JsonReader.Token.NULL)
                            kind = reader.nextString() else
                            reader.skipValue()
                        5 -> if (reader.peek() != JsonReader.Token.NULL)
                            optionsTitle = reader.nextString() else
                            reader.skipValue()
                        6 -> if (reader.peek() != JsonReader.Token.NULL)
                            text = reader.nextString() else
                            reader.skipValue()
                        7 -> if (reader.peek() != JsonReader.Token.NULL)
                            url = reader.nextString() else
                            reader.skipValue()
                        8 -> if (reader.peek() != JsonReader.Token.NULL)
                            urlName = reader.nextString() else
                            reader.skipValue()
                        9 -> if (reader.peek() != JsonReader.Token.NULL)
                            urlText = reader.nextString() else
                            reader.skipValue()
                        else -> {
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                // Only kind and url decide success; for {"kind": "x"} this fails and the message
                // names url.
                if ((kind != null) and (url != null)) {
                    return ExternalLink(
                        confirmText,
                        displayUrl,
                        hopOnlyText,
                        hopOnlyUrl,
                        kind!!,
                        optionsTitle,
                        text,
                        url!!,
                        urlName,
                        urlText
                    )
                } else {
                    // Only the two required fields are checked here, since the optional ones may
                    // stay null.
                    var exceptionMessageBuilder: StringBuilder? = null
                    if (kind == null) exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("kind")
                    if (url == null) exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("url")
                    throw JsonDataException(exceptionMessageBuilder!!.append(" (at path ").append(reader.path)
                        .append(')').toString())
                }
            }
            3 -> {
                // Every field is a boxed nullable, so absence needs no flags; currencyCode is the
                // only required one.
                var className: String? = null
                var currencyCode: String? = null
                var isDisplay: Boolean? = null
                var nativeCurrencyCode: String? = null
                var nativePrice: Double? = null
                var nativePriceHigh: Double? = null
                var nativePriceLow: Double? = null
                var price: Double? = null
                var priceHigh: Double? = null
                var priceLow: Double? = null
                var useInRange: Boolean? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        -1 -> {
                            reader.skipName()
                            reader.skipValue()
                        }
                        0 -> if (reader.peek() != JsonReader.Token.NULL)
                            className = reader.nextString() else
                            reader.skipValue()
                        1 -> if (reader.peek() != JsonReader.Token.NULL)
                            currencyCode = reader.nextString() else
                            reader.skipValue()
                        2 -> if (reader.peek() != JsonReader.Token.NULL)
                            // nextBoolean accepts only JSON true or false and throws
                            // JsonDataException for any other token, such as the string "true".
                            isDisplay = reader.nextBoolean() else
                            reader.skipValue()
                        3 -> if (reader.peek() != JsonReader.Token.NULL)
                            nativeCurrencyCode = reader.nextString() else
                            reader.skipValue()
                        4 -> if (reader.peek() != JsonReader.Token.NULL)
                            // nextDouble reads a JSON number and turns an integer literal such as
                            // 12 into 12.0; the same applies to the other five price fields.
                            nativePrice = reader.nextDouble() else
                            reader.skipValue()
                        5 -> if (reader.peek() != JsonReader.Token.NULL)
                            nativePriceHigh = reader.nextDouble() else
                            reader.skipValue()
                        6 -> if (reader.peek() != JsonReader.Token.NULL)
                            nativePriceLow = reader.nextDouble() else
                            reader.skipValue()
                        7 -> if (reader.peek() != JsonReader.Token.NULL)
                            price = reader.nextDouble() else
                            reader.skipValue()
                        8 -> if (reader.peek() != JsonReader.Token.NULL)
                            priceHigh = reader.nextDouble() else
                            reader.skipValue()
                        9 -> if (reader.peek() != JsonReader.Token.NULL)
                            priceLow = reader.nextDouble() else
                            reader.skipValue()
                        10 -> if (reader.peek() != JsonReader.Token.NULL)
                            useInRange = reader.nextBoolean() else
                            reader.skipValue()
                        else -> {
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                // Here the failure test comes first and the success path is in else; the inner
                // check repeats this one, so the message always names currencyCode alone.
                if (currencyCode == null) {
                    var exceptionMessageBuilder: StringBuilder? = null
                    if (currencyCode == null)
                        exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("currencyCode")
                    throw JsonDataException(exceptionMessageBuilder!!.append(" (at path ").append(reader.path)
                        .append(')').toString())
                } else {
                    // All eleven read values pass through, the optional ones as null when absent
                    // or JSON null.
                    return IndicativePrice(
                        className,
                        currencyCode,
                        isDisplay,
                        nativeCurrencyCode,
                        nativePrice,
                        nativePriceHigh,
                        nativePriceLow,
                        price,
                        priceHigh,
                        priceLow,
                        useInRange
                    )
                }
            }
            4 -> {
                // dName and oName are required; currencyCode and languageCode track presence
                // separately from their value, because absence and null lead to different results.
                var dName: String? = null
                var oName: String? = null
                var currencyCode: String? = null
                var currencyCodeIsPresent = false
                var languageCode: String? = null
                var languageCodeIsPresent = false
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        -1 -> {
                            reader.skipName()
                            reader.skipValue()
                        }
                        0 -> if (reader.peek() != JsonReader.Token.NULL)
                            dName = reader.nextString() else
                            reader.skipValue()
                        1 -> if (reader.peek() != JsonReader.Token.NULL)
                            oName = reader.nextString() else
                            reader.skipValue()
                        // The flag turns true even when the value is JSON null, so "currencyCode":
                        // null gives a null currency, while omitting the key keeps Request's
                        // default.
                        2 -> {
                            if (reader.peek() != JsonReader.Token.NULL)
                                currencyCode = reader.nextString() else
                                reader.skipValue()
                            currencyCodeIsPresent = true
                        }
                        // Same rule as currencyCode: an explicit null overrides the default and an
                        // absent key keeps it.
                        3 -> {
                            if (reader.peek() != JsonReader.Token.NULL)
                                languageCode = reader.nextString() else
                                reader.skipValue()
                            languageCodeIsPresent = true
                        }
                        else -> {
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                // Construction uses only the two required names, so Request's defaults fill the
                // other fields before copy applies what the JSON held.
                if ((dName != null) and (oName != null)) {
                    // Fields absent from the JSON keep the constructor defaults of Request.
                    val request = Request(
                        dName!!,
                        oName!!
                    )
                    // copy replaces only fields whose key appeared; for
                    // {"dName":"A","oName":"B","languageCode":"en"} currencyCode stays at its
                    // default and languageCode becomes "en".
                    return request.copy(
                        currencyCode = if (currencyCodeIsPresent) currencyCode else request.currencyCode,
                        languageCode = if (languageCodeIsPresent) languageCode else request.languageCode
                    )
                } else {
                    // Only dName and oName can fail; the optional pair never adds to this message.
                    var exceptionMessageBuilder: StringBuilder? = null
                    if (dName == null) exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("dName")
                    if (oName == null) exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("oName")
                    throw JsonDataException(exceptionMessageBuilder!!.append(" (at path ").append(reader.path)
                        .append(')').toString())
                }
            }
            5 -> {
                // All three fields are required strings, so null alone marks each one missing.
                var description: String? = null
                var title: String? = null
                var url: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        -1 -> {
                            reader.skipName()
                            reader.skipValue()
                        }
                        0 -> if (reader.peek() != JsonReader.Token.NULL)
                            description = reader.nextString() else
                            reader.skipValue()
                        1 -> if (reader.peek() != JsonReader.Token.NULL)
                            title = reader.nextString() else
                            reader.skipValue()
                        2 -> if (reader.peek() != JsonReader.Token.NULL)
                            url = reader.nextString() else
                            reader.skipValue()
                        else -> {
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                // Every field must be non-null; an object with only title and url fails and names
                // description.
                if ((description != null) and (title != null) and (url != null)) {
                    return TransitGuide(description!!, title!!, url!!)
                } else {
                    // Fields are checked in table order, so the message lists missing names in
                    // that order.
                    var exceptionMessageBuilder: StringBuilder? = null
                    if (description == null)
                        exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("description")
                    if (title == null) exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("title")
                    if (url == null) exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("url")
                    throw JsonDataException(exceptionMessageBuilder!!.append(" (at path ").append(reader.path)
                        .append(')').toString())
                }
            }
            6 -> {
                // Four strings and two ints, all required; height and width use presence flags
                // because 0 is a valid value and can't mark absence.
                var credit: String? = null
                var height = 0
                var heightIsPresent = false
                var link: String? = null
                var thumbnailUrl: String? = null
                var title: String? = null
                var width = 0
                var widthIsPresent = false
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        -1 -> {
                            reader.skipName()
                            reader.skipValue()
                        }
                        0 -> if (reader.peek() != JsonReader.Token.NULL)
                            credit = reader.nextString() else
                            reader.skipValue()
                        // JSON null for height is skipped and leaves the flag false, so it counts
                        // as missing.
                        1 -> {
                            if (reader.peek() != JsonReader.Token.NULL) {
                                height = reader.nextInt()
                                heightIsPresent = true
                            } else {
                                reader.skipValue()
                            }
                        }
                        2 -> if (reader.peek() != JsonReader.Token.NULL)
                            link = reader.nextString() else
                            reader.skipValue()
                        3 -> if (reader.peek() != JsonReader.Token.NULL)
                            thumbnailUrl = reader.nextString() else
                            reader.skipValue()
                        4 -> if (reader.peek() != JsonReader.Token.NULL)
                            title = reader.nextString() else
                            reader.skipValue()
                        5 -> {
                            if (reader.peek() != JsonReader.Token.NULL) {
                                width = reader.nextInt()
                                widthIsPresent = true
                            } else {
                                reader.skipValue()
                            }
                        }
                        else -> {
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                // All six conditions are evaluated; any single missing field sends control to the
                // error branch.
                if ((credit != null) and heightIsPresent and (link != null)
                    and (thumbnailUrl != null) and (title != null) and widthIsPresent) {
                    return TransitImage(
                        credit!!,
                        height,
                        link!!,
                        thumbnailUrl!!,
                        title!!,
                        width
                    )
                } else {
                    // Each missing field is checked and appended, so {"title": "t"} reports
                    // credit, height, link, thumbnailUrl and width in one message.
                    var exceptionMessageBuilder: StringBuilder? = null
                    if (credit == null) exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("credit")
                    if (!heightIsPresent) exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("height")
                    if (link == null) exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("link")
                    if (thumbnailUrl == null)
                        exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("thumbnailUrl")
                    if (title == null) exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("title")
                    if (!widthIsPresent) exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("width")
                    throw JsonDataException(exceptionMessageBuilder!!.append(" (at path ").append(reader.path)
                        .append(')').toString())
                }
            }
            else -> {
                // Reached for id 7 and any id without a numbered case; kind is required and name
                // is optional.
                var kind: String? = null
                var name: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        -1 -> {
                            reader.skipName()
                            reader.skipValue()
                        }
                        0 -> if (reader.peek() != JsonReader.Token.NULL)
                            kind = reader.nextString() else
                            reader.skipValue()
                        1 -> if (reader.peek() != JsonReader.Token.NULL)
                            name = reader.nextString() else
                            reader.skipValue()
                        else -> {
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                // name may be null when passed on; only kind is checked.
                if (kind != null) {
                    return Vehicle(
                        kind,
                        name
                    )
                } else {
                    // The message can only name kind, the single required field here.
                    var exceptionMessageBuilder: StringBuilder? = null
                    if (kind == null) exceptionMessageBuilder = exceptionMessageBuilder.appendNullableError("kind")
                    throw JsonDataException(exceptionMessageBuilder!!.append(" (at path ").append(reader.path)
                        .append(')').toString())
                }
            }
        }
    }

    /**
     * Dispatches on the same classId as fromJson; a null value writes a JSON null, and a non-null
     * value of another class makes the cast throw ClassCastException.
     */
    override fun toJson(writer: JsonWriter, value: Any?) {
        when (classId) {
            0 -> {
                // `as Result?` lets null through the cast; the elvis then writes a JSON null and
                // returns before beginObject, so no empty object is written.
                val localPoint = value as Result? ?: run { writer.nullValue(); return }
                writer.beginObject()
                writer.name("originPlace")
                // toLong selects the writer's long overload for the Int property.
                writer.value(localPoint.originPlace.toLong())
                writer.name("destinationPlace")
                writer.value(localPoint.destinationPlace.toLong())
                writer.endObject()
            }
            1 -> {
                val localPoint = value as Codeshare? ?: run { writer.nullValue(); return }
                writer.beginObject()
                writer.name("carrier")
                writer.value(localPoint.carrier.toLong())
                writer.name("code")
                // code is non-nullable, so both keys are written for every Codeshare.
                writer.value(localPoint.code)
                writer.endObject()
            }
            2 -> {
                // Keys are written in the same order as the options table, though the reader
                // accepts any order.
                val localPoint = value as ExternalLink? ?: run { writer.nullValue(); return }
                writer.beginObject()
                writer.name("confirmText")
                // A null String goes to the writer's null handling, so whether "confirmText": null
                // appears depends on the writer's serializeNulls setting; the same holds for every
                // nullable property below.
                writer.value(localPoint.confirmText)
                writer.name("displayUrl")
                writer.value(localPoint.displayUrl)
                writer.name("hopOnlyText")
                writer.value(localPoint.hopOnlyText)
                writer.name("hopOnlyUrl")
                writer.value(localPoint.hopOnlyUrl)
                writer.name("kind")
                writer.value(localPoint.kind)
                writer.name("optionsTitle")
                writer.value(localPoint.optionsTitle)
                writer.name("text")
                writer.value(localPoint.text)
                writer.name("url")
                writer.value(localPoint.url)
                writer.name("urlName")
                writer.value(localPoint.urlName)
                writer.name("urlText")
                writer.value(localPoint.urlText)
                writer.endObject()
            }
            3 -> {
                val localPoint = value as IndicativePrice? ?: run { writer.nullValue(); return }
                writer.beginObject()
                writer.name("className")
                writer.value(localPoint.className)
                writer.name("currencyCode")
                writer.value(localPoint.currencyCode)
                writer.name("isDisplay")
                // isDisplay is a nullable Boolean, so this uses the writer's nullable Boolean
                // overload and null is handled like other null values.
                writer.value(localPoint.isDisplay)
                writer.name("nativeCurrencyCode")
                writer.value(localPoint.nativeCurrencyCode)
                writer.name("nativePrice")
                // The cast to Number? selects the nullable Number overload, so a null price is
                // written as a JSON null and a non-null one as a number.
                writer.value(localPoint.nativePrice as Number?)
                writer.name("nativePriceHigh")
                writer.value(localPoint.nativePriceHigh as Number?)
                writer.name("nativePriceLow")
                writer.value(localPoint.nativePriceLow as Number?)
                writer.name("price")
                writer.value(localPoint.price as Number?)
                writer.name("priceHigh")
                writer.value(localPoint.priceHigh as Number?)
                writer.name("priceLow")
                writer.value(localPoint.priceLow as Number?)
                writer.name("useInRange")
                writer.value(localPoint.useInRange)
                writer.endObject()
            }
            4 -> {
                // A value read with an explicit null currency or language writes that null back,
                // while a default value is written as stored.
                val localPoint = value as Request? ?: run { writer.nullValue(); return }
                writer.beginObject()
                writer.name("dName")
                writer.value(localPoint.dName)
                writer.name("oName")
                writer.value(localPoint.oName)
                writer.name("currencyCode")
                // currencyCode may be null here, since fromJson can store an explicit JSON null
                // into it.
                writer.value(localPoint.currencyCode)
                writer.name("languageCode")
                writer.value(localPoint.languageCode)
                writer.endObject()
            }
            5 -> {
                // All three properties are required on read, so each written value can be read
                // back by branch 5.
                val localPoint = value as TransitGuide? ?: run { writer.nullValue(); return }
                writer.beginObject()
                writer.name("description")
                writer.value(localPoint.description)
                writer.name("title")
                writer.value(localPoint.title)
                writer.name("url")
                writer.value(localPoint.url)
                writer.endObject()
            }
            6 -> {
                val localPoint = value as TransitImage? ?: run { writer.nullValue(); return }
                writer.beginObject()
                writer.name("credit")
                writer.value(localPoint.credit)
                writer.name("height")
                // height and width go out as longs and are read back by nextInt.
                writer.value(localPoint.height.toLong())
                writer.name("link")
                writer.value(localPoint.link)
                writer.name("thumbnailUrl")
                writer.value(localPoint.thumbnailUrl)
                writer.name("title")
                writer.value(localPoint.title)
                writer.name("width")
                writer.value(localPoint.width.toLong())
                writer.endObject()
            }
            else -> {
                // Id 7 and any id without a numbered case write a Vehicle here, in step with the
                // else branch of fromJson.
                val localPoint = value as Vehicle? ?: run { writer.nullValue(); return }
                writer.beginObject()
                writer.name("kind")
                writer.value(localPoint.kind)
                writer.name("name")
                writer.value(localPoint.name)
                writer.endObject()
            }
        }
    }

    /**
     * Both functions map ids the same way as fromJson and toJson, and are called from the
     * constructor before any read or write.
     */
    companion object {
        /**
         * The text is handed to NamedJsonAdapter as this adapter's name; id 7 names Vehicle.
         */
        fun adapterName(classId: Int): String {
            return when (classId) {
                0 -> "KotshiJsonAdapter(Result)"
                1 -> "KotshiJsonAdapter(Codeshare)"
                2 -> "KotshiJsonAdapter(ExternalLink)"
                3 -> "KotshiJsonAdapter(IndicativePrice)"
                4 -> "KotshiJsonAdapter(Request)"
                5 -> "KotshiJsonAdapter(TransitGuide)"
                6 -> "KotshiJsonAdapter(TransitImage)"
                7 -> "KotshiJsonAdapter(Vehicle)"
                else -> "KotshiJsonAdapter(Result)"
            }
        }

        /**
         * Order within each list is significant: the index selectName returns picks the reader
         * branch, so each list mirrors the numbered branches of its case in fromJson.
         */
        fun optionsFor(classId: Int): JsonReader.Options {
            return when (classId) {
                0 -> JsonReader.Options.of("originPlace", "destinationPlace")
                1 -> JsonReader.Options.of("carrier", "code")
                // Ten names in the order of branches 0 to 9 of the ExternalLink loop.
                2 -> JsonReader.Options.of(
                    "confirmText",
                    "displayUrl",
                    "hopOnlyText",
                    "hopOnlyUrl",
                    "kind",
                    "optionsTitle",
                    "text",
                    "url",
                    "urlName",
                    "urlText"
                )
                // Eleven names in the order of branches 0 to 10 of the IndicativePrice loop.
                3 -> JsonReader.Options.of(
                    "className",
                    "currencyCode",
                    "isDisplay",
                    "nativeCurrencyCode",
                    "nativePrice",
                    "nativePriceHigh",
                    "nativePriceLow",
                    "price",
                    "priceHigh",
                    "priceLow",
                    "useInRange"
                )
                // Required names first and optional ones after, matching branches 0 to 3 of the
                // Request loop.
                4 -> JsonReader.Options.of("dName", "oName", "currencyCode", "languageCode")
                5 -> JsonReader.Options.of("description", "title", "url")
                6 -> JsonReader.Options.of("credit", "height", "link", "thumbnailUrl", "title", "width")
                // Matches the kind and name branches of the final else in fromJson.
                7 -> JsonReader.Options.of("kind", "name")
                else -> JsonReader.Options.of("originPlace", "destinationPlace")
            }
        }
    }
}
