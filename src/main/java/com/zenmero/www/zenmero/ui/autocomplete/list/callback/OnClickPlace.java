/*
 * Callback run with the place a user picked from the autocomplete list.
 */
package com.zenmero.www.zenmero.ui.autocomplete.list.callback;

import com.zenmero.www.zenmero.autocomplete.presenter.AutocompletePresenter;

public interface OnClickPlace {
  void invoke(AutocompletePresenter.Model.Place model);
}
