package com.zenmero.www.zenmero.segment.surface

import com.zenmero.www.zenmero.toucan.model.segment.itinerary.SurfaceItinerary

// Orders surface itineraries by their departure date and time.
class SegmentPresenterStartViewModelsSpecialInlinedSortedByClosure2x1<T> : Comparator<T> {
    /**
     * Items must be SurfaceItinerary or the casts throw, and null departure times sort first.
     */
    override fun compare(first: T, second: T): Int =
            compareValues((first as SurfaceItinerary).departureDateTime,
                    (second as SurfaceItinerary).departureDateTime)
}
