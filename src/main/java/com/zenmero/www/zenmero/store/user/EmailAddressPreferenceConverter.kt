/*
 * Converts a list of User.EmailAddress to and from one JSON string with Moshi, so the list can be
 * kept as a single preference value. The Moshi instance and the list adapter are built lazily on
 * first use, then shared by both directions.
 */
package com.zenmero.www.zenmero.store.user

import com.zenmero.www.zenmero.store.user.model.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class EmailAddressPreferenceConverter {
    private val moshi by lazy {
        Moshi.Builder()
            .add(KotshiUserJsonAdapterFactory)
            .build()
    }

    /**
     * Uses a parameterized List type so Moshi encodes every element with the element adapter.
     */
    private val adapter: JsonAdapter<List<User.EmailAddress>> by lazy {
        moshi.adapter<List<User.EmailAddress>>(
            Types.newParameterizedType(List::class.java, User.EmailAddress::class.java))
    }

    fun deserialize(serialized: String): List<User.EmailAddress> {
        // A stored JSON null makes the adapter return null, and the non-null assertion turns that
        // into an exception instead of an empty list.
        return adapter.fromJson(serialized)!!
    }

    fun serialize(value: List<User.EmailAddress>): String {
        return adapter.toJson(value)
    }
}
