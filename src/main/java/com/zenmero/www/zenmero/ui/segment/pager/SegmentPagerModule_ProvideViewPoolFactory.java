/*
 * Dagger factory for the RecyclerView.RecycledViewPool. get builds a new pool through the module
 * on every call and fails on null, while the proxy skips that check. Because nothing is stored,
 * create returns one static INSTANCE, and one pool per component comes from the scope.
 */
package com.zenmero.www.zenmero.ui.segment.pager;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SegmentPagerModule_ProvideViewPoolFactory implements Factory<RecyclerView.RecycledViewPool> {
  private static final SegmentPagerModule_ProvideViewPoolFactory INSTANCE = new SegmentPagerModule_ProvideViewPoolFactory();

  @Override
  public RecyclerView.RecycledViewPool get() {
    return Preconditions.checkNotNull(
        SegmentPagerModule.provideViewPool(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.RecycledViewPool> create() {
    return INSTANCE;
  }

  /** Proxies {@link SegmentPagerModule#provideViewPool()}. */
  public static RecyclerView.RecycledViewPool proxyProvideViewPool() {
    return SegmentPagerModule.provideViewPool();
  }
}
