/*
 * Dagger factory that reads the view model from the module instance it was created with, on every
 * get call. A null result throws NullPointerException with the given message instead of reaching
 * the injected controller.
 */
package com.zenmero.www.zenmero.ui.segment.detail;

import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SegmentModule_GetSegmentViewModelFactory implements Factory<SegmentViewModel> {
  private final SegmentModule module;

  public SegmentModule_GetSegmentViewModelFactory(SegmentModule module) {
    this.module = module;
  }

  @Override
  public SegmentViewModel get() {
    return Preconditions.checkNotNull(
        module.getSegmentViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SegmentViewModel> create(SegmentModule module) {
    return new SegmentModule_GetSegmentViewModelFactory(module);
  }
}
