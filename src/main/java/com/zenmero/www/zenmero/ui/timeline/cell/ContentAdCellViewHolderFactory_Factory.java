/*
 * Supplies ContentAdCellViewHolderFactory to the dependency graph. It passes along the Picasso
 * provider itself rather than a resolved Picasso. As a result, no image loader is obtained until a
 * holder is actually created.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentAdCellViewHolderFactory_Factory implements Factory<ContentAdCellViewHolderFactory> {
  private final Provider<Picasso> picassoProvider;

  public ContentAdCellViewHolderFactory_Factory(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public ContentAdCellViewHolderFactory get() {
    // Each get() returns a new factory that wraps the same provider.
    return new ContentAdCellViewHolderFactory(picassoProvider);
  }

  public static Factory<ContentAdCellViewHolderFactory> create(Provider<Picasso> picassoProvider) {
    return new ContentAdCellViewHolderFactory_Factory(picassoProvider);
  }

  public static ContentAdCellViewHolderFactory newContentAdCellViewHolderFactory(
      Provider<Picasso> picassoProvider) {
    return new ContentAdCellViewHolderFactory(picassoProvider);
  }
}
