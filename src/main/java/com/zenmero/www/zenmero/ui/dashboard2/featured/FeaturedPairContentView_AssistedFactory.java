/*
 * Lets view inflation build FeaturedPairContentView through the ViewFactory interface. The
 * inflation context and attributes pass straight through, while the presenter and Picasso image
 * loader come from providers.
 */
package com.zenmero.www.zenmero.ui.dashboard2.featured;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.inject.inflation.ViewFactory;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class FeaturedPairContentView_AssistedFactory implements ViewFactory {
  private final Provider<FeaturedPairContentPresenter> presenter;

  private final Provider<Picasso> picasso;

  public FeaturedPairContentView_AssistedFactory(Provider<FeaturedPairContentPresenter> presenter,
      Provider<Picasso> picasso) {
    this.presenter = presenter;
    this.picasso = picasso;
  }

  /**
   * A presenter is requested for every inflated view, so two views share one only if its binding
   * is scoped.
   */
  @Override
  public View create(Context context, AttributeSet attrs) {
    return new FeaturedPairContentView(context, attrs, presenter.get(), picasso.get());
  }
}
