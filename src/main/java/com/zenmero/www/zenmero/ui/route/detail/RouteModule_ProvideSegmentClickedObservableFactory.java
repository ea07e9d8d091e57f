/*
 * Provides the read-only Observable view of the segment-click relay by fetching the relay from its
 * provider and passing it to the module method.
 */
package com.zenmero.www.zenmero.ui.route.detail;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class RouteModule_ProvideSegmentClickedObservableFactory
    implements Factory<Observable<Integer>> {
  private final Provider<Relay<Integer>> subjectProvider;

  public RouteModule_ProvideSegmentClickedObservableFactory(
      Provider<Relay<Integer>> subjectProvider) {
    this.subjectProvider = subjectProvider;
  }

  @Override
  public Observable<Integer> get() {
    // A null result becomes a NullPointerException with this message instead of reaching the
    // consumer.
    return Preconditions.checkNotNull(
        RouteModule.provideSegmentClickedObservable(subjectProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<Integer>> create(Provider<Relay<Integer>> subjectProvider) {
    return new RouteModule_ProvideSegmentClickedObservableFactory(subjectProvider);
  }

  /**
   * Calls the module method directly, without the provider or the null check.
   */
  public static Observable<Integer> proxyProvideSegmentClickedObservable(Relay<Integer> subject) {
    return RouteModule.provideSegmentClickedObservable(subject);
  }
}
