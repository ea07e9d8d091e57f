/*
 * Handles a tap on a place row. It publishes a new from/to search pair to the search transformer,
 * then closes the current screen. The fixed hint place fills the other slot of the pair, and
 * isFrom decides which side the tapped place takes.
 */
package com.zenmero.www.zenmero.ui.autocomplete;

import com.bluelinelabs.conductor.Controller;
import com.zenmero.www.zenmero.autocomplete.presenter.AutocompletePresenter;
import com.zenmero.www.zenmero.search.transformer.SearchTransformer;
import com.zenmero.www.zenmero.ui.autocomplete.list.callback.OnClickPlace;

class SelectPlace implements OnClickPlace {

  private SearchTransformer searchTransformer;
  private Controller controller;
  private final AutocompletePresenter.Model.Place hint;
  /**
   * True when the tapped place becomes the origin, with the hint as destination.
   */
  private final boolean isFrom;

  SelectPlace(
      SearchTransformer searchTransformer,
      Controller controller,
      AutocompletePresenter.Model.Place hint,
      boolean isFrom) {
    this.searchTransformer = searchTransformer;
    this.controller = controller;
    this.hint = hint;
    this.isFrom = isFrom;
  }

  @Override
  public void invoke(AutocompletePresenter.Model.Place model) {
    // Example: isFrom=false gives the pair (hint, model). Any exception from accept is swallowed,
    // so the screen is still popped even when the action was not delivered.
    try {
      searchTransformer.getActions().accept(
          new SearchTransformer.Action.SearchPairChanged(isFrom ? model : hint, isFrom ? hint : model)
      );
    } catch (Exception ignored) {
    }
    controller.getRouter().popCurrentController();
  }
}
