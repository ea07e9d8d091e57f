/*
 * Creates SurfaceItineraryHolder instances for given item views. Each create call pulls a Picasso,
 * a Controller and a SegmentViewModel from its providers, and both the providers and their results
 * are rejected if null.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.view.View;

import com.bluelinelabs.conductor.Controller;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;
import javax.inject.Provider;

final class SurfaceItineraryHolderFactory {

  private final Provider<Picasso> picassoProvider;
  private final Provider<Controller> controllerProvider;
  private final Provider<SegmentViewModel> viewModelProvider;

  @Inject
  SurfaceItineraryHolderFactory(Provider<Picasso> picassoProvider,
                                Provider<Controller> controllerProvider,
                                Provider<SegmentViewModel> viewModelProvider) {
    // These indices count constructor arguments 1 to 3. A null provider fails when the factory is
    // built, not on first use.
    this.picassoProvider = checkNotNull(picassoProvider, 1);
    this.controllerProvider = checkNotNull(controllerProvider, 2);
    this.viewModelProvider = checkNotNull(viewModelProvider, 3);
  }

  SurfaceItineraryHolder create(View itemView) {
    // Here the indices count create's arguments: itemView is 1 and the three provided values are 2
    // to 4. The message therefore points to whichever was null.
    return new SurfaceItineraryHolder(checkNotNull(itemView, 1), checkNotNull(picassoProvider
        .get(), 2), checkNotNull(controllerProvider
        .get(), 3), checkNotNull(viewModelProvider
        .get(), 4));
  }

  /**
   * Returns reference unchanged so it can be used inline. A null throws a NullPointerException
   * that carries the index.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
