package com.zenmero.store.booking;

public interface BookingStoreComponent {
    BookingStoreComponent$Companion Companion = BookingStoreComponent$Companion.INSTANCE;
}
