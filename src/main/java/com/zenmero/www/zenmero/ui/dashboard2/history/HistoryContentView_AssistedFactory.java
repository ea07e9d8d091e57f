/*
 * Supplies HistoryContentView to view inflation through ViewFactory. It forwards the inflater's
 * context and attributes and fetches a presenter from its provider for each view it creates.
 */
package com.zenmero.www.zenmero.ui.dashboard2.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.inject.inflation.ViewFactory;

import javax.inject.Provider;

public final class HistoryContentView_AssistedFactory implements ViewFactory {
  private final Provider<HistoryContentPresenter> presenter;

  public HistoryContentView_AssistedFactory(Provider<HistoryContentPresenter> presenter) {
    this.presenter = presenter;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    return new HistoryContentView(context, attrs, presenter.get());
  }
}
