/*
 * Collects the four inputs for DaggerBookingStoreComponent and checks them before construction.
 * The setters may be called in any order, and each one rejects null at once by throwing a
 * NullPointerException. build() must come last and fails if any input was never set. A setter
 * called twice keeps the last value.
 */
package com.zenmero.store.booking;

import android.content.Context;

import dagger.internal.Preconditions;
import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

final class DaggerBookingStoreComponent$Builder implements BookingStoreComponent$Builder {
    private Context context;
    private CoroutineDispatcher dispatcher;
    private String filename;
    private Moshi moshi;

    /**
     * Can only be called with a DaggerBookingStoreComponent$1, which builder() passes as null.
     */
    DaggerBookingStoreComponent$Builder(DaggerBookingStoreComponent$1 unused) {
    }

    @Override // com.zenmero.store.booking.BookingStoreComponent$Builder
    public BookingStoreComponent$Builder context(Context context) {
        if (context != null) {
            this.context = context;
            return this;
        }
        // Throwing null raises a NullPointerException, so a null context fails here rather than
        // later in build().
        throw null;
    }

    @Override // com.zenmero.store.booking.BookingStoreComponent$Builder
    public BookingStoreComponent$Builder dispatcher(CoroutineDispatcher coroutineDispatcher) {
        if (coroutineDispatcher != null) {
            this.dispatcher = coroutineDispatcher;
            return this;
        }
        throw null;
    }

    @Override // com.zenmero.store.booking.BookingStoreComponent$Builder
    public BookingStoreComponent$Builder filename(String filename) {
        if (filename != null) {
            this.filename = filename;
            return this;
        }
        throw null;
    }

    @Override // com.zenmero.store.booking.BookingStoreComponent$Builder
    public BookingStoreComponent$Builder moshi(Moshi moshi) {
        if (moshi != null) {
            this.moshi = moshi;
            return this;
        }
        throw null;
    }

    @Override // com.zenmero.store.booking.BookingStoreComponent$Builder
    public BookingStoreComponent build() {
        // These checks catch setters that were skipped entirely; they run in field order, so the
        // first missing input stops the build.
        Preconditions.checkBuilderRequirement(this.context, Context.class);
        Preconditions.checkBuilderRequirement(this.dispatcher, CoroutineDispatcher.class);
        Preconditions.checkBuilderRequirement(this.filename, String.class);
        Preconditions.checkBuilderRequirement(this.moshi, Moshi.class);
        return new DaggerBookingStoreComponent(this.context, this.dispatcher, this.filename, this.moshi, null);
    }
}
