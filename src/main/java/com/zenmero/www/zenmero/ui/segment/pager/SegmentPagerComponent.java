/*
 * Dagger subcomponent for one segment pager: it injects SegmentPagerController, supplies
 * SegmentPagerModule's scoped bindings, and opens segment components that can share them.
 */
package com.zenmero.www.zenmero.ui.segment.pager;

import com.zenmero.www.zenmero.ui.segment.detail.SegmentComponent;

import dagger.Subcomponent;

@SegmentPagerScope
@Subcomponent(modules = SegmentPagerModule.class)
public interface SegmentPagerComponent {

  void inject(SegmentPagerController controller);

  SegmentComponent.Builder newSegmentComponent();

  @Subcomponent.Builder
  interface Builder {

    Builder module(SegmentPagerModule module);

    SegmentPagerComponent build();
  }
}
