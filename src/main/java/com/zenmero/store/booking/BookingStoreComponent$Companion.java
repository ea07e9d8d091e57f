/*
 * Singleton holder reached through BookingStoreComponent.Companion; it has no members.
 */
package com.zenmero.store.booking;

public final class BookingStoreComponent$Companion {
    static final BookingStoreComponent$Companion INSTANCE = new BookingStoreComponent$Companion();

    private BookingStoreComponent$Companion() {
    }
}
