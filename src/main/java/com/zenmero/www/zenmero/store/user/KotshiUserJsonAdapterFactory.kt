/*
 * Moshi adapter factory for User and its nested EmailAddress. Any other raw type, and any request
 * carrying annotations, gets null, so Moshi asks its next factory instead.
 */
package com.zenmero.www.zenmero.store.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zenmero.www.zenmero.store.user.model.KotshiUserJsonAdapter
import com.zenmero.www.zenmero.store.user.model.KotshiUser_EmailAddressJsonAdapter
import com.zenmero.www.zenmero.store.user.model.User
import java.lang.reflect.Type

internal object KotshiUserJsonAdapterFactory : UserJsonAdapterFactory() {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Qualified requests are never served here, even for User.
        if (annotations.isNotEmpty()) {
            return null
        }
        return when (Types.getRawType(type)) {
            User::class.java -> KotshiUserJsonAdapter(moshi)
            User.EmailAddress::class.java -> KotshiUser_EmailAddressJsonAdapter()
            else -> null
        }
    }
}
