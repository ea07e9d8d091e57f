/*
 * Creates CarrierHeaderCellViewHolder instances, taking Picasso from its provider on each create
 * and throwing NullPointerException, with the 1-based argument index, for a null view, provider or
 * provided Picasso.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.view.View;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;
import javax.inject.Provider;

final class CarrierHeaderCellViewHolderFactory {
  private final Provider<Picasso> picassoProvider;

  @Inject
  CarrierHeaderCellViewHolderFactory(Provider<Picasso> picassoProvider) {
    this.picassoProvider = checkNotNull(picassoProvider, 1);
  }

  CarrierHeaderCellViewHolder create(View itemView) {
    return new CarrierHeaderCellViewHolder(
        checkNotNull(itemView, 1),
        checkNotNull(picassoProvider.get(), 2));
  }

  private static <T> T checkNotNull(T instance, int index) {
    if (null == instance) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + index);
    }
    return instance;
  }
}
