/*
 * Builds CarrierCardViewHolder instances for item views, taking a Picasso and the root Controller
 * from their providers on each create call. Null arguments and null provider results are rejected
 * before the holder is built.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.view.View;

import com.bluelinelabs.conductor.Controller;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

final class CarrierCardViewHolderFactory {
  private final Provider<Picasso> picassoProvider;
  private final Provider<Controller> controllerProvider;

  @Inject
  CarrierCardViewHolderFactory(
      Provider<Picasso> picassoProvider,
      @Named("root") Provider<Controller> controllerProvider) {
    this.picassoProvider = checkNotNull(picassoProvider, 1);
    this.controllerProvider = checkNotNull(controllerProvider, 2);
  }

  CarrierCardViewHolder create(View itemView) {
    return new CarrierCardViewHolder(
        checkNotNull(itemView, 1),
        checkNotNull(picassoProvider.get(), 2),
        checkNotNull(controllerProvider.get(), 3));
  }

  /**
   * Throws NullPointerException naming the 1-based argument position, for example index 3 for a
   * null Controller in create.
   */
  private static <T> T checkNotNull(T instance, int index) {
    if (null == instance) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + index);
    }
    return instance;
  }
}
