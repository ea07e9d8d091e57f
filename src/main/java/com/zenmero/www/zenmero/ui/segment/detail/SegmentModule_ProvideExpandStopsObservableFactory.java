/*
 * Dagger factory for the named expand-stops Observable. Each get pulls the relay from its provider
 * and passes it through the module's static method, so the observable is whatever relay instance
 * that provider returns. get rejects a null result, while the proxy method calls the module
 * directly and skips that check.
 */
package com.zenmero.www.zenmero.ui.segment.detail;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class SegmentModule_ProvideExpandStopsObservableFactory implements Factory<Observable<Boolean>> {
  private final Provider<BehaviorRelay<Boolean>> subjectProvider;

  public SegmentModule_ProvideExpandStopsObservableFactory(Provider<BehaviorRelay<Boolean>> subjectProvider) {
    this.subjectProvider = subjectProvider;
  }

  @Override
  public Observable<Boolean> get() {
    // subjectProvider.get() runs on every call, so the result is a fresh relay each time unless
    // that provider caches one.
    return Preconditions.checkNotNull(
        SegmentModule.provideExpandStopsObservable(subjectProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<Boolean>> create(Provider<BehaviorRelay<Boolean>> subjectProvider) {
    return new SegmentModule_ProvideExpandStopsObservableFactory(subjectProvider);
  }

  public static Observable<Boolean> proxyProvideExpandStopsObservable(BehaviorRelay<Boolean> subject) {
    return SegmentModule.provideExpandStopsObservable(subject);
  }
}
