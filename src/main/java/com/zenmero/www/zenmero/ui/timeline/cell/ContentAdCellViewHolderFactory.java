/*
 * Builds ContentAdCellViewHolder instances by pairing a caller-supplied item view with a Picasso
 * taken fresh from the injected provider on each create call. Null arguments are rejected up front
 * with an index that names the argument at fault.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.view.View;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;
import javax.inject.Provider;

final class ContentAdCellViewHolderFactory {
  private final Provider<Picasso> picassoProvider;

  @Inject ContentAdCellViewHolderFactory(Provider<Picasso> picassoProvider) {
    this.picassoProvider = checkNotNull(picassoProvider, 1);
  }

  ContentAdCellViewHolder create(View itemView) {
    // Index 1 is the item view and index 2 is the Picasso instance, in constructor argument order.
    return new ContentAdCellViewHolder(checkNotNull(itemView, 1), checkNotNull(picassoProvider.get(), 2));
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
