/*
 * Moshi adapter factory type whose shared INSTANCE is a KotshiToucanJsonAdapterFactory.
 */
package com.zenmero.www.zenmero.toucan

import com.squareup.moshi.JsonAdapter

abstract class ToucanJsonAdapterFactory : JsonAdapter.Factory {
	companion object {
		@JvmField
		val INSTANCE: ToucanJsonAdapterFactory = KotshiToucanJsonAdapterFactory()
	}
}
