/*
 * ViewFactory for UnscheduledTimelineView: create takes the inflation Context and AttributeSet and
 * gives the view a presenter factory and feature flags, so the view receives a factory rather than
 * a ready-made presenter.
 */
package com.zenmero.ui.timeline.unscheduled.tronicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenmero.featureflags.FeatureFlags;
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTroniconTimelineUiPresenter_AssistedFactory;
import com.squareup.inject.inflation.ViewFactory;

import javax.inject.Provider;

public final class UnscheduledTimelineView_AssistedFactory implements ViewFactory {
  private final Provider<UnscheduledTroniconTimelineUiPresenter_AssistedFactory> presenterFactory;

  private final Provider<FeatureFlags> featureFlags;

  public UnscheduledTimelineView_AssistedFactory(
      Provider<UnscheduledTroniconTimelineUiPresenter_AssistedFactory> presenterFactory,
      Provider<FeatureFlags> featureFlags) {
    this.presenterFactory = presenterFactory;
    this.featureFlags = featureFlags;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // The presenter factory's create needs an option index and a segment range, which this class
    // does not have, so the factory itself is passed on.
    UnscheduledTroniconTimelineUiPresenter_AssistedFactory presenterFactory = this.presenterFactory.get();
    FeatureFlags featureFlags = this.featureFlags.get();

    return new UnscheduledTimelineView(context, attrs, presenterFactory, featureFlags);
  }
}
