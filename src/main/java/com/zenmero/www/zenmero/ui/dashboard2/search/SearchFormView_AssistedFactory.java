/*
 * Builds SearchFormView during layout inflation. It combines the inflater's context and attributes
 * with a presenter from Dagger, asking the provider again on each create.
 */
package com.zenmero.www.zenmero.ui.dashboard2.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.inject.inflation.ViewFactory;

import javax.inject.Provider;

public final class SearchFormView_AssistedFactory implements ViewFactory {
  private final Provider<SearchFormPresenter> presenter;

  public SearchFormView_AssistedFactory(Provider<SearchFormPresenter> presenter) {
    this.presenter = presenter;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    return new SearchFormView(context, attrs, presenter.get());
  }
}
