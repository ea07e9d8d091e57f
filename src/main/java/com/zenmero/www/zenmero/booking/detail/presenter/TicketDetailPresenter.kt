package com.zenmero.www.zenmero.booking.detail.presenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

private inline fun <reified T> Moshi.adapter(): JsonAdapter<T> = this.adapter(T::class.java)
