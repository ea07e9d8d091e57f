/*
 * ViewFactory that builds a HotelAdView from the Context and AttributeSet passed to create, adding
 * a navigator, a HotelAdUiPresenter and feature flags, each drawn from an injected Provider when
 * the view is created.
 */
package com.zenmero.ui.segment.hoteladblock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenmero.featureflags.FeatureFlags;
import com.zenmero.www.zenmero.navigator.ConductorNavigator;
import com.squareup.inject.inflation.ViewFactory;

import javax.inject.Provider;

public final class HotelAdView_AssistedFactory implements ViewFactory {
  private final Provider<ConductorNavigator> navigator;

  private final Provider<HotelAdUiPresenter> presenter;

  private final Provider<FeatureFlags> featureFlags;

  public HotelAdView_AssistedFactory(Provider<ConductorNavigator> navigator,
      Provider<HotelAdUiPresenter> presenter, Provider<FeatureFlags> featureFlags) {
    this.navigator = navigator;
    this.presenter = presenter;
    this.featureFlags = featureFlags;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    ConductorNavigator navigator = this.navigator.get();
    // The presenter is requested once for each view creation, so the view does not get a presenter
    // held by this factory.
    HotelAdUiPresenter presenter = this.presenter.get();
    FeatureFlags featureFlags = this.featureFlags.get();

    return new HotelAdView(context, attrs, navigator, presenter, featureFlags);
  }
}
