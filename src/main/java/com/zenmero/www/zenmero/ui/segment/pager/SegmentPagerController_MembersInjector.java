/*
 * Fills SegmentPagerController's six injected fields from Dagger providers. It is built with one
 * provider per field. injectMembers calls get on each provider once and assigns the result. Each
 * static inject method does the same for a single field. Whether repeated calls yield the same
 * object depends on each provider, not on this class.
 */
package com.zenmero.www.zenmero.ui.segment.pager;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.zenmero.www.zenmero.search.transformer.SearchTransformer;
import com.zenmero.www.zenmero.toucan.BirdKeeper;
import com.zenmero.www.zenmero.toucan.model.Polyline;
import com.zenmero.www.zenmero.util.behavior.PagePeekHeight;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class SegmentPagerController_MembersInjector implements MembersInjector<SegmentPagerController> {
  /**
   * mapdataRelay and mapZoomRelay share one type and differ only by qualifier, so these two
   * providers must never be swapped when arguments are reordered.
   */
  private final Provider<BehaviorRelay<List<Polyline>>> mapdataRelayProvider;

  private final Provider<SearchTransformer> searchTransformerProvider;

  private final Provider<Relay<Integer>> peekHeightRelayProvider;

  private final Provider<BehaviorRelay<List<Polyline>>> mapZoomRelayProvider;

  private final Provider<Relay<PagePeekHeight>> pagePeekHeightChangesProvider;

  private final Provider<BirdKeeper> birdKeeperProvider;

  /**
   * Arguments are stored in the order they are passed; create takes the same order and only
   * forwards them.
   */
  public SegmentPagerController_MembersInjector(
      Provider<BehaviorRelay<List<Polyline>>> mapdataRelayProvider, Provider<SearchTransformer> searchTransformerProvider, Provider<Relay<Integer>> peekHeightRelayProvider, Provider<BehaviorRelay<List<Polyline>>> mapZoomRelayProvider, Provider<Relay<PagePeekHeight>> pagePeekHeightChangesProvider, Provider<BirdKeeper> birdKeeperProvider) {
    this.mapdataRelayProvider = mapdataRelayProvider;
    this.searchTransformerProvider = searchTransformerProvider;
    this.peekHeightRelayProvider = peekHeightRelayProvider;
    this.mapZoomRelayProvider = mapZoomRelayProvider;
    this.pagePeekHeightChangesProvider = pagePeekHeightChangesProvider;
    this.birdKeeperProvider = birdKeeperProvider;
  }

  public static MembersInjector<SegmentPagerController> create(
      Provider<BehaviorRelay<List<Polyline>>> mapdataRelayProvider, Provider<SearchTransformer> searchTransformerProvider, Provider<Relay<Integer>> peekHeightRelayProvider, Provider<BehaviorRelay<List<Polyline>>> mapZoomRelayProvider, Provider<Relay<PagePeekHeight>> pagePeekHeightChangesProvider, Provider<BirdKeeper> birdKeeperProvider) {
    return new SegmentPagerController_MembersInjector(mapdataRelayProvider, searchTransformerProvider, peekHeightRelayProvider, mapZoomRelayProvider, pagePeekHeightChangesProvider, birdKeeperProvider);
  }

  @Override
  public void injectMembers(SegmentPagerController instance) {
    // The null check comes before any provider is asked, so a bad call runs no provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Another injectMembers call reassigns all six fields with whatever the providers return at
    // that time.
    instance.mapdataRelay = mapdataRelayProvider.get();
    instance.searchTransformer = searchTransformerProvider.get();
    instance.peekHeightRelay = peekHeightRelayProvider.get();
    instance.mapZoomRelay = mapZoomRelayProvider.get();
    instance.pagePeekHeightChanges = pagePeekHeightChangesProvider.get();
    instance.birdKeeper = birdKeeperProvider.get();
  }

  /**
   * Sets only mapdataRelay and skips injectMembers' explicit null check, so a null instance fails
   * with a plain NullPointerException at the assignment.
   */
  public static void injectMapdataRelay(SegmentPagerController instance,
      Provider<BehaviorRelay<List<Polyline>>> mapdataRelayProvider) {
    instance.mapdataRelay = mapdataRelayProvider.get();
  }

  public static void injectSearchTransformer(SegmentPagerController instance,
      Provider<SearchTransformer> searchTransformerProvider) {
    instance.searchTransformer = searchTransformerProvider.get();
  }

  public static void injectPeekHeightRelay(SegmentPagerController instance,
      Provider<Relay<Integer>> peekHeightRelayProvider) {
    instance.peekHeightRelay = peekHeightRelayProvider.get();
  }

  public static void injectMapZoomRelay(SegmentPagerController instance,
      Provider<BehaviorRelay<List<Polyline>>> mapZoomRelayProvider) {
    instance.mapZoomRelay = mapZoomRelayProvider.get();
  }

  /**
   * Like the other single-field helpers, this leaves the remaining five fields untouched.
   */
  public static void injectPagePeekHeightChanges(SegmentPagerController instance,
      Provider<Relay<PagePeekHeight>> pagePeekHeightChangesProvider) {
    instance.pagePeekHeightChanges = pagePeekHeightChangesProvider.get();
  }

  public static void injectBirdKeeper(SegmentPagerController instance,
      Provider<BirdKeeper> birdKeeperProvider) {
    instance.birdKeeper = birdKeeperProvider.get();
  }
}
