/*
 * Converts between JSON objects and CreateUserBody values with Moshi's streaming reader and
 * writer. fromJson walks the object's members once, matches each name against a fixed option table
 * and keeps every value in a local. After the object closes it checks the required members and
 * builds the body from the locals in constructor order. toJson writes the same eleven names in
 * table order. The table's index order must stay in step with the switch cases, since selectName
 * reports a position, not a name.
 */
package com.zenmero.api.user;

import java.io.IOException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiCreateUserBodyJsonAdapter extends NamedJsonAdapter {
    /**
     * Indexes 0 to 10 here are the case labels in fromJson; inserting a name shifts every later
     * index and mismatches the cases.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "email", "password", "full",
            "display", "currency", "units",
            "emailOptIn", "language", "signature",
            "timestamp", "method");

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        // A JSON null in place of the object yields null rather than a body, without checking any
        // required member.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
        reader.beginObject();
        String init_email = null;
        String init_password = null;
        String init_full = null;
        String init_display = null;
        String init_currency = null;
        String init_units = null;
        // A primitive boolean can't be null, so the flag below records whether emailOptIn was
        // read; without it an absent member would look like false.
        boolean init_emailOptIn = false;
        boolean init_emailOptIn$set = false;
        String init_language = null;
        String init_signature = null;
        String init_timestamp = null;
        String init_method = null;
        while (reader.hasNext()) {
            // selectName returns the member's position in OPTIONS, or -1 without consuming the
            // name when it is not listed.
            switch(reader.selectName(OPTIONS)) {
                case 0:
                    // An explicit null is consumed and leaves the local unchanged, so
                    // {"email":"a","email":null} keeps "a", while a repeated non-null value
                    // overwrites the earlier one.
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else init_email = reader.nextString();
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else init_password = reader.nextString();
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else init_full = reader.nextString();
                    break;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else init_display = reader.nextString();
                    break;
                case 4:
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else init_currency = reader.nextString();
                    break;
                case 5:
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else init_units = reader.nextString();
                    break;
                case 6:
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else {
                        init_emailOptIn = reader.nextBoolean();
                        init_emailOptIn$set = true;
                    }
                    break;
                case 7:
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else init_language = reader.nextString();
                    break;
                case 8:
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else init_signature = reader.nextString();
                    break;
                case 9:
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else init_timestamp = reader.nextString();
                    break;
                case 10:
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else init_method = reader.nextString();
                    break;
                case -1:
                    // Unknown name, skip it.
                    reader.nextName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Every missing or null required member is gathered into one message before anything is
        // thrown, so {"email":"a"} reports password, full, display, currency, units, emailOptIn,
        // signature, timestamp and method together.
        StringBuilder exceptionBuilder_0 = null;
        if (init_email == null) exceptionBuilder_0 = KotshiUtils.appendNullableError(exceptionBuilder_0, "email");
        if (init_password == null) exceptionBuilder_0 = KotshiUtils.appendNullableError(exceptionBuilder_0, "password");
        if (init_full == null) exceptionBuilder_0 = KotshiUtils.appendNullableError(exceptionBuilder_0, "full");
        if (init_display == null) exceptionBuilder_0 = KotshiUtils.appendNullableError(exceptionBuilder_0, "display");
        if (init_currency == null) exceptionBuilder_0 = KotshiUtils.appendNullableError(exceptionBuilder_0, "currency");
        if (init_units == null) exceptionBuilder_0 = KotshiUtils.appendNullableError(exceptionBuilder_0, "units");
        if (!init_emailOptIn$set) exceptionBuilder_0 = KotshiUtils.appendNullableError(exceptionBuilder_0, "emailOptIn");
        // No check for language comes before this line, so an absent or null language reaches the
        // constructor as null.
        if (init_signature == null) exceptionBuilder_0 = KotshiUtils.appendNullableError(exceptionBuilder_0, "signature");
        if (init_timestamp == null) exceptionBuilder_0 = KotshiUtils.appendNullableError(exceptionBuilder_0, "timestamp");
        if (init_method == null) exceptionBuilder_0 = KotshiUtils.appendNullableError(exceptionBuilder_0, "method");
        // Any missing member ends decoding with a NullPointerException carrying the gathered
        // names.
        if (exceptionBuilder_0 != null) throw new NullPointerException(exceptionBuilder_0.toString());
        // Arguments are positional, so their order must match CreateUserBody's constructor.
        return new CreateUserBody(
                init_email,
                init_password,
                init_full,
                init_display,
                init_currency,
                init_units,
                init_emailOptIn,
                init_language,
                init_signature,
                init_timestamp,
                init_method);
    }

    @Override
    public void toJson(JsonWriter writer, Object value_) throws IOException {
        // The cast comes before the null check; casting null succeeds in Java, while any other
        // non-CreateUserBody value throws ClassCastException here.
        CreateUserBody value = (CreateUserBody) value_;
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Names written here match the OPTIONS entries that fromJson reads, in the same order.
        writer.beginObject();
        writer.name("email");
        writer.value(value.getEmail());
        writer.name("password");
        writer.value(value.getPassword());
        writer.name("full");
        writer.value(value.getFull());
        writer.name("display");
        writer.value(value.getDisplay());
        writer.name("currency");
        writer.value(value.getCurrency());
        writer.name("units");
        writer.value(value.getUnits());
        writer.name("emailOptIn");
        writer.value(value.getEmailOptIn());
        writer.name("language");
        writer.value(value.getLanguage());
        writer.name("signature");
        writer.value(value.getSignature());
        writer.name("timestamp");
        writer.value(value.getTimestamp());
        writer.name("method");
        writer.value(value.getMethod());
        writer.endObject();
    }

    /**
     * Passes a fixed label to the NamedJsonAdapter base.
     */
    public KotshiCreateUserBodyJsonAdapter() {
        super("KotshiJsonAdapter(CreateUserBody)");
    }
}
