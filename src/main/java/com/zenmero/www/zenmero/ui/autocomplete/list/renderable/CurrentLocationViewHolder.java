/*
 * Shows the current-location row and, when it is tapped, starts the permission-checked location
 * flow.
 */
package com.zenmero.www.zenmero.ui.autocomplete.list.renderable;

import android.view.View;
import android.widget.TextView;

import com.zenmero.www.zenmero.ui.autocomplete.list.callback.UseCurrentLocation;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

class CurrentLocationViewHolder extends RenderableViewHolder<CurrentLocation> {

  TextView titleView;
  private final UseCurrentLocation currentLocation;

  CurrentLocationViewHolder(View view, UseCurrentLocation currentLocation) {
    super(view);
    // The row's root view must itself be a TextView; any other view type fails this cast.
    titleView = (TextView) view;
    this.currentLocation = currentLocation;
  }

  @Override
  public void bind(CurrentLocation object) {
    titleView.setOnClickListener(view -> {
      // Exceptions from invoke, such as a failed presenter accept, are dropped, so a tap may do
      // nothing visible.
      try {
        currentLocation.invoke();
      } catch (Exception ignored) {
      }
    });
  }
}
