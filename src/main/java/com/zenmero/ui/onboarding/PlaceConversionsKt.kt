/*
 * Converts between the autocomplete Place and the routes Place by passing the same seven named
 * fields unchanged in each direction, so either type can be built from the other.
 */
package com.zenmero.ui.onboarding

import com.zenmero.api.autocomplete.Place
import com.zenmero.sync.routes.Place as RoutePlace

internal val RoutePlace.asAutocompletePlace: Place
  get() = Place(
      kind = kind,
      shortName = shortName,
      longName = longName,
      canonicalName = canonicalName,
      googlePlaceId = googlePlaceId,
      lat = lat,
      lng = lng
  )

internal val Place.asRoutePlace: RoutePlace
  get() = RoutePlace(
      kind = kind,
      shortName = shortName,
      longName = longName,
      canonicalName = canonicalName,
      googlePlaceId = googlePlaceId,
      lat = lat,
      lng = lng
  )
