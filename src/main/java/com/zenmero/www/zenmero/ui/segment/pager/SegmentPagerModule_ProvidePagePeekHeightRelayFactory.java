/*
 * Dagger factory for the PAGE_PEEK_HEIGHT relay. get builds a new BehaviorRelay through the module
 * on every call and throws on null. The single shared instance per component comes from the scope,
 * not from this class. The factory holds no state, so create hands back one static INSTANCE.
 */
package com.zenmero.www.zenmero.ui.segment.pager;

import com.jakewharton.rxrelay2.Relay;
import com.zenmero.www.zenmero.util.behavior.PagePeekHeight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SegmentPagerModule_ProvidePagePeekHeightRelayFactory implements Factory<Relay<PagePeekHeight>> {
  private static final SegmentPagerModule_ProvidePagePeekHeightRelayFactory INSTANCE = new SegmentPagerModule_ProvidePagePeekHeightRelayFactory();

  @Override
  public Relay<PagePeekHeight> get() {
    return Preconditions.checkNotNull(
        SegmentPagerModule.providePagePeekHeightRelay(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Relay<PagePeekHeight>> create() {
    return INSTANCE;
  }

  /** Proxies {@link SegmentPagerModule#providePagePeekHeightRelay()}. */
  public static Relay<PagePeekHeight> proxyProvidePagePeekHeightRelay() {
    return SegmentPagerModule.providePagePeekHeightRelay();
  }
}
