/*
 * Dagger factory for the SEGMENT_SELECTED Observable. get asks subjectProvider for the relay,
 * passes it through SegmentPagerModule.providePageObservable, and throws NullPointerException if
 * the result is null. create wraps a provider in a new factory. The proxy calls the module method
 * directly, without the null check.
 */
package com.zenmero.www.zenmero.ui.segment.pager;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class SegmentPagerModule_ProvidePageObservableFactory implements Factory<Observable<Integer>> {
  /**
   * Whether the relay is shared depends on this provider; the module's scope makes it one per
   * component.
   */
  private final Provider<Relay<Integer>> subjectProvider;

  public SegmentPagerModule_ProvidePageObservableFactory(
      Provider<Relay<Integer>> subjectProvider) {
    this.subjectProvider = subjectProvider;
  }

  @Override
  public Observable<Integer> get() {
    return Preconditions.checkNotNull(
        SegmentPagerModule.providePageObservable(subjectProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<Integer>> create(Provider<Relay<Integer>> subjectProvider) {
    return new SegmentPagerModule_ProvidePageObservableFactory(subjectProvider);
  }

  /** Proxies {@link SegmentPagerModule#providePageObservable(Relay)}. */
  public static Observable<Integer> proxyProvidePageObservable(Relay<Integer> subject) {
    return SegmentPagerModule.providePageObservable(subject);
  }
}
