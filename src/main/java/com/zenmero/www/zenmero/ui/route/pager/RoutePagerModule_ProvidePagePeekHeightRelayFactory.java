/*
 * Supplies the page peek height relay by calling the module's static provide method and rejecting
 * a null result.
 */
package com.zenmero.www.zenmero.ui.route.pager;

import com.jakewharton.rxrelay2.Relay;
import com.zenmero.www.zenmero.util.behavior.PagePeekHeight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoutePagerModule_ProvidePagePeekHeightRelayFactory implements Factory<Relay<PagePeekHeight>> {
  /**
   * The factory holds no state, so create always returns this one instance.
   */
  private static final RoutePagerModule_ProvidePagePeekHeightRelayFactory INSTANCE = new RoutePagerModule_ProvidePagePeekHeightRelayFactory();

  @Override
  public Relay<PagePeekHeight> get() {  
    // Each get builds a new relay; any sharing must come from whoever caches the result.
    return Preconditions.checkNotNull(
        RoutePagerModule.providePagePeekHeightRelay(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Relay<PagePeekHeight>> create() {
    return INSTANCE;
  }

  /**
   * Proxies {@link RoutePagerModule#providePagePeekHeightRelay()}.
   */
  public static Relay<PagePeekHeight> proxyProvidePagePeekHeightRelay() {    return RoutePagerModule.providePagePeekHeightRelay();
  }
}
