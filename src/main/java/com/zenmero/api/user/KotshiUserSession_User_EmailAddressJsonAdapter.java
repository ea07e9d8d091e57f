/*
 * Converts between JSON objects and UserSession.User.EmailAddress values, reading the members
 * address, isVerified and isPrimary into locals, requiring all three once the object closes, and
 * writing them back out under the same names. Unlisted members are skipped, and a JSON null in
 * place of the object becomes null.
 */
package com.zenmero.api.user;

import com.squareup.moshi.JsonReader;
import java.io.IOException;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiUserSession_User_EmailAddressJsonAdapter extends NamedJsonAdapter {
    /**
     * Positions 0, 1 and 2 correspond to the switch cases in fromJson, so the order here must not
     * change on its own.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("address", "isVerified", "isPrimary");

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
        reader.beginObject();
        String init_address = null;
        // Each boolean has a companion flag, since false alone cannot tell a read false from an
        // absent member.
        boolean init_isVerified = false;
        boolean init_isVerified$set = false;
        boolean init_isPrimary = false;
        boolean init_isPrimary$set = false;
        while (reader.hasNext()) {
            switch(reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else init_address = reader.nextString();
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else {
                        init_isVerified = reader.nextBoolean();
                        init_isVerified$set = true;
                    }
                    break;
                case 2:
                    // A null for isPrimary leaves its flag unset, so it fails the required check
                    // just as an absent member does.
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else {
                        init_isPrimary = reader.nextBoolean();
                        init_isPrimary$set = true;
                    }
                    break;
                case -1:
                    // Unknown name, skip it.
                    reader.nextName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // For {"address":"x","isVerified":false} the isVerified flag is set, so only isPrimary is
        // collected and the resulting NullPointerException names it alone.
        StringBuilder exceptionBuilder_0 = null;
        if (init_address == null) exceptionBuilder_0 = KotshiUtils.appendNullableError(exceptionBuilder_0, "address");
        if (!init_isVerified$set) exceptionBuilder_0 = KotshiUtils.appendNullableError(exceptionBuilder_0, "isVerified");
        if (!init_isPrimary$set) exceptionBuilder_0 = KotshiUtils.appendNullableError(exceptionBuilder_0, "isPrimary");
        if (exceptionBuilder_0 != null) throw new NullPointerException(exceptionBuilder_0.toString());
        return new UserSession.User.EmailAddress(
                init_address,
                init_isVerified,
                init_isPrimary);
    }

    @Override
    public void toJson(JsonWriter writer, Object value_) throws IOException {
        // Casting null succeeds, so the check below handles a null value; any other type fails
        // here with ClassCastException.
        UserSession.User.EmailAddress value = (UserSession.User.EmailAddress) value_;
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("address");
        writer.value(value.getAddress());
        writer.name("isVerified");
        writer.value(value.isVerified());
        writer.name("isPrimary");
        writer.value(value.isPrimary());
        writer.endObject();
    }

    public KotshiUserSession_User_EmailAddressJsonAdapter() {
        super("KotshiJsonAdapter(UserSession.User.EmailAddress)");
    }
}
