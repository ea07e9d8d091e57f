package com.zenmero.api.autocomplete

import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class Place(
    /** The kind of place */
    val kind: String,
    /** A short display name for the place */
    val shortName: String,
    /** A slightly longer display name for the place */
    val longName: String,
    /** The canonical place name */
    val canonicalName: String,
    /** The Google Place ID for this place */
    val googlePlaceId: String? = null,
    /** The latitude of the place */
    val lat: Double? = null,
    /** The longitude of the place */
    val lng: Double? = null
) {
    /**
     * An empty companion lets code elsewhere add functions called as Place.something().
     */
    companion object
}
