/*
 * Dependency-free supplier for SearchResultsContentAdCellViewHolderFactory. create() returns one
 * shared INSTANCE, while get() and newSearchResultsContentAdCellViewHolderFactory each construct a
 * new factory on every call.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchResultsContentAdCellViewHolderFactory_Factory implements Factory<SearchResultsContentAdCellViewHolderFactory> {
  // Holds no state, so this single instance serves every create() call.
  private static final SearchResultsContentAdCellViewHolderFactory_Factory INSTANCE = new SearchResultsContentAdCellViewHolderFactory_Factory();

  @Override
  public SearchResultsContentAdCellViewHolderFactory get() {
    return new SearchResultsContentAdCellViewHolderFactory();
  }

  public static Factory<SearchResultsContentAdCellViewHolderFactory> create() {
    return INSTANCE;
  }

  public static SearchResultsContentAdCellViewHolderFactory newSearchResultsContentAdCellViewHolderFactory(
      ) {
    return new SearchResultsContentAdCellViewHolderFactory();
  }
}
