/*
 * Maps the booking response model classes to their JSON adapters for Moshi. It answers only for an
 * exact class match with no qualifier annotations. For anything else it returns null, which tells
 * Moshi to ask the next registered factory.
 */
package com.zenmero.api.booking;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

final class KotshiBookingJsonAdapterFactory extends BookingJsonAdapterFactory {
    @Override
     public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        // A qualifier annotation means a different kind of adapter was requested, so this factory
        // declines.
        if (!annotations.isEmpty()) {
            return null;
        }

        // Matching uses equals on the type, so subclasses and parameterized forms fall through to
        // null. Adapters that need nested adapters receive moshi, and the leaf types take no
        // arguments.
        if (type.equals(BookingResponse.class)) {
            return new KotshiBookingResponseJsonAdapter(moshi);
        }
        if (type.equals(BookingResponse.Booking.class)) {
            return new KotshiBookingResponse_BookingJsonAdapter(moshi);
        }
        if (type.equals(BookingResponse.Document.class)) {
            return new KotshiBookingResponse_DocumentJsonAdapter();
        }
        if (type.equals(BookingResponse.Leg.class)) {
            return new KotshiBookingResponse_LegJsonAdapter();
        }
        if (type.equals(BookingResponse.Passenger.class)) {
            return new KotshiBookingResponse_PassengerJsonAdapter();
        }
        if (type.equals(BookingResponse.PurchasedItem.class)) {
            return new KotshiBookingResponse_PurchasedItemJsonAdapter();
        }
        if (type.equals(BookingResponse.Header.class)) {
            return new KotshiBookingResponse_HeaderJsonAdapter();
        }
        return null;
    }
}
