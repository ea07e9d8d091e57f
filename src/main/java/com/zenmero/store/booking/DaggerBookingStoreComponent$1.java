/*
 * An empty type used only as a constructor parameter, passed as null.
 */
package com.zenmero.store.booking;

abstract class DaggerBookingStoreComponent$1 {
}
