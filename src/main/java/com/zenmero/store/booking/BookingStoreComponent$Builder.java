/*
 * Fluent builder for BookingStoreComponent: each of the four setters supplies one input and
 * returns the builder, and build() produces the component.
 */
package com.zenmero.store.booking;

import android.content.Context;

import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

public interface BookingStoreComponent$Builder {
    BookingStoreComponent build();

    BookingStoreComponent$Builder context(Context context);

    BookingStoreComponent$Builder dispatcher(CoroutineDispatcher coroutineDispatcher);

    BookingStoreComponent$Builder filename(String filename);

    BookingStoreComponent$Builder moshi(Moshi moshi);
}
