/*
 * Dagger module holding the bindings for one segment pager. Every method is scoped, so within one
 * component each binding yields a single instance. These are the page relay under
 * SEGMENT_SELECTED, reachable as both Relay and Observable; the BehaviorRelay of page peek
 * heights; one RecycledViewPool; and the owning controller.
 */
package com.zenmero.www.zenmero.ui.segment.pager;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.zenmero.www.zenmero.util.behavior.PagePeekHeight;

import dagger.Provides;

import io.reactivex.Observable;

import javax.inject.Named;

@dagger.Module
public class SegmentPagerModule {
  public static final String SEGMENT_SELECTED = "SEGMENT_CLICKED";
  public static final String PAGE_PEEK_HEIGHT = "PAGE_PEEK_HEIGHT";

  private final SegmentPagerController controller;

  public SegmentPagerModule(SegmentPagerController controller) {
    this.controller = controller;
  }

  @Provides @SegmentPagerScope Controller providesController() {
    return controller;
  }

  /**
   * A BehaviorRelay replays its latest value to each new subscriber, so a late subscriber still
   * sees the last accepted page.
   */
  @Provides @SegmentPagerScope @Named(SEGMENT_SELECTED) static Relay<Integer> providePageRelay() {
    return BehaviorRelay.create();
  }

  @SegmentPagerScope @Provides @Named(PAGE_PEEK_HEIGHT)
  static Relay<PagePeekHeight> providePagePeekHeightRelay() {
    return BehaviorRelay.create();
  }

  /**
   * One pool per component, so every injection point within it receives the same pool.
   */
  @Provides @SegmentPagerScope static RecyclerView.RecycledViewPool provideViewPool() {
    return new RecyclerView.RecycledViewPool();
  }

  /**
   * Exposes the same scoped relay typed as Observable, so values accepted into the Relay appear
   * here.
   */
  @Provides @SegmentPagerScope @Named(SEGMENT_SELECTED)
  static Observable<Integer> providePageObservable(@Named(SEGMENT_SELECTED) Relay<Integer> subject) {
    return subject;
  }
}
