package com.zenmero.www.zenmero.toucan.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Adapter factory for a polymorphic type as determined by values in a specific field.
 * <p>
 * Valid subtypes must all be declared by registerSubtype() and their label must exist in
 * the json object under the name of the type field given to of().
 *
 * @param <T> The type this JSON adapter deserializes.
 */
public final class RuntimeJsonAdapterFactory<T> implements JsonAdapter.Factory {
    /**
     * labelToSubtype and subtypeToLabel are kept as exact inverses; LinkedHashMap keeps
     * registration order, which is also the order delegates are resolved in create().
     */
    private final Class<?> baseType;
    private final String typeFieldName;
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    private RuntimeJsonAdapterFactory(Class<?> baseType, String typeFieldName) {
        if (typeFieldName == null || baseType == null) {
            throw new NullPointerException();
        }
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
    }

    /**
     * Creates a new runtime type adapter for {@code baseType} using {@code
     * typeFieldName} as the type field name. Type field names are case sensitive.
     */
    public static <T> RuntimeJsonAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new RuntimeJsonAdapterFactory<>(baseType, typeFieldName);
    }

    /**
     * Registers {@code type} as a subtype that can be seen within {@code base type} with the
     * name of {@code label}. Labels are case sensitive.
     *
     * @throws IllegalArgumentException if either {@code type} or {@code label} have already
     *     been registered on this type adapter.
     */
    @SuppressWarnings("WeakerAccess")
    public RuntimeJsonAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        if (type == null || label == null) {
            throw new NullPointerException();
        }
        // Both directions are checked so that a label maps to one subtype and a subtype to one
        // label.
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public JsonAdapter<T> create(@NonNull final Type type, @NonNull final Set<? extends Annotation> annotations,
                              @NonNull final Moshi moshi) {
        // Matches only the exact raw base type with no qualifier annotations. Requests for a
        // registered subtype fall through to other factories, so the delegate lookups below do not
        // loop back here.
        if (!annotations.isEmpty() || Types.getRawType(type) != baseType) {
            return null;
        }

        // Delegates are resolved once per created adapter, so a subtype Moshi cannot adapt fails
        // here rather than on first use.
        final Map<String, JsonAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        final Map<Class<?>, JsonAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (final Map.Entry<String, Class<?>> labelToSubtype : this.labelToSubtype.entrySet()) {
            final JsonAdapter<?> delegate = moshi.adapter(labelToSubtype.getValue());
            labelToDelegate.put(labelToSubtype.getKey(), delegate);
            subtypeToDelegate.put(labelToSubtype.getValue(), delegate);
        }

        return new JsonAdapter<T>() {
            @SuppressWarnings("unchecked")
            @Override
            @Nullable
            public T fromJson(@NonNull final JsonReader reader) throws IOException {
                // The whole value is buffered as maps and lists so the type field can be found
                // wherever it appears in the object. The delegate then re-reads that buffered
                // value.
                final Object value = reader.readJsonValue();
                if (!(value instanceof Map)) {
                    throw new JsonDataException("Value must be a JSON object but had a value of " + value +
                                                " of type " + value.getClass());
                }

                @SuppressWarnings("unchecked") final Map<String, ?> jsonObject = (Map<String, ?>) value;
                final Object labelField = jsonObject.get(typeFieldName);
                // A missing type field and an explicit JSON null are both rejected.
                if (labelField == null) {
                    throw new JsonDataException("Missing label for " + typeFieldName);
                }
                if (!(labelField instanceof String)) {
                    throw new JsonDataException("Label for " + labelField + " must be a string but had a value of " +
                                                labelField + " of type " + labelField.getClass());
                }
                final String label = (String) labelField;

                final JsonAdapter<?> delegate = labelToDelegate.get(label);
                if (delegate == null) {
                    throw new IOException("cannot deserialize " + baseType + " subtype named "
                                          + label + "; did you forget to register a subtype?");
                }

                // The map handed to the delegate still contains the type field.
                return (T) delegate.fromJsonValue(jsonObject);
            }

            @Override
            public void toJson(@NonNull final JsonWriter writer, @Nullable final T value) throws IOException {
                final Class<?> type = value.getClass();
                // This only picks a delegate; no type field is written here. The label appears in
                // the output only if the subtype's own adapter writes it.
                final JsonAdapter<T> delegate = getAdapter(type);
                if (delegate == null) {
                    throw new IOException("cannot serialize " + type.getName()
                                          + "; did you forget to register a subtype?");
                }
                delegate.toJson(writer, value);
            }

            // Walks up the class hierarchy until a registered subtype is found.
            private JsonAdapter<T> getAdapter(Class<?> subtype) {
                @SuppressWarnings("unchecked")
                JsonAdapter<T> result = null;
                // The exact class is tried first, then each superclass in turn. An unregistered
                // subclass is therefore written with its nearest registered ancestor's adapter.
                // Interfaces are never checked, and the walk ends after Object, whose superclass
                // is null.
                while (result == null && subtype != null && subtype != Void.class) {
                    result = (JsonAdapter<T>) subtypeToDelegate.get(subtype);
                    subtype = subtype.getSuperclass();
                }
                return result;
            }
        };
    }
}
