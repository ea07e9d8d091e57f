/*
 * Immutable value holder for a RenderablePlace row, with equality and hashing delegated to the
 * wrapped place.
 */
package com.zenmero.www.zenmero.ui.autocomplete.list.renderable;

import com.zenmero.www.zenmero.autocomplete.presenter.AutocompletePresenter;

final class AutoValue_RenderablePlace extends RenderablePlace {

  private final AutocompletePresenter.Model.Place place;

  AutoValue_RenderablePlace(
      AutocompletePresenter.Model.Place place) {
    // Rejecting null here lets equals and hashCode call the place's methods without checks; as a
    // result, RenderablePlace.create(null) throws NullPointerException.
    if (place == null) {
      throw new NullPointerException("Null place");
    }
    this.place = place;
  }

  @Override
  public AutocompletePresenter.Model.Place place() {
    return place;
  }

  @Override
  public String toString() {
    return "RenderablePlace{"
        + "place=" + place
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Two rows are equal whenever their places are equal by the place's own equals, whatever the
    // concrete RenderablePlace class.
    if (o instanceof RenderablePlace) {
      RenderablePlace that = (RenderablePlace) o;
      return (this.place.equals(that.place()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= place.hashCode();
    return h$;
  }

}
