package com.zenmero.store.booking;

import android.content.Context;

import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

public interface BookingStoreComponent {
    BookingStoreComponent$Companion Companion = BookingStoreComponent$Companion.INSTANCE;

    BookingStore bookingStore();

    /** A component whose store keeps its bookings in {@code filename}, written on {@code dispatcher}. */
    static BookingStoreComponent create(Context context, CoroutineDispatcher dispatcher, String filename, Moshi moshi) {
        // Every argument must be non-null. The builder throws NullPointerException on the first
        // null value, before build() runs.
        return DaggerBookingStoreComponent.builder()
                .context(context)
                .dispatcher(dispatcher)
                .filename(filename)
                .moshi(moshi)
                .build();
    }
}
