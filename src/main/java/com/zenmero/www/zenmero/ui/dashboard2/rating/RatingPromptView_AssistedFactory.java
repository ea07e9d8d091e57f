/*
 * Creates RatingPromptView instances for view inflation through ViewFactory, passing the context
 * and attributes through. A RatingPromptPresenter is obtained from its provider on each create
 * call, so each view gets whatever that binding supplies.
 */
package com.zenmero.www.zenmero.ui.dashboard2.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.inject.inflation.ViewFactory;

import javax.inject.Provider;

public final class RatingPromptView_AssistedFactory implements ViewFactory {
  private final Provider<RatingPromptPresenter> presenter;

  public RatingPromptView_AssistedFactory(Provider<RatingPromptPresenter> presenter) {
    this.presenter = presenter;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    return new RatingPromptView(context, attrs, presenter.get());
  }
}
