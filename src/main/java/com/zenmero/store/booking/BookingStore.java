package com.zenmero.store.booking;

public interface BookingStore {
}
